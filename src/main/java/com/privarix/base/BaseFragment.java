package com.privarix.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.SharedPrefUtil;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类：initLayout → 绑定视图 → initView → initData；对用户可见时调用 onLazyLoad。
 * 加载框借用所在的 BaseActivity。
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    private TextView mNoDataView;
    private boolean mViewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        View view = inflater.inflate(initLayout(), root, false);
        root.addView(view);
        mNoDataView = null;
        mUnbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        initView(savedInstanceState, view);
        initData();
        mViewCreated = true;
        if (getUserVisibleHint()) {
            onLazyLoad();
        }
        return root;
    }

    protected abstract int initLayout();

    protected abstract void initView(Bundle savedInstanceState, View view);

    protected void initData() {
    }

    /**
     * 页面对用户可见时加载数据
     */
    protected void onLazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewCreated) {
            onLazyLoad();
        }
    }

    /**
     * 检查登录（调用方在未登录时自行跳转登录页）
     */
    public boolean checkLogin() {
        return WjbStringUtils.isNotEmpty(SharedPrefUtil.getValue(getActivity(), "TOKEN_DATA", null));
    }

    public void showDialogLoading(int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialogLoading(resId);
        }
    }

    public void hideDialogLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideDialogLoading();
        }
    }

    public void showDefaultNoData(String message) {
        View root = getView();
        if (root == null) {
            return;
        }
        if (mNoDataView == null) {
            mNoDataView = BaseActivity.makeNoDataView(getContext());
            ((ViewGroup) root).addView(mNoDataView);
        }
        mNoDataView.setText(WjbStringUtils.isEmpty(message) ? "暂无数据" : message);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    public void showDataView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
