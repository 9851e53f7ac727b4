/*
 * Shows a weather summary card with temperature, conditions plus the wash index, and an icon, and
 * opens the weather detail screen when tapped. The data travels in the fragment arguments under
 * "param1", is restored in onCreate and is drawn in onCreateView. showWeather can also be called
 * later to replace the data, once the views are bound.
 */
package com.jalnotro.carhelper.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.NewWeaterInfoResp;
import com.jalnotro.carhelper.util.ResourceHelper;
import com.jalnotro.carhelper.weather.WeatherInfoActivity;

public class WeatherInfoFragment extends Fragment {
    NewWeaterInfoResp weatherInfo;

    @InjectView(R.id.ll_weather)
    View llWeather;
    @InjectView(R.id.tv_temperature)
    TextView tvTemperature;
    @InjectView(R.id.tv_weather_status)
    TextView tvWeatherStatus;
    @InjectView(R.id.icon_weather)
    ImageView icon_weather;

    public static WeatherInfoFragment newInstance(NewWeaterInfoResp weatherInfo) {
        WeatherInfoFragment fragment = new WeatherInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", weatherInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The views must be injected first, so calling this before onCreateView hits null fields.
     * weatherInfo and its getNow() must also be non-null.
     */
    public void showWeather(NewWeaterInfoResp weatherInfo) {
        this.weatherInfo = weatherInfo;
        tvTemperature.setText(weatherInfo.getNow().getTemperature());
        tvWeatherStatus.setText(weatherInfo.getNow().getWeather() + "  "+weatherInfo.getNow().getWashIndex()+"洗车");
        // If getFa() returns "01", the icon looked up is the mipmap named "_01_mid".
        String name = "_" + weatherInfo.getNow().getFa() + "_mid";
        ResourceHelper helper = new ResourceHelper(App.getInstance());
        int id = helper.getResourceId(name, "mipmap");
        // An id of 0 means no such resource was found, and the previous icon is left in place.
        if (id != 0){
            icon_weather.setImageResource(id);
        }
    }

    public WeatherInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment re-creation, so the weather data is restored when the system
        // rebuilds the fragment.
        if (getArguments() != null && getArguments().getSerializable("param1") != null) {
            weatherInfo = (NewWeaterInfoResp)getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.item_weather,null);
        ButterKnife.inject(this, view);

        llWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeatherInfoActivity.class);
                // Reads the field at click time, so the most recent data given to showWeather is
                // the data sent.
                intent.putExtra("weatherInfo", weatherInfo);
                startActivity(intent);
            }
        });
        if (weatherInfo != null) {
            showWeather(weatherInfo);
        }
        return view;
    }
}
