package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the message centre's views into WjbMessageTypeActivity. The back row and the two notice
 * entries call onClick; the chat list is only bound.
 */
public class WjbMessageTypeActivity_ViewBinding<T extends WjbMessageTypeActivity> implements Unbinder {
  protected T target;

  private View wjbBackView;

  private View wjbOrderMsgView;

  private View wjbActivityMsgView;

  @UiThread
  public WjbMessageTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wjb_back, "field 'wjbBack' and method 'onClick'");
    target.wjbBack = Utils.castView(view, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    wjbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_order_msg, "field 'wjbOrderMsg' and method 'onClick'");
    target.wjbOrderMsg = Utils.castView(view, R.id.wjb_order_msg, "field 'wjbOrderMsg'", LinearLayout.class);
    wjbOrderMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_activity_msg, "field 'wjbActivityMsg' and method 'onClick'");
    target.wjbActivityMsg = Utils.castView(view, R.id.wjb_activity_msg, "field 'wjbActivityMsg'", LinearLayout.class);
    wjbActivityMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wjbChatList = Utils.findRequiredViewAsType(source, R.id.wjb_chat_list, "field 'wjbChatList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBack = null;
    target.wjbOrderMsg = null;
    target.wjbActivityMsg = null;
    target.wjbChatList = null;

    wjbBackView.setOnClickListener(null);
    wjbBackView = null;
    wjbOrderMsgView.setOnClickListener(null);
    wjbOrderMsgView = null;
    wjbActivityMsgView.setOnClickListener(null);
    wjbActivityMsgView = null;

    this.target = null;
  }
}
