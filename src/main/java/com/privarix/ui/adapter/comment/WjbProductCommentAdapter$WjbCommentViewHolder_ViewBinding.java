/*
 * Binds the nine views of a comment list row to the matching fields of a WjbCommentViewHolder and
 * clears them again on unbind. The constructor looks each view up under source with Butter Knife's
 * findRequiredViewAsType, which throws if an ID is absent or the view has another type, so the row
 * layout must contain all nine. unbind may run only once, because it nulls target and a second
 * call fails its null check.
 */
package com.privarix.ui.adapter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbProductCommentAdapter$WjbCommentViewHolder_ViewBinding<T extends WjbProductCommentAdapter.WjbCommentViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public WjbProductCommentAdapter$WjbCommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is only used to name the field in the exception when the view
    // is missing or has the wrong type.
    target.wjbStartLinearLayout = Utils.findRequiredViewAsType(source, R.id.wjb_start_linear_layout, "field 'wjbStartLinearLayout'", LinearLayout.class);
    target.wjbCommentStart1 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_1, "field 'wjbCommentStart1'", ImageView.class);
    target.wjbCommentStart2 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_2, "field 'wjbCommentStart2'", ImageView.class);
    target.wjbCommentStart3 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_3, "field 'wjbCommentStart3'", ImageView.class);
    target.wjbCommentStart4 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_4, "field 'wjbCommentStart4'", ImageView.class);
    target.wjbCommentStart5 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_5, "field 'wjbCommentStart5'", ImageView.class);
    target.wjbProductImg = Utils.findRequiredViewAsType(source, R.id.wjb_product_img, "field 'wjbProductImg'", RCImageView.class);
    target.wjbProductName = Utils.findRequiredViewAsType(source, R.id.wjb_product_name, "field 'wjbProductName'", FixTextView.class);
    target.wjbReleaseComment = Utils.findRequiredViewAsType(source, R.id.wjb_release_comment, "field 'wjbReleaseComment'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbStartLinearLayout = null;
    target.wjbCommentStart1 = null;
    target.wjbCommentStart2 = null;
    target.wjbCommentStart3 = null;
    target.wjbCommentStart4 = null;
    target.wjbCommentStart5 = null;
    target.wjbProductImg = null;
    target.wjbProductName = null;
    target.wjbReleaseComment = null;

    // Dropping the reference lets the holder be collected and makes any later unbind throw
    // "Bindings already cleared."
    this.target = null;
  }
}
