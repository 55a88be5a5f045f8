/*
 * Covers the settings screen's two switches, the About page and the account cancellation screen,
 * driving each activity under Robolectric against the fake backend. The eye-mode switch is checked
 * through an overlay view added as the last child of the content view. The recommendation switch
 * is checked both in the backend's user setting and in local preferences. A restart is modelled by
 * building a new settings activity, which must read back what was stored. About is checked for its
 * version text, the update status against the backend's update entry, and the web pages its rows
 * open. Cancellation needs the agreement checkbox before the confirm button is enabled.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalio.common.activity.WebActivity;
import com.callalio.me.R;
import com.callalio.me.activity.AboutUsActivity;
import com.callalio.me.activity.DelAccountActivity;
import com.callalio.me.activity.SettingsActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings switches, the about page with its pages, and the account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Each call builds a separate activity, so a later call reads the stored settings afresh; this
     * stands in for a restart.
     */
    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The eye-care overlay over the screen's content, or null. */
    private static View eyeCare(SettingsActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the last child of the content view counts, and only when its class is exactly
        // FrameLayout, since == excludes subclasses.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last.getClass() == FrameLayout.class ? last : null;
    }

    private static String row(View root, int id) {
        // Each row is an included layout; its label is the tv_key_text view inside it.
        return ((TextView) root.findViewById(id).findViewById(R.id.tv_key_text)).getText().toString();
    }

    @Test
    public void theEyeModeAndRecommendationSwitchesHoldAfterARestart() throws Exception {
        MeTest.signInAsTeacher();
        SettingsActivity first = settings();
        SwitchButton eyeMode = first.findViewById(R.id.eye_mode_switch);
        SwitchButton recommend = first.findViewById(R.id.ip_switch);
        // Defaults: eye mode off, recommendation on, no overlay.
        assertFalse(eyeMode.isChecked());
        assertTrue(recommend.isChecked());
        assertNull(eyeCare(first));

        eyeMode.toggle();
        await("the eye-care overlay", () -> eyeCare(first) != null);
        // Turning recommendation off must reach the backend's user setting ipRecommend and the
        // local IP_RECOMMEND flag.
        recommend.toggle();
        await("the server's setting", () -> !backend.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("setting").get("ipRecommend").getAsBoolean());
        await("the stored setting", () -> !PrefsHelper.getBoolean2("IP_RECOMMEND", true));

        SettingsActivity again = settings();
        assertTrue(((SwitchButton) again.findViewById(R.id.eye_mode_switch)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.ip_switch)).isChecked());
        // The overlay of the rebuilt screen must be painted with the eyeMode color resource.
        assertEquals(again.getResources().getColor(R.color.eyeMode), ((ColorDrawable) eyeCare(again).getBackground()).getColor());

        ((SwitchButton) again.findViewById(R.id.eye_mode_switch)).toggle();
        // Switching eye mode off removes the overlay, and a screen built afterwards starts without
        // one.
        await("the overlay to go", () -> eyeCare(again) == null);
        assertNull(eyeCare(settings()));
    }

    @Test
    public void aboutShowsTheVersionOffersTheNewOneAndOpensTheAgreementReportAndIcpPages() throws Exception {
        SettingsActivity settings = settings();
        // The row with id item_false_report must carry the About label.
        assertEquals("关于我们", row(settings.getWindow().getDecorView(), R.id.item_false_report));
        settings.findViewById(R.id.item_false_report).performClick();
        Intent open = awaitStarted();
        assertEquals(AboutUsActivity.class.getName(), started(open));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        // The version line shows the app's version, 1.0.
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView status = about.findViewById(R.id.liv_version_name).findViewById(R.id.tv_value_text);
        // With the backend's update entry as set up, the status reads "new" once the version check
        // answers.
        await("the version check", () -> "new".contentEquals(status.getText()));
        about.findViewById(R.id.lv_feedback).performClick();
        // When an update is offered, the feedback row opens this package's store page.
        assertEquals("market://details?id=" + about.getPackageName(), awaitStarted().getDataString());

        // Rows and expected page URLs are paired by index, three of each.
        int[] rows = {R.id.liv_version_name, R.id.lv_userProtocol, R.id.lv_privacyPolicy};
        String[] pages = {"https://appserver.example/app-h5/html/user-agreement.html",
                "https://app-server.example/app-h5/html/report-information.html",
                "https://beian.miit.gov.cn/#/Integrated/index"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent page = awaitStarted();
            assertEquals(WebActivity.class.getName(), started(page));
            assertEquals(pages[i], page.getStringExtra("URL"));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
            // WebActivity must both receive the URL extra and actually load it into its WebView.
            assertEquals(pages[i], shadowOf(web.getWebView()).getLastLoadedUrl());
        }
    }

    @Test
    public void anUpToDateAppSaysSoInAbout() throws Exception {
        // Setting the update version to the app's own 1.0 makes the check report no newer version.
        backend.data().getAsJsonObject("update").addProperty("version", "1.0");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView status = about.findViewById(R.id.liv_version_name).findViewById(R.id.tv_value_text);
        await("the version check", () -> "已是最新版本".contentEquals(status.getText()));
        about.findViewById(R.id.lv_feedback).performClick();
        // With no update, the feedback row starts nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void theAccountIsCancelledThroughCustomerServiceOnceTheAgreementIsAccepted() throws Exception {
        MeTest.signInAsTeacher();
        SettingsActivity settings = settings();
        // The row with id item_protection_declaration must carry the cancel-account label.
        assertEquals("注销账号", row(settings.getWindow().getDecorView(), R.id.item_protection_declaration));
        settings.findViewById(R.id.item_protection_declaration).performClick();
        Intent open = awaitStarted();
        ActivityController<DelAccountActivity> controller = Robolectric.buildActivity(DelAccountActivity.class, open).setup();
        DelAccountActivity cancel = controller.get();
        String page = shadowOf((android.webkit.WebView) cancel.findViewById(R.id.webView)).getLastLoadedUrl();
        // The agreement page must end in an a parameter made of digits.
        assertTrue(page, page.matches("https://h5\\.example/app-h5/html/cancel-agreement\\.html\\?a=\\d+"));

        View confirm = cancel.findViewById(R.id.btn_del_account);
        // The confirm button stays disabled until the agreement checkbox is ticked.
        assertFalse(confirm.isEnabled());
        cancel.findViewById(R.id.checkbox).performClick();
        assertTrue(confirm.isEnabled());
        // The customer-service link opens the dialer with the service number and shows no toast.
        cancel.findViewById(R.id.tv_cancel_account).performClick();
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertNull(ShadowToast.getLatestToast());
    }
}
