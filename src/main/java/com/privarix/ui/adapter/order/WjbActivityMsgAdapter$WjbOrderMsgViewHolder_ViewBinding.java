/*
 * Fills a WjbOrderMsgViewHolder's time and content fields with views looked up by id in a row
 * view, and nulls them again on unbind. The constructor must run first, and unbind can succeed
 * only once.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbActivityMsgAdapter$WjbOrderMsgViewHolder_ViewBinding<T extends WjbActivityMsgAdapter.WjbOrderMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbActivityMsgAdapter$WjbOrderMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted field name labels that error.
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.wjb_activity_msg_time, "field 'msgTime'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.wjb_activity_msg_content, "field 'msgContent'", FixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a completed unbind, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.msgTime = null;
    target.msgContent = null;

    this.target = null;
  }
}
