/*
 * Shows one car as a card, or an add-car prompt when the wrapped item holds no car info. When
 * there is info, the card shows the plate, the counts and totals, and the picture. newInstance
 * stores the wrapper in the arguments, onCreate reads it back, and onCreateView binds the views
 * and then calls refreshView, so the arguments must be in place before the view is created. Taps
 * open the offence list, the edit screen or the add screen. A long press deletes the car locally,
 * and on the server first for a signed-in user, then tells the listener through onCarDeleted.
 */
package com.jalnotro.carhelper.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.data.LocalDataManager;
import com.jalnotro.carhelper.main.adapter.CarOffenceWrapper;
import com.jalnotro.carhelper.myCar.AddCarActivity;
import com.jalnotro.carhelper.offence.OffenceListActivity;
import com.jalnotro.carhelper.util.DialogUtil;
import com.jalnotro.carhelper.util.TextFormatter;

public class CarItemFragment extends Fragment implements View.OnClickListener {
    @InjectView(R.id.iv_add_car)
    ImageView ivAddCar;
    @InjectView(R.id.tv_add_car)
    TextView tvAddCar;
    @InjectView(R.id.tv_no_handle)
    TextView tvNoHandler;
    @InjectView(R.id.tv_offence_detail)
    TextView tvOffenceDetail;
    @InjectView(R.id.iv_car)
    SimpleDraweeView simpleDraweeView;
    @InjectView(R.id.iv_edit)
    ImageView ivEdit;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Receives onCarDeleted after a car is deleted; it is set only through setListener and is not
     * stored in the arguments.
     */
    LocationStarter listener;
    /**
     * The shown car's info, reloaded from carItem on each refreshView; the click and delete
     * handlers read it.
     */
    CarOffenceInfo carOffence;
    private CarOffenceWrapper carItem;

    public CarItemFragment() {
    }

    /**
     * Stores the wrapper under "param1", the key onCreate reads, and sets the listener directly on
     * the new instance.
     */
    public static CarItemFragment newInstance(CarOffenceWrapper carItem, LocationStarter listener) {
        CarItemFragment fragment = new CarItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", carItem);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Needs carItem set and the views bound, and picks one of two states by whether the wrapper
     * has info. With info it fills the texts, hides the add icon, loads the picture, enables edit,
     * wires the click and long-press handlers and starts the remark loader. Without info it shows
     * the add icon, hides the picture and disables edit.
     */
    private void refreshView() {
        carOffence = carItem.getInfo();
        if (carOffence != null) {
            // Both texts are built from a string resource, the emphasis colour and the values:
            // des1 from the handled count, des2 from the amount and point totals.
            SpannableStringBuilder des1 = TextFormatter.formatColoredResource(getActivity(), R.string.item_offence_no_handle, getResources().getColor(R.color.txt_emphasize_color), carOffence.getHandedNum());
            SpannableStringBuilder des2 = TextFormatter.formatColoredResource(getActivity(), R.string.item_offence_detail, getResources().getColor(R.color.txt_emphasize_color), carOffence.getSumAmount(), carOffence.getSumPorint());
            tvAddCar.setText(carOffence.getCarNo());
            tvNoHandler.setText(des1);
            tvOffenceDetail.setText(des2);
            ivAddCar.setVisibility(View.GONE);
            simpleDraweeView.setImageURI(Uri.parse(carOffence.getPicUrl()));
            ivEdit.setEnabled(true);
            Log.d("CarItemFragment", "url = " + carOffence.getPicUrl());
            // These listeners are set only when there is info, so a card without info responds
            // only to the add icon wired in onCreateView.
            llTop.setOnClickListener(this);
            ivEdit.setOnClickListener(this);
            // Long press asks to delete the car; signed-in users delete it on the server first
            llTop.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtil.showDialog(getActivity(), "删除车辆",
                            "确定删除该车辆吗？", "删除",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A signed-in user's car is deleted on the server first, and
                                    // the local copy is removed only when the response code is
                                    // "0". With no user, the local copy is removed at once.
                                    if (App.getInstance().getUserBriefInfo() != null) {
                                        CarHelperApi.deleteCar(App.getInstance().getUserBriefInfo().getAccountId(), carOffence.getCarId(), new ResponseCallback<BaseResp>(BaseResp.class, getActivity()) {
                                            @Override
                                            public void onSuccess(BaseResp baseResp) {
                                                if ("0".equals(baseResp.getCode())) {
                                                    Toast.makeText(getActivity(), "删除车辆成功", Toast.LENGTH_LONG).show();
                                                    (new LocalDataManager()).deleteCarData(getActivity(), carOffence.getCarId());
                                                    // Both delete paths remove the local car before
                                                    // calling onCarDeleted.
                                                    listener.onCarDeleted();
                                                }
                                            }
                                        });
                                    } else {
                                        (new LocalDataManager()).deleteCarData(getActivity(), carOffence.getCarId());
                                        listener.onCarDeleted();
                                    }
                                }
                            }, "取消", null);
                    return true;
                }
            });
            // Starts the loader with this fragment and the car id.
            new CarRemarkLoader(this).execute(carOffence.getCarId());
        } else {
            ivAddCar.setVisibility(View.VISIBLE);
            simpleDraweeView.setVisibility(View.GONE);
            ivEdit.setEnabled(false);
        }
    }

    /**
     * Opens the same AddCarActivity as addCar, but passes action_type 1 and the current car info;
     * addCar passes no extras.
     */
    private void editCar() {
        Intent intent = new Intent(getActivity(), AddCarActivity.class);
        intent.putExtra("action_type", 1);
        intent.putExtra("car_info", carItem.getInfo());
        startActivity(intent);
    }

    private void addCar() {
        Intent intent = new Intent(getActivity(), AddCarActivity.class);
        startActivity(intent);
    }

    /**
     * Hands the car info to OffenceListActivity under the key "CarOffenceInfo".
     */
    private void openOffenceList() {
        Intent intent = new Intent(getActivity(), OffenceListActivity.class);
        intent.putExtra("CarOffenceInfo", carItem.getInfo());
        startActivity(intent);
    }

    public void setListener(LocationStarter listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container, then binds fields before refreshView uses
        // them; the add icon gets its click listener in both states.
        View fragmentRootView = inflater.inflate(R.layout.item_car_fragment, container, false);
        ButterKnife.inject(this, fragmentRootView);
        ivAddCar.setOnClickListener(this);
        refreshView();
        return fragmentRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set by newInstance; when they are absent, carItem stays null.
        if (getArguments() != null) {
            carItem = (CarOffenceWrapper) getArguments().getSerializable("param1");
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, dispatched by id; any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_top:
                openOffenceList();
                break;
            case R.id.iv_edit:
                editCar();
                break;
            case R.id.iv_add_car:
                addCar();
                break;
        }
    }
}
