package com.privarix.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.CircleImageView;

/**
 * Binds the "mine" tab's avatar and nickname and routes every entry row to onClick.
 */
public class WjbPersonalCenterFragment_ViewBinding<T extends WjbPersonalCenterFragment> implements Unbinder {
    protected T target;

    private View wjbSettingView;

    private View wjbMyOrderView;

    private View wjbMyCommentView;

    private View wjbMyCouponsView;

    private View wjbMyFavoritesView;

    private View wjbMyAddressView;

    private View wjbMyBankCardView;

    private View wjbMyCardBagView;

    @UiThread
    public WjbPersonalCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wjbUserAvatar = Utils.findRequiredViewAsType(source, R.id.wjb_user_avatar, "field 'wjbUserAvatar'", CircleImageView.class);
        target.wjbUserNickname = Utils.findRequiredViewAsType(source, R.id.wjb_user_nickname, "field 'wjbUserNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wjb_setting, "method 'onClick'");
        wjbSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_order, "method 'onClick'");
        wjbMyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_comment, "method 'onClick'");
        wjbMyCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_coupons, "method 'onClick'");
        wjbMyCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_favorites, "method 'onClick'");
        wjbMyFavoritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_address, "method 'onClick'");
        wjbMyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_bank_card, "method 'onClick'");
        wjbMyBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_my_card_bag, "method 'onClick'");
        wjbMyCardBagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbUserAvatar = null;
        target.wjbUserNickname = null;

        wjbSettingView.setOnClickListener(null);
        wjbSettingView = null;
        wjbMyOrderView.setOnClickListener(null);
        wjbMyOrderView = null;
        wjbMyCommentView.setOnClickListener(null);
        wjbMyCommentView = null;
        wjbMyCouponsView.setOnClickListener(null);
        wjbMyCouponsView = null;
        wjbMyFavoritesView.setOnClickListener(null);
        wjbMyFavoritesView = null;
        wjbMyAddressView.setOnClickListener(null);
        wjbMyAddressView = null;
        wjbMyBankCardView.setOnClickListener(null);
        wjbMyBankCardView = null;
        wjbMyCardBagView.setOnClickListener(null);
        wjbMyCardBagView = null;

        this.target = null;
    }
}
