/*
 * Lets the user add a new car or edit an existing one, collecting the plate (a province
 * abbreviation plus a number), the plate type, the engine and frame numbers, a brand series, the
 * query cities and a remark. onCreate injects the views, binds listeners and then runs
 * loadIntentData, which either fetches the car for editing (falling back to the local store) or
 * fills in a default city and abbreviation. Typing a plate that starts with a letter asks the
 * server for an OffenceRule, which shows, hides and limits the engine and frame rows and also
 * drives the checks in submit. submit validates the form, sends addCar or editCar, mirrors the
 * server result through CarInfoManager and returns to MainActivity. Chooser activities report back
 * through onActivityResult with request code 1 for cities and 2 for the brand.
 */
package com.jalnotro.carhelper.myCar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.AddCarResp;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.CarBrandSeries;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.EditCarResp;
import com.jalnotro.carhelper.bean.MyLocateWrapper;
import com.jalnotro.carhelper.bean.OffenceRule;
import com.jalnotro.carhelper.data.LocalDataManager;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.AreaDatabaseHelper;
import com.jalnotro.carhelper.database.CarTypeDatabaseHelper;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.main.ProvinceChooseActivity;
import com.jalnotro.carhelper.util.DialogUtil;
import com.jalnotro.carhelper.util.LocationHelper;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.CarProvincePickDialog;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;
import com.jalnotro.carhelper.view.EditTextWithClearBtnEx;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Add car activity
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the lifecycle log lines in onCreate and onTitleChanged.
     */
    private static final String TAG = AddCarActivity.class.getSimpleName();

    @InjectView(R.id.et_car_num)
    EditTextWithClearBtnEx etCarNum;

    @InjectView(R.id.et_num_type)
    EditTextWithClearBtnEx etNumType;

    @InjectView(R.id.iv_tip1)
    ImageView ivTip1;

    @InjectView(R.id.iv_tip2)
    ImageView ivTip2;

    @InjectView(R.id.et_car_type_choose)
    EditTextWithClearBtn etCarType;

    @InjectView(R.id.ll_car_type)
    LinearLayout llCarType;

    @InjectView(R.id.ll_query_city)
    LinearLayout llQueryCity;

    @InjectView(R.id.tv_choosed_city)
    TextView tvChoosedCity;

    @InjectView(R.id.btn_confirm)
    Button btnConfirm;

    @InjectView(R.id.et_engine)
    EditTextWithClearBtn etEngine;

    @InjectView(R.id.et_frame)
    EditTextWithClearBtn etFrame;

    @InjectView(R.id.et_remark)
    EditTextWithClearBtn etRemark;

    @InjectView(R.id.ll_engine)
    LinearLayout llEngine;
    @InjectView(R.id.ll_frame)
    LinearLayout llFrame;

    @InjectView(R.id.view_none)
    View viewNone;

    /**
     * Set only when onCreateOptionsMenu inflates the delete menu in edit mode; otherwise it stays
     * null.
     */
    MenuItem delMenuItem;
    /**
     * Null until a brand is chosen or loaded, and while it is null submit sends a null brand code.
     */
    private CarBrandSeries carBrandSeries;
    /**
     * Null until showCities receives a non-empty list. It is also handed to the city chooser as
     * the current selection, and submit refuses to send while it is null or empty.
     */
    private ArrayList<CityInfo> chosenCities;

    /**
     * Read from the "car_info" extra; the edit, load and delete paths all use its car id, so edit
     * mode needs it to be present.
     */
    CarOffenceInfo carOffenceInfo;

    /**
     * Set from the "action_type" extra; it also picks the title and decides whether the delete
     * menu is shown.
     */
    private int actionType = 0;// 0新增车辆， 其他为编辑车辆

    /**
     * The latest rule from the server. While it is null, submit skips every engine and frame
     * check.
     */
    OffenceRule offenceRule;
    /**
     * Position plus one is the car type code: submit maps these names to 1, 2 and 3, and fillForm
     * reads index carType - 1, so the order must stay as it is.
     */
    final String[] carTypeNames = {"小型汽车", "中型汽车", "大型汽车"};

    /**
     * The length is the only format argument, so a rule length of 6 goes into the hint as 6.
     */
    private String formatHint(String format, int length) {
        return String.format(format, length);
    }

    /**
     * 显示车辆品牌型号
     *
     * @param carBrandSeries
     */
    private void showBrandSeries(CarBrandSeries carBrandSeries) {
        // Kept so that submit can send this series' brand type id.
        this.carBrandSeries = carBrandSeries;
        etCarType.setText(this.carBrandSeries.getBrandTypeName());
    }

    /**
     * 根据json转好的对象修改输入框
     * <p/>
     * 发动机  车架号 类型修改
     *
     * @param rule
     */
    private void applyOffenceRule(OffenceRule rule) {
        // The rule codes mean: 0 hides the field, 99 shows it with the "full number" hint and clears
        // an earlier max length, and any other value is both the required length and the max length.
        // For example, engine = 6 shows the row, limits input to 6, and formats the hint with 6.
        String engineHint = null, vinHint = null;
        int engine = rule.getEngine();
        int vin = rule.getVin();

        switch (engine) {
            case OffenceRule.NO_NEED:
                llEngine.setVisibility(View.GONE);
                break;
            case OffenceRule.ALL:
                engineHint = getString(R.string.hint_car_engine_all);
                // An empty filter array removes any max-length filter that an earlier rule set on
                // the inner edit text.
                etEngine.getEt().setFilters(new InputFilter[0]);
                llEngine.setVisibility(View.VISIBLE);
                break;
            default:
                engineHint = formatHint(getString(R.string.hint_car_engine), engine);
                etEngine.setTextMaxLength(engine);
                llEngine.setVisibility(View.VISIBLE);
                break;
        }
        // When the code is NO_NEED the hint is null, but the row is hidden then anyway.
        etEngine.setHint(engineHint);


        // Handled the same way as the engine; viewNone is shown and hidden together with the frame
        // row.
        switch (vin) {
            case OffenceRule.NO_NEED:
                llFrame.setVisibility(View.GONE);
                viewNone.setVisibility(View.GONE);
                break;
            case OffenceRule.ALL:
                vinHint = getString(R.string.hint_car_frame_no_all);
                etFrame.getEt().setFilters(new InputFilter[0]);
                llFrame.setVisibility(View.VISIBLE);
                viewNone.setVisibility(View.VISIBLE);
                break;
            default:
                vinHint = formatHint(getString(R.string.hint_car_frame_no), vin);
                etFrame.setTextMaxLength(vin);
                llFrame.setVisibility(View.VISIBLE);
                viewNone.setVisibility(View.VISIBLE);
                break;
        }
        etFrame.setHint(vinHint);
    }

    /**
     * 显示查询城市
     *
     * @param cityInfos
     */
    private void showCities(ArrayList<CityInfo> cityInfos) {
        // Null or empty input is ignored, so the earlier selection and its text stay on screen.
        if (cityInfos == null || cityInfos.size() == 0) {
            return;
        }

        chosenCities = cityInfos;

        // Names are joined with a trailing space each, so two cities A and B show as "A B ".
        StringBuilder sb = new StringBuilder();
        for (CityInfo ci : chosenCities) {
            sb.append(ci.getName()).append(" ");
        }
        tvChoosedCity.setText(sb.toString());
    }

    private void bindListeners() {
        etCarNum.setMiddleTextClickListener(this);
        ivTip1.setOnClickListener(this);
        ivTip2.setOnClickListener(this);
        llCarType.setOnClickListener(this);
        // Input on the brand text is disabled so that taps reach llCarType, which opens the
        // chooser.
        etCarType.setTextEnabled(false);// 禁止点击文字
        etNumType.setOnClickListener(this);
        etNumType.setMiddleTextClickListener(this);
        llQueryCity.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);


        etCarNum.getEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 通过开始位置和首字符判断是否应该查询
                Log.d("fei", "s = " + s + " start=" + start + " before=" + before + " count= " + count);
                // Only a change that starts at index 0 and leaves an ASCII letter first triggers a
                // query. For example, typing "a" into the empty field gives start 0 and s "a",
                // which queries the abbreviation + "A"; editing after the first character (start >
                // 0) does not query.
                if (start == 0 && !TextUtils.isEmpty(s) &&
                        ((s.charAt(0) >= 'A' && s.charAt(0) <= 'Z') || (s.charAt(0) >= 'a' && s.charAt(0) <= 'z'))) {
                    // 车牌简称加车牌号码
                    queryOffenceRules(etCarNum.getMiddleText() + s.toString().toUpperCase(Locale.CHINA));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }


    /**
     * 查询违章规则
     *
     * @param carNoSearch 搜索的车牌号
     */
    private void queryOffenceRules(String carNoSearch) {
        // On success the rule is stored first, so that submit validates against the same rule that
        // applyOffenceRule just applied to the rows.
        CarHelperApi.queryOffenceRule(carNoSearch, new ResponseCallback<OffenceRule>(OffenceRule.class, this) {
            @Override
            public void onSuccess(OffenceRule result) {
                offenceRule = result;
                applyOffenceRule(offenceRule);
            }
        });
    }


    /**
     * 显示车牌picker
     */
    private void showPlatePicker() {
        CarProvincePickDialog carProvincePickDialog = new CarProvincePickDialog();
        carProvincePickDialog.setmPickListener(new CarProvincePickDialog.PickListener() {
            @Override
            public void onPickDone(String province) {
                // The previous abbreviation is kept to tell whether the pick actually changed it.
                String original = etCarNum.getMiddleText();
                etCarNum.setMiddleText(province);
                // 查询字段不为空的时候查询
                if (!original.equals(province) && !TextUtils.isEmpty(etCarNum.getText().toString().trim())) {// 如果选择的结果和上次的不同就需要重新查询
                    queryOffenceRules(etCarNum.getMiddleText() + etCarNum.getText().toString().toUpperCase(Locale.CHINA));
                }
            }
        });
        // Preselects the current abbreviation in the picker.
        carProvincePickDialog.initProvince(etCarNum.getMiddleText());
        carProvincePickDialog.show(getSupportFragmentManager(), "carNumChoose");
    }

    /**
     * 显示提示框
     */
    private void showTipDialog() {
        CarTipDialogFragment carTipDialogFragment = new CarTipDialogFragment();
        carTipDialogFragment.show(getSupportFragmentManager(), "tipDialog");
    }


    /**
     * 打开车辆型号chooser
     */
    private void openCarTypeChooser() {
        Intent intent = new Intent(this, CarTypeActivity.class);
        // Request code 2 is handled by the brand branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * 打开城市chooser 显示在单独的activity中
     */
    private void openCityChooser() {
        Intent intent = new Intent(this, ProvinceChooseActivity.class);
        intent.putExtra("from", 2);// 从mycar中的查询城市
        // The current cities, possibly null, so the chooser can start from them.
        intent.putExtra("have_choosed", chosenCities);
        // Request code 1 is handled by the city branch of onActivityResult.
        startActivityForResult(intent, 1);
    }


    /**
     * 显示车牌号码类型
     */
    private void showNumTypeDialog() {

        AlertDialog.Builder builder = DialogUtil.newDialogBuilder(this);
        builder.setItems(carTypeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("fei", "car num type = " + which);
                // which indexes carTypeNames, so the middle text is always one of the three names
                // that submit maps back to a code.
                etNumType.setMiddleText(carTypeNames[which]);
            }
        });
        builder.create().show();
    }


    /**
     * 提交车辆信息
     */
    private void submit() {
        String numType = etNumType.getMiddleText().trim();
        int carType;
        // Any other text, for example an untouched empty field, falls back to code 1, the first
        // name.
        switch (numType) {
            case "小型汽车":
                carType = 1;
                break;
            case "中型汽车":
                carType = 2;
                break;
            case "大型汽车":
                carType = 3;
                break;
            default:
                carType = 1;
                break;
        }

        final int fCarType = carType;

        final String carNo = etCarNum.getText().toString().trim();
        final String engine;
        final String vin;
        final String remark;

        if (TextUtils.isEmpty(carNo)) {
            ToastUtil.show(this, getString(R.string.hint_car_num));
            return;
        }
        // The number, without the abbreviation, must be one letter followed by five letters or
        // digits. "A12345" passes; "123456" and "A1234" are rejected.
        if (!carNo.matches("^[a-zA-Z][a-zA-Z0-9]{5}$")) {
            ToastUtil.show(this, "请输入正确的车牌号码");
            return;
        }
        engine = etEngine.getText().toString();
        // The engine checks run only when a rule is loaded and is not NO_NEED. The value is not
        // trimmed, so it must be 6 to 99 ASCII letters or digits, with no spaces.
        if (offenceRule != null && offenceRule.getEngine() != OffenceRule.NO_NEED && TextUtils.isEmpty(engine)) {
            ToastUtil.show(this, "请输入发动机号");
            return;
        }
        if (offenceRule != null && offenceRule.getEngine() != OffenceRule.NO_NEED && !engine.matches("^[a-zA-Z0-9]{6,99}$")) {
            ToastUtil.show(this, "发动机号只能输入字母或数字");
            return;
        }
        // Same pattern as the engine check, keyed on the rule's vin code.
        vin = etFrame.getText().toString();
        if (offenceRule != null && offenceRule.getVin() != OffenceRule.NO_NEED && TextUtils.isEmpty(vin)) {
            ToastUtil.show(this, "请输入车架号");
            return;
        }
        if (offenceRule != null && offenceRule.getVin() != OffenceRule.NO_NEED && !vin.matches("^[a-zA-Z0-9]{6,99}$")) {
            ToastUtil.show(this, "车架号只能输入字母或数字");
            return;
        }

        final String brandCode = carBrandSeries != null ? carBrandSeries.getBrandTypeID() : null;
        remark = etRemark.getText().toString().trim();
        // 处理帐号
        String accountId = null;
        // accountId stays null when no user info is held, and the requests are still sent with it.
        if (App.getInstance().getUserBriefInfo() != null) {
            accountId = App.getInstance().getUserBriefInfo().getAccountId();
        }

        // This check also guarantees at least one id below, so deleting the last character always
        // removes a comma.
        if (chosenCities == null || chosenCities.size() == 0) {
            ToastUtil.show(this, "请选择查询城市");
            return;
        }
        // 获取城市保存到数据库中 格式为id,id,id
        StringBuilder sb = new StringBuilder();
        for (CityInfo cf : chosenCities) {
            sb.append(cf.getId()).append(",");
        }
        // For ids 1 and 2 the builder holds "1,2," and becomes "1,2".
        sb.delete(sb.length() - 1, sb.length());// 删除最后面的逗号
        final String city = sb.toString();

        // Code 0 adds a car; any other value edits the car whose id comes from carOffenceInfo.
        if (actionType == 0) {
            // 新车辆
            CarHelperApi.addCar(accountId, fCarType, city, etCarNum.getMiddleText(),
                    carNo.toUpperCase(Locale.CHINA), engine, vin, brandCode, remark,
                    new ApiCallback<AddCarResp>(AddCarResp.class, this) {
                        @Override
                        public void onSuccess(AddCarResp result) {
                            Log.d("fei", "success");
                            // The local record uses the car id returned by the server and stores
                            // the plate in upper case, exactly as it was sent.
                            new CarInfoManager(AddCarActivity.this).addCar(result.getCarId(), fCarType, city, remark,//
                                    brandCode, etCarNum.getMiddleText(), carNo.toUpperCase(Locale.CHINA), engine, vin);
                            goToMain();
                        }
                    });
        } else {
            CarHelperApi.editCar(carOffenceInfo.getCarId(), accountId, fCarType, city, etCarNum.getMiddleText(),
                    carNo.toUpperCase(Locale.CHINA), engine, vin, brandCode, remark,
                    new ApiCallback<EditCarResp>(EditCarResp.class, this) {

                        @Override
                        public void onSuccess(EditCarResp result) {
                            new CarInfoManager(AddCarActivity.this).updateCar(result.getCarId(), fCarType, city, remark,//
                                    brandCode, etCarNum.getMiddleText(), carNo.toUpperCase(Locale.CHINA), engine, vin);
                            goToMain();
                        }
                    });
        }

        // Shown only after a request has started; every validation failure above returns before
        // this line.
        showWaitingDialog();
    }

    /**
     * 跳转到主页 刷新数据
     */
    final void goToMain() {
        // 回到主页 刷新我的车辆数据
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and closes the activities above
        // it, including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 回到主页 然后刷新车辆数据
        // The extras tell MainActivity to show its car fragment and reload the cars.
        intent.putExtra("toFragment", 1);//车辆fragment
        intent.putExtra("needRefresh", true);// 需要刷新车辆
        startActivity(intent);
    }


    /**
     * Each of the city list, brand and remark comes from the car first; when that field is empty,
     * the value stored by CarInfoManager for the same car id is used instead. City ids are
     * resolved in the area database, and the brand code in the car type database.
     */
    public void fillFromCarInfo(CarInfo carDetailInfo) {
        // 查询数据库 填充车辆城市和品牌信息
        AreaBrandDao aDao = new AreaBrandDao();
        ArrayList<CityInfo> cities = null;
        CarBrandSeries carBrandSeries = null;
        CarInfoManager carInfoManager = new CarInfoManager(AddCarActivity.this);
        if (!TextUtils.isEmpty(carDetailInfo.getCity())) {
            cities =
                    aDao.loadCitiesByIds(AreaDatabaseHelper.getInstance(AddCarActivity.this), carDetailInfo.getCity());
        } else {// 如果城市是空的? 到我的车辆里面查询

            // Stored city ids for this car, in the same comma-separated form that submit builds.
            String carCity = carInfoManager.getOffenceCitys(carDetailInfo.getCarId());
            if (!TextUtils.isEmpty(carCity)) {
                cities =
                        aDao.loadCitiesByIds(AreaDatabaseHelper.getInstance(AddCarActivity.this), carCity);
            }
        }

        if (cities != null && cities.size() != 0) {// 显示数据到城市
            showCities(cities);
        }

        // 品牌编码查询品牌型号数据
        if (!TextUtils.isEmpty(carDetailInfo.getCarBrand())) {
            carBrandSeries = aDao.findCarBrandSeries(new CarTypeDatabaseHelper(this),
                    carDetailInfo.getCarBrand());
        } else {
            //品牌为空到我的车辆查询
            String carBrand = carInfoManager.getCarBrand(carDetailInfo.getCarId());
            if (!TextUtils.isEmpty(carBrand)) {
                carBrandSeries = aDao.findCarBrandSeries(new CarTypeDatabaseHelper(this),
                        carBrand);
            }
        }
        // When no series is found, the brand shown earlier is left as it is.
        if (carBrandSeries != null) {
            //显示数据到品牌型号
            showBrandSeries(carBrandSeries);
        }

        //显示描述
        if (!TextUtils.isEmpty(carDetailInfo.getRemark())) {

            etRemark.setText(carDetailInfo.getRemark());
        } else {
            // Used when the car's remark is empty; this overwrites whatever fillForm wrote to the
            // remark.
            String remark = carInfoManager.getCarRemark(carDetailInfo.getCarId());
            etRemark.setText(remark);
        }
    }


    /**
     * 填充界面
     *
     * @param carInfo
     */

    private void fillForm(CarInfo carInfo) {
        // 填充各个界面数据
        int carType = carInfo.getCarType();
        // The car type must be 1 to 3; any other value is outside carTypeNames.
        etNumType.setMiddleText(carTypeNames[carType - 1]);
        etCarNum.setMiddleText(carInfo.getCarNo1());
        etCarNum.setText(carInfo.getCarNo2());

        //首先填充已有的数据
        if (!TextUtils.isEmpty(carInfo.getEngineNo())) {
            etEngine.setText(carInfo.getEngineNo());
        } else {
            llEngine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(carInfo.getFrameNo())) {
            etFrame.setText(carInfo.getFrameNo());
        } else {
            llFrame.setVisibility(View.VISIBLE);
            viewNone.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(carInfo.getRemark())) {
            etRemark.setText(carInfo.getRemark());
        }

        // 查询数据库 填充查询城市和品牌型号
        fillFromCarInfo(carInfo);

    }

    /**
     * 加载默认的查询城市和车牌简称
     */
    private void loadDefaultCity() {

        // 车牌前一个 京
        //默认是已选城市 没有则为当前定位的城市
        ArrayList<CityInfo> cities = new ArrayList<>();
        // The app's selected city is preferred; the located city is used only when none is
        // selected. If neither exists, the list stays empty, showCities does nothing and the
        // abbreviation is left unchanged.
        CityInfo cityInfo = App.getInstance().getCityInfo();
        if (cityInfo != null) {
            cities.add(cityInfo);
        } else {
            MyLocateWrapper locateWrapper = App.getInstance().getLocateWrapper();
            if (locateWrapper != null && locateWrapper.getCityInfo() != null) {
                cities.add(locateWrapper.getCityInfo());
            }
        }
        showCities(cities);

        // 根据城市所在省份显示车牌简称
        if (cities.size() > 0) {
            // The abbreviation comes from the first city's parent name, for example a city in one
            // province gives that province's plate prefix.
            String provinceAbbr = LocationHelper.getProvinceAbbr(cities.get(0).getParentName());
            etCarNum.setMiddleText(provinceAbbr);
        }
    }

    /**
     * Runs from onCreate and sets actionType, which later decides the menu, the title and whether
     * submit adds or edits.
     */
    public void loadIntentData() {
        // 处理传递进来的数据也就是原来车辆的信息，如果是添加新车 就加载默认城市
        Intent intent = getIntent();
        if (intent != null) {
            actionType = intent.getIntExtra("action_type", 0);
            // May be absent when adding a car; only the edit and delete paths read it.
            carOffenceInfo = (CarOffenceInfo) intent.getSerializableExtra("car_info");

            if (actionType == 1) {
                //查询车辆详细信息
                // 用户
                String accountId = null;
                if (App.getInstance().getUserBriefInfo() != null) {
                    accountId = App.getInstance().getUserBriefInfo().getAccountId();
                }

                // Edit mode needs the "car_info" extra, since the car id comes from it.
                CarHelperApi.queryCarInfo(carOffenceInfo.getCarId(), accountId,
                        new ApiCallback<CarInfo>(CarInfo.class, this) {
                            @Override
                            public void onSuccess(CarInfo result) {
                                // 需要保存车的信息到数据库
                                CarInfoManager carInfoManager =
                                        new CarInfoManager(AddCarActivity.this);
                                // saveCar returns result itself, with an empty city, brand or
                                // remark filled in from the stored car.
                                fillForm(carInfoManager.saveCar(result));
                            }

                            // On failure the form is filled from the local store, and it is left
                            // blank when the car is not found there.
                            @Override
                            public void onError() {

                                //从本地加载数据
                                CarInfo car = new CarInfoManager(AddCarActivity.this).findCar(carOffenceInfo.getCarId());
                                if (car != null) {
                                    fillForm(car);
                                }
                            }
                        });

                // The waiting dialog covers the server fetch that was just started.
                showWaitingDialog();
            } else {
                loadDefaultCity();
            }
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the earlier brand and cities stay.
        if (resultCode == RESULT_OK) {
            // 判断请求码处理回调
            if (requestCode == 2/* car brand */) {

                // The brand chooser returns its pick under "data".
                showBrandSeries((CarBrandSeries) data.getSerializableExtra("data"));

            }

            if (requestCode == 1 /* city query */) {
                // The city chooser returns its list under "citys"; a null or empty list leaves the
                // selection unchanged.
                showCities((ArrayList<CityInfo>) data.getSerializableExtra("citys"));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The middle-text listeners on etCarNum and etNumType also report here, along with the
        // plain click listeners bound in bindListeners.
        switch (v.getId()) {
            case R.id.et_num_type:
                showNumTypeDialog();
                break;
            case R.id.ll_query_city:
                openCityChooser();
                break;
            case R.id.et_car_num:
                showPlatePicker();
                break;
            case R.id.iv_tip1:
            case R.id.iv_tip2:
                showTipDialog();
                break;
            case R.id.ll_car_type:
                openCarTypeChooser();
                break;
            case R.id.btn_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * initToolbar must run before getSupportActionBar, and views must be injected before
     * bindListeners and loadIntentData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        initToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // butter knife
        ButterKnife.inject(this);
        bindListeners();
        loadIntentData();

        Log.d(TAG, "onCreate");

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (1 == actionType) {
            // Only action type 1 gets the delete item; other values show no menu.
            getMenuInflater().inflate(R.menu.menu_del, menu);
            delMenuItem = menu.findItem(R.id.action_car_del);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Deletion needs carOffenceInfo's car id, so it is offered only in edit mode.
        if (1 == actionType && item.getItemId() == R.id.action_car_del) {
            DialogUtil.showDialog(this, "删除车辆", "确定删除该车辆吗？", "删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //确定删除
                    if (App.getInstance().getUserBriefInfo() != null) {
                        // With an account, the local data is deleted and the user returns to main
                        // only after the server reports code "0". Without an account, only the
                        // local data is deleted before returning to main.
                        CarHelperApi.deleteCar(App.getInstance().getUserBriefInfo().getAccountId(), carOffenceInfo.getCarId(), new ResponseCallback<BaseResp>(BaseResp.class, AddCarActivity.this) {
                            @Override
                            public void onSuccess(BaseResp result) {
                                // The local data is deleted, and the user is returned to main,
                                // only when the server replies with code "0"; any other code
                                // leaves everything in place.
                                if ("0".equals(result.getCode())) {
                                    Toast.makeText(AddCarActivity.this, "删除车辆成功", Toast.LENGTH_LONG).show();

                                    // 删除成功之后也需要删除本地的车辆信息
                                    // 删除数据库信息
                                    new LocalDataManager().deleteCarData(AddCarActivity.this, carOffenceInfo.getCarId());

                                    //退出到主界面
                                    Intent intent = new Intent(AddCarActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {

                        // 删除数据库信息
                        new LocalDataManager().deleteCarData(AddCarActivity.this, carOffenceInfo.getCarId());
                        goToMain();
                    }
                }
            }, "取消", null);
            handled = true;
        }
        // Returns true for the delete item and lets the base class handle every other item, such
        // as home-up.
        return handled ? handled : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        Log.d(TAG, "onTitleChanged");
        // The given text is replaced by the add title or the modify title, chosen by actionType;
        // an empty title is left alone.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            //car edit actionType
            if (actionType == 0) {// 新增车辆
                titleView.setText(R.string.title_activity_add_car);
            } else {
                titleView.setText(R.string.title_activity_modify_car);
            }
        }
    }

}
