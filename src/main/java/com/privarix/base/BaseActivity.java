package com.privarix.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privarix.library.widget.swipeLayout.SwipeBackLayout;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.PermissionUtil;
import com.privarix.utils.SharedPrefUtil;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：onBeforeSetContentView → setContentView(initLayout()) → 绑定视图 → initView → initData。
 * 提供加载框、无数据视图、登录检查与权限申请。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected LayoutInflater mInflater;

    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;
    private TextView mNoDataView;
    private SwipeBackLayout mSwipeBackLayout;
    private String[] mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        mInflater = LayoutInflater.from(this);
        onBeforeSetContentView();
        // The page sits in a swipe-back layout: a swipe from its edge closes it.
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.addView(mInflater.inflate(initLayout(), mSwipeBackLayout, false));
        setContentView(mSwipeBackLayout);
        mUnbinder = ButterKnife.bind(this);
        // Pages receive the events of their @Subscriber methods while they exist.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void onBeforeSetContentView() {
    }

    public BaseActivity getActivity() {
        return this;
    }

    protected void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        mSwipeBackLayout.setDragEdge(dragEdge);
    }

    /**
     * 是否已登录：本地保存了非空的 TOKEN_DATA
     */
    protected boolean isLogin() {
        return WjbStringUtils.isNotEmpty(SharedPrefUtil.getValue(this, "TOKEN_DATA", null));
    }

    /**
     * 检查登录（调用方在未登录时自行跳转登录页）
     */
    public boolean checkLogin() {
        return isLogin();
    }

    public void showDialogLoading(int resId) {
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(40, 30, 40, 30);
            layout.setBackgroundColor(Color.WHITE);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setTextColor(Color.DKGRAY);
            mLoadingText.setPadding(30, 0, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(layout);
        }
        mLoadingText.setText(resId);
        mLoadingDialog.setCancelable(true);
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 加载框是否可取消
     */
    public void setCancelable(boolean cancelable) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * 在页面内容之上显示无数据提示
     */
    public void showDefaultNoData(String message) {
        if (mNoDataView == null) {
            mNoDataView = makeNoDataView(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mNoDataView);
        }
        mNoDataView.setText(WjbStringUtils.isEmpty(message) ? "暂无数据" : message);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    public void showDataView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
    }

    static TextView makeNoDataView(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 60, 0, 60);
        view.setTextColor(Color.GRAY);
        view.setTextSize(15);
        return view;
    }

    /**
     * 隐藏软键盘
     */
    public void hidePhoneInput() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 光标移到输入框末尾
     */
    public void setEditSelectionEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 申请权限，已全部授予时直接回调 onHasPermissions
     */
    public void requestPermission(int requestCode, String[] permissions) {
        mPermissions = permissions;
        if (PermissionUtil.checkPermissions(this, permissions)) {
            onHasPermissions(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    public void onHasPermissions(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && PermissionUtil.verifyPermissions(grantResults)) {
            onHasPermissions(requestCode);
        } else {
            PermissionUtil.showTipsDialog(this, mPermissions != null ? mPermissions : permissions);
        }
    }

    @Override
    protected void onDestroy() {
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
