/*
 * Lists the user's delivery addresses and lets them add or edit one, or pick one when the screen
 * is opened for an order. A loading dialog is shown before the layout is set, and initData asks
 * the presenter for the list. The presenter answers through getAddressListSuccess or showErrorMsg,
 * and both of them hide the dialog. Add and edit both open the save screen with request code 1,
 * and onActivityResult reloads the list when that screen returns RESULT_OK. In order mode, tapping
 * a row returns the chosen address to the caller and closes the screen.
 */
package com.privarix.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.user.WjbCustomerAddressListContract;
import com.privarix.frame.model.user.WjbCustomerAddressListModel;
import com.privarix.frame.presenter.user.WjbCustomerAddressListPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.RecycleViewDivider;

public class WjbCustomerAddressActivity extends BaseMvpActivity<WjbCustomerAddressListPresenter,
        WjbCustomerAddressListModel> implements WjbCustomerAddressListContract.View,
        View.OnClickListener {
    @BindView(R.id.wjb_address_create)
    TextView wjbAddressCreate;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_address_list)
    RecyclerView wjbAddressList;
    /**
     * 区分立即购买界面和个人中心选择地址
     */
    public String jumpIntentFlag = "order";
    WjbAddressAdapter wjbAddressAdapter;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Hidden again in getAddressListSuccess, in showErrorMsg, or in the not-logged-in branches
        // below.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_customer_address_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbBackNew.setOnClickListener(this);
        wjbAddressCreate.setOnClickListener(this);
        wjbAddressAdapter = new WjbAddressAdapter(this);
        wjbAddressList.setAdapter(wjbAddressAdapter);
        wjbAddressList.setLayoutManager(new LinearLayoutManager(this));
        wjbAddressList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, GlideImageUtils.dip2px(this, 8),
                getResources().getColor(R.color.translate)));
        wjbAddressList.setNestedScrollingEnabled(false);
        // Item changes do not alter the list's own size, so the RecyclerView can skip re-measuring
        // itself.
        wjbAddressList.setHasFixedSize(true);
        wjbAddressList.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        jumpIntentFlag = getIntent().getStringExtra("jumpIntentFlag");
        mPresenter.getAddressList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back_new:// 返回
                WjbCustomerAddressActivity.this.finish();
                break;
            case R.id.wjb_address_create:// 新增地址
                // When checkLogin fails, the login screen opens instead of the save screen, and
                // the dialog is hidden in case it is still showing.
                if (!checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                    return;
                }
                Intent intent = new Intent(this, WjbCustomerAddressSaveActivity.class);
                // Request code 1 is shared with the edit button, so onActivityResult reloads the
                // list after either one.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * @param data 用户收货地址列表数据
     * @description: 获取收货地址列表成功以后回调数据
     */
    @Override
    public void getAddressListSuccess(WjbPageDto<WjbCustomerAddressData> data) {
        // An empty list shows the no-data view, but the adapter is given the list in both cases.
        if (WjbStringUtils.isEmpty(data.getList())) {
            showDefaultNoData("");
        } else {
            showDataView();
        }
        wjbAddressAdapter.setData(data.getList());
        hideDialogLoading();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as a cancelled save, leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            showDialogLoading(R.string.loading);
            mPresenter.getAddressList();
        }
    }

    /**
     * 收货地址
     */
    public  class WjbAddressAdapter extends BaseRecyclerAdapter<WjbCustomerAddressData> {
        private Context mContext;

        public WjbAddressAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final WjbCustomerAddressData data) {
            WjbAddressHolder addressHolder = (WjbAddressHolder) holder;
            // 收货人姓名
            addressHolder.wjbCustomerName.setText(data.getName());
            // 手机号
            addressHolder.wjbCustomerMobile.setText(data.getMobile());
            // 地址信息
            addressHolder.wjbCustomerAddress.setText(data.getProvinceName() + " " + data.getCityName()
                    + " " + data.getDistrictName() +  data.getAddress());
            // 是否默认
            if (data.getDefaultAdd() == 1) {
                // INVISIBLE rather than GONE keeps the label's space, so default and non-default
                // rows lay out alike.
                addressHolder.wjbAddressDefault.setVisibility(View.VISIBLE);
            } else {
                addressHolder.wjbAddressDefault.setVisibility(View.INVISIBLE);
            }
            // 编辑地址
            addressHolder.wjbAddressUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!checkLogin()) {
                        Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                        startActivity(intent);
                        hideDialogLoading();
                        return;
                    }
                    Intent intent = new Intent(mContext, WjbCustomerAddressSaveActivity.class);
                    // Passes the whole address so the save screen can edit it, with the same
                    // request code 1 used for creating.
                    intent.putExtra("wjbCustomerAddressData", data);
                    startActivityForResult(intent, 1);
                }
            });
            // The flag is the same for every row, so either every row gets a pick listener or none
            // does.
            if (WjbStringUtils.equals(jumpIntentFlag, "order")) {
                addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reuses this activity's own launch intent as the result and adds the
                        // chosen address under customerAddressData for the caller's
                        // onActivityResult.
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("customerAddressData", data);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        WjbCustomerAddressActivity.this.finish();
                    }
                });
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because every row uses the same layout; RecyclerView attaches
            // the view to parent itself.
            View view = mInflater.inflate(R.layout.wjb_customer_address_list_item, parent, false);
            return new WjbAddressHolder(view);
        }

        public class WjbAddressHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_customer_name)
            TextView wjbCustomerName;
            @BindView(R.id.wjb_address_default)
            TextView wjbAddressDefault;
            @BindView(R.id.wjb_customer_mobile)
            TextView wjbCustomerMobile;
            @BindView(R.id.wjb_customer_address)
            TextView wjbCustomerAddress;
            @BindView(R.id.wjb_address_update)
            LinearLayout wjbAddressUpdate;

            public WjbAddressHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields from this row's view; the matching binding class
                // lists the ids.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
