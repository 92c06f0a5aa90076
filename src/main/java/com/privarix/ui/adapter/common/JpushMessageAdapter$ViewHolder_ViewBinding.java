/*
 * Wires the views of one message row into a JpushMessageAdapter.ViewHolder and later releases
 * them. The constructor looks up each required child of the row's root view by id and stores it,
 * typed, in the holder's fields. unbind nulls the same eight fields and drops the holder
 * reference, so it can succeed only once after construction.
 */
package com.privarix.ui.adapter.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class JpushMessageAdapter$ViewHolder_ViewBinding<T extends JpushMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JpushMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the quoted field name is used in that error message.
    target.wjbHeadMsgIcon = Utils.findRequiredViewAsType(source, R.id.wjb_head_msg_icon, "field 'wjbHeadMsgIcon'", ImageView.class);
    target.tvJpushName = Utils.findRequiredViewAsType(source, R.id.tv_jpush_name, "field 'tvJpushName'", TextView.class);
    target.tvJpushContent = Utils.findRequiredViewAsType(source, R.id.tv_jpush_content, "field 'tvJpushContent'", TextView.class);
    target.tvJpushTime = Utils.findRequiredViewAsType(source, R.id.tv_jpush_time, "field 'tvJpushTime'", TextView.class);
    target.imageJpushRedPoint = Utils.findRequiredViewAsType(source, R.id.image_jpush_red_point, "field 'imageJpushRedPoint'", ImageView.class);
    target.wjbDividerLine = Utils.findRequiredView(source, R.id.wjb_divider_line, "field 'wjbDividerLine'");
    target.inerMsgItem = Utils.findRequiredViewAsType(source, R.id.iner_msg_item, "field 'inerMsgItem'", LinearLayout.class);
    target.btvCount = Utils.findRequiredViewAsType(source, R.id.btv_count, "field 'btvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbHeadMsgIcon = null;
    target.tvJpushName = null;
    target.tvJpushContent = null;
    target.tvJpushTime = null;
    target.imageJpushRedPoint = null;
    target.wjbDividerLine = null;
    target.inerMsgItem = null;
    target.btvCount = null;

    this.target = null;
  }
}
