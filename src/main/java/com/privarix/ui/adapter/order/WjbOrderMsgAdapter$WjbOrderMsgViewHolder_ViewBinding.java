package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Each field assignment here pairs with one layout id; a missing id or a view of the wrong type
 * throws while the holder is being created.
 */
public class WjbOrderMsgAdapter$WjbOrderMsgViewHolder_ViewBinding<T extends WjbOrderMsgAdapter.WjbOrderMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbOrderMsgAdapter$WjbOrderMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // msgClick is taken as a plain View, so any view type in the layout works as the click target.
    target.msgClick = Utils.findRequiredView(source, R.id.wjb_order_msg_click, "field 'msgClick'");
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.wjb_order_msg_title, "field 'msgTitle'", TextView.class);
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.wjb_order_msg_time, "field 'msgTime'", TextView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.wjb_order_msg_img, "field 'msgImg'", ImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.wjb_order_msg_content, "field 'msgContent'", TextView.class);
    target.msgOrder = Utils.findRequiredViewAsType(source, R.id.wjb_order_msg_order, "field 'msgOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgClick = null;
    target.msgTitle = null;
    target.msgTime = null;
    target.msgImg = null;
    target.msgContent = null;
    target.msgOrder = null;

    // Dropping the holder reference ends this binding's hold on the views.
    this.target = null;
  }
}
