/*
 * Does the same presenter and model setup and teardown as the MVP activity base, but on a plain
 * Activity. It adds a permission request helper, a slide-out transition on finish, and an
 * orientation guard for translucent or floating windows on Android O and later.
 */
package com.privarix.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.privarix.R;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.library.utils.InstanceUtil;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.UiUtils;
import com.privarix.utils.PermissionUtil;

import java.util.List;

public class BaseMvpEmptyActivity<P extends BasePresenter, M extends BaseModel> extends Activity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = (P) InstanceUtil.getInstance(this, 0);
        mModel = (M) InstanceUtil.getInstance(this, 1);
        if( this instanceof BaseView){
            //noinspection unchecked
           mPresenter.setVM(this, mModel);
        }
        // Android 8.0 can throw when a translucent or floating activity holds a fixed orientation,
        // so on O and above such windows get fixOrientation before super.onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetached();
        }
        super.onDestroy();
    }


    public P mPresenter;
    public M mModel;

    /**
     * 请求权限
     * @param requestCode
     * @param permissions
     */
    public void requestPermission(int requestCode, String[] permissions) {
        // When every permission is already granted nothing is requested and no result callback
        // comes; otherwise a warning toast shows and only the denied permissions are requested
        // under requestCode.
        if (!PermissionUtil.checkPermissions(this, permissions)) {
            ToastUtils.showShortToast(this,R.string.permission_warn);
            List<String> deniedPermissions = PermissionUtil.getDeniedPermissions(this, permissions);
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish so the slide-right animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Ignores orientation requests from translucent or floating windows on O and above, using
        // the same check as onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                UiUtils.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
