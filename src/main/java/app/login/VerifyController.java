package app.login;

import android.content.Context;

import com.callalio.common.base.BaseActivity;
import com.umeng.umverify.UMVerifyHelper;

/**
 * Base of the one-key login page helper: the screen it runs on, the verify SDK helper and the
 * third-party sign-in buttons of the page (WeChat first, QQ second).
 */
public abstract class VerifyController {
    public final BaseActivity activity;
    public final Context context;
    public final UMVerifyHelper verifyHelper;
    public final ThirdPartyLogin thirdPartyLogin;

    public VerifyController(BaseActivity activity, UMVerifyHelper verifyHelper) {
        this.activity = activity;
        this.context = activity;
        this.verifyHelper = verifyHelper;
        this.thirdPartyLogin = new ThirdPartyLogin(activity);
    }

    /** Drops the page configuration added for the login page, once the page is left. */
    public void release() {
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
    }

    public static final class ThirdPartyLogin {
        private final BaseActivity activity;

        ThirdPartyLogin(BaseActivity activity) {
            this.activity = activity;
        }

        public void startPrimaryLogin() {
            activity.wechatLogin();
        }

        public void startSecondaryLogin() {
            activity.qqLogin();
        }
    }
}
