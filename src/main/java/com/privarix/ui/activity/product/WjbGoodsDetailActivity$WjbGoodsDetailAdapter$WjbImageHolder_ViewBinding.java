package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the views of the detail image row layout (wjb_image_item)
 * to the fields of WjbGoodsDetailActivity.WjbGoodsDetailAdapter.WjbImageHolder.
 */
public class WjbGoodsDetailActivity$WjbGoodsDetailAdapter$WjbImageHolder_ViewBinding<T extends WjbGoodsDetailActivity.WjbGoodsDetailAdapter.WjbImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbGoodsDetailActivity$WjbGoodsDetailAdapter$WjbImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbImage = Utils.findRequiredViewAsType(source, R.id.wjb_image, "field 'wjbImage'", ImageView.class);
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
