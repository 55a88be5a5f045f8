/*
 * Builds WebActivity, WebNoTitleActivity and TransferActivity straight from intents under
 * Robolectric. It checks what their web views load and what their JavaScript bridges do when
 * called. web() opens the titled page on PAGE, with or without the user's details, and bridge()
 * takes back the object registered under the name android. Its methods are then called as a page
 * would call them. Each reaction is read from a started intent, a preference, a fragment found by
 * tag, or whether the activity is finishing.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.webkit.WebView;

import com.callalio.common.R;
import com.callalio.common.activity.TransferActivity;
import com.callalio.common.activity.WebActivity;
import com.callalio.common.activity.WebNoTitleActivity;
import com.callalio.common.dialog.DepositRechargeDialog;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.SplashActivity;
import com.callalio.paper.activity.PaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web pages load the address they are given, and their bridges answer the page. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AppTest {
    /**
     * Every WebActivity test opens this address, and the share and push tests expect exactly this
     * string back.
     */
    private static final String PAGE = "https://h5.example/app-h5/html/activity/20240801kxj.html";

    private static WebActivity web(boolean needUserInfo) {
        // NEED_USER_INFO set to true is the case in which the first test finds the user's id and
        // token on the loaded address.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("TITLE", "开学季").putExtra("URL", PAGE).putExtra("NEED_USER_INFO", needUserInfo);
        return Robolectric.buildActivity(WebActivity.class, open).setup().get();
    }

    private static WebActivity.JsBridge bridge(WebActivity web) {
        // Robolectric's shadow web view keeps each added JavaScript interface by name. The cast
        // throws if the activity registers another type under android.
        return (WebActivity.JsBridge) shadowOf(web.getWebView()).getJavascriptInterface("android");
    }

    @Test
    public void aPageLoadsWithTheUsersTokenAndOpensTheAppPageItAsksFor() throws Exception {
        MeTest.signInAsTeacher();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // the app as its launcher starts it: the splash (agreement given) starts the SDKs that the paper page reports to
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        awaitStarted();
        WebActivity web = web(true);
        // The signed-in user's id and token are appended as the query, giving
        // PAGE?userId=10001&authToken=token-wang-0001.
        assertEquals(PAGE + "?userId=10001&authToken=token-wang-0001", shadowOf(web.getWebView()).getLastLoadedUrl());

        // The argument is a JSON string literal that wraps an object with target and paperId. From
        // it the bridge starts PaperDetailActivity for paper 70001.
        bridge(web).goToNative("\"{\\\"target\\\":\\\"/paper/PaperDetailActivity\\\",\\\"paperId\\\":70001}\"");
        Intent page = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(page));
        PaperDetailActivity paper = Robolectric.buildActivity(PaperDetailActivity.class, page).setup().get();
        await("the paper", () -> AppTest.withText(paper, PaperTest.PAPER) != null);

        // PLUS_PERMISSION is set first, so that membershipChange clearing it to an empty string
        // can be observed.
        PrefsHelper.putString2("PLUS_PERMISSION", "1");
        bridge(web).membershipChange("");
        assertEquals("", PrefsHelper.getString2("PLUS_PERMISSION"));
        // navigateTo, given an empty argument, finishes the web page.
        bridge(web).navigateTo("");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aStorePaymentPageOpensTheRechargeForItsAmount() throws Exception {
        MeTest.signInAsTeacher();
        WebActivity web = web(true);
        // The amount 30 in the argument ends up in the type field of the recharge dialog, which is
        // found by the tag DepositRecharge.
        bridge(web).rechargeStore("{\"amount\":30}");
        await("the recharge", () -> web.getSupportFragmentManager().findFragmentByTag("DepositRecharge") != null);
        assertEquals(30, ((DepositRechargeDialog) web.getSupportFragmentManager().findFragmentByTag("DepositRecharge")).type);
    }

    /** A page's ENJOY purchase sheet: its coupon row opens the ENJOY coupons (EnjoyCouponPickAction). */
    @Test
    public void aPagesEnjoyPurchaseSheetOpensTheEnjoyCoupons() throws Exception {
        MeTest.signInAsTeacher();
        WebActivity web = web(true);
        bridge(web).rechargeMember("{\"type\":\"ENJOY\",\"configId\":11}");
        // The row is kept in a one-element array because the await lambda can only assign into an
        // effectively final holder.
        android.view.View[] row = new android.view.View[1];
        await("the purchase sheet", () -> (row[0] = web.getWindow().getDecorView().findViewById(R.id.tv_pay_type)) != null);
        row[0].performClick();
        Intent coupons = awaitStarted();
        // The coupon screen is matched by its class name as a string and by its SOURCE extra
        // ENJOY.
        assertEquals("com.callalio.common.activity.CouponActivity", started(coupons));
        assertEquals("ENJOY", coupons.getStringExtra("SOURCE"));
    }

    @Test
    public void aPageSharesItsLinkAndAsksASignedOutUserToLogIn() throws Exception {
        // No one is signed in here, and the page is opened without user info.
        WebActivity web = web(false);
        bridge(web).share("");
        // The share choices are taken as the first attached fragment rather than by tag.
        await("the share choices", () -> web.getSupportFragmentManager().getFragments().size() > 0);
        android.view.View dialog = web.getSupportFragmentManager().getFragments().get(0).getView();
        dialog.findViewById(R.id.tv_share_link).performClick();
        Intent chooser = awaitStarted();
        // Sharing the link goes through a system chooser. Its EXTRA_INTENT carries PAGE as the
        // text and the page title 开学季 as the subject.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("开学季", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // For the signed-out user, showLoginView starts the mobile login screen.
        bridge(web).showLoginView("");
        assertEquals(LoginByMobileActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void theAnswerSheetPageFinishedReturnsToTheMainScreenOnItsFilters() throws Exception {
        MeTest.signInAsTeacher();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putString2("STUDY_LEVEL", "初中");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebNoTitleActivity.class)
                .putExtra("URL", "https://app.example/app-h5/html/answer-sheet/make-card.html?userId=1");
        WebNoTitleActivity sheet = Robolectric.buildActivity(WebNoTitleActivity.class, open).setup().get();
        WebView view = sheet.findViewById(R.id.activity_webview_no_title_webview);
        String loaded = shadowOf(view).getLastLoadedUrl();
        // The no-title page appends a parameter a made of digits. The pattern accepts any digits,
        // so its value is not pinned.
        assertTrue(loaded, loaded.matches("https://app\\.example/app-h5/html/answer-sheet/make-card\\.html\\?userId=1&a=\\d+"));

        WebNoTitleActivity.JsBridge bridge = (WebNoTitleActivity.JsBridge) shadowOf(view).getJavascriptInterface("android");
        // cardFinished starts MainActivity and finishes the sheet. It also leaves
        // STAGE_NAME_FILTER at 初中 from STUDY_LEVEL, and SUBJECT_ID_FILTER at the string 11 from
        // the integer SUBJECT_ID.
        bridge.cardFinished("");
        assertEquals(MainActivity.class.getName(), started(awaitStarted()));
        assertEquals("初中", PrefsHelper.getString2("STAGE_NAME_FILTER"));
        assertEquals("11", PrefsHelper.getString2("SUBJECT_ID_FILTER"));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void aTappedNotificationOpensItsPageOnlyAfterTheAgreement() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class)
                .putExtra("payload", "{\"actionBody\":\"" + PAGE + "\"}");
        TransferActivity first = Robolectric.buildActivity(TransferActivity.class, push).setup().get();
        // While the agreement has not yet been given, the landing screen does not finish.
        assertFalse(first.isFinishing());

        // Once SHOW_USER_AGREEMENT is false, the same push starts WebActivity on actionBody's
        // address, and the landing screen finishes.
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        TransferActivity landing = Robolectric.buildActivity(TransferActivity.class, push).setup().get();
        Intent page = awaitStarted();
        assertEquals(WebActivity.class.getName(), started(page));
        assertEquals(PAGE, page.getStringExtra("URL"));
        assertTrue(landing.isFinishing());
    }
}
