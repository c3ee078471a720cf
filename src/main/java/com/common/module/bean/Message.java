/*
 * Holds one message's id, title, text, link, creation time and read state. Only the read state has
 * a setter, so it is the one field callers can change after the object is built.
 */
package com.common.module.bean;

/**
 * 消息
 */
public class Message {

    private String id;
    private String title;
    private String text;
    private String url;
    private long createdAt;
    private boolean readFlag;//是否已读

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }
}
