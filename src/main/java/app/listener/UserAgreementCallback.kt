package app.listener

import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.dialog.UserAgreementDialog
import com.callalio.main.activity.SplashActivity
import app.util8.PrefsHelper

class UserAgreementCallback(
    val activity: SplashActivity
) : UserAgreementDialog.AgreementListener {

    /**
     * Agreeing stores false (the agreement need not show again), then continues startup. A saved
     * subject id above 0 loads the splash screen, otherwise the subjects are fetched. SDK and crash
     * reporting are initialized only on this path.
     */
    override fun onAgree() {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false)
        if (PrefsHelper.getInt2("SUBJECT_ID") > 0) {
            activity.subjectId = PrefsHelper.getInt2("SUBJECT_ID")
            activity.fetchSplashScreen()
        } else {
            activity.fetchSubjects()
        }
        activity.initSdk()
        CrashReport.initCrashReport(activity, "YOUR_BUGLY_APP_ID", false)
    }

    /**
     * Refusing stores true (the agreement shows again next launch) and only finishes the activity.
     */
    override fun onRefuse() {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", true)
        activity.finish()
    }
}
