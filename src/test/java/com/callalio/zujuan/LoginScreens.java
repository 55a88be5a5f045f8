package com.callalio.zujuan;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callalio.common.view.DragImageView;
import com.callalio.login.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.util.BaseUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.tauth.AuthActivity;
import com.umeng.umverify.UMAuthPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.click.BlockPuzzleDialog;
import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The login tests' helpers: the screens a login passes through, the codes the backend stand-in sent, the slider puzzle. */
abstract class LoginScreens extends AppTest {

    /** The main screen as the splash leaves it: agreement accepted, the seeded teacher's subject chosen. */
    static MainActivity main() {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next screen the app opened, which must be of the given class, brought up from its intent. */
    static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        Intent intent = awaitStarted();
        assertEquals(screen.getName(), started(intent));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Types the code into the code screen's boxes, whose number field completes it at six digits. */
    static void enterCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.check_vcode);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) ((EditText) boxes.getChildAt(i)).setText(code);
        }
    }

    JsonObject user(String key, String value) {
        for (JsonElement user : backend.data().getAsJsonArray("users")) {
            JsonObject found = user.getAsJsonObject();
            if (found.has(key) && value.equals(found.get(key).getAsString())) return found;
        }
        return null;
    }

    /** The code the backend stand-in sent to the phone last. */
    String smsCode(String phone) throws InterruptedException {
        JsonObject codes = backend.data().getAsJsonObject("smsCodes");
        await("a code sent to " + phone, () -> codes.has(phone));
        return codes.getAsJsonObject(phone).get("code").getAsString();
    }

    /** The app holds the session the server gave the phone's user. */
    void awaitSignedIn(String phone) throws InterruptedException {
        await("the sign-in of " + phone, () -> PrefsHelper.getBoolean2("LOGGED_IN", false) && user("phone", phone) != null
                && PrefsHelper.getString2("AUTH_TOKEN").equals(user("phone", phone).get("authToken").getAsString()));
    }

    /** The message dialog the screen shows last. */
    static void awaitMessage(String message) throws InterruptedException {
        await("the message " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), message) != null;
        });
    }

    /** Waits for a puzzle and slides its piece to the given place on the background; returns the puzzle's key. */
    String slide(BlockPuzzleDialog puzzle, Integer place) throws InterruptedException {
        JsonObject puzzles = backend.data().getAsJsonObject("captchas");
        await("a puzzle", () -> puzzle.isShowing() && puzzles.has(puzzle.getCaptchaKey()));
        String key = puzzle.getCaptchaKey();
        int x = place != null ? place : puzzles.get(key).getAsInt();
        DragImageView drag = puzzle.findViewById(R.id.drag_image_view);
        ImageView image = drag.findViewById(R.id.image);
        SeekBar bar = drag.getProgressBar();
        float scale = image.getWidth() / 310f;
        bar.setProgress(Math.round(x * scale * bar.getMax() / (image.getWidth() - 50 * scale)));
        drag.onStartTrackingTouch(bar);
        drag.onStopTrackingTouch(bar);
        return key;
    }

    static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
    }

    /** The number of the device's SIM, which the one-tap login offers. */
    static void sim(String phone) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
    }

    /** A home tile that needs a login brings up the one-tap page; its privacy box is ticked. */
    static UMAuthPageActivity oneTapPage(MainActivity main) throws InterruptedException {
        await("the home tab", () -> main.findViewById(R.id.llContrast) != null);
        tap(main, R.id.llContrast);
        UMAuthPageActivity page = open(UMAuthPageActivity.class);
        first(page.getWindow().getDecorView(), CheckBox.class).performClick();
        return page;
    }

    /**
     * The one-tap page's QQ button, with the device's QQ user; QQ's authorization page, confirmed, answers
     * the screen that asked.
     */
    static void qqLogin(String openId) throws InterruptedException {
        sim("13900000005");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(openId, "com.tencent.mobileqq.account"));
        MainActivity asking = main();
        tap(oneTapPage(asking), R.id.one_key_other_login);
        Intent request = awaitStarted();
        assertEquals(AuthActivity.class.getName(), started(request));
        AuthActivity qq = Robolectric.buildActivity(AuthActivity.class, request).setup().get();
        withText(qq, "授权并登录").performClick();
        shadowOf(asking).receiveResult(request, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
    }

    static void newPassword(Activity reset, String password) {
        type(reset, R.id.etNewPassword, password);
        type(reset, R.id.etConfirmPassword, password);
        tap(reset, R.id.btnConfirm);
    }

    /** The seeded teacher's session, with the phone the app keeps for it. */
    static void signInAs(String phone) {
        signIn(60, 60 * 24);
        PrefsHelper.putString2("PHONE", BaseUtil.INSTANCE.strEncrypt(phone));
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
