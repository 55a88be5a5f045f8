package callback;

import com.callalio.common.http.bean.ResponseBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for replies parsed whole into a ResponseBase: code "0" goes to onSuccess, any other
 * code, HTTP error or network failure to onError with a message.
 */
public abstract class ResponseCallback implements Callback<Object> {

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof ResponseBase && "0".equals(((ResponseBase) body).getCode())) {
            onSuccess((ResponseBase) body);
        } else {
            onError(body instanceof ResponseBase ? ((ResponseBase) body).getMsg() : response.message());
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        onError(t.getMessage());
    }

    public abstract void onSuccess(ResponseBase body);

    /** A failure's message; it goes to onFailure unless a subclass takes it here. */
    public void onError(String errorMsg) {
        onFailure(errorMsg);
    }

    /** A failure's message, under the name the redeem-code screen and the download settings take it by. */
    public void onFailure(String errorMsg) {
    }
}
