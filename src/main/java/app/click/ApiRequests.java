package app.click;

import androidx.lifecycle.MutableLiveData;
import com.callalio.common.bean.RetrofitBaseBean;
import network.ApiCall;
import network.RequestHelper;

/** Hands on to network.RequestHelper, under the name the correction submit calls. */
public final class ApiRequests {
    public static <T> void execute(MutableLiveData<RetrofitBaseBean<T>> liveData, ApiCall<T> call) { RequestHelper.request(liveData, call); }
}
