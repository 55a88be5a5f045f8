/*
 * Response body whose data field carries a single EliteSpecialResponseBean, on top of the shared
 * ResponseBase fields.
 */
package com.callalio.paper.bean;

import com.callalio.common.bean.EliteSpecialResponseBean;
import com.callalio.common.http.bean.ResponseBase;

public class EliteResponse extends ResponseBase {
    private EliteSpecialResponseBean data;

    public EliteSpecialResponseBean getData() {
        return data;
    }

    public void setData(EliteSpecialResponseBean data) {
        this.data = data;
    }
}
