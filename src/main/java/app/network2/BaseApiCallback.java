/*
 * Turns each Retrofit reply into a call to onSuccess, onDataOk or onFailure, and keeps the session
 * data it carries in preferences. onResponse first stores the reply's server date. For an HTTP 200
 * with a body, it saves any token headers and then acts on the RetrofitBaseBean code: some codes
 * succeed, some redirect or clear the session, and the rest fail. Any other status, or a 200 with
 * a null body, goes to handleHttpError, which picks a message from the status and ends in
 * onFailure. The default onFailure hands the message to showToast; subclasses must supply
 * showToast and onSuccess.
 */
package app.network2;

import android.util.Log;

import com.callalio.common.bean.RetrofitBaseBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import router.RouterHelper;

import app.login.model.EmptyMarkerJ;
import app.login.model.FlagState;

import app.playback.SessionKt;

import app.util8.PrefsHelper;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public abstract class BaseApiCallback implements Callback<Object> {
    /**
     * A null stream is a no-op, and an IOException from close is logged and swallowed rather than
     * thrown.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("IOUtil", "closeSecure IOException");
            }
        }
    }

    /**
     * Same contract as the InputStream overload: null is ignored and a close failure is only
     * logged.
     */
    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                Log.e("IOUtil", "closeSecure IOException");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Any IOException is replaced by a fixed retry message. Other throwables report their own
        // message, which may be null. Neither case carries a body or a code.
        String error = t.getMessage();
        onFailure(t instanceof IOException ? "网络异常，请重试" : error, null, null);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Remember the server date of the latest response
        String savedDate = PrefsHelper.getString("SERVER_RESPONSE_DATE");
        // When nothing is stored yet (null or empty), the date is written only if the Date header
        // was readable.
        if (savedDate == null || savedDate.length() == 0) {
            String date = formatDate(response);
            if (date != null) {
                PrefsHelper.putString("SERVER_RESPONSE_DATE", date);
            }
        } else {
            // With a date already stored, the stored value is rewritten whenever this reply's date
            // differs from it.
            String date = formatDate(response);
            if (!Objects.equals(savedDate, date)) {
                PrefsHelper.putString("SERVER_RESPONSE_DATE", date);
            }
        }
        Object body = response.body();
        okhttp3.Response rawResponse = response.raw();
        int httpCode = rawResponse.code();
        ResponseBody errorBody = response.errorBody();
        // Only a 200 with a parsed body reaches token and code handling; a 200 with a null body is
        // treated like an HTTP error and passes 200 as its status.
        if (200 == httpCode && body != null) {
            Headers headers = rawResponse.headers();
            String authToken = headers.get("authToken");
            String authTokenExpiredAt = headers.get("authTokenExpiredAt");
            String refreshToken = headers.get("refreshToken");
            String refreshTokenExpiredAt = headers.get("refreshTokenExpiredAt");
            // The expiry and refresh headers are saved only alongside a non-empty authToken, and
            // each only when it is itself non-empty, so a missing header keeps the earlier stored
            // value.
            if (authToken != null && authToken.length() != 0) {
                PrefsHelper.putString("AUTH_TOKEN", authToken);
                if (authTokenExpiredAt != null && authTokenExpiredAt.length() != 0) {
                    PrefsHelper.putString("AUTH_TOKEN_EXPIRED_TIME", authTokenExpiredAt);
                }
                if (refreshToken != null && refreshToken.length() != 0) {
                    PrefsHelper.putString("REFRESH_TOKEN", refreshToken);
                }
                if (refreshTokenExpiredAt != null && refreshTokenExpiredAt.length() != 0) {
                    PrefsHelper.putString("REFRESH_TOKEN_EXPIRED_TIME", refreshTokenExpiredAt);
                }
            }
            if (body instanceof RetrofitBaseBean) {
                RetrofitBaseBean bean = (RetrofitBaseBean) body;
                String code = bean.getCode();
                String msg = bean.getMsg();
                // A null msg becomes "" so every failure path hands showToast a non-null string.
                if (msg == null) {
                    msg = "";
                }
                // code must be non-null here, because a switch on a null String throws
                // NullPointerException.
                switch (code) {
                    case "20000":
                        // Send the user back to the login screen
                        onFailure(msg, body, null);
                        RouterHelper.getInstance().withPath("/login/LoginByMobileActivity").navigation();
                        // The event is posted after navigation starts, and the return skips the
                        // generic failure reporting below, so onFailure runs only once for this
                        // code.
                        EventBus.getDefault().post(new EmptyMarkerJ());
                        return;
                    case "10017":
                        // This code clears the session and posts FlagState(false) without calling
                        // onFailure or showToast.
                        SessionKt.clearUserInfo();
                        EventBus.getDefault().post(new FlagState(false));
                        return;
                    case "10000":
                        // onDataOk does nothing unless a subclass overrides it.
                        onDataOk(body);
                        return;
                    case "0":
                        // Only code "0" marks the bean successful before onSuccess sees it.
                        bean.setSuccess(true);
                        onSuccess(body);
                        return;
                    default:
                        break;
                }
                // Numeric result codes are passed on with the failure
                Integer errorCode = null;
                // Example: "40001" gives errorCode 40001, while "" or "E12" leaves it null, so
                // onFailure gets a null code.
                if (code.length() != 0) {
                    Pattern pattern = Pattern.compile("\\d+");
                    if (pattern.matcher(code).matches()) {
                        errorCode = Integer.parseInt(code);
                    }
                }
                onFailure(msg, body, errorCode);
            } else {
                // A 200 response whose body is not a RetrofitBaseBean (the token refresh reply) is
                // passed on as it is.
                onSuccess(body);
            }
        } else {
            handleHttpError(httpCode, errorBody);
        }
    }

    /**
     * Reads the HTTP Date header and renders it as yyyy-MM-dd in GMT+8, so a header time of 17:00
     * GMT already counts as the next calendar day. Returns null when the header is absent or
     * cannot be parsed.
     */
    public String formatDate(Response<Object> response) {
        Date date = response.raw().headers().getDate("Date");
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return date != null ? formatter.format(date) : null;
    }

    /**
     * Maps the HTTP status to a message and always ends in onFailure with the status boxed as the
     * code and no body. Statuses not listed get a generic network-error message.
     */
    public void handleHttpError(int code, ResponseBody response) {
        String msg;
        switch (code) {
            case 401:
                msg = "未验证";
                break;
            case 403:
                msg = "服务禁止访问";
                break;
            case 404:
                msg = "服务不存在";
                break;
            case 408:
                msg = "请求超时";
                break;
            case 500:
                msg = "服务器内部错误";
                break;
            case 502:
            case 503:
                msg = "";
                break;
            case 504:
                msg = "网关超时";
                break;
            default:
                msg = "网络错误";
                break;
        }
        // Only 502 and 503 leave msg empty, so only they read the error body. The JSON "message"
        // field is used, and optString yields "" when it is absent. A body that is not a JSON
        // object gives the fixed retry message, and a null body leaves msg as "".
        if (msg.length() == 0) {
            String json = null;
            if (response != null) {
                try {
                    json = response.string();
                } catch (Exception e) {
                    // A failure while reading the body is rethrown unchanged as an unchecked throw
                    // instead of being reported through onFailure.
                    throw sneakyThrow(e);
                }
            }
            if (json != null) {
                try {
                    msg = new JSONObject(json).optString("message");
                } catch (Exception e2) {
                    msg = "网络异常，请重试";
                }
            }
        }
        onFailure(msg, null, Integer.valueOf(code));
    }

    /**
     * body and code are ignored here; subclasses that override this replace the toast unless they
     * call super.
     */
    public void onFailure(String message, Object body, Integer code) {
        showToast(message);
    }

    public abstract void showToast(String message);

    /**
     * Receives bodies whose code is "10000"; no other path calls it.
     */
    public void onDataOk(Object body) {
    }

    /**
     * Receives either a RetrofitBaseBean with code "0" and success set, or any other non-null 200
     * body as it arrived.
     */
    public abstract void onSuccess(Object body);

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
