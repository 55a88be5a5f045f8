/*
 * Holds one batch of paper search results along with its count, total and finished flag. The list
 * starts as an empty ArrayList, so getList returns a non-null list until setList stores null.
 */
package com.callalio.common.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchPaperResponse {

    private List<PaperBean> list = new ArrayList<>();
    private int count = 0;
    private int total = 0;
    private boolean finished = false;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PaperBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference itself without copying it, so later changes to the caller's list
     * show through getList.
     */
    public void setList(List<PaperBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
