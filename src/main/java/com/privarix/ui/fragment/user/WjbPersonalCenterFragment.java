package com.privarix.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbPersonalCenterContract;
import com.privarix.frame.model.user.WjbPersonalCenterModel;
import com.privarix.frame.presenter.user.WjbPersonalCenterPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.CircleImageView;
import com.privarix.ui.activity.order.WjbOrderActivity;
import com.privarix.ui.activity.product.WjbCommentActivity;
import com.privarix.ui.activity.user.WjbBankCardListActivity;
import com.privarix.ui.activity.user.WjbCardBagActivity;
import com.privarix.ui.activity.user.WjbCouponsActivity;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.ui.activity.user.WjbSettingActivity;
import com.privarix.utils.SharedPrefUtil;

/**
 * “我的”标签页（MainActivity 的 tab_mine）：显示登录用户的昵称和头像，并进入设置、订单、评价、
 * 优惠券、收藏、收货地址、银行卡和卡包。
 */
public class WjbPersonalCenterFragment extends BaseMvpFragment<WjbPersonalCenterPresenter, WjbPersonalCenterModel>
        implements WjbPersonalCenterContract.View {

    @BindView(R.id.wjb_user_avatar)
    CircleImageView wjbUserAvatar;
    @BindView(R.id.wjb_user_nickname)
    TextView wjbUserNickname;

    @Override
    protected int initLayout() {
        return R.layout.wjb_personal_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
    }

    /**
     * The user is read again on every resume, so a login or a profile edit shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        WjbLoginUserData wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");
        if (WjbStringUtils.isNotNull(wjbLoginUserData)) {
            wjbUserNickname.setText(WjbStringUtils.isNotEmpty(wjbLoginUserData.getNickname())
                    ? wjbLoginUserData.getNickname() : wjbLoginUserData.getAccount());
            GlideImageUtils.loadImagePerson(getActivity(), wjbLoginUserData.getAvatar(), wjbUserAvatar);
        }
    }

    @OnClick({R.id.wjb_setting, R.id.wjb_my_order, R.id.wjb_my_comment, R.id.wjb_my_coupons,
            R.id.wjb_my_favorites, R.id.wjb_my_address, R.id.wjb_my_bank_card, R.id.wjb_my_card_bag})
    public void onClick(View view) {
        if (view.getId() == R.id.wjb_setting) {
            startActivity(new Intent(getActivity(), WjbSettingActivity.class));
            return;
        }
        // Everything else belongs to the user: logged out, the login screen opens instead.
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.wjb_my_order:
                startActivity(new Intent(getActivity(), WjbOrderActivity.class));
                break;
            case R.id.wjb_my_comment:
                startActivity(new Intent(getActivity(), WjbCommentActivity.class));
                break;
            case R.id.wjb_my_coupons:
                startActivity(new Intent(getActivity(), WjbCouponsActivity.class));
                break;
            case R.id.wjb_my_favorites:
                startActivity(new Intent(getActivity(), WjbMyFavoritesActivity.class));
                break;
            case R.id.wjb_my_address:
                startActivity(new Intent(getActivity(), WjbCustomerAddressActivity.class));
                break;
            case R.id.wjb_my_bank_card:
                startActivity(new Intent(getActivity(), WjbBankCardListActivity.class));
                break;
            case R.id.wjb_my_card_bag:
                startActivity(new Intent(getActivity(), WjbCardBagActivity.class));
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }
}
