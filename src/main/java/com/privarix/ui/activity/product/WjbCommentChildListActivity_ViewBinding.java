/*
 * Binds the views of WjbCommentChildListActivity's layout into the activity's fields, and routes
 * clicks on the back view to the activity's onClick. unbind undoes both steps. The constructor
 * looks up each view by id through Butter Knife's Utils, which throws when a required view is
 * absent or has a different type. The back view is kept in a field so unbind can remove its
 * listener. unbind works once per binding: the first call nulls target, so a second call throws.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.CenterEdittext;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbCommentChildListActivity_ViewBinding<T extends WjbCommentChildListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View wjbBackView;

  @UiThread
  public WjbCommentChildListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_child_comment_reply, "field 'luRecyclerView'", LuRecyclerView.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.wjbCommentEdit = Utils.findRequiredViewAsType(source, R.id.wjb_edit_text, "field 'wjbCommentEdit'", CenterEdittext.class);
    target.wjbPraise = Utils.findRequiredViewAsType(source, R.id.wjb_praise_bottom, "field 'wjbPraise'", LinearLayout.class);
    target.wjbPraiseImg = Utils.findRequiredViewAsType(source, R.id.wjb_praise_img_bottom, "field 'wjbPraiseImg'", ImageView.class);
    target.wjbPraiseNum = Utils.findRequiredViewAsType(source, R.id.wjb_praise_num_bottom, "field 'wjbPraiseNum'", TextView.class);
    // Looked up without a type because only its click is used, not a field on the activity.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to the
    // activity's onClick.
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
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.smartRefreshLayout = null;
    target.luRecyclerView = null;
    target.scrollToTop = null;
    target.wjbCommentEdit = null;
    target.wjbPraise = null;
    target.wjbPraiseImg = null;
    target.wjbPraiseNum = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    // Cleared last so the guard above catches any later unbind call.
    this.target = null;
  }
}
