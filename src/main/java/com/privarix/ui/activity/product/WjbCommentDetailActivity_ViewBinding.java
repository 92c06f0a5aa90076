/*
 * Binds the views of WjbCommentDetailActivity's layout into the activity's fields and forwards
 * back-view clicks to its onClick; unbind releases them. Each view is fetched by id through Butter
 * Knife's Utils, which throws when a required view is absent or has a different type. The back
 * view is held so its listener can be removed later. unbind may run only once, because it nulls
 * target and a second call throws.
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

public class WjbCommentDetailActivity_ViewBinding<T extends WjbCommentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Retained only so unbind can clear the listener it receives below.
   */
  private View wjbBackView;

  @UiThread
  public WjbCommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbCommentEdit = Utils.findRequiredViewAsType(source, R.id.wjb_edit_text, "field 'wjbCommentEdit'", CenterEdittext.class);
    // This layout uses wjb_praise, wjb_praise_img and wjb_praise_num, not the _bottom ids that the
    // child-list binding reads.
    target.wjbPraise = Utils.findRequiredViewAsType(source, R.id.wjb_praise, "field 'wjbPraise'", LinearLayout.class);
    target.wjbPraiseImg = Utils.findRequiredViewAsType(source, R.id.wjb_praise_img, "field 'wjbPraiseImg'", ImageView.class);
    target.wjbPraiseNum = Utils.findRequiredViewAsType(source, R.id.wjb_praise_num, "field 'wjbPraiseNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_comment_child_list, "field 'luRecyclerView'", LuRecyclerView.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    // Clicks pass through Butter Knife's debouncing wrapper before reaching the activity's
    // onClick.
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
    // A null target marks bindings as already cleared; repeating unbind is rejected with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbCommentEdit = null;
    target.wjbPraise = null;
    target.wjbPraiseImg = null;
    target.wjbPraiseNum = null;
    target.smartRefreshLayout = null;
    target.luRecyclerView = null;
    target.scrollToTop = null;

    // Detaching the listener breaks the reference from the view to the activity held by the
    // anonymous class.
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    // Set last, so the null check at the top of unbind rejects any later call.
    this.target = null;
  }
}
