/*
 * Shows the user's cars in a paging strip, with a second pager for weather and fuel prices.
 * onCreate builds the three data loaders, and onCreateView inflates the layout, binds views, wires
 * both pagers and starts the offence query. onStart refreshes weather and oil every time the
 * fragment starts. When online, the device location is fetched first, and its province and city
 * drive both loads; each reply fills the shared adapter, which is attached to the pager once it
 * reports ready. When offline, cached data is used, or the pager is hidden. The host activity must
 * implement ResultCallback, which receives the title.
 */
package com.jalnotro.carhelper.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.bean.LocatePC;
import com.jalnotro.carhelper.bean.NewWeaterInfoResp;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.bean.QueryCarOffenceListResp;
import com.jalnotro.carhelper.main.adapter.CarItemPagerAdapter;
import com.jalnotro.carhelper.main.adapter.WeatherOilPagerAdapter;
import com.jalnotro.carhelper.myCar.CarInfoManager;
import com.jalnotro.carhelper.oil.OilInfoCache;
import com.jalnotro.carhelper.util.LocationCallback;
import com.jalnotro.carhelper.util.LocationHelper;
import com.jalnotro.carhelper.util.NetworkHelper;
import com.jalnotro.carhelper.view.CirclePageIndicator;
import com.jalnotro.carhelper.weather.WeatherLoader;

import java.util.ArrayList;

/**
 * {@link Fragment} subclass.
 *
 */
public class MyCarFragment extends Fragment {
    private String tag = MyCarFragment.class.getSimpleName();

    public MyCarFragment() {
        Log.d(tag, "MyCarFragment RecommendFragment()");
    }

    /**
     * Host activity, set by the cast in onAttach and cleared in onDetach; setTitle drops titles
     * while it is null.
     */
    private ResultCallback listener;

    @InjectView(R.id.ll_vp_container) RelativeLayout llVpContainer;
    ViewPager carPager;
    CirclePageIndicator indicator;
    CarItemPagerAdapter adapter;
    @InjectView(R.id.vp_weather_oil) ViewPager vpWeatherOil;
    WeatherOilPagerAdapter weatherOilAdapter;

    CarInfoManager carManager;
    WeatherLoader weatherManager;
    OilInfoCache oilManager;
    private LocationHelper locationFetcher;

    /**
     * True between a press or move on the weather/oil pager and the following release or cancel.
     */
    boolean pagerTouched;

