/*
 * Binds the sixteen view fields of the comment row holder to views found in an inflated row, and
 * clears them again on unbind. The constructor looks up each id under source and casts it to the
 * field's type. unbind nulls every field and then drops its own holder reference, so a second call
 * throws. The holder's fields are package-private because this class writes them directly from the
 * same package.
 */
package com.privarix.ui.adapter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.CircleImageView;
import com.privarix.library.widget.wjb_ninegridview.NineGridView;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbProductCommentListAdapter$WjbCommentViewHolder_ViewBinding<T extends WjbProductCommentListAdapter.WjbCommentViewHolder>
  implements Unbinder {
	/**
	 * Holder whose fields are filled. It is set to null by unbind, and that null is how a repeated
	 * unbind is detected.
	 */
	protected T target;
	
	@UiThread
	public WjbProductCommentListAdapter$WjbCommentViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		// ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view
		// has another type. The quoted field name only feeds that error message.
		target.wjbCommentStart1 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_1, "field 'wjbCommentStart1'", ImageView.class);
		target.wjbCommentStart2 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_2, "field 'wjbCommentStart2'", ImageView.class);
		target.wjbCommentStart3 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_3, "field 'wjbCommentStart3'", ImageView.class);
		target.wjbCommentStart4 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_4, "field 'wjbCommentStart4'", ImageView.class);
		target.wjbCommentStart5 = Utils.findRequiredViewAsType(source, R.id.wjb_comment_start_5, "field 'wjbCommentStart5'", ImageView.class);
		// The field keeps the spelling wjbUserAvater while the id is wjb_user_avatar. A rename
		// must change this line, the unbind line and the holder together.
		target.wjbUserAvater = Utils.findRequiredViewAsType(source, R.id.wjb_user_avatar, "field 'wjbUserAvater'", CircleImageView.class);
		target.wjbCommentUserName = Utils.findRequiredViewAsType(source, R.id.wjb_comment_user_name, "field 'wjbCommentUserName'", TextView.class);
		target.wjbCommentContent = Utils.findRequiredViewAsType(source, R.id.wjb_comment_list_content, "field 'wjbCommentContent'", FixTextView.class);
		target.wjbNine = Utils.findRequiredViewAsType(source, R.id.wjb_nine, "field 'wjbNine'", NineGridView.class);
		target.wjbCommentDate = Utils.findRequiredViewAsType(source, R.id.wjb_comment_date, "field 'wjbCommentDate'", TextView.class);
		target.wjbBottomOperate = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_operate, "field 'wjbBottomOperate'", LinearLayout.class);
		target.wjbGoodsSpec = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec, "field 'wjbGoodsSpec'", TextView.class);
		target.wjbPraise = Utils.findRequiredViewAsType(source, R.id.wjb_praise, "field 'wjbPraise'", LinearLayout.class);
		target.wjbPraiseImg = Utils.findRequiredViewAsType(source, R.id.wjb_praise_img, "field 'wjbPraiseImg'", ImageView.class);
		target.wjbPraiseNum = Utils.findRequiredViewAsType(source, R.id.wjb_praise_num, "field 'wjbPraiseNum'", TextView.class);
		target.wjbComment = Utils.findRequiredViewAsType(source, R.id.wjb_comment, "field 'wjbComment'", LinearLayout.class);
	}
	
	@CallSuper
	@Override
	public void unbind() {
		// Reads the field into a local once, so the null check and the nulling below use the same
		// reference.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		// Nulling each field lets the row's views be released even if the holder object is still
		// referenced.
		target.wjbCommentStart1 = null;
		target.wjbCommentStart2 = null;
		target.wjbCommentStart3 = null;
		target.wjbCommentStart4 = null;
		target.wjbCommentStart5 = null;
		target.wjbUserAvater = null;
		target.wjbCommentUserName = null;
		target.wjbCommentContent = null;
		target.wjbNine = null;
		target.wjbCommentDate = null;
		target.wjbBottomOperate = null;
		target.wjbGoodsSpec = null;
		target.wjbPraise = null;
		target.wjbPraiseImg = null;
		target.wjbPraiseNum = null;
		target.wjbComment = null;
		
		// Clearing target makes any later unbind call fail fast instead of repeating the work.
		this.target = null;
	}
}
