/*
 * Screen for adding, editing or deleting a customer's shipping address. When the intent carries a
 * serialized WjbCustomerAddressData the form is filled from it in edit mode; otherwise a new
 * record is tied to the logged-in user read from shared preferences. A province/city/district
 * wheel picker writes its choice into that same record and into the region field. The save button
 * checks the text fields in order, copies them into the record, and asks the presenter to insert
 * it when it has no id or update it when it does. The presenter's success callbacks return
 * RESULT_OK and close the screen, and showErrorMsg re-enables saving after a failure.
 */
package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbCustomerAddressSaveContract;
import com.privarix.frame.model.user.WjbCustomerAddressSaveModel;
import com.privarix.frame.presenter.user.WjbCustomerAddressSavePresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_citypicker.Interface.OnCityItemClickListener;
import com.privarix.library.widget.wjb_citypicker.bean.CityBean;
import com.privarix.library.widget.wjb_citypicker.bean.DistrictBean;
import com.privarix.library.widget.wjb_citypicker.bean.ProvinceBean;
import com.privarix.library.widget.wjb_citypicker.citywheel.CityConfig;
import com.privarix.library.widget.wjb_citypicker.style.citypickerview.CityPickerView;
import com.privarix.utils.SharedPrefUtil;

import org.simple.eventbus.EventBus;

/**
 * MVP view for the address form; the presenter does the requests and reports back through the
 * contract callbacks below.
 */
