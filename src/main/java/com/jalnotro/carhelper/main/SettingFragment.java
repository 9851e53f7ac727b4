/*
 * Shows the settings tab: feedback, about, personal info, update check and, when a user is logged
 * in, a settings row with their masked phone number. Login state comes from App's user info. It is
 * read once when the view is built, which sets the rows' visibility, and read again on each tap of
 * the personal-info row, which opens the info screen or the login screen.
 */
package com.jalnotro.carhelper.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.login.LoginActivity;
import com.jalnotro.carhelper.setting.AboutUsActivity;
import com.jalnotro.carhelper.setting.AppUpdater;
import com.jalnotro.carhelper.setting.FeedBackActivity;
import com.jalnotro.carhelper.setting.MySettingActivity;
import com.jalnotro.carhelper.setting.OwnMessageActivity;

public class SettingFragment extends Fragment {

    @InjectView(R.id.ll_my_setting)
    LinearLayout llMySetting;
    @InjectView(R.id.ll_my_message)
    LinearLayout ll_my_message;

    @InjectView(R.id.ll_advice)
    LinearLayout ll_advice;
    @InjectView(R.id.ll_about)
    LinearLayout ll_about;
    @InjectView(R.id.ll_check_update)
    LinearLayout ll_check_update;
    @InjectView(R.id.tv_my_phone)
    TextView tv_my_phone;
    @InjectView(R.id.my_setting_divider)
    View mySettingDivider;
    @InjectView(R.id.view_line)
    View view_line;

    public SettingFragment() {
    }

    /**
     * 显示已有用户的手机号，中间四位替换为****
     */
    public String maskPhone(String mobile) {
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". mobile must be non-null and at least 7 characters long, otherwise
        // substring throws.
        StringBuffer sb=new StringBuffer();
        sb.append(mobile.substring(0, 3));
        sb.append("****");
        sb.append(mobile.substring(7, mobile.length()));
        return sb.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come first, since every field used below is null until inject runs.
        ButterKnife.inject(this, view);
        ll_advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
            }
        });
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
        ll_my_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked on each tap, so a login completed after the view was built is seen here.
                if (App.getInstance().getUserBriefInfo() != null) {
                    Intent intent = new Intent(getActivity(), OwnMessageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", "ownMessage");
                    startActivity(intent);
                }
            }
        });

        // Evaluated once per view creation, so logging in or out later does not change these rows
        // until the view is rebuilt.
        if (App.getInstance().getUserBriefInfo() != null) {
            llMySetting.setVisibility(View.VISIBLE);
            mySettingDivider.setVisibility(View.VISIBLE);
            String mobileNum = App.getInstance().getUserBriefInfo().getMobile();
            tv_my_phone.setText(maskPhone(mobileNum));
        } else {
            llMySetting.setVisibility(View.GONE);
            mySettingDivider.setVisibility(View.GONE);
            // view_line is only hidden here. In the logged-in branch it keeps the visibility set
            // by the layout.
            view_line.setVisibility(View.GONE);
        }

        llMySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySettingActivity.class);
                // With CLEAR_TOP, if MySettingActivity is already in the task, the activities
                // above it are closed rather than a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ll_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUpdater(getActivity(),false).checkUpdate();
            }
        });
        return view;
    }
    }
