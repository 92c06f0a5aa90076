package com.privarix.entity.comment;

import com.privarix.base.BaseData;

/**
 * Request to like ("1") or unlike ("0") a comment or a reply.
 */
public class WjbCommentFavourParam extends BaseData {
    private String commentId;
    private String status;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
