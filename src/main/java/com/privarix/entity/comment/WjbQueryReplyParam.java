/*
 * Paged query for replies, adding a topic id, a parent reply id and a child count to the paging
 * fields of WjbPageParam.
 */
package com.privarix.entity.comment;

import com.privarix.entity.system.WjbPageParam;

public class WjbQueryReplyParam extends WjbPageParam {

    private String topicId;
    private String parentReplyId;
    /**
     * Stays 0 unless the caller sets it.
     */
    private int childNum = 0;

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

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }
}
