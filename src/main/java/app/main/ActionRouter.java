package app.main;

import androidx.lifecycle.Observer;

import com.callalio.common.bean.RetrofitBaseBean;

import app.support.PrefsHelper;

/** MainActivity's observer of the screen-width reply: the question HTML template, kept for the question views. */
public final class ActionRouter {
    public static final Observer<RetrofitBaseBean<RetrofitBaseBean<String>>> modeThree = result -> {
        if (result.isSuccess() && result.getData() != null && result.getData().getData() != null) {
            PrefsHelper.putString("HTML_TEMPLATE", result.getData().getData());
        }
    };
}
