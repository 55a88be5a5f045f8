/*
 * Drives the login screens under Robolectric through the helpers of LoginScreens and checks what
 * they and the backend refuse and where they fall back. Each test seeds or reads the backend's
 * users, SMS codes and captchas in its JSON data, acts on the screens, then checks both the
 * message shown and that prefs and backend data changed only as allowed. The cases cover a
 * malformed number, a wrong code, the privacy box, one-tap login without a SIM, a missing
 * messaging app, password rules, rebinding a phone and a puzzle in front of a resource.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.widget.CheckBox;

import com.callalio.login.R;
import com.callalio.login.activity.CheckVcodeActivity;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.login.activity.ResetPasswordActivity;
import com.callalio.login.activity.VerifyMobileActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.google.gson.JsonParser;
import com.umeng.umverify.UMAuthPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.compose.support.CollectionUtilsKt;
import app.ui.click.BlockPuzzleDialog;
import app.util8.PrefsHelper;
import smstype.SmsCodeTypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login's rules and error paths: what the login screens and the backend stand-in refuse, and the fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest extends LoginScreens {

    @Test
    public void aNumberTheServerRefusesGetsNoCodeScreenAndAWrongCodeSignsNobodyIn() throws Exception {
        LoginByMobileActivity login = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        // The backend rejects this number's format, so the code screen opens and then finishes.
        type(login, R.id.mobile, "12345678901");
        tap(login, R.id.getCode);
        VerifyMobileActivity verify = open(VerifyMobileActivity.class);
        await("the server's message", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(verify.isFinishing());
        // No further activity is started after the refusal.
        assertNull(shadowApp().getNextStartedActivity());

        type(login, R.id.mobile, "13900000001");
        tap(login, R.id.getCode);
        open(VerifyMobileActivity.class);
        CheckVcodeActivity code = open(CheckVcodeActivity.class);
        String sent = smsCode("13900000001");
        // The typed code is picked so it can never match the one sent.
        enterCode(code, sent.equals("000000") ? "111111" : "000000");
        awaitMessage("验证码错误或已过期");
        assertFalse(PrefsHelper.getBoolean2("LOGGED_IN", false));
        // Neither the login flag is set nor a user with this phone created.
        assertNull(user("phone", "13900000001"));
    }

    @Test
    public void oneTapAsksForThePrivacyBoxAndWithoutASimFallsBackToTheSmsLogin() throws Exception {
        sim("13900000003");
        MainActivity main = main();
        UMAuthPageActivity page = oneTapPage(main);
        // The privacy box is clicked once before the one-tap button; the tip toast that follows
        // says the box must be checked.
        first(page.getWindow().getDecorView(), CheckBox.class).performClick();
        withText(page, "本机号码一键登录").performClick();
        assertEquals(page.getString(R.string.privacy_check_tip), ShadowToast.getTextOfLatestToast());
        // The pause lets any login work that the tap started run before the flag is read.
        Thread.sleep(300);
        assertFalse(PrefsHelper.getBoolean2("LOGGED_IN", false));

        page.onBackPressed();
        // With the SIM removed, the llContrast entry falls back to the mobile-number login.
        sim(null);
        tap(main, R.id.llContrast);
        assertEquals(LoginByMobileActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void theWechatButtonWithoutWechatInstalledSaysSo() throws Exception {
        sim("13900000004");
        // The test environment has no such app installed, so the button shows a message instead of
        // starting a login.
        tap(oneTapPage(main()), R.id.wechat_login);
        awaitMessage("您还未安装微信客户端");
    }

    @Test
    public void aNewPasswordMustBeTypedTwiceAlikeAndMustNotHoldThePhone() throws Exception {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("phone", "13800000001").putExtra("verifyKey", "123456")).setup().get();
        type(reset, R.id.etNewPassword, "spring2025");
        type(reset, R.id.etConfirmPassword, "spring2026");
        tap(reset, R.id.btnConfirm);
        // Mismatched entries are refused before anything is sent.
        assertEquals("您的两次密码不一致哦，请重试", ShadowToast.getTextOfLatestToast());
        // A password that holds the phone number breaks the rules.
        newPassword(reset, "p13800000001");
        assertEquals("您的密码不符合规则哦，请重试", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        // The stored password value is still the seeded one, so neither refused try changed it on
        // the backend.
        assertEquals("0a69df033c21bb2730816e7a57178705", user("phone", "13800000001").get("password").getAsString());
    }

    @Test
    public void aPasswordHoldingTheAccountNameIsReplacedBeforeTheLoginEnds() throws Exception {
        // The stored password is the MD5 hex of one that holds the account name.
        user("username", "li_laoshi").addProperty("password", CollectionUtilsKt.md5Hex("li_laoshi88"));
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.passwordAccount, "li_laoshi");
        type(login, R.id.password, "li_laoshi88");
        tap(login, R.id.login);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        // The login is held back while the reset screen is up.
        assertFalse(PrefsHelper.getBoolean2("LOGGED_IN", false));
        newPassword(reset, "winter2025");
        // The account signs in under its phone, 13800000002.
        awaitSignedIn("13800000002");
        // The backend now holds the new password's hash.
        assertEquals(CollectionUtilsKt.md5Hex("winter2025"), user("username", "li_laoshi").get("password").getAsString());
    }

    @Test
    public void theNewPhoneMustNotBeAnotherAccountsAndTheOldPhonesCodeStaysUnspent() throws Exception {
        signInAs("13800000001");
        backend.data().getAsJsonObject("smsCodes").add("13800000001", JsonParser.parseString(
                "{\"code\": \"246810\", \"type\": \"MODIFY_PHONE\", \"expiresAt\": " + (System.currentTimeMillis() + 60_000) + "}"));
        backend.data().getAsJsonObject("smsCodes").add("13800000002", JsonParser.parseString(
                "{\"code\": \"135790\", \"type\": \"MODIFY_PHONE\", \"expiresAt\": " + (System.currentTimeMillis() + 60_000) + "}"));
        CheckVcodeActivity code = Robolectric.buildActivity(CheckVcodeActivity.class, new Intent()
                .putExtra("businessType", SmsCodeTypes.nameOf(5)).putExtra("mobile", "13800000002").putExtra("verifyCode", "246810")).setup().get();
        enterCode(code, "135790");
        awaitMessage("该手机号已被绑定");
        // The refused rebind leaves the phone unchanged.
        assertEquals("13800000001", user("userId", "10001").get("phone").getAsString());
        // The old phone's code is still in the backend, so it can be used again.
        assertTrue(backend.data().getAsJsonObject("smsCodes").has("13800000001"));
    }

    @Test
    public void aResourceBehindThePuzzleOpensOnceSolvedAndTheNextShowingHasAFreshPuzzle() throws Exception {
        signInAs("13800000001");
        // The risk entry puts the puzzle in front of the resource.
        user("userId", "10001").add("risk", JsonParser.parseString("{\"limitCode\": 7, \"description\": \"\"}"));
        MainActivity main = main();
        await("the home tab", () -> main.findViewById(R.id.llHomeworkZone) != null);
        tap(main, R.id.llHomeworkZone);
        ZujuanFragment home = (ZujuanFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        BlockPuzzleDialog puzzle = home.getLoadingDialog();
        // slide solves the puzzle and returns the key it solved.
        String solved = slide(puzzle, null);
        assertEquals(ChapterSelectQuesActivity.class.getName(), started(awaitStarted()));
        // After opening the resource the puzzle closes and loads a new key that differs from the
        // solved one and that the backend holds.
        await("the puzzle to close and a fresh one to load", () -> !puzzle.isShowing()
                && !solved.equals(puzzle.getCaptchaKey()) && backend.data().getAsJsonObject("captchas").has(puzzle.getCaptchaKey()));
        // Solving the puzzle clears the risk entry from the user.
        assertFalse(user("userId", "10001").has("risk"));
    }

    private static org.robolectric.shadows.ShadowApplication shadowApp() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }
}
