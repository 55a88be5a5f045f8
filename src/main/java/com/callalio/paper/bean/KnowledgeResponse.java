/*
 * Response body whose data field carries a list of KnowledgeNode entries, on top of the shared
 * ResponseBase.
 */
package com.callalio.paper.bean;

import com.callalio.common.http.bean.ResponseBase;

import java.util.List;

public class KnowledgeResponse extends ResponseBase {

    private List<KnowledgeNode> data;

    public List<KnowledgeNode> getData() {
        return data;
    }

    public void setData(List<KnowledgeNode> data) {
        this.data = data;
    }
}
