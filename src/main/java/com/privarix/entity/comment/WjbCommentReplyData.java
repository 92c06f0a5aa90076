package com.privarix.entity.comment;

import com.privarix.base.BaseData;
import com.privarix.entity.system.WjbPageDto;

import java.util.Date;

/**
 * A reply to a comment; parent* describe the reply it answers, children the replies under it.
 * terminalType "CUSTOMER" marks a customer (else the shop).
 */
public class WjbCommentReplyData extends BaseData {
    private String replyId;
    private String topicId;
    private String parentReplyId;
    private String userId;
    private String account;
    private String nickname;
    private String avatar;
    private String terminalType;
    private String parentAccount;
    private String parentNickname;
    private String parentTerminalType;
    private String content;
    private int favourCount;
    private int hasFavour;
    private Date createTime;
    private WjbPageDto<WjbCommentReplyData> children;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getParentAccount() {
        return parentAccount;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public String getParentNickname() {
        return parentNickname;
    }

    public void setParentNickname(String parentNickname) {
        this.parentNickname = parentNickname;
    }

    public String getParentTerminalType() {
        return parentTerminalType;
    }

    public void setParentTerminalType(String parentTerminalType) {
        this.parentTerminalType = parentTerminalType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public int getHasFavour() {
        return hasFavour;
    }

    public void setHasFavour(int hasFavour) {
        this.hasFavour = hasFavour;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public WjbPageDto<WjbCommentReplyData> getChildren() {
        return children;
    }

    public void setChildren(WjbPageDto<WjbCommentReplyData> children) {
        this.children = children;
    }
}
