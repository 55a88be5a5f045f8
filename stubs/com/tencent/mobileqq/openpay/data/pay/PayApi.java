// Stand-in for the QQ wallet payment SDK (com.tencent.mobileqq.openpay), which no registry serves.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApi extends BaseApi {
    public String pubAcc;
    public String pubAccHint;
    public long timeStamp;
    public String sigType;
    public String bargainorId;
    public String nonce;
    public String sig;
    public String tokenId;

    /** A request goes out only with its app, serial, scheme, merchant, token, nonce and signature set. */
    @Override
    public boolean checkParams() {
        for (String value : new String[]{appId, serialNumber, callbackScheme, bargainorId, tokenId, nonce, sig, sigType}) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return timeStamp > 0;
    }
}
