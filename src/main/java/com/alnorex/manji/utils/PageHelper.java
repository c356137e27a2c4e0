/*
 * Tracks a 1-based current page over a list split into fixed-size pages. currentList returns a
 * subList view of that page.
 */
package com.alnorex.manji.utils;

import java.util.List;

/**
 * 把一个列表按每页 pageSize 条分页，页码从 1 开始
 */
public class PageHelper<T> {
    private final List<T> list;
    private final int pageSize;
    private int currentPage = 1;

    public PageHelper(List<T> list, int pageSize) {
        this.list = list;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        // Uses ceiling division, so 23 items at 10 per page give 3 pages and an empty list gives
        // 0.
        return (list.size() + pageSize - 1) / pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void headPage() {
        currentPage = 1;
    }

    public void lastPage() {
        // The max keeps the page at 1 for an empty list, where currentList then returns the empty
        // range 0 to 0.
        currentPage = Math.max(1, getPageNum());
    }

    public void nextPage() {
        if (currentPage < getPageNum())
            currentPage++;
    }

    public List<T> currentList() {
        int from = (currentPage - 1) * pageSize;
        return list.subList(from, Math.min(from + pageSize, list.size()));
    }
}
