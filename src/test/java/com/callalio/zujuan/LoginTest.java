/*
 * Drives each login and account-security flow through real screens under Robolectric: a test
 * builds or opens a first screen, types and taps as a user would, and follows every screen the app
 * starts with open(), which asserts the class of the next started intent. SMS codes and puzzle
 * answers are read from the backend's JSON data, which some tests seed first (failed-login counts,
 * challenges, WeChat codes, risk flags). Success is judged by awaitSignedIn, which needs the
 * LOGGED_IN flag and the stored AUTH_TOKEN to match the token the backend gave that phone's user.
 * Because started intents are consumed in order, screens must be opened in the order the app
 * launches them.
 */
package com.callalio.zujuan;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.callalio.login.R;
import com.callalio.login.activity.BindingPhoneActivity;
import com.callalio.login.activity.CheckVcodeActivity;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.login.activity.ResetPasswordActivity;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.login.activity.UpdatePhoneActivity;
import com.callalio.login.activity.UpdatePhoneSuccessActivity;
import com.callalio.login.activity.UpdatePwdActivity;
import com.callalio.login.activity.VerifyMobileActivity;
import com.callalio.login.activity.VerifyPhoneActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.UserInfoCollectActivity;
import com.callalio.me.activity.SettingsActivity;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.zujuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.google.gson.JsonParser;
import com.umeng.umverify.UMAuthPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.compose.support.CollectionUtilsKt;
import app.ui.click.BlockPuzzleDialog;
import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account security: each job from the screen that opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginScreens {

    @Test
    public void theMeTabsLoginSignsInWithAnSmsCodeAndRegistersAnUnknownNumber() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.tab_me).performClick();
        // The me tab fills in asynchronously, so the click-login text is awaited before it is
        // looked up and clicked.
        await("the me tab", () -> withText(main, main.getString(R.string.click_login)) != null);
        withText(main, main.getString(R.string.click_login)).performClick();
        LoginByMobileActivity login = open(LoginByMobileActivity.class);
        type(login, R.id.mobile, "13912345678");
        tap(login, R.id.getCode);
        // The mobile screen starts VerifyMobileActivity, which then starts the code screen; both
        // are opened in turn since open() checks each started intent's class in order.
        open(VerifyMobileActivity.class);
        CheckVcodeActivity code = open(CheckVcodeActivity.class);
        // enterCode fills the code box and its six digits complete the entry; the backend has no
        // user for this number, so success means it created one with its own token.
        enterCode(code, smsCode("13912345678"));
        awaitSignedIn("13912345678");
        // The code screen finishes itself once the sign-in succeeds.
        assertTrue(code.isFinishing());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordWithTheServersMessage() throws Exception {
        LoginByMobileActivity mobile = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        tap(mobile, R.id.loginPassword);
        LoginByPasswordActivity login = open(LoginByPasswordActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // The backend holds wang_laoshi with password teach2024 and phone 13800000001, so the
        // first attempt with teach2023 is refused and the second succeeds.
        type(login, R.id.passwordAccount, "wang_laoshi");
        type(login, R.id.password, "teach2023");
        tap(login, R.id.login);
        // The refusal must surface as a showing dialog with the server's message text, not only as
        // an unchanged flag.
        awaitMessage("账号或密码错误");
        assertFalse(PrefsHelper.getBoolean2("LOGGED_IN", false));
        type(login, R.id.password, "teach2024");
        tap(login, R.id.login);
        awaitSignedIn("13800000001");
        assertTrue(login.isFinishing());
    }

    @Test
    public void afterRepeatedFailuresTheSliderIsAskedForAndAWrongPositionGetsANewPuzzle() throws Exception {
        BlockPuzzleDialog puzzle = puzzleAfterRepeatedFailures();
        // Sliding to x = 0 misses the backend's stored answer, so the login stays held and the
        // dialog is expected to fetch a replacement.
        String first = slide(puzzle, 0);
        // A key that differs from the first and is non-empty marks the replacement puzzle as
        // loaded.
        await("a new puzzle", () -> !first.equals(puzzle.getCaptchaKey()) && !puzzle.getCaptchaKey().isEmpty());
        assertFalse(PrefsHelper.getBoolean2("LOGGED_IN", false));
        // With null, slide uses the backend's answer for the current key, so this attempt passes
        // and the held password login completes.
        assertNotEquals(first, slide(puzzle, null));
        awaitSignedIn("13800000001");
    }

    /** Signs in with a password after repeated failures, which asks for the slider puzzle. */
    private BlockPuzzleDialog puzzleAfterRepeatedFailures() throws Exception {
        // Three recorded failures make the backend ask for the slider on the next login, even
        // though the password given is correct.
        user("username", "wang_laoshi").addProperty("failedLogins", 3);
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.passwordAccount, "wang_laoshi");
        type(login, R.id.password, "teach2024");
        tap(login, R.id.login);
        // The captcha dialog is returned right after the tap, before its puzzle has arrived, so
        // each caller waits on it (slide does so itself).
        return login.getCaptchaHelper();
    }

    /** The slider puzzle keeps its loading shown until the puzzle has come from the server. */
    @Test
    public void theSliderPuzzlesLoadingLastsUntilThePuzzleComes() throws Exception {
        BlockPuzzleDialog puzzle = puzzleAfterRepeatedFailures();
        // Loading counts as ended only while the dialog shows and pb_loading is GONE; the key must
        // then already be set, which fails if the spinner hid before the puzzle came.
        await("the puzzle's loading to end", () -> puzzle.isShowing() && puzzle.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertFalse(puzzle.getCaptchaKey().isEmpty());
    }

    @Test
    public void aHomeTileThatNeedsALoginSignsInWithTheSimsNumberInOneTap() throws Exception {
        // The SIM's number is what the one-tap page offers, so the sign-in below is for
        // 13900000003.
        sim("13900000003");
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // The controller is kept, rather than using main(), so the home screen's lifecycle can be
        // driven while the page is on top.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        UMAuthPageActivity page = oneTapPage(home.get());
        // as on a phone: the page over the home screen pauses it, and stops it unless the page's window is translucent
        home.pause();
        // windowIsTranslucent is read from the page's own theme and defaults to false, so an unset
        // attribute stops the home screen.
        TypedArray window = page.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        if (!window.getBoolean(0, false)) home.stop();
        // TypedArray instances must be recycled after use.
        window.recycle();
        withText(page, "本机号码一键登录").performClick();
        awaitSignedIn("13900000003");
        assertTrue(page.isFinishing());
    }

    /**
     * A teacher without a profile signs in: each open screen asks for the profile on the sign-in's event; the system
     * takes each later start to the profile already on top, so it opens once.
     */
    @Test
    public void aTeacherWithoutAProfileWhoSignsInIsAskedForItOnce() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.tab_me).performClick();
        await("the me tab", () -> withText(main, main.getString(R.string.click_login)) != null);
        withText(main, main.getString(R.string.click_login)).performClick();
        LoginByMobileActivity login = open(LoginByMobileActivity.class);
        type(login, R.id.mobile, "13800000002");
        tap(login, R.id.getCode);
        open(VerifyMobileActivity.class);
        CheckVcodeActivity code = open(CheckVcodeActivity.class);
        enterCode(code, smsCode("13800000002"));
        awaitSignedIn("13800000002");
        // settle lets the sign-in event and every screen start it triggers run before the started
        // intents are counted.
        settle();
        ActivityController<UserInfoCollectActivity> profile = null;
        int screens = 0;
        // Drains all started intents; ones for other screens are skipped.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (!UserInfoCollectActivity.class.getName().equals(started(next))) continue;
            // The launch mode comes from the manifest entry of the started component.
            int launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
            // A single-top start while a profile screen already exists goes to that screen's
            // onNewIntent, as the system would route it; any other start builds a new screen and
            // is counted.
            if (profile != null && launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                profile.newIntent(next);
            } else {
                profile = Robolectric.buildActivity(UserInfoCollectActivity.class, next).setup();
                screens++;
            }
        }
        // With one event reaching several open screens, the count must still be exactly one.
        assertEquals("the profile screens", 1, screens);
    }

    @Test
    public void theOneTapPagesWechatButtonSignsInWithWechatsCode() throws Exception {
        sim("13900000004");
        // Registering a package named com.tencent.mm makes WeChat look installed, so the button
        // sends the request there.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(oneTapPage(main()), R.id.wechat_login);
        assertEquals("com.tencent.mm", awaitStarted().getComponent().getPackageName());
        // WeChat's server issued a code for the WeChat user, and the WeChat app answers the request with it
        backend.data().getAsJsonObject("wechatCodes").addProperty("code-from-wechat", "wx-union-wang");
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "code-from-wechat";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        // The wrapper reports WeChat's package name so the SDK sends the response as coming from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The intent the SDK started is given the token extra and delivered to WXEntryActivity,
        // the app's WeChat callback screen.
        Intent fromWechat = awaitStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();
        awaitSignedIn("13800000001");
    }

    @Test
    public void theOneTapPagesQqButtonSignsInTheDevicesQqUser() throws Exception {
        // QQOPENID0002 belongs to the backend user whose phone is 13800000002, so the QQ login
        // signs that user in.
        qqLogin("QQOPENID0002");
        awaitSignedIn("13800000002");
    }

    @Test
    public void aQqAccountWithoutAPhoneIsBoundToOneThroughItsCode() throws Exception {
        // This open id has no user with a phone yet, so the login continues to the binding screen
        // instead of signing in.
        qqLogin("QQOPENIDNEW1");
        BindingPhoneActivity bind = open(BindingPhoneActivity.class);
        type(bind, R.id.binding_phone, "13900000006");
        tap(bind, R.id.binding_phone_confirm);
        CheckVcodeActivity code = open(CheckVcodeActivity.class);
        // Advancing the main looper 61 seconds runs the code screen's countdown out, so the tap on
        // tv_countdown asks for a fresh code; smsCode returns the one sent last.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        tap(code, R.id.tv_countdown);
        enterCode(code, smsCode("13900000006"));
        awaitSignedIn("13900000006");
        // The binding stored the QQ open id on the user now holding the new phone.
        assertEquals("QQOPENIDNEW1", user("phone", "13900000006").get("qqOpenId").getAsString());
    }

    /** A login held for a risk check, with the account's phone, ends on the code screen with that phone's code. */
    @Test
    public void aRiskCheckedLoginSignsInWithThePhonesCode() throws Exception {
        // The challenge id is tied to user 10001, the seeded teacher whose phone is 13800000001.
        backend.data().getAsJsonObject("challenges").addProperty("risk-challenge", 10001);
        // for_what 2 puts the screen in the risk-check mode with the challenge id and the
        // account's phone passed in the intent.
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, new Intent().putExtra("for_what", 2)
                .putExtra("challenge_id", "risk-challenge").putExtra("PHONE", "13800000001")).setup().get();
        tap(verify, R.id.btn_get_code);
        CheckVcodeActivity code = open(CheckVcodeActivity.class);
        enterCode(code, smsCode("13800000001"));
        awaitSignedIn("13800000001");
        assertTrue(code.isFinishing());
    }

    /** A login sent to the school's phone check (mode 3) signs in once the agreement is ticked and the phone's code entered. */
    @Test
    public void aSchoolCheckedLoginSignsInAfterTheAgreementAndThePhonesCode() throws Exception {
        // for_what 3 with a SCHOOL_ID puts the screen in the school phone-check mode; here the
        // agreement box must be ticked before the code is asked for.
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, new Intent().putExtra("for_what", 3)
                .putExtra("SCHOOL_ID", "1").putExtra("PHONE", "13800000001")).setup().get();
        ((CheckBox) verify.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(verify, R.id.btn_get_code);
        enterCode(open(CheckVcodeActivity.class), smsCode("13800000001"));
        awaitSignedIn("13800000001");
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheSmsCode() throws Exception {
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        tap(login, R.id.forgotPassword);
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class);
        type(verify, R.id.et_phone, "13800000001");
        tap(verify, R.id.btn_get_code);
        enterCode(open(CheckVcodeActivity.class), smsCode("13800000001"));
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        newPassword(reset, "spring2025");
        // The backend keeps the MD5 hex of the password, so the new one is hashed the same way
        // before comparing.
        await("the new password", () -> CollectionUtilsKt.md5Hex("spring2025").equals(user("phone", "13800000001").get("password").getAsString()));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void settingsChangesThePasswordThroughTheSmsCode() throws Exception {
        // signInAs stores the session and the encrypted phone, which the password screen reads
        // back to show.
        signInAs("13800000001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.layout_change_pwd_btn);
        UpdatePwdActivity update = open(UpdatePwdActivity.class);
        // The phone is masked to its first three and last four digits after a +86 prefix.
        assertEquals("+86 138****0001", text(update, R.id.tv_hide_phone).getText().toString());
        tap(update, R.id.btn_next);
        enterCode(open(CheckVcodeActivity.class), smsCode("13800000001"));
        newPassword(open(ResetPasswordActivity.class), "autumn2025");
        await("the new password", () -> CollectionUtilsKt.md5Hex("autumn2025").equals(user("phone", "13800000001").get("password").getAsString()));
        // The change screen closes only after the reset finishes, so its finishing is awaited, not
        // asserted at once.
        await("the change screen to close", update::isFinishing);
    }

    @Test
    public void settingsChangesTheBoundPhoneAfterTheOldAndTheNewNumbersCodes() throws Exception {
        signInAs("13800000001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings entry with id item_user_feedback is the one that opens the phone change
        // screen.
        tap(settings, R.id.item_user_feedback);
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class);
        tap(update, R.id.tvUpdatePhoneNumber);
        // The old number's code is checked first; only then is a new number entered and its own
        // code sent.
        enterCode(open(CheckVcodeActivity.class), smsCode("13800000001"));
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class);
        type(verify, R.id.et_phone, "13700000010");
        tap(verify, R.id.btn_get_code);
        enterCode(open(CheckVcodeActivity.class), smsCode("13700000010"));
        UpdatePhoneSuccessActivity done = open(UpdatePhoneSuccessActivity.class);
        // The success screen shows the new number masked to 137****0010 inside the
        // current_phone_number text.
        assertEquals(done.getString(R.string.current_phone_number, "137****0010"), text(done, R.id.tvNewPhoneNumber).getText().toString());
        // The backend record for user 10001 now carries the new phone.
        assertEquals("13700000010", user("userId", "10001").get("phone").getAsString());
    }

    @Test
    public void aRiskFlaggedAccountPassesThePhonesCodeAndTheBlockedPageOpens() throws Exception {
        signInAs("13800000001");
        // A risk entry with limitCode 8 makes the backend flag the account, so the tile leads to
        // the phone check instead of its page.
        user("userId", "10001").add("risk", JsonParser.parseString("{\"limitCode\": 8, \"description\": \"\"}"));
        MainActivity main = main();
        await("the home tab", () -> main.findViewById(R.id.llHomeworkZone) != null);
        tap(main, R.id.llHomeworkZone);
        RiskVerifyPhoneActivity verify = open(RiskVerifyPhoneActivity.class);
        tap(verify, R.id.tvCheckPhoneCode);
        // The screen's presenter is the puzzle dialog; the puzzle must be passed with the
        // backend's answer before the code is sent.
        slide(verify.getPresenter(), null);
        type(verify, R.id.tFCodeValue, smsCode("13800000001"));
        tap(verify, R.id.btnVerify);
        // After the code passes, the app goes on to the page the tile leads to and closes the
        // check screen.
        assertEquals(ChapterSelectQuesActivity.class.getName(), started(awaitStarted()));
        assertTrue(verify.isFinishing());
    }
}
