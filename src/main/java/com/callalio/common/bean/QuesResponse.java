/*
 * Holds a list of Question with count, total and a finished flag; count and total are stored apart
 * from the list and are not taken from its size.
 */
package com.callalio.common.bean;

import java.util.ArrayList;
import java.util.List;

public class QuesResponse {

    private List<Question> list = new ArrayList<>();
    private int count = 0;
    private int total = 0;
    private boolean finished = false;


    public int getCount() {
        return count;
    }

    public List<Question> getList() {
        // When the field is null, returns a new empty list that is not stored, so items added to
        // that result are lost. setList already replaces null with an empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setList(List<Question> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
