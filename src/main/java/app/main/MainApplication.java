package app.main;

import com.callalio.common.base.BaseApplication;

/** The application (BaseApplication) under the name the basket's readers take it by. */
public final class MainApplication {
    public static final BaseApplication.Companion Companion = BaseApplication.Companion;

    public static BaseApplication getInstance() {
        return BaseApplication.getInstance();
    }
}
