package com.common.module.bean;

import java.util.List;

/**
 * Paged list of Message entries, with the page number and total count.
 */
public class MessageBean {

    private int pageNo;
    private int totalCount;
    private List<Message> data;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Message> getData() {
        return data;
    }
}
