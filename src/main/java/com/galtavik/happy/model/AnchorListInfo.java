package com.galtavik.happy.model;

import java.util.List;

/**
 * One page of followed anchors with their statuses, the cursor for the next page and whether
 * there is one.
 */
public class AnchorListInfo {

    private int last;
    private boolean hasMore;
    private List<?> list;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }
}
