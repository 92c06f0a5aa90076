/*
 * Binds a ShareDialog's two share rows and its cancel button when ButterKnife.bind runs in
 * onCreate. Each row is stored on the target. The cancel view gets a debounced listener that
 * forwards to the target's onClick and is kept so that unbind can detach it.
 */
package com.privarix.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  private View view2131296357;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbWxShareFriend = Utils.findRequiredViewAsType(source, R.id.wjb_wx_share_friend, "field 'wjbWxShareFriend'", LinearLayout.class);
    target.wjbWxShareMoments = Utils.findRequiredViewAsType(source, R.id.wjb_wx_share_moments, "field 'wjbWxShareMoments'", LinearLayout.class);
    // Only the cancel button is wired here. The share rows get their listeners from the dialog's
    // own initView.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    view2131296357 = view;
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
    // Unbind works only once. After the first call the target is null, and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbWxShareFriend = null;
    target.wjbWxShareMoments = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    this.target = null;
  }
}
