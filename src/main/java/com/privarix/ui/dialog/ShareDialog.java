/*
 * Shows a bottom-anchored dialog that shares a WjbShareData either to a friend or to moments
 * through WjbWxUtils. The caller may supply the data with setWjbShareData before showing. Views
 * are bound by ButterKnife in onCreate, and then the two share rows get listeners. Each share tap
 * stamps the share type onto the data object, starts the send on a new thread, and dismisses at
 * once without waiting for it. The cancel button is bound through @OnClick and only dismisses.
 */
package com.privarix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.entity.system.WjbShareData;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.utils.WjbWxUtils;

public class ShareDialog extends Dialog {
    private Context mContext;

    @BindView(R.id.wjb_wx_share_friend)
    LinearLayout wjbWxShareFriend;
    @BindView(R.id.wjb_wx_share_moments)
    LinearLayout wjbWxShareMoments;

    /**
     * Starts as a fresh instance so that a share works even if setWjbShareData is never called. A
     * later call replaces it.
     */
    private WjbShareData wjbShareData=new WjbShareData();

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setWjbShareData(WjbShareData wjbShareData) {
        this.wjbShareData = wjbShareData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // The binding must come before initView, because initView dereferences the two @BindView
        // fields that it fills.
        ButterKnife.bind(this);
        initDialog();
        initView();
    }

    public void initDialog(){
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void initView(){
        wjbWxShareFriend.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The type is written to the same object the background thread reads. A setting
                // made before the thread starts is therefore what the send sees.
                wjbShareData.setShareType(WjbWxUtils.WECHAT_FRIEND);
                //启动线程发送请求
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WjbWxUtils.WxUrlShare(mContext,wjbShareData);
                    }
                }).start();
                // The dialog closes right after the thread starts. The share runs on regardless,
                // using mContext rather than the dialog.
                dismiss();
            }
        });

        wjbWxShareMoments.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                wjbShareData.setShareType(WjbWxUtils.WECHAT_MOMENT);
                //启动线程发送请求
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WjbWxUtils.WxUrlShare(mContext,wjbShareData);
                    }
                }).start();
                dismiss();
            }
        });
    }

    /**
     * Called through the debounced listener that ShareDialog_ViewBinding attaches to the cancel
     * button.
     */
    @OnClick(R.id.cancel_button)
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }
}
