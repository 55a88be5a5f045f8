package app.click;

import androidx.lifecycle.MutableLiveData;
import com.callalio.common.bean.RetrofitBaseBean;
import network.ApiCall;
import network.RequestHelper;

/** Hands on to network.RequestHelper, under the name the click handlers call. */
public final class StudentPresenter {
    public static <T> void subscribe(MutableLiveData<RetrofitBaseBean<T>> liveData, ApiCall<T> call) { RequestHelper.request(liveData, call); }

    /** LifecycleBinder.bindLifecycle, under the name the homework view model calls. */
    @SuppressWarnings("rawtypes")
    public static void postToLiveData(MutableLiveData liveData, ApiCall call) { LifecycleBinder.bindLifecycle(liveData, call); }
}
