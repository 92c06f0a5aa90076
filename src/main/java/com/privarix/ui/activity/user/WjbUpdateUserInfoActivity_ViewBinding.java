/*
 * Binds six views of the user-info edit layout into fields of the target activity and clears them
 * again. The constructor looks up each id in the given source view, and unbind nulls the same
 * fields and drops its own target reference.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbUpdateUserInfoActivity_ViewBinding<T extends WjbUpdateUserInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbUpdateUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws an exception naming the field if the id is missing from
    // source or the view is not of the given class, so all six views must exist in the layout with
    // these types.
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbUserAvatar = Utils.findRequiredViewAsType(source, R.id.wjb_user_avatar, "field 'wjbUserAvatar'", ImageView.class);
    target.wjbLoginUserNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_user_name_edit, "field 'wjbLoginUserNameEdit'", EditText.class);
    target.wjbLoginUserNikeNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_user_nick_name_edit, "field 'wjbLoginUserNikeNameEdit'", EditText.class);
    target.wjbSaveUserInfo = Utils.findRequiredViewAsType(source, R.id.wjb_save_user_info, "field 'wjbSaveUserInfo'", TextView.class);
    target.wjbUserAvatarLayout = Utils.findRequiredViewAsType(source, R.id.wjb_user_avatar_layout, "field 'wjbUserAvatarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.wjbUserAvatar = null;
    target.wjbLoginUserNameEdit = null;
    target.wjbLoginUserNikeNameEdit = null;
    target.wjbSaveUserInfo = null;
    target.wjbUserAvatarLayout = null;

    this.target = null;
  }
}
