/*
 * Connects WjbActivityMsgActivity to its layout: the constructor looks up four views by id, stores
 * them in the activity's fields, and routes clicks on the back view to the activity's onClick
 * through a debouncing listener. unbind reverses this by nulling those fields and removing the
 * click listener. It may run only once, since a second call finds target cleared and throws.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbActivityMsgActivity_ViewBinding<T extends WjbActivityMsgActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public WjbActivityMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the view is missing or of another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_msg_list, "field 'luRecyclerView'", LuRecyclerView.class);
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.smartRefreshLayout = null;
    target.scrollToTop = null;
    target.luRecyclerView = null;
    target.wjbTitle = null;

    // Detaches the listener so the view no longer calls back into the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