public class WjbCustomerAddressSaveActivity extends BaseMvpActivity<WjbCustomerAddressSavePresenter, WjbCustomerAddressSaveModel>
        implements WjbCustomerAddressSaveContract.View, View.OnClickListener {
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_address_save)
    LinearLayout wjbAddressSave;
    @BindView(R.id.wjb_address_edit)
    EditText wjbAddressEdit;
    @BindView(R.id.wjb_address_detail_edit)
    EditText wjbAddressDetail;
    @BindView(R.id.wjb_customer_name_edit)
    EditText wjbCustomerNameEdit;
    @BindView(R.id.wjb_customer_mobile_edit)
    EditText wjbCustomerMobileEdit;
    @BindView(R.id.wjb_free_agreement)
    RelativeLayout wjbFreeAgreement;
    @BindView(R.id.wjb_check)
    TextView wjbCheck;
    @BindView(R.id.wjb_checked)
    ImageView wjbChecked;
    @BindView(R.id.wjb_address_delete)
    TextView wjbAddressDelete;
    @BindView(R.id.wjb_page_title)
    TextView wjbPageTitle;
    /**
     * The one record that the picker callback, initData, save and delete all read and write; edit
     * mode replaces it with the intent extra, so its id later decides between insert and update.
     */
    WjbCustomerAddressData wjbCustomerAddressData = new WjbCustomerAddressData();
    /**
     * Created here, bound to this context in initView, and reconfigured each time the region field
     * is tapped.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * Only assigned in add mode, where it supplies the customer id.
     */
    WjbLoginUserData wjbLoginUserData;

    @Override
    protected int initLayout() {
        return R.layout.wjb_customer_address_save;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The loading dialog covers the screen until initData has filled the form and calls
        // hideDialogLoading.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbBackNew.setOnClickListener(this);
        wjbAddressSave.setOnClickListener(this);
        wjbAddressEdit.setOnClickListener(this);
        wjbCheck.setOnClickListener(this);
        wjbAddressDelete.setOnClickListener(this);
        wjbFreeAgreement.setOnClickListener(this);
        // Turning off horizontal scrolling lets a long detailed address wrap onto several lines.
        wjbAddressDetail.setHorizontallyScrolling(false);
        mPicker.init(this);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Both ids and names are stored; the names are displayed and also become the
                // picker's starting position on the next tap.
                wjbCustomerAddressData.setProvince(province.getId());
                wjbCustomerAddressData.setProvinceName(province.getName());
                wjbCustomerAddressData.setCity(city.getId());
                wjbCustomerAddressData.setCityName(city.getName());
                wjbCustomerAddressData.setDistrict(district.getId());
                wjbCustomerAddressData.setDistrictName(district.getName());
                // Region text is the three names joined by single spaces, for example "A B C";
                // save only checks that this text is non-empty.
                wjbAddressEdit.setText(wjbCustomerAddressData.getProvinceName() + " " + wjbCustomerAddressData.getCityName() + " " + wjbCustomerAddressData.getDistrictName());
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presence of this extra is what selects edit mode.
        if (WjbStringUtils.isNotNull(getIntent().getSerializableExtra("wjbCustomerAddressData"))) {
            wjbCustomerAddressData = (WjbCustomerAddressData) getIntent().getSerializableExtra("wjbCustomerAddressData");
            wjbAddressEdit.setText(wjbCustomerAddressData.getProvinceName() + " "
                    + wjbCustomerAddressData.getCityName() + " "
                    + wjbCustomerAddressData.getDistrictName());
            wjbAddressDetail.setText(wjbCustomerAddressData.getAddress());
            wjbCustomerNameEdit.setText(wjbCustomerAddressData.getName());
            wjbCustomerMobileEdit.setText(wjbCustomerAddressData.getMobile());
            wjbAddressDelete.setVisibility(View.VISIBLE);
            wjbPageTitle.setText("编辑收货地址");
            // defaultAdd of 1 shows the checkmark; any other value hides it, and save maps the
            // checkmark back to 1 or 0.
            if (wjbCustomerAddressData.getDefaultAdd() == 1) {
                wjbChecked.setVisibility(View.VISIBLE);
            } else {
                wjbChecked.setVisibility(View.INVISIBLE);
            }
        } else {
            // Add mode: the new record takes the business object id of the user stored under
            // "LOGIN_USER", and the delete action is hidden since there is nothing to remove yet.
            wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
            wjbCustomerAddressData.setCustomerId(wjbLoginUserData.getBusinessObjectId());
            wjbPageTitle.setText("新增收货地址");
            wjbAddressDelete.setVisibility(View.GONE);
        }
        // Closes the dialog opened in onBeforeSetContentView, in both modes.
        hideDialogLoading();
    }

    @Override
    public void insertAddressSuccess() {
        // showErrorMsg is reused here just to toast the message and re-enable saving; RESULT_OK is
        // returned with the original intent so the caller can refresh, then the screen closes.
        showErrorMsg("创建成功");
        hideDialogLoading();
        wjbAddressSave.setClickable(true);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void updateAddressSuccess() {
        showErrorMsg("更新成功");
        hideDialogLoading();
        wjbAddressSave.setClickable(true);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void removeAddressSuccess() {
        showErrorMsg("删除成功");
        hideDialogLoading();
        wjbAddressSave.setClickable(true);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showErrorMsg(String message) {
        hideDialogLoading();
        wjbAddressSave.setClickable(true);
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back_new:
                try {
                    // Any exception from hiding the keyboard is ignored so that the screen always
                    // closes.
                    hidePhoneInput();
                } catch (Exception e) {

                }
                finish();
                break;
            case R.id.wjb_free_agreement:
            case R.id.wjb_check:
                // The checkmark's visibility is the default-address flag itself; both the row and
                // its label toggle it.
                if (wjbChecked.getVisibility() == View.VISIBLE) {
                    wjbChecked.setVisibility(View.INVISIBLE);
                } else {
                    wjbChecked.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.wjb_address_edit:
                try {
                    hidePhoneInput();
                } catch (Exception e) {

                }
                // The picker is rebuilt with the names currently in the record so it opens at the
                // stored region.
                createCityPickerView(wjbCustomerAddressData.getProvinceName(), wjbCustomerAddressData.getCityName(), wjbCustomerAddressData.getDistrictName());
                mPicker.showCityPicker();
                break;
            case R.id.wjb_address_delete:
                // Without a login the user is sent to the login screen and nothing is removed.
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                showDialogLoading(R.string.loading);
                wjbAddressSave.setClickable(false);
                // Removal is requested, then the record is marked OPERATION_DELETE and posted
                // under the tag "EVENT_UPDATE_ORDER_ADDRESS"; the post happens as soon as the
                // request is issued, not in removeAddressSuccess.
                mPresenter.removeAddress(wjbCustomerAddressData);
                wjbCustomerAddressData.setOperation(WjbConstants.OPERATION_DELETE);
                EventBus.getDefault().post(wjbCustomerAddressData, "EVENT_UPDATE_ORDER_ADDRESS");
                break;
            case R.id.wjb_address_save:
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                // Checks run region, detail, name, mobile; the first empty one toasts and stops.
                // Fields that passed are already copied into the record by then.
                if (WjbStringUtils.isEmpty(wjbAddressEdit.getText().toString())) {
                    showErrorMsg("请选择地址");
                    return;
                }
                String address = wjbAddressDetail.getText().toString();
                if (WjbStringUtils.isEmpty(address)) {
                    showErrorMsg("请输入详细地址");
                    return;
                }
                wjbCustomerAddressData.setAddress(address);
                String name = wjbCustomerNameEdit.getText().toString();
                if (WjbStringUtils.isEmpty(name)) {
                    showErrorMsg("请输入收货人姓名");
                    return;
                }
                wjbCustomerAddressData.setName(name);
                String mobile = wjbCustomerMobileEdit.getText().toString();
                if (WjbStringUtils.isEmpty(mobile)) {
                    showErrorMsg("请输入收货人联系电话");
                    return;
                }
                wjbCustomerAddressData.setMobile(mobile);
                // The checkmark's visibility at save time becomes defaultAdd: 1 when shown, 0
                // otherwise.
                if (wjbChecked.getVisibility() == View.VISIBLE) {
                    wjbCustomerAddressData.setDefaultAdd(1);
                } else {
                    wjbCustomerAddressData.setDefaultAdd(0);
                }
                showDialogLoading(R.string.loading);
                // Save stays unclickable until a success or error callback enables it again, which
                // blocks duplicate submits.
                wjbAddressSave.setClickable(false);
                // An empty id means a new record, so it is inserted and no event is posted;
                // otherwise it is updated, marked OPERATION_UPDATE and broadcast on the same tag
                // as delete.
                if (WjbStringUtils.isEmpty(wjbCustomerAddressData.getId())) {
                    mPresenter.insertAddress(wjbCustomerAddressData);
                } else {
                    mPresenter.updateAddress(wjbCustomerAddressData);
                    wjbCustomerAddressData.setOperation(WjbConstants.OPERATION_UPDATE);
                    EventBus.getDefault().post(wjbCustomerAddressData, "EVENT_UPDATE_ORDER_ADDRESS");
                }
                break;
        }
    }

    /**
     * 显示地址选择器
     *
     * @param provinceValue 默认显示的省份
     * @param cityValue     默认显示的城市
     * @param districtValue 默认显示的区县
     */
    private void createCityPickerView(String provinceValue, String cityValue, String districtValue) {
        // Builds a fresh three-level, non-cyclic wheel configuration showing five items, using the
        // custom item layout; the three arguments set where the wheels start.
        CityConfig cityConfig = new CityConfig.Builder()
                // 标题背景颜色 十六进制
                .titleBackgroundColor("#F8F8F8")
                // 确认按钮文字颜色
                .confirTextColor("#181818")
                // 确认按钮文字
                .confirmText("确认")
                // 确认按钮文字大小
                .confirmTextSize(16)
                // 取消按钮文字颜色
                .cancelTextColor("#181818")
                // 取消按钮文字大小
                .cancelTextSize(16)
                // 取消按钮文字
                .cancelText("取消")
                // 设置城市联动滑轮的三个级别
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                // 设置是否显示背景
                .showBackground(true)
                // 设置滑轮可见Item个数
                .visibleItemsCount(5)
                // 设置默认省级
                .province(provinceValue)
                // 设置默认市级
                .city(cityValue)
                // 设置默认县级
                .district(districtValue)
                // 设置省级滑轮是否开启循环滚动
                .provinceCyclic(false)
                // 设置市级滑轮是否开启循环滚动
                .cityCyclic(false)
                // 设置县级滑轮是否开启循环滚动
                .districtCyclic(false)
                // 设置自定义布局item
                .setCustomItemLayout(R.layout.wjb_address_city_select_item)
                // 设置自定义item的TextViewId
                .setCustomItemTextViewId(R.id.wjb_city_name)
                // 设置是否显示阴影
                .drawShadows(true)
                // 设置分割线的颜色值
                .setLineColor("#797979")
                // 设置分割线的高度
                .setLineHeigh(1)
                // 不显示港澳台地区
                .setShowGAT(false)
                .build();
        // The config takes effect here, so showCityPicker has to be called after this, as onClick
        // does.
        mPicker.setConfig(cityConfig);
    }


}
