package app.vm;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.ApiViewModel;

import com.callalio.common.bean.AppUpdateInfo;
import com.callalio.common.bean.RetrofitBaseBean;

/** The app's request view model (ApiViewModel's requests and replies), as the main screen and the basket analysis each keep their own. */
public class AppViewModel extends ApiViewModel {
    /** ApiViewModel's html template, version check and log replies, under the names the main screen observes them by. */
    public final MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>> stringData1 = getStringLiveData();
    public final MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<AppUpdateInfo>>> appUpdateData = getAppUpdateLiveData();
    public final MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Object>>> objectData1 = logLiveData;
}
