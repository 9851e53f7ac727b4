/*
 * Shows up to four fuel prices from an OilInfoResp that is passed as a serialized argument.
 * newInstance stores the response in the arguments, onCreate reads it back, and onCreateView
 * inflates the layout, binds the views and fills them. Tapping the block opens OilInfoActivity
 * with the same response.
 */
package com.jalnotro.carhelper.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.oil.OilInfoActivity;
import com.jalnotro.carhelper.util.TextFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 油价
 */
public class OilInfoFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    OilInfoResp oilInfo;
    @InjectView(R.id.ll_oil)
    LinearLayout llOil;
    @InjectView(R.id.tv_oil_1)
    TextView tv1;
    @InjectView(R.id.tv_oil_2)
    TextView tv2;
    @InjectView(R.id.tv_oil_3)
    TextView tv3;
    @InjectView(R.id.tv_oil_4)
    TextView tv4;


    /**
     * Names of length 3 get one space before the "today" label and all other names get three, so
     * the labels line up. The price is formatted and colored with the emphasis color; for example,
     * "6.5" becomes "6.50".
     */
    private SpannableStringBuilder buildPriceTitle(String type, String price) {
        String oilToday = getString(R.string.oil_today);
        String str = type.length() == 3 ? type + ' ' + oilToday : type + ' ' + ' ' + ' ' + oilToday;
        return TextFormatter.formatColoredString(
                str,
                getResources().getColor(R.color.txt_emphasize_color),
                formatPrice(price));
    }

    public static OilInfoFragment newInstance(OilInfoResp param1) {
        OilInfoFragment fragment = new OilInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the first four entries; with fewer, the remaining texts stay empty. A null or empty
     * list leaves the texts and the click handler unset.
     */
    private void bindOilPrices() {
        ArrayList<OilInfoResp.OilInfo> infos = oilInfo.getGasInfos();
        if (infos != null && infos.size() != 0) {
            tv1.setText(buildPriceTitle(infos.get(0).getName(), infos.get(0).getPrice()));
            if (infos.size() > 1)
                tv2.setText(buildPriceTitle(infos.get(1).getName(), infos.get(1).getPrice()));
            if (infos.size() > 2)
                tv3.setText(buildPriceTitle(infos.get(2).getName(), infos.get(2).getPrice()));
            if (infos.size() > 3)
                tv4.setText(buildPriceTitle(infos.get(3).getName(), infos.get(3).getPrice()));
            llOil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OilInfoActivity.class);
                    intent.putExtra("info", oilInfo);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Float.valueOf throws for null or non-numeric text. The "0.00" pattern pads and rounds to two
     * decimals with DecimalFormat's default half-even rounding, so "7.125" gives "7.12" and "8"
     * gives "8.00".
     */
    public String formatPrice(String price) {
        float i = Float.valueOf(price);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(i);//format 返回的是字符串
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, oilInfo stays null; bindOilPrices reads it, so the fragment must be
        // created through newInstance.
        if (getArguments() != null) {
            oilInfo = (OilInfoResp) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied here.
        View view = inflater.inflate(R.layout.item_oil, null);
        ButterKnife.inject(this, view);
        bindOilPrices();
        return view;
    }

}
