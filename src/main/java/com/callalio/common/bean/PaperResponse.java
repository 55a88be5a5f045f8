/*
 * Holds one page of papers under data, with count and total beside it. Both are boxed Integers, so
 * they stay null when absent, and unboxing them then throws NullPointerException.
 */
package com.callalio.common.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.List;

public class PaperResponse extends ResponseBase {

    private Integer count;
    private List<PaperBean> data;
    private Integer total;

    public Integer getCount() {
        return count;
    }

    public List<PaperBean> getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(List<PaperBean> data) {
        this.data = data;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
