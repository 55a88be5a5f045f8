/*
 * Plain holder bundling a request's URL, body, HTTP method, parameters and the ResponseHandle to
 * notify, all in public mutable fields.
 */
package com.soldatix.pay.android;

import java.util.Map;

class YipayRequest {
    public String url;
    public Object data;
    public String method;
    public ResponseHandle handle;
    public Map<String, String> params;


    /**
     * params arrives as a raw Map, so entries that are not Strings are not rejected here.
     */
    public YipayRequest(String url, Object data, String method, Map params, ResponseHandle handle) {
        this.url = url;
        this.data = data;
        this.method = method;
        this.params = params;
        this.handle = handle;
    }

}
