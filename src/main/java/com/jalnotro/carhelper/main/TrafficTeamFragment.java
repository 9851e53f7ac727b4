/*
 * Traffic-police tab. When the location reports a city different from the loaded one, it queries
 * that city's teams, refills the list and starts a TrafficTeamGeocodeRunnable on a new thread over
 * a copy of the teams. Each geocode reply goes to the team at the head of the runnable's queue,
 * which then gets its LatLng, and the list refreshes so the row shows its distance from the stored
 * location. The geocoding flag is cleared when the queue is empty or the last team's reply
 * arrives. Tapping a team with known coordinates plans a route from the user's location and opens
 * NavigateActivity.
 */
package com.jalnotro.carhelper.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.RoutePlanParams;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.LocatePC;
import com.jalnotro.carhelper.bean.MyLocateWrapper;
import com.jalnotro.carhelper.bean.TrafficTeamResp;
import com.jalnotro.carhelper.bean.TrafficTeamResp.TrafficTeamInfo;
import com.jalnotro.carhelper.util.DistanceUtil;
import com.jalnotro.carhelper.util.LocationCallback;
import com.jalnotro.carhelper.util.LocationHelper;
import com.jalnotro.carhelper.util.NavigationUtil;
import com.jalnotro.carhelper.util.ToastUtil;

import java.util.ArrayList;

/**
 * 交警队: 当前城市的交警队(地址, 电话, 距离), 地址逐个地理编码, 点击导航过去.
 */
public class TrafficTeamFragment extends Fragment implements LocationCallback, OnGetGeoCoderResultListener {
    /**
     * Checked in onLocated to skip new queries while addresses are still being coded; cleared in
     * onGetGeoCodeResult.
     */
    boolean geocoding;
    GeoCoder geoCoder;
    /**
     * The city whose teams are loaded. It is set only when a query succeeds, so after a failed
     * query the next fix tries again.
     */
    String city;
    private TrafficTeamGeocodeRunnable geocodeRunnable;
    /**
     * Backing list of the adapter. It is cleared and refilled in place so the adapter keeps
     * holding the same list.
     */
    private ArrayList<TrafficTeamInfo> teams = new ArrayList<TrafficTeamInfo>();
    private ArrayAdapter<TrafficTeamInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One geocoder per fragment instance, released in onDestroy.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        NavigationUtil.initNavigation(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traffic_team, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_traffic_team);
        listView.setEmptyView(view.findViewById(R.id.tv_traffic_team_empty));
        adapter = new ArrayAdapter<TrafficTeamInfo>(getActivity(), R.layout.item_traffic_team, R.id.tv_team_name, teams) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super first writes the item's toString into tv_team_name; the lines below
                // overwrite all four text fields.
                View row = super.getView(position, convertView, parent);
                TrafficTeamInfo info = getItem(position);
                ((TextView) row.findViewById(R.id.tv_team_name)).setText(info.getPoliceTeamName());
                ((TextView) row.findViewById(R.id.tv_team_address)).setText(info.getAddress());
                ((TextView) row.findViewById(R.id.tv_team_phone)).setText(info.getTelephone());
                ((TextView) row.findViewById(R.id.tv_team_distance)).setText(distanceTo(info));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navigateTo(teams.get(position));
            }
        });
        // Locating starts on each view creation, and results arrive in onLocated.
        new LocationHelper(getActivity(), this).locate();
        return view;
    }

    @Override
    public void onLocated(LocatePC locatePC) {
        // 正在编码上一批地址时不再重复查询
        if (geocoding || locatePC.getCity().equals(city)) {
            return;
        }
        // Copied to a final local so the callback records the city that was queried, not a later
        // one.
        final String located = locatePC.getCity();
        CarHelperApi.queryTrafficTeam(located, new ResponseCallback<TrafficTeamResp>(TrafficTeamResp.class, getActivity()) {
            @Override
            public void onSuccess(TrafficTeamResp result) {
                city = located;
                teams.clear();
                if (result.getPoliceStationList() != null) {
                    teams.addAll(result.getPoliceStationList());
                }
                adapter.notifyDataSetChanged();
                if (!teams.isEmpty()) {
                    // The runnable gets a copy, so clearing teams on a later reply does not change
                    // its list.
                    geocodeRunnable = new TrafficTeamGeocodeRunnable(TrafficTeamFragment.this, new ArrayList<TrafficTeamInfo>(teams));
                    new Thread(geocodeRunnable).start();
                }
            }
        });
    }

    /**
     * 结果与请求顺序一致, 队列里等着的就是这个结果对应的交警队
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // One team is polled per reply. For example, with teams A, B and C coded in order, the
        // second reply sets B's position.
        TrafficTeamInfo info = geocodeRunnable.getQueue().poll();
        // A failed geocode still uses up its queue entry, keeping later replies aligned; that team
        // simply shows no distance.
        if (info != null && result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            info.setLatLng(result.getLocation());
            adapter.notifyDataSetChanged();
        }
        // indexOf compares with equals; handling the last team's reply, or finding the queue
        // already empty, ends coding.
        if (info == null || teams.indexOf(info) == teams.size() - 1) {
            geocoding = false;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    private String distanceTo(TrafficTeamInfo info) {
        MyLocateWrapper me = App.getInstance().getLocateWrapper();
        // The distance text stays empty until both the user's position and the team's position are
        // known.
        if (me == null || info.getLatLng() == null) {
            return "";
        }
        // Baidu's DistanceUtil returns metres, which the app's own DistanceUtil then formats.
        return DistanceUtil.formatDistance(com.baidu.mapapi.utils.DistanceUtil.getDistance(
                new LatLng(me.getLatitude(), me.getLongitude()), info.getLatLng()));
    }

    /**
     * 从定位点规划路线到交警队, 规划好后进入导航界面
     */
    private void navigateTo(TrafficTeamInfo info) {
        MyLocateWrapper me = App.getInstance().getLocateWrapper();
        if (me == null || info.getLatLng() == null) {
            ToastUtil.show(getActivity(), "暂时无法获取该交警队的位置");
            return;
        }
        // Plans a minimum-time route, preferring online planning.
        BaiduNaviManager.getInstance().launchNavigator(getActivity(), me.getLatitude(), me.getLongitude(), "我的位置",
                info.getLatLng().latitude, info.getLatLng().longitude, info.getPoliceTeamName(),
                RoutePlanParams.NE_RoutePlan_Mode.ROUTE_PLAN_MOD_MIN_TIME, true,
                BaiduNaviManager.STRATEGY_FORCE_ONLINE_PRIORITY, new BaiduNaviManager.OnStartNavigationListener() {
                    @Override
                    public void onJumpToNavigator(Bundle configParams) {
                        Intent intent = new Intent(getActivity(), NavigateActivity.class);
                        // The planner's configParams are forwarded whole to NavigateActivity.
                        intent.putExtras(configParams);
                        startActivity(intent);
                    }

                    @Override
                    public void onJumpToDownloader() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the geocoder created in onCreate.
        geoCoder.destroy();
    }
}
