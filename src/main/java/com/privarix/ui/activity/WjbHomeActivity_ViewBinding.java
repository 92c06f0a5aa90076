package com.privarix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbHomeActivity_ViewBinding<T extends WjbHomeActivity> implements Unbinder {
    protected T target;
    private View wjbUpdateBgView;
    private View wjbUpdateApkView;

    @UiThread
    public WjbHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        //noinspection unchecked
        target.webView = Utils.findRequiredViewAsType(source, R.id.wjb_home_webview, "field 'webView'", WebView.class);
        View localView1 = Utils.findRequiredView(source, R.id.wjb_update_bg, "field 'wjbUpdateBg' and method 'onClick'");
        //noinspection unchecked
        target.wjbUpdateBg = Utils.castView(localView1, R.id.wjb_update_bg, "field 'wjbUpdateBg'", LinearLayout.class);
        wjbUpdateBgView = localView1;
        localView1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        //noinspection unchecked
        target.wjbUpdateVersionCode = Utils.findRequiredViewAsType(source, R.id.wjb_update_version_code, "field 'wjbUpdateVersionCode'", TextView.class);
        //noinspection unchecked
        target.wjbUpdateContent = Utils.findRequiredViewAsType(source, R.id.wjb_update_content, "field 'wjbUpdateContent'", TextView.class);
        View localView2 = Utils.findRequiredView(source, R.id.wjb_update_apk, "field 'wjbUpdateApk' and method 'onClick'");
        //noinspection unchecked
        target.wjbUpdateApk = Utils.castView(localView2, R.id.wjb_update_apk, "field 'wjbUpdateApk'", TextView.class);
        wjbUpdateApkView = localView2;
        localView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        //noinspection unchecked
        target.wjbUpdateClose = Utils.findRequiredViewAsType(source, R.id.wjb_update_close, "field 'wjbUpdateClose'", ImageView.class);
        //noinspection unchecked
        target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.webView = null;
        target.wjbUpdateBg = null;
        target.wjbUpdateVersionCode = null;
        target.wjbUpdateContent = null;
        target.wjbUpdateApk = null;
        target.wjbUpdateClose = null;
        target.wjbBack = null;
        this.wjbUpdateBgView.setOnClickListener(null);
        this.wjbUpdateBgView = null;
        this.wjbUpdateApkView.setOnClickListener(null);
        this.wjbUpdateApkView = null;
        this.target = null;
    }
}
