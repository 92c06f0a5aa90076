/*
 * Binds eleven views of the main activity's layout into fields of a MainActivity instance, and
 * later releases them. The constructor looks each view up by id under source and casts it to the
 * field's type. unbind clears those fields and the target reference, so it can run only once per
 * binding.
 */
package com.privarix.ui.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field from the third argument if the id
    // is missing from source or the view has another type, so the layout must contain all eleven
    // ids with matching view classes.
    target.mainImageCenter = Utils.findRequiredViewAsType(source, R.id.main_image_center, "field 'mainImageCenter'", ImageView.class);
    target.wjbBankStoreTitle = Utils.findRequiredViewAsType(source, R.id.wjb_bank_store_title, "field 'wjbBankStoreTitle'", TextView.class);
    target.wjbUpdateBg = Utils.findRequiredViewAsType(source, R.id.wjb_update_bg, "field 'wjbUpdateBg'", LinearLayout.class);
    target.wjbUpdateVersionCode = Utils.findRequiredViewAsType(source, R.id.wjb_update_version_code, "field 'wjbUpdateVersionCode'", TextView.class);
    target.wjbUpdateContent = Utils.findRequiredViewAsType(source, R.id.wjb_update_content, "field 'wjbUpdateContent'", TextView.class);
    target.wjbUpdateApk = Utils.findRequiredViewAsType(source, R.id.wjb_update_apk, "field 'wjbUpdateApk'", TextView.class);
    target.wjbUpdateClose = Utils.findRequiredViewAsType(source, R.id.wjb_update_close, "field 'wjbUpdateClose'", ImageView.class);
    target.wjbGroupOrderLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_order_layout, "field 'wjbGroupOrderLayout'", RelativeLayout.class);
    target.wjbJumpToActivity = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_activity, "field 'wjbJumpToActivity'", ImageView.class);
    target.wjbCloseActivity = Utils.findRequiredViewAsType(source, R.id.wjb_close_activity, "field 'wjbCloseActivity'", LinearLayout.class);
    target.wjbParent = Utils.findRequiredViewAsType(source, R.id.wjb_parent, "field 'wjbParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree, so the views can be
    // collected after the activity is torn down.
    target.mainImageCenter = null;
    target.wjbBankStoreTitle = null;
    target.wjbUpdateBg = null;
    target.wjbUpdateVersionCode = null;
    target.wjbUpdateContent = null;
    target.wjbUpdateApk = null;
    target.wjbUpdateClose = null;
    target.wjbGroupOrderLayout = null;
    target.wjbJumpToActivity = null;
    target.wjbCloseActivity = null;
    target.wjbParent = null;

    // Clearing target is what makes a later unbind call hit the guard above.
    this.target = null;
  }
}
