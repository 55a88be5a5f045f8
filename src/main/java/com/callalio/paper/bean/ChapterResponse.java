/*
 * Response body whose data field carries a list of ChapterNode entries, on top of the shared
 * ResponseBase.
 */
package com.callalio.paper.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.List;

public class ChapterResponse extends ResponseBase {

    private List<ChapterNode> data;

    public List<ChapterNode> getData() {
        return data;
    }

    public void setData(List<ChapterNode> data) {
        this.data = data;
    }
}
