/*
 * Turns BaseApiCallback results into RetrofitBaseBean values set on a MutableLiveData, so
 * observers get success or failure through one wrapper; toast messages are ignored.
 */
package app.auth.interceptor;

import androidx.lifecycle.MutableLiveData;

import com.callalio.common.bean.RetrofitBaseBean;

import app.network2.BaseApiCallback;

/**
 * 向 [LiveData] 抛出结果的请求回调
 */
public final class LiveDataResultCallback<T> extends BaseApiCallback {

    public final MutableLiveData<RetrofitBaseBean<T>> liveData;

    public LiveDataResultCallback(MutableLiveData<RetrofitBaseBean<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object data) {
        // Success is marked true, with an empty code string and a null message.
        RetrofitBaseBean<T> retrofitBaseBean = new RetrofitBaseBean<>(true, (T) data, "", null);
        // LiveData.setValue must be called on the main thread, and it replaces the previous value.
        liveData.setValue(retrofitBaseBean);
    }

    @Override
    public final void showToast(String msg) {
        // 不做处理
    }

    @Override
    public final void onFailure(String errMsg, Object data, Integer code) {
        // 没有错误码时使用空字符串
        String codeText = code != null ? code.toString() : null;
        // Code 404 becomes "404". A missing code becomes "", the same as on success.
        if (codeText == null) {
            codeText = "";
        }
        RetrofitBaseBean<T> retrofitBaseBean = new RetrofitBaseBean<>(false, (T) data, codeText, errMsg);
        liveData.setValue(retrofitBaseBean);
    }
}
