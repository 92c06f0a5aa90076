/*
 * Binds the single RCImageView of a WjbRcImageAdapter image row into the holder's wjbImage field
 * and clears it again on unbind. The constructor throws if wjb_image is missing or is not an
 * RCImageView, and a second unbind throws IllegalStateException.
 */
package com.privarix.ui.adapter.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_rclayout.RCImageView;

public class WjbRcImageAdapter$WjbImageHolder_ViewBinding<T extends WjbRcImageAdapter.WjbImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbRcImageAdapter$WjbImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbImage = Utils.findRequiredViewAsType(source, R.id.wjb_image, "field 'wjbImage'", RCImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbImage = null;

    this.target = null;
  }
}
