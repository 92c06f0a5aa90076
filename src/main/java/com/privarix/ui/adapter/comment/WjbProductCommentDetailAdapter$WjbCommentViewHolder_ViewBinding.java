/*
 * Wires each view field of the comment row holder to its view in an inflated row, and later
 * detaches those fields. The constructor looks up each id in the source view, checks the view's
 * class and writes it into the matching holder field. unbind sets the same fields back to null and
 * then drops the holder. Construction must come before unbind, and unbind can succeed only once
 * per binding object, because a second call finds no holder and throws.
 */
package com.privarix.ui.adapter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.CircleImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;

/**
 * Generic over the holder type so that a subclass of the holder can reuse this binding;
 * implementing Unbinder lets callers release every view through one method.
 */
public class WjbProductCommentDetailAdapter$WjbCommentViewHolder_ViewBinding<T extends WjbProductCommentDetailAdapter.WjbCommentViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Runs on the UI thread because it reads the view tree; source is the row root the holder was
     * built from.
     */
    @UiThread
    public WjbProductCommentDetailAdapter$WjbCommentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from the layout or the
        // view is of another class. A layout edit that drops or retypes any of these 25 views
        // therefore fails row creation at once instead of leaving a null field.
        target.wjbUserAvater = Utils.findRequiredViewAsType(source, R.id.wjb_user_avatar, "field 'wjbUserAvater'", CircleImageView.class);
        target.wjbCommentUserName = Utils.findRequiredViewAsType(source, R.id.wjb_comment_user_name, "field 'wjbCommentUserName'", TextView.class);
        target.wjbCommentSendTime = Utils.findRequiredViewAsType(source, R.id.wjb_comment_send_time, "field 'wjbCommentSendTime'", TextView.class);
        target.wjbPraise = Utils.findRequiredViewAsType(source, R.id.wjb_praise, "field 'wjbPraise'", LinearLayout.class);
        target.wjbPraiseImg = Utils.findRequiredViewAsType(source, R.id.wjb_praise_img, "field 'wjbPraiseImg'", ImageView.class);
        target.wjbPraiseNum = Utils.findRequiredViewAsType(source, R.id.wjb_praise_num, "field 'wjbPraiseNum'", TextView.class);
        target.wjbCommentContent = Utils.findRequiredViewAsType(source, R.id.wjb_comment_content, "field 'wjbCommentContent'", FixTextView.class);
        target.wjbChildComment = Utils.findRequiredViewAsType(source, R.id.wjb_child_comment, "field 'wjbChildComment'", RelativeLayout.class);
        target.wjbChildFirst = Utils.findRequiredViewAsType(source, R.id.wjb_child_first, "field 'wjbChildFirst'", LinearLayout.class);
        target.childUserAvaterFirst = Utils.findRequiredViewAsType(source, R.id.child_user_avatar_first, "field 'childUserAvaterFirst'", CircleImageView.class);
        target.childCommentUserNameFirst = Utils.findRequiredViewAsType(source, R.id.child_comment_user_name_first, "field 'childCommentUserNameFirst'", TextView.class);
        target.childCommentSendTimeFirst = Utils.findRequiredViewAsType(source, R.id.child_comment_send_time_first, "field 'childCommentSendTimeFirst'", TextView.class);
        target.childPraiseFirst = Utils.findRequiredViewAsType(source, R.id.child_praise_first, "field 'childPraiseFirst'", LinearLayout.class);
        target.childPraiseImgFirst = Utils.findRequiredViewAsType(source, R.id.child_praise_img_first, "field 'childPraiseImgFirst'", ImageView.class);
        target.childPraiseNumFirst = Utils.findRequiredViewAsType(source, R.id.child_praise_num_first, "field 'childPraiseNumFirst'", TextView.class);
        target.childCommentContentFirst = Utils.findRequiredViewAsType(source, R.id.child_comment_content_first, "field 'childCommentContentFirst'", FixTextView.class);
        target.wjbChildSecond = Utils.findRequiredViewAsType(source, R.id.wjb_child_second, "field 'wjbChildSecond'", LinearLayout.class);
        target.childUserAvaterSecond = Utils.findRequiredViewAsType(source, R.id.child_user_avatar_second, "field 'childUserAvaterSecond'", CircleImageView.class);
        target.childCommentUserNameSecond = Utils.findRequiredViewAsType(source, R.id.child_comment_user_name_second, "field 'childCommentUserNameSecond'", TextView.class);
        target.childCommentSendTimeSecond = Utils.findRequiredViewAsType(source, R.id.child_comment_send_time_second, "field 'childCommentSendTimeSecond'", TextView.class);
        target.childPraiseSecond = Utils.findRequiredViewAsType(source, R.id.child_praise_second, "field 'childPraiseSecond'", LinearLayout.class);
        target.childPraiseImgSecond = Utils.findRequiredViewAsType(source, R.id.child_praise_img_second, "field 'childPraiseImgSecond'", ImageView.class);
        target.childPraiseNumSecond = Utils.findRequiredViewAsType(source, R.id.child_praise_num_second, "field 'childPraiseNumSecond'", TextView.class);
        target.childCommentContentSecond = Utils.findRequiredViewAsType(source, R.id.child_comment_content_second, "field 'childCommentContentSecond'", FixTextView.class);
        target.wjbChildLookAll = Utils.findRequiredViewAsType(source, R.id.wjb_child_look_all, "field 'wjbChildLookAll'", TextView.class);
    }

    /**
     * Subclasses that override this must call super, or the holder keeps its view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call on the same binding ends here, because the holder reference was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields lets the row views be collected even if the holder object outlives
        // them.
        target.wjbUserAvater = null;
        target.wjbCommentUserName = null;
        target.wjbCommentSendTime = null;
        target.wjbPraise = null;
        target.wjbPraiseImg = null;
        target.wjbPraiseNum = null;
        target.wjbCommentContent = null;
        target.wjbChildComment = null;
        target.wjbChildFirst = null;
        target.childUserAvaterFirst = null;
        target.childCommentUserNameFirst = null;
        target.childCommentSendTimeFirst = null;
        target.childPraiseFirst = null;
        target.childPraiseImgFirst = null;
        target.childPraiseNumFirst = null;
        target.childCommentContentFirst = null;
        target.wjbChildSecond = null;
        target.childUserAvaterSecond = null;
        target.childCommentUserNameSecond = null;
        target.childCommentSendTimeSecond = null;
        target.childPraiseSecond = null;
        target.childPraiseImgSecond = null;
        target.childPraiseNumSecond = null;
        target.childCommentContentSecond = null;
        target.wjbChildLookAll = null;

        // Cleared after the fields so that the guard above makes every later call throw.
        this.target = null;
    }
}
