/*
 * Robolectric tests of the real-name form that the photo composition's album button opens for a
 * teacher whose record says NONE. Each test starts from open(), which sets up the backend record,
 * the stored phone and the permissions before the click. The tests drive the Compose form through
 * its semantics tree: node() and tickBox() find nodes, tap() runs their click action, and type()
 * fills the view-based fields found by their hint. askForCode() gets a code sent to the phone that
 * open() stored, and the tests read that code back from the backend's smsCodes to submit it.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.callalio.paper.R;
import com.callalio.paper.activity.RealNameAuthActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;
import com.callalio.util.BaseUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util8.PrefsHelper;
import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The real-name authentication that the photo composition's album asks for. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest extends AppTest {

    /** The real-name screen, opened as the album of the photo composition opens it for a teacher not yet verified. */
    RealNameAuthActivity open() throws InterruptedException {
        // The first user is set to NONE before the screen opens, the state in which the album
        // click is expected to start RealNameAuthActivity.
        teacher().addProperty("realNameAuth", "NONE");
        ScanTest.grantAll();
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        // The phone is stored encrypted; 13800000001 is also the key that askForCode later waits
        // for in smsCodes.
        PrefsHelper.putString("PHONE", BaseUtil.INSTANCE.strEncrypt("13800000001"));
        // The shown fragment must be resumed before its album view is clicked.
        await("the photo composition", () -> ScanTest.shown(screen) != null && ScanTest.shown(screen).isResumed());
        ScanTest.shown(screen).requireView().findViewById(R.id.iv_camera_album).performClick();
        // The click only records the started intent; the activity is then built by hand from that
        // same intent, so it sees the extras the app put there.
        Intent intent = awaitStarted();
        assertEquals(RealNameAuthActivity.class.getName(), started(intent));
        RealNameAuthActivity auth = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
        // The form counts as ready once the send-code text is in the semantics tree, so callers
        // can type and tap at once.
        await("the form", () -> node(auth, "获取验证码") != null);
        return auth;
    }

    /**
     * Goes through backend.data() on each call, so assertions see the record as the requests left
     * it.
     */
    JsonObject teacher() {
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * Walks the view tree depth first and collects semantics nodes from every Compose root; a root
     * that is also a ViewGroup adds its own nodes and also those of its child views.
     */
    static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        // The true flag asks for merged semantics, so text inside a clickable's children is read
        // on the clickable node.
        if (view instanceof RootForTest) nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) nodes.addAll(nodes(((ViewGroup) view).getChildAt(i)));
        }
        return nodes;
    }

    /**
     * Returns the first node in walk order whose first text entry equals the given text exactly,
     * or null; nodes whose text list is absent or empty are skipped.
     */
    static SemanticsNode node(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView())) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (texts != null && !texts.isEmpty() && texts.get(0).getText().equals(text)) return node;
        }
        return null;
    }

    /** The agreement's tick box: the one clickable image. */
    static SemanticsNode tickBox(Activity activity) {
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView())) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()) != null
                    && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) return node;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static void tap(SemanticsNode node) {
        // A node without a click action gives null here, and the invoke below then throws and
        // fails the test.
        AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        // Running the main looper's queue after the click lets the state change and any posted
        // work land before the caller looks again.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text on the field found by hint, then idles the main looper so work the change
     * posts has run.
     */
    static void type(View root, String hint, String text) {
        EditText field = field(root, hint);
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first EditText whose hint has the same characters as the given
     * hint; it returns null when none matches.
     */
    static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The teacher's name and the ID number typed and a code asked for: the codes the stand-in has sent. */
    JsonObject askForCode(RealNameAuthActivity auth, String idNumber) throws InterruptedException {
        View root = auth.getWindow().getDecorView();
        type(root, "请输入真实姓名", "王芳");
        type(root, "请填写身份证号", idNumber);
        tap(node(auth, "获取验证码"));
        // smsCodes maps a phone number to an object whose code field holds the sent code.
        JsonObject codes = backend.data().getAsJsonObject("smsCodes");
        // Waits until an entry exists for the phone number that open() stored.
        await("the code to be sent", () -> codes.has("13800000001"));
        return codes;
    }

    @Test
    public void theAlbumAsksForTheRealNameAndACompletedCheckPassesTheTeacher() throws Exception {
        RealNameAuthActivity auth = open();
        View root = auth.getWindow().getDecorView();
        // This number passes the standard weighted check: its first 17 digits weigh to 166, 166
        // mod 11 is 1, and remainder 1 takes check character 0.
        JsonObject codes = askForCode(auth, "110105198503120020");
        type(root, "请输入验证码", codes.getAsJsonObject("13800000001").get("code").getAsString());
        // The agreement is ticked first, and the test waits for the submit text to appear before
        // tapping it.
        tap(tickBox(auth));
        await("the submit button", () -> node(auth, "提交") != null);
        tap(node(auth, "提交"));
        // The activity finishing marks the check as passed; the backend record must then hold
        // ADULTS and the typed name.
        await("the check to pass", auth::isFinishing);
        assertEquals("ADULTS", teacher().get("realNameAuth").getAsString());
        assertEquals("王芳", teacher().get("realName").getAsString());
    }

    @Test
    public void aMalformedIdNumberIsRefusedBeforeAnyCodeIsSent() throws Exception {
        RealNameAuthActivity auth = open();
        View root = auth.getWindow().getDecorView();
        // With both fields empty, the first refusal asks for the name, the same text as the name
        // field's hint.
        tap(node(auth, "获取验证码"));
        await("the missing name", () -> "请输入真实姓名".equals(ShadowToast.getTextOfLatestToast()));
        type(root, "请输入真实姓名", "王芳");
        // The date digits 19851312 give a thirteenth month, so the number is malformed before any
        // check character is weighed.
        type(root, "请填写身份证号", "11010519851312002X");
        // Moves the looper clock on by 1.5 s, so everything the first tap scheduled within that
        // time has run before the second tap.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        tap(node(auth, "获取验证码"));
        await("the refusal", () -> "请输入正确身份证号码".equals(ShadowToast.getTextOfLatestToast()));
        // No code is stored for the phone, which shows the refusal came before any send request.
        assertFalse(backend.data().getAsJsonObject("smsCodes").has("13800000001"));
    }

    @Test
    public void theServerRefusesAWrongCodeAndAnIdNumberWhoseCheckCharacterIsWrong() throws Exception {
        RealNameAuthActivity auth = open();
        View root = auth.getWindow().getDecorView();
        // Same digits as the passing test, but ending in 1 where the weighted check asks for 0.
        JsonObject codes = askForCode(auth, "110105198503120021");
        // Picks a code sure to differ from the sent one: 111111 if the sent code is 000000, else
        // 000000.
        type(root, "请输入验证码", "000000".equals(codes.getAsJsonObject("13800000001").get("code").getAsString()) ? "111111" : "000000");
        tap(tickBox(auth));
        tap(node(auth, "提交"));
        await("the wrong code's refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Only the code is retyped; the tick and the other fields stay as they were, so the second
        // refusal concerns the ID number.
        type(root, "请输入验证码", codes.getAsJsonObject("13800000001").get("code").getAsString());
        tap(node(auth, "提交"));
        await("the ID number's refusal", () -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave the sent code in place and the teacher still unverified.
        assertTrue(codes.has("13800000001"));
        assertEquals("NONE", teacher().get("realNameAuth").getAsString());
    }
}
