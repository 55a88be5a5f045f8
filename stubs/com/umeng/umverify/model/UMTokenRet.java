// Stand-in for Umeng one-tap login (com.umeng.umverify), which no registry serves.
// A token result parsed from the JSON string handed to UMTokenResultListener.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getToken() { return token; }

    public static UMTokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            UMTokenRet ret = new UMTokenRet();
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }
}
