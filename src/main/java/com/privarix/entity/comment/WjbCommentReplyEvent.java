/*
 * Carries a reply's id and its praise status as an int, on top of the fields of BaseData.
 */
package com.privarix.entity.comment;

import com.privarix.base.BaseData;

public class WjbCommentReplyEvent extends BaseData {

    private String id;
    private int praiseStatus;
    public String getId() {
        return id;
 }

    public void setId(String id) {
        this.id = id;
  }

    public int getPraiseStatus() {
        return praiseStatus;
 }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
  }
}
