package com.privarix.entity.comment;

import com.privarix.base.BaseData;

/**
 * Request to post a reply under a comment, optionally answering another reply.
 */
public class WjbCommentReplyParam extends BaseData {
    private String topicId;
    private String parentReplyId;
    private String parentUserId;
    private String content;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getParentReplyId() {
        return parentReplyId;
    }

    public void setParentReplyId(String parentReplyId) {
        this.parentReplyId = parentReplyId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
