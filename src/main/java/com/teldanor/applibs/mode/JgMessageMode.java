/*
 * Holds one push message as plain fields: user id, title, content and creation time. Only content
 * and creation time have getters; user id and title can be set but are not read back through this
 * class.
 */
package com.teldanor.applibs.mode;

/**
 * 推送消息
 */
public class JgMessageMode {

    private long userId;
    private String messageContent;
    private String messageTitle;
    private String createTime;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
