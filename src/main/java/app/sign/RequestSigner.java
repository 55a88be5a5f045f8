/*
 * Builds a request signature from parameters, an app id, a timestamp and a secret. sign copies the
 * parameters, adds the timestamp and app id, and strips earlier sign fields. It joins the non-null
 * pairs as key=value& in sorted key order with URL-encoded values, ending in secret=. That string
 * is passed through Encryptor, and the lowercase hex SHA-1 of the result is returned with the
 * timestamp.
 */
package app.sign;

import app.compose.support.Logger;

import app.util.CommonUtils;

import app.model.Pair2;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.util7.Encryptor;

import org.apache.commons.codec.binary.Hex;

public final class RequestSigner {
    public static final Gson gson;
    static {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh-mm-ss").create();
    }

    public static Pair2 sign(String appId, String secret, long timestamp, Map<String, ?> originParams) throws RuntimeException {
        // Copying leaves the caller's map untouched; the two added keys overwrite caller entries
        // of the same name.
        Map<String, Object> params = new HashMap<>(8);
        params.putAll(originParams);
        Logger.d("校准时间", "上传时间 = "+timestamp);
        params.put("Bapi-Timestamp", timestamp);
        params.put("Bapi-App-Id", appId);
        String oldSign = (String) params.remove("Bapi-Sign");
        params.remove("Bapi-Old-Sign");
        // Only when the earlier Bapi-Sign was blank or absent are sign and old-sign also kept out
        // of the signed string.
        if (CommonUtils.isBlank(oldSign)) {
            params.remove("sign");
            params.remove("old-sign");
        }
        List<String> keyList;
        // Both branches drop a null key and sort in natural String order, so uppercase keys come
        // before lowercase ones.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            keyList = (List<String>) params.keySet().stream().filter(NonNullStringFilter.INSTANCE)
                    .sorted().collect(Collectors.toList());
        } else {
            ArrayList<String> allKeys = new ArrayList<>(params.keySet());
            ArrayList<String> filteredKeys = new ArrayList<>(allKeys.size());
            for (int i = 0; i < allKeys.size(); i++) {
                String item = allKeys.get(i);
                if (!(item == null)) {
                    filteredKeys.add(item);
                }
            }
            Collections.sort(filteredKeys);
            keyList = filteredKeys;
        }
        StringBuilder builder = new StringBuilder();
        for(String key : keyList){
            Object v =params.get(key);
            if((v == null)){
                continue;
            }
            builder.append(key);
            builder.append("=");
            String value;
            if((v instanceof String)){
                value = (String) v;
            }else{
                // Non-String values, such as the Long timestamp, are written as Gson JSON text.
                value = gson.toJson(v);
            }
            String stateValue;
            try {
                String enc = StandardCharsets.UTF_8.name();
                String enResult = URLEncoder.encode(value, enc);
                // E.g. "a b*~" encodes to "a+b*%7E" and becomes "a%20b%2A~".
                stateValue = enResult.replaceAll("\\+", "%20")
                        .replaceAll("\\*", "%2A")
                        .replaceAll("%7E", "~");
            } catch (Exception e) {
                throw new RuntimeException("coding wrong");
            }
            builder.append(stateValue);
            builder.append("&");
        }
        // The secret follows the last & unencoded, e.g. Bapi-App-Id=x&Bapi-Timestamp=5&secret=s.
        builder.append("secret=");
        builder.append(secret);
        String stringToSign = builder.toString();
        String stringForSign;
        try {
            // Encryptor's output bytes are read back as UTF-8 text before hashing.
            byte[] bytesSign = Encryptor.INSTANCE.encrypt(stringToSign.getBytes(StandardCharsets.UTF_8.name()));
            stringForSign = new String(bytesSign,StandardCharsets.UTF_8.name());
        } catch (Exception e1) {
            throw new RuntimeException("unsupported");
        }
        String sign;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] sha1 = md.digest(stringForSign.getBytes(StandardCharsets.UTF_8));
            // The 20-byte digest becomes 40 lowercase hex characters.
            sign = new String(Hex.encodeHex(sha1));
        } catch (Exception e) {
            throw new RuntimeException("Invalid sign");
        }
        params.put("Bapi-Sign", sign);
        return new Pair2(timestamp, sign);
    }
}
