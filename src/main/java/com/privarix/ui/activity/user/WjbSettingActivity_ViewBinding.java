/*
 * Binds the nine views of the settings screen onto WjbSettingActivity's fields by id, and clears
 * them in unbind. Unlike the register-preparation binding it attaches no listeners, since the
 * activity sets those itself in initView and initData. unbind may run once; a second call throws.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbSettingActivity_ViewBinding<T extends WjbSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from source, so the layout must hold all
    // nine views with these types.
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjCleanCacheLayout = Utils.findRequiredViewAsType(source, R.id.wjb_clean_cache_layout, "field 'wjCleanCacheLayout'", LinearLayout.class);
    target.wjbCleanCacheData = Utils.findRequiredViewAsType(source, R.id.wjb_clean_cache_data, "field 'wjbCleanCacheData'", TextView.class);
    target.wjbLoginOut = Utils.findRequiredViewAsType(source, R.id.wjb_login_out, "field 'wjbLoginOut'", TextView.class);
    target.wjbModifyPassword = Utils.findRequiredViewAsType(source, R.id.wjb_modify_password, "field 'wjbModifyPassword'", LinearLayout.class);
    target.wjbUpdatePersonInfo = Utils.findRequiredViewAsType(source, R.id.wjb_update_person_info, "field 'wjbUpdatePersonInfo'", LinearLayout.class);
    target.wjbVersionNum = Utils.findRequiredViewAsType(source, R.id.wjb_version_num, "field 'wjbVersionNum'", TextView.class);
    target.wjbAgreement = Utils.findRequiredViewAsType(source, R.id.wjb_agreement, "field 'wjbAgreement'", LinearLayout.class);
    target.wjbUpdatePassword = Utils.findRequiredViewAsType(source, R.id.wjb_update_password, "field 'wjbUpdatePassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; this.target is nulled below to mark the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields are nulled here, because this binding registered no listeners that would
    // need removing.
    target.wjbBackNew = null;
    target.wjCleanCacheLayout = null;
    target.wjbCleanCacheData = null;
    target.wjbLoginOut = null;
    target.wjbModifyPassword = null;
    target.wjbUpdatePersonInfo = null;
    target.wjbVersionNum = null;
    target.wjbAgreement = null;
    target.wjbUpdatePassword = null;

    this.target = null;
  }
}
