package com.common.module.bean.order;

import java.util.List;

/**
 * Paged list of Order entries, with the page number and total count.
 */
public class OrderBean {

    private int pageNo;
    private int totalCount;
    private List<Order> data;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Order> getData() {
        return data;
    }
}
