package observer;

import app.network2.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server call's callback whose failures arrive as onFailure(message): BaseApiCallback reads the reply, but this class
 * has no showToast of its own, so the showToast that a caller's onFailure calls is its screen's.
 */
public abstract class BaseObserver implements Callback<Object> {
    private final BaseApiCallback reply = new BaseApiCallback() {
        @Override
        public void showToast(String message) {
            BaseObserver.this.onFailure(message == null ? "" : message);
        }

        @Override
        public void onSuccess(Object body) {
            BaseObserver.this.onSuccess(body);
        }
    };

    public abstract void onFailure(String message);

    public abstract void onSuccess(Object value);

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        reply.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        reply.onFailure(call, t);
    }
}
