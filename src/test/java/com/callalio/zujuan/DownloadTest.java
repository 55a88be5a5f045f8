/*
 * Drives downloads of the composed paper from the centre, or of one question from a knowledge
 * point's list. Each goes through the check screen, the settings screen and its confirmation, then
 * reads the file written at localPath. Tests edit the backend's JSON data beforehand to set
 * membership, points, stored value, coupons and rules, and afterwards assert on the records,
 * orders and assets it holds. Each started screen is caught with awaitStarted() and built by hand
 * from that intent, so the helpers run in a chain: check(), then settings(), then asWord() or a
 * confirmation, then opened().
 */
package com.callalio.zujuan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.activity.PayActivity;
import com.callalio.main.R;
import com.callalio.main.activity.ZuJuanCenterActivity;
import com.callalio.paper.activity.CouponSelectActivity;
import com.callalio.paper.activity.DownloadCheckActivity;
import com.callalio.paper.activity.DownloadSettingsActivity;
import com.callalio.paper.dialog.VipCantDownloadDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.callalio.util.BaseUtil;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.zip.ZipFile;

import app.util8.PrefsHelper;
import confirm.ConfirmDialog;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The composed paper's Word download and its payment, its listening audio, and the paper as an online test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DownloadTest extends AppTest {

    /**
     * Runs before each test; the storage test calls it again after denying the storage
     * permissions, just before it grants the request.
     */
    @Before
    public void allowDownloads() throws ReflectiveOperationException {
        PreviewTest.allowDownloads();
    }

    /**
     * The first user of the backend's data, as a live object: edits made to it before a screen
     * loads shape what the backend answers, as the pay tests show.
     */
    JsonObject user() {
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The download records that this test's downloads made (the seed holds older ones, without a pay mode). */
    JsonArray downloads() {
        // Starts empty, so a user without a downloads array yields an empty list rather than
        // failing; a test's second download makes the size 2.
        JsonArray made = new JsonArray();
        if (user().has("downloads")) {
            for (JsonElement record : user().getAsJsonArray("downloads")) {
                if (record.getAsJsonObject().has("payMode")) made.add(record);
            }
        }
        return made;
    }

    /** The teacher without membership, the week's free download used. */
    void asFreeUserWithoutFreeDownloads() {
        // An empty groups object and a weekly free count of 0 make the check price the download,
        // so the pay tests see STORE, CASH or CARD rather than NONE.
        user().add("groups", new JsonObject());
        backend.data().getAsJsonObject("downloadRules").addProperty("freeWeekly", 0);
    }

    /** The download check that the centre's download button opens, started. */
    DownloadCheckActivity check(ZuJuanCenterActivity centre) throws InterruptedException {
        centre.findViewById(R.id.tv_download_paper).performClick();
        Intent intent = awaitStarted();
        // The tap must start the check screen with the BASKET download type; the check is then
        // built from that same intent so it gets its extras.
        assertEquals(DownloadCheckActivity.class.getName(), started(intent));
        assertEquals("BASKET", intent.getStringExtra("DOWNLOAD_TYPE"));
        return Robolectric.buildActivity(DownloadCheckActivity.class, intent).setup().get();
    }

    /** The download settings that an allowed check goes on to. */
    DownloadSettingsActivity settings() throws Exception {
        // The returned check is not kept: once allowed, it starts the settings screen itself, and
        // that start is the one awaitStarted() returns next.
        check(CentreTest.centre());
        Intent intent = awaitStarted();
        assertEquals(DownloadSettingsActivity.class.getName(), started(intent));
        DownloadSettingsActivity settings = Robolectric.buildActivity(DownloadSettingsActivity.class, intent).setup().get();
        // The user's points arrive after setup, and the confirmation's points offer depends on
        // them, so every caller gets a screen whose userScore is already filled.
        await("the user's points", () -> !settings.userScore.isEmpty());
        return settings;
    }

    /** The download settings with Word chosen, downloading. */
    DownloadSettingsActivity downloadAsWord() throws Exception {
        DownloadSettingsActivity settings = settings();
        // Word and answer-with-analysis are picked before the download button, which uses whatever
        // choices are set at the moment of the tap.
        settings.findViewById(R.id.tv_word).performClick();
        settings.findViewById(R.id.tv_answer_analysis).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        return settings;
    }

    /** The confirmation that the check shows, once shown. */
    static View confirmation(Activity activity) throws InterruptedException {
        // The confirmation is found through the activity's decor view, so the decor view is
        // returned and callers look up the dialog's buttons and rows in it.
        await("the download confirmation", () -> activity.getWindow().getDecorView().findViewById(R.id.btnSureDownload) != null);
        return activity.getWindow().getDecorView();
    }

    /** The download settings that the download check of the intent goes on to, allowed. */
    static DownloadSettingsActivity settings(Intent check) throws Exception {
        // The check built here from the caller's intent is not kept; only the settings screen it
        // starts is built and returned.
        Robolectric.buildActivity(DownloadCheckActivity.class, check).setup();
        DownloadSettingsActivity settings = Robolectric.buildActivity(DownloadSettingsActivity.class, awaitStarted()).setup().get();
        await("the user's points", () -> !settings.userScore.isEmpty());
        return settings;
    }

    /** The settings' download as Word, confirmed: the text of the file opened. */
    static String asWord(DownloadSettingsActivity settings) throws Exception {
        settings.findViewById(R.id.tv_word).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        // Confirming is what starts the download; opened() then waits for the view intent and
        // reads the file.
        confirmation(settings).findViewById(R.id.btnSureDownload).performClick();
        return opened(settings);
    }

    /** The text of the Word file that was opened. */
    static String opened(DownloadSettingsActivity settings) throws Exception {
        Intent open = awaitStarted();
        // The file is opened with ACTION_VIEW only after it is written, so waiting for that intent
        // means localPath is complete.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A Word file is a zip archive: its body is the word/document.xml entry, read as UTF-8
        // with its XML tags still in, which is why some callers strip tags before matching.
        try (ZipFile word = new ZipFile(new File(settings.localPath))) {
            return new String(word.getInputStream(word.getEntry("word/document.xml")).readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void aMemberDownloadsThePaperAsWordWithTheChosenSettingsAndItOpens() throws Exception {
        DownloadSettingsActivity settings = downloadAsWord();
        confirmation(settings).findViewById(R.id.btnSureDownload).performClick();
        String text = opened(settings);
        assertTrue(text, text.contains("初二数学期中测试") && text.contains("解方程组：x+y=5，x-y=1") && text.contains("【答案】"));
        // downloads() keeps only records that carry a pay mode, so index 0 is the record this
        // download made, not a seeded one.
        JsonObject request = downloads().get(0).getAsJsonObject().getAsJsonObject("request");
        assertEquals("DOCX", request.get("fileFormat").getAsString());
        assertEquals("ANSWER_ANALYSIS", request.get("answerType").getAsString());
        // A member's download in the seeded data costs nothing, so the pay mode is NONE.
        assertEquals("NONE", downloads().get(0).getAsJsonObject().get("payMode").getAsString());
    }

    /** Confirming closes the confirmation, so the download goes on once; the same screen downloads again when asked. */
    @Test
    public void aConfirmedDownloadClosesItsConfirmationAndTheScreenDownloadsAgain() throws Exception {
        DownloadSettingsActivity settings = settings();
        asWord(settings);
        // Waiting until the first dialog has gone keeps the second asWord() from finding the old
        // dialog's button and confirming it again.
        await("the confirmation closed", () -> settings.getWindow().getDecorView().findViewById(R.id.btnSureDownload) == null);
        Thread.sleep(1500); // the download button takes no second tap within 1.5 s
        assertTrue(asWord(settings).contains("初二数学期中测试"));
        // Each confirmed download adds exactly one record with a pay mode, so two downloads give
        // two.
        assertEquals(2, downloads().size());
    }

    /** The basket's first question the pool's 50008, which carries its answer and analysis. */
    void withAnsweredQuestion() {
        // If no question 50008 exists, the basket stays as seeded. The deep copy means later
        // changes to the basket do not reach the pool's question.
        for (JsonElement question : backend.data().getAsJsonArray("questions")) {
            if (question.getAsJsonObject().get("id").getAsInt() == 50008) {
                user().getAsJsonObject("baskets").getAsJsonObject("11").getAsJsonArray("structure").get(0).getAsJsonObject()
                        .getAsJsonArray("list").set(0, question.deepCopy());
            }
        }
    }

    /**
     * Answers only, analyses only, or both, or the default 答案+解析（标准） (both): under each question the Word file holds
     * what was chosen.
     */
    @Test
    public void theWordFileHoldsUnderEachQuestionItsAnswerItsAnalysisOrBothAsChosen() throws Exception {
        withAnsweredQuestion();
        // Zero stands for no tap, so the screen's default answer type is used. Indexes 0 to 3 are
        // answers only, analyses only, both, and the default.
        int[] choices = {R.id.tv_answer_only, R.id.tv_analysis_only, R.id.tv_answer_analysis, 0};
        for (int i = 0; i < choices.length; i++) {
            DownloadSettingsActivity settings = settings();
            // A fresh settings screen for each choice keeps one pass's tap from carrying into the
            // next.
            if (choices[i] != 0) settings.findViewById(choices[i]).performClick();
            // Stripping tags joins text that Word splits across runs, so the question and its
            // answer can be matched as one string.
            String text = asWord(settings).replaceAll("<[^>]*>", "");
            // For i = 0 the expected text is the question followed by its answer only; for i = 1
            // the question followed by its analysis only; for i = 2 or 3, both.
            assertTrue(text, text.contains("钝角三角形的三条高所在直线交于（　）" + (i != 1 ? "【答案】三角形外一点" : "")
                    + (i != 0 ? "【解析】钝角三角形的高线交点在三角形外部。" : "")));
            assertEquals(text, i != 1, text.contains("【答案】"));
            assertEquals(text, i != 0, text.contains("【解析】"));
        }
    }

    @Test
    public void aPdfDownloadIsAPdfFileOfThePapersLinesInItsChineseText() throws Exception {
        withAnsweredQuestion();
        DownloadSettingsActivity settings = settings();
        settings.findViewById(R.id.tv_pdf).performClick();
        settings.findViewById(R.id.tv_answer_only).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        confirmation(settings).findViewById(R.id.btnSureDownload).performClick();
        // The view intent carries the PDF MIME type, and the file itself must begin with the PDF
        // header bytes, read as single-byte text.
        assertEquals("application/pdf", awaitStarted().getType());
        byte[] file = java.nio.file.Files.readAllBytes(new File(settings.localPath).toPath());
        assertEquals("%PDF-", new String(file, 0, 5, "ISO-8859-1"));
        // PDFBox extracts the text, so the Chinese title, question and answer must be drawn as
        // text rather than as images.
        try (PDDocument pdf = Loader.loadPDF(file)) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("初二数学期中测试") && text.contains("钝角三角形的三条高所在直线交于（　）")
                    && text.contains("【答案】三角形外一点"));
        }
    }

    @Test
    public void withoutStorageTheNoticeAsksForItAndOnceGrantedTheDownloadGoesOn() throws Exception {
        DownloadSettingsActivity settings = settings();
        // The permissions are denied only after the settings screen is open, so the denial affects
        // the download tap and not the screen's setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.findViewById(R.id.btn_sure_download).performClick();
        // A one-slot array lets the polling lambda hand back the dialog it finds, since a lambda
        // can only capture variables that are effectively final.
        ConfirmDialog[] notice = new ConfirmDialog[1];
        await("the storage notice", () -> {
            // A ConfirmDialog fragment counts only once its dialog exists, that is, once it is
            // being shown.
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConfirmDialog && ((ConfirmDialog) f).getDialog() != null) notice[0] = (ConfirmDialog) f;
            }
            return notice[0] != null;
        });
        // While the storage notice is up, the download confirmation must not appear yet.
        assertNull(settings.getWindow().getDecorView().findViewById(R.id.btnSureDownload));
        ((AlertDialog) notice[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the storage request", () -> shadowOf(settings).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        // The request is made with code 1, and the same code is passed back when the result is
        // delivered by hand.
        assertEquals(1, request.requestCode);
        allowDownloads();
        // Two zeros are PERMISSION_GRANTED for both permissions; after this, the confirmation must
        // appear without another tap.
        settings.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        confirmation(settings);
    }

    @Test
    public void aMemberWhoseDownloadsOfTheMonthAreUsedUpIsToldSo() throws Exception {
        // A monthly allowance of 0 makes the check refuse the member with a dialog instead of
        // starting the settings screen.
        backend.data().getAsJsonObject("downloadRules").addProperty("memberMonthly", 0);
        DownloadCheckActivity check = check(CentreTest.centre());
        VipCantDownloadDialog told = CentreTest.shown(check.getSupportFragmentManager(), VipCantDownloadDialog.class);
        assertTrue(withText(told.getView(), "您的尊享会员本月下载次数已用完") != null);
        told.getView().findViewById(R.id.btnClose).performClick();
        // Closing the dialog finishes the check, and no screen is started after it.
        await("the check to close", check::isFinishing);
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void thePriceLessThePointsChosenIsPaidFromTheStoredValue() throws Exception {
        asFreeUserWithoutFreeDownloads();
        DownloadSettingsActivity settings = downloadAsWord();
        View dialog = confirmation(settings);
        // The 120 points the user holds are offered at 100 to a yuan, as 1.2 off the 1.50 price.
        assertTrue(withText(dialog, "使用120积分抵扣1.2元") != null);
        // the points' mark tells whether they are used: a tap takes them out, a second puts them back
        ImageView points = dialog.findViewById(R.id.scoreSelectedImageView);
        // The current drawable of the mark's state drawable is compared by identity, so a change
        // of state shows up as a different object.
        Drawable used = points.getDrawable().getCurrent();
        points.performClick();
        assertNotSame(used, points.getDrawable().getCurrent());
        points.performClick();
        assertSame(used, points.getDrawable().getCurrent());
        // The points are back in use when confirming, which is why they are spent and the stored
        // value pays only the rest.
        dialog.findViewById(R.id.btnSureDownload).performClick();
        opened(settings);
        // 1.50 less the 1.20 of the 120 points: 0.30 from the 35.50 stored, and the points are spent
        assertEquals("35.20", user().getAsJsonObject("assets").get("store").getAsString());
        assertEquals("0", user().getAsJsonObject("assets").get("score").getAsString());
        assertEquals("STORE", downloads().get(0).getAsJsonObject().get("payMode").getAsString());
    }

    /**
     * A 1.50 paper with 160 points: only the 150 that the price needs are offered, and they pay it all; the 0.20 stored
     * value being less than the price, the app goes to the cashier, whose order asks nothing.
     */
    @Test
    public void onlyThePointsThePriceNeedsAreOfferedAndTheyPayItAllWithoutCash() throws Exception {
        asFreeUserWithoutFreeDownloads();
        user().getAsJsonObject("assets").addProperty("score", "160");
        user().getAsJsonObject("assets").addProperty("store", "0.20");
        DownloadSettingsActivity settings = downloadAsWord();
        View dialog = confirmation(settings);
        // Of the 160 points, only the 150 that cover 1.50 are offered.
        assertTrue(withText(dialog, "使用150积分抵扣1.5元") != null);
        dialog.findViewById(R.id.btnSureDownload).performClick();
        Intent payIntent = awaitStarted();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        pay.findViewById(com.callalio.common.R.id.btn_pay).performClick();
        cashier(pay, "支付宝", true);
        await("the payment confirmed", pay::isFinishing);
        // The pay screen's result is handed to the settings screen by hand through its shadow,
        // since each screen here is built on its own.
        shadowOf(settings).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        opened(settings);
        JsonArray orders = user().getAsJsonArray("orders");
        // The order is the last one made; it asks 0 because the points cover the whole price.
        assertEquals("0", orders.get(orders.size() - 1).getAsJsonObject().get("payAmount").getAsString());
        assertEquals("0.20", user().getAsJsonObject("assets").get("store").getAsString());
        // 160 less the 150 used leaves 10, and the stored value stays 0.20.
        assertEquals("10", user().getAsJsonObject("assets").get("score").getAsString());
    }

    /**
     * 下载 on a knowledge point's question: that question alone is priced (0.50, below the points' least) and downloaded;
     * a question has no name: the file and its record in 我的下载 are named 未命名试卷, not by the basket's name.
     */
    @Test
    public void aQuestionsDownloadIsPricedForThatQuestionAndHoldsIt() throws Exception {
        QuestionSelectTest.teacherSignedIn();
        asFreeUserWithoutFreeDownloads();
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = QuestionSelectTest.open("/paper/KpointSelectQuesActivity");
        await("the first page", () -> !kpoint.questions.isEmpty());
        String id = String.valueOf(kpoint.questions.get(0).getId());
        QuestionSelectTest.row(kpoint.findViewById(R.id.recyclerView2), 0).findViewById(R.id.download_tv).performClick();
        Intent intent = awaitStarted();
        // The question's row starts the check straight away, with the QUESTION download type and
        // the question's id as its source.
        assertEquals("QUESTION", intent.getStringExtra("DOWNLOAD_TYPE"));
        assertEquals(id, intent.getStringExtra("SOURCE"));
        DownloadSettingsActivity settings = settings(intent);
        settings.findViewById(R.id.tv_word).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        View dialog = confirmation(settings);
        assertTrue(withText(dialog, "支付0.50储值") != null);
        dialog.findViewById(R.id.btnSureDownload).performClick();
        String text = opened(settings);
        // The ids are compared as JSON text with the quotes removed, so a stored ["5"] reads [5],
        // like the bracketed id built here.
        assertEquals("[" + id + "]", downloads().get(0).getAsJsonObject().get("quesIds").toString().replace("\"", ""));
        assertTrue(text, text.contains(kpoint.questions.get(0).getBody().replaceAll("<[^>]*>", "")) && !text.contains("解方程组：x+y=5，x-y=1"));
        // The 0.50 comes out of the 35.50 stored, leaving 35.00, while the 120 points stay
        // untouched.
        assertEquals("35.00", user().getAsJsonObject("assets").get("store").getAsString());
        assertEquals("120", user().getAsJsonObject("assets").get("score").getAsString());
        assertTrue(text, text.contains("未命名试卷") && !text.contains("初二数学期中测试"));
        // The record is looked for on the downloads screen opened from the Me tab, where it must
        // carry the same default name.
        MeTest.meTab().findViewById(R.id.miv_download).performClick();
        com.callalio.me.activity.MyDownloadActivity records = Robolectric.buildActivity(com.callalio.me.activity.MyDownloadActivity.class, awaitStarted()).setup().get();
        await("the record", () -> withText(records, "未命名试卷") != null);
    }

    /**
     * The confirmation shows the rows of its pay type: a member's free download (优享会员) the downloads left, without the
     * payment, price and points rows; a cash payment its price and the WeChat and Alipay rows, whose marks tell which is
     * chosen: WeChat Pay, until Alipay's row is tapped.
     */
    @Test
    public void theConfirmationShowsTheRowsOfItsPayType() throws Exception {
        DownloadSettingsActivity settings = settings();
        // The dialog is shown directly, without a check, with the
        // FREE_ZUJUAN_DOWNLOADS_U_ENJOY_USER pay type and a count of 2. The callback returns
        // Unit.INSTANCE, as a Kotlin function returning Unit must.
        settings.showDownloadDialog("", "1.50", "储值", new SpannableString("优享会员免费组卷"), "FREE_ZUJUAN_DOWNLOADS_U_ENJOY_USER", "0", "", "2", (channel, score, money) -> Unit.INSTANCE);
        View dialog = confirmation(settings);
        assertNotNull(withText(dialog, "2次"));
        for (int row : new int[]{R.id.wxPayLayout, R.id.aliPayLayout, R.id.priceTextView, R.id.scoreSelectedImageView}) {
            // Each hidden row's resource entry name is the assertion's message, so a failure names
            // the row that is still shown.
            assertFalse(dialog.getResources().getResourceEntryName(row), dialog.findViewById(row).isShown());
        }
        dialog.findViewById(R.id.closeImageButton).performClick();
        // The first dialog must be gone before the second is shown, or confirmation() would find
        // the old one.
        await("the confirmation closed", () -> dialog.findViewById(R.id.btnSureDownload) == null);

        settings.showDownloadDialog("", "1.50", "元", new SpannableString("支付1.50元"), "CASH", "1.50", "", "", (channel, score, money) -> Unit.INSTANCE);
        confirmation(settings);
        // The same decor view is searched again, since the new dialog is shown in the same window.
        assertNotNull(withText(dialog, "1.50"));
        assertFalse(dialog.findViewById(R.id.countTextView).isShown());
        ImageView wx = dialog.findViewById(R.id.wxPaySelectedImageView), ali = dialog.findViewById(R.id.aliPaySelectedImageView);
        assertNotNull(withText(dialog.findViewById(R.id.wxPayLayout), "微信支付"));
        assertNotNull(withText(dialog.findViewById(R.id.aliPayLayout), "支付宝"));
        // Both marks are taken before the tap. Tapping the second pay row must change both, so
        // exactly one of the two is marked as chosen.
        Drawable wxChosen = wx.getDrawable().getCurrent(), aliNotChosen = ali.getDrawable().getCurrent();
        dialog.findViewById(R.id.aliPayLayout).performClick();
        assertNotSame(wxChosen, wx.getDrawable().getCurrent());
        assertNotSame(aliNotChosen, ali.getDrawable().getCurrent());
    }

    @Test
    public void withTooLittleStoredValueThePaperIsPaidInCashAndOnlyAPaidOrderDownloadsIt() throws Exception {
        asFreeUserWithoutFreeDownloads();
        // With 0.00 stored, the check answers CASH, so the confirmation's button goes to the
        // cashier instead of downloading.
        user().getAsJsonObject("assets").addProperty("store", "0.00");
        DownloadSettingsActivity settings = downloadAsWord();
        // the check answers CASH: 去支付 with the price
        View dialog = confirmation(settings);
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.btnSureDownload)).getText().toString().matches("去支付\\(.*1\\.50\\)"));
        dialog.findViewById(R.id.btnSureDownload).performClick();
        Intent payIntent = awaitStarted();
        assertEquals(PayActivity.class.getName(), started(payIntent));
        // The pay screen gets the full 1.50 as its price extra.
        assertEquals("1.50", payIntent.getStringExtra("price"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        pay.findViewById(com.callalio.common.R.id.btn_pay).performClick();
        // A failed payment leaves no download record and keeps all 120 points.
        cashier(pay, "支付宝", false);
        assertEquals(0, downloads().size());
        assertEquals("120", user().getAsJsonObject("assets").get("score").getAsString());

        // The same pay screen is tried again, this time succeeding.
        pay.findViewById(com.callalio.common.R.id.btn_pay).performClick();
        cashier(pay, "支付宝", true);
        await("the payment confirmed", pay::isFinishing);
        shadowOf(settings).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(opened(settings).contains("初二数学期中测试"));
        // 1.50 less the 1.20 of the 120 points: 0.30 in cash, the points spent once the order is paid
        JsonArray orders = user().getAsJsonArray("orders");
        // The order's pay amount is stored as "0.3", not "0.30".
        assertEquals("0.3", orders.get(orders.size() - 1).getAsJsonObject().get("payAmount").getAsString());
        assertEquals("0", user().getAsJsonObject("assets").get("score").getAsString());
        assertEquals(1, downloads().size());
    }

    @Test
    public void aDownloadCouponChosenInThePickerPaysForTheDownload() throws Exception {
        asFreeUserWithoutFreeDownloads();
        // The coupon starts with status 1. It is added to the user's own coupons array, so the
        // object asserted on later is the one the backend changes.
        JsonObject coupon = new Gson().fromJson("{\"id\": 603, \"name\": \"试卷下载券\", \"startTime\": \"2024-01-01 00:00:00\", "
                + "\"endTime\": \"2030-12-31 23:59:59\", \"status\": 1, \"type\": {\"id\": 3, \"name\": \"下载券\"}}", JsonObject.class);
        user().getAsJsonArray("coupons").add(coupon);
        DownloadSettingsActivity settings = settings();
        // The coupon row only opens the picker usefully once the coupons have loaded, so the test
        // waits for couponResponse.
        await("the coupons", () -> settings.couponResponse != null);
        settings.findViewById(R.id.flCoupon).performClick();
        Intent pick = awaitStarted();
        assertEquals(CouponSelectActivity.class.getName(), started(pick));
        CouponSelectActivity picker = Robolectric.buildActivity(CouponSelectActivity.class, pick).setup().get();
        View row = withText(picker, "试卷下载券");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        // The picker's OK result is handed to the settings screen by hand, after which the chosen
        // coupon's name shows there.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(withText(settings, "试卷下载券") != null);

        settings.findViewById(R.id.tv_word).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        confirmation(settings).findViewById(R.id.btnSureDownload).performClick();
        opened(settings);
        // Status 2 on the very object added shows that the download spent the coupon.
        assertEquals(2, coupon.get("status").getAsInt());
        assertEquals("CARD", downloads().get(0).getAsJsonObject().get("payMode").getAsString());
    }

    @Test
    public void theListeningAudioComesWithThePaperNamedByQuestionNumber() throws Exception {
        // The audio is set on the first question of the basket's second section, before the
        // settings screen loads, so the screen shows the audio naming row.
        user().getAsJsonObject("baskets").getAsJsonObject("11").getAsJsonArray("structure").get(1).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().addProperty("audio", "https://example.com/audio/listening-1.mp3");
        DownloadSettingsActivity settings = settings();
        assertTrue(settings.findViewById(R.id.ll_mp3_naming_mode).isShown());
        settings.findViewById(R.id.tv_mp3_mode).performClick();
        settings.findViewById(R.id.tv_word).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        confirmation(settings).findViewById(R.id.btnSureDownload).performClick();
        // With audio the download is a zip package. Opening it still comes with ACTION_VIEW, and
        // localPath then points to the zip.
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
        try (ZipFile zip = new ZipFile(new File(settings.localPath))) {
            // The zip holds a non-empty 3.mp3 and a Word file named like the zip, with .docx in
            // place of .zip.
            assertTrue(zip.getEntry("3.mp3").getSize() > 0 && zip.getEntry(new File(settings.localPath).getName().replace(".zip", ".docx")) != null);
        }
        assertEquals("PACKAGE", downloads().get(0).getAsJsonObject().getAsJsonObject("request").get("audioType").getAsString());
    }

    @Test
    public void theCentreTurnsThePaperIntoAnOnlineTest() throws Exception {
        // The user id 10001 is stored encrypted under USER_ID_STRING before the centre opens.
        PrefsHelper.putString2("USER_ID_STRING", BaseUtil.INSTANCE.strEncrypt("10001"));
        ZuJuanCenterActivity centre = CentreTest.centre();
        centre.findViewById(R.id.tv_online_test).performClick();
        Intent intent = awaitStarted();
        assertEquals("com.callalio.homework.activity.OnlineTestAnswerActivity", started(intent));
        // The online test screen is started with a path to a cache file, which must already hold
        // data.
        assertTrue(new File(intent.getStringExtra("online_test_cache_path")).length() > 0);
    }
}