    /**
     * Must run after ButterKnife.inject, because it uses the injected llVpContainer and
     * vpWeatherOil.
     */
    private void initViews(View root) {
        carPager = (ViewPager) root.findViewById(R.id.vp);
        indicator = (CirclePageIndicator) root.findViewById(R.id.vp_indicator);
        adapter = new CarItemPagerAdapter(this);
        carPager.setAdapter(adapter);
        indicator.setViewPager(carPager);
        setTitle(getString(R.string.title_my_car));
        carPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.car_viewpager_margin_left));
        // Every touch on the container is forwarded to the car pager and consumed, so a swipe
        // anywhere in the container pages through the cars, not only a swipe on the pager itself.
        llVpContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                carPager.onTouchEvent(event);
                return true;
            }
        });
        // Created here but set on vpWeatherOil only after weather and oil data have been stored
        // and isReady returns true.
        weatherOilAdapter = new WeatherOilPagerAdapter(getChildFragmentManager());
        vpWeatherOil.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("vpWeatherOil", "vpWeatherOil onTouch event = " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    pagerTouched = true;
                    Log.d("vpWeatherOil", "vpWeatherOil vpOilWeatherTouch = true");
                }
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pagerTouched = false;
                    Log.d("vpWeatherOil", "vpWeatherOil vpOilWeatherTouch = false");
                }
                // Returning false leaves the event to the pager so it still scrolls; the listener
                // only records the touch state.
                return false;
            }
        });
    }

    private void refreshWeatherOil() {
        if (NetworkHelper.getInstance(getActivity()).isNetworkAvailable()) {
            // A new LocationHelper replaces the previous one on each refresh; both loads start
            // only from its onLocated callback.
            locationFetcher =
                    new LocationHelper(getActivity(), new LocationCallback() {
                        @Override
                        public void onLocated(LocatePC obj) {
                            // The weather and oil requests run independently; each success stores
                            // its own part and then checks isReady, and the getActivity check
                            // skips touching the pager once the fragment is detached.
                            weatherManager.loadWeather(obj.getProvince(), obj.getCity(),
                                    new ResponseCallback<NewWeaterInfoResp>(NewWeaterInfoResp.class,
                                            getActivity()) {
                                        @Override
                                        public void onSuccess(NewWeaterInfoResp result) {
                                            weatherOilAdapter.setWeather(result);
                                            if (weatherOilAdapter.isReady() && getActivity() != null) {
                                                vpWeatherOil.setAdapter(weatherOilAdapter);
                                                // Opens on the middle page, for example count 4
                                                // gives item 2 and count 3 gives item 1.
                                                vpWeatherOil.setCurrentItem(
                                                        weatherOilAdapter.getCount() / 2);
                                            }
                                        }
                                    });
                            oilManager.load(obj.getCity(),
                                    new ResponseCallback<OilInfoResp>(
                                            OilInfoResp.class,
                                            getActivity()) {
                                        @Override
                                        public void onSuccess(OilInfoResp result) {
                                            weatherOilAdapter.setOil(result);
                                            if (weatherOilAdapter.isReady()
                                                    && getActivity() != null) {
                                                vpWeatherOil.setAdapter(weatherOilAdapter);
                                                vpWeatherOil.setCurrentItem(
                                                        weatherOilAdapter.getCount() / 2);
                                            }
                                        }
                                    });
                        }

                    });
            locationFetcher.locate();
        } else {
            // Used when there is no network: the cached data is shown only if the weather has
            // current conditions and the oil cache has a gas list; otherwise the pager is hidden.
            NewWeaterInfoResp cache = weatherManager.getCachedWeather();
            OilInfoResp oilCache = oilManager.loadCached();
            if (cache.getNow() != null && oilCache != null && oilCache.getGasInfos() != null) {
                weatherOilAdapter.setOil(oilCache);
                weatherOilAdapter.setWeather(cache);
                if (weatherOilAdapter.isReady()) {
                    vpWeatherOil.setAdapter(weatherOilAdapter);
                    vpWeatherOil.setCurrentItem(weatherOilAdapter.getCount() / 2);
                }
            } else {
                vpWeatherOil.setVisibility(View.GONE);
            }
        }
    }


    private void setupNothing() {


    }

    /**
     * On success, the offence list is handed to a CarOffenceLoadTask and the car list is then
     * synced from the server.
     */
    public void loadCarOffences() {
        carManager.queryOffences(
                new ApiCallback<QueryCarOffenceListResp>(
                        QueryCarOffenceListResp.class,
                        getActivity()) {
                    @Override
                    public void onSuccess(QueryCarOffenceListResp result) {
                        new CarOffenceLoadTask(MyCarFragment.this).execute(
                                result.getCarOffencesInfoList());
                        carManager.syncCarsFromServer();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        // On failure, the error is still passed to the base callback, and the task
                        // runs with an empty argument array, so it executes whether or not
                        // offences were fetched.
                        new CarOffenceLoadTask(MyCarFragment.this).execute(new ArrayList[0]);
                    }
                });
    }

    /**
     * Sends the title to the host with result code 0; it is silently dropped before onAttach or
     * after onDetach.
     */
    public void setTitle(String title) {
        if (listener != null) {
            listener.onResult(0, title);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement ResultCallback, the cast fails and a new
            // ClassCastException naming the activity is thrown at attach time.
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement OnFragmentInteractionListener");
        }
        Log.d(tag, "RecommendFragment onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "RecommendFragment onCreate()");
        // The loaders are built from the activity, which is available because onAttach has already
        // run.
        carManager = new CarInfoManager(getActivity());
        weatherManager = new WeatherLoader(getActivity());
        oilManager = new OilInfoCache(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_car, container, false);
        // Injection must come before initViews, which reads the injected fields.
        ButterKnife.inject(this, rootView);
        initViews(rootView);
        Log.d(tag, "MyCarFragment onCreateView()");
        // Runs on every view creation, so offences are queried again whenever the view is rebuilt.
        loadCarOffences();
        setupNothing();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(tag, "MyCarFragment onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that setTitle stops reaching the activity after detachment.
        listener = null;
        Log.d(tag, "MyCarFragment onDetach()");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreateView, so weather and oil refresh each time the
        // fragment becomes visible again.
        refreshWeatherOil();
        Log.d(tag, "MyCarFragment onStart()");
    }
}
