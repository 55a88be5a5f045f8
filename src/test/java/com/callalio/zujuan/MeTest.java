/*
 * Exercises the me tab and the screens it opens under Robolectric against the backend's seeded
 * data. signInAsTeacher writes the stored session and encrypted profile fields, meTab builds the
 * main screen and switches to the me tab, and each test then taps entries and checks the next
 * started intent or builds that screen from it. Download tests read and edit the first seeded
 * user's download records, write files into app storage and walk the storage prompt before a
 * delete. Login and logout tests check both Preferences and what the tab shows once it reloads.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.MeFragment;
import com.callalio.me.activity.MyDownloadActivity;
import com.callalio.me.activity.MyUserInfoActivity;
import com.callalio.me.activity.SettingsActivity;
import com.callalio.util.BaseUtil;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.codec.Base64Codec;
import app.login.model.FlagState;
import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab shows the profile and opens its entries, my downloads list, open, download again and delete their records; the settings log out. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {

    /** The seeded teacher signed in as the login stores it, name included. */
    static void signInAsTeacher() {
        signIn(60, 60 * 24);
        // The name is stored Base64-encoded and then encrypted; the tab decodes it back to
        // wang_laoshi.
        PrefsHelper.putString2("USER_NAME", BaseUtil.INSTANCE.strEncrypt(Base64Codec.encodeBase64("wang_laoshi")));
        PrefsHelper.putString2("USER_ID_STRING", BaseUtil.INSTANCE.strEncrypt("10001"));
    }

    /** The main screen on the me tab. */
    static MainActivity meTab() throws InterruptedException {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle runs the main screen's startup work before the tab is clicked.
        settle();
        main.findViewById(R.id.tab_me).performClick();
        // The tab is ready once the content container holds a MeFragment.
        await("the me tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof MeFragment);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInTheTabShowsTheProfileMembershipAndBalanceAndOpensEachEntry() throws Exception {
        signInAsTeacher();
        MainActivity main = meTab();
        // Balance and membership come from the backend asynchronously, so they are awaited; the
        // nickname and VIP badge are checked only after both have arrived.
        await("the balance", () -> "35.50".equals(text(main, R.id.tv_store_rmb)));
        await("the membership", () -> "有效期至2030.12.31".equals(text(main, R.id.tv_vip_limit)));
        assertEquals("wang_laoshi", text(main, R.id.tv_nickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());

        // Each row pairs an entry's view id with the class name of the screen it must start;
        // screens of other modules are given by name.
        Object[][] entries = {
                {R.id.miv_download, MyDownloadActivity.class.getName()},
                {R.id.miv_collection, "com.callalio.paper.activity.CalraRioActivity"},
                {R.id.miv_wrong, "com.callalio.paper.activity.WrongQuestionActivity"},
                {R.id.miv_my_teacher, "com.callalio.me.activity.MyClassActivity"},
                {R.id.tv_personal_manage, MyUserInfoActivity.class.getName()},
                {R.id.miv_settings, SettingsActivity.class.getName()},
        };
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            // awaitStarted consumes one intent per click, so each entry must start exactly one
            // screen, in this order.
            assertEquals(entry[1], started(awaitStarted()));
        }
    }

    @Test
    public void myDownloadsListTheSubjectsRecordsNewestFirstAndAnotherSubjectHasNone() throws Exception {
        signInAsTeacher();
        MainActivity main = meTab();
        main.findViewById(R.id.miv_download).performClick();
        Intent open = awaitStarted();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, open).setup().get();
        // Subject 11 has two records, newest first, so index 1 holds the older paper.
        await("the records", () -> downloads.getRecords().size() == 2 && withText(downloads, "一次函数单元检测") != null);
        assertEquals("2024年七年级数学上册期中试卷", downloads.getRecords().get(1).getName());
        assertTrue(withText(downloads, "2024/05/06") != null && withText(downloads, "ID 58") != null && withText(downloads, "题量18") != null);

        PrefsHelper.putInt2("SUBJECT_ID", 12);
        // The same intent with SUBJECT_ID set to 12 gives a list with no records.
        MyDownloadActivity none = Robolectric.buildActivity(MyDownloadActivity.class, open).setup().get();
        await("the empty list", () -> withText(none, none.getString(com.callalio.me.R.string.have_no_record)) != null);
    }

    /** A pull to refresh of 我的下载 that fails (no network) ends its spinner. */
    @Test
    public void aFailedRefreshOfMyDownloadsEndsItsSpinner() throws Exception {
        signInAsTeacher();
        meTab().findViewById(R.id.miv_download).performClick();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, awaitStarted()).setup().get();
        await("the records", () -> withText(downloads, "一次函数单元检测") != null);
        // Stopping the backend makes the refresh's request fail.
        backend.stop();
        // Clearing toasts keeps an earlier toast from counting as the failure.
        ShadowToast.reset();
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = downloads.findViewById(com.callalio.me.R.id.smartRefreshLayout);
        refresh.autoRefresh();
        await("the failure", () -> ShadowToast.getLatestToast() != null);
        // RefreshState.None means the spinner has finished after the failure.
        await("the spinner to end", () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aDownloadRecordIsOpenedDownloadedAgainOrOpensItsFileAndIsDeletedWithItsFileOnceStorageIsGranted() throws Exception {
        signInAsTeacher();
        // The first user's second download record is moved to subject 11 and given a URL whose
        // file name matches the file written below in Downloads/Zujuan, making three records.
        JsonObject special = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("downloads").get(1).getAsJsonObject();
        special.addProperty("subjectId", 11);
        special.addProperty("url", "https://files.example/special-57.docx?t=1");
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Zujuan/special-57.docx");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "word".getBytes());
        meTab().findViewById(R.id.miv_download).performClick();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, awaitStarted()).setup().get();
        await("the records", () -> downloads.getRecords().size() == 3 && withText(downloads, "高一物理力学专项") != null);

        // The record's file exists, so the download button opens it with ACTION_VIEW instead of
        // downloading.
        tap(downloads, "高一物理力学专项", R.id.btn_download_doc);
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
        // Tapping the row opens the paper with its sf id.
        tap(downloads, "一次函数单元检测", R.id.cl_root);
        assertEquals("sf-58", awaitStarted().getStringExtra("PAPER_SF_ID"));
        tap(downloads, "一次函数单元检测", R.id.btn_download_doc);
        // Downloading again starts the download check with the record's id as SOURCE and
        // DOWNLOAD_RECORD as the type.
        Intent check = awaitStarted();
        assertEquals("58", check.getStringExtra("SOURCE"));
        assertEquals("DOWNLOAD_RECORD", check.getStringExtra("DOWNLOAD_TYPE"));
        // a paper's record asks for the paper first: one that is gone says so
        tap(downloads, "2024年七年级数学上册期中试卷", R.id.btn_download_doc);
        await("the paper's refusal", () -> "试卷不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting asks through the storage prompt first; confirming it leads to a permission
        // request with request code 2.
        tap(downloads, "高一物理力学专项", R.id.tv_delete);
        confirmStoragePrompt(downloads);
        assertEquals(2, shadowOf(downloads).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new int[2] is all zeros, and zero is PERMISSION_GRANTED, so both permissions report as
        // granted.
        downloads.onRequestPermissionsResult(2, shadowOf(downloads).getLastRequestedPermission().requestedPermissions, new int[2]);
        // After the grant the prompt appears again and is confirmed before the delete goes ahead.
        confirmStoragePrompt(downloads);
        await("the record gone", () -> downloads.getRecords().size() == 2 && withText(downloads, "高一物理力学专项") == null);
        // The delete removes the local file and the backend record, leaving two.
        assertFalse(file.exists());
        assertEquals(2, backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("downloads").size());
    }

    /** 重新下载 on a record: the record's questions again, not the basket's. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aRecordDownloadedAgainHoldsItsQuestionsNotTheBaskets() throws Exception {
        signInAsTeacher();
        // PreviewTest.allowDownloads lets this download run through to the document.
        PreviewTest.allowDownloads();
        meTab().findViewById(R.id.miv_download).performClick();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, awaitStarted()).setup().get();
        await("the records", () -> withText(downloads, "一次函数单元检测") != null);
        tap(downloads, "一次函数单元检测", R.id.btn_download_doc);
        // The started download's settings are turned into the Word document's text.
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted()));
        // The record's question must be there and a question held only by the basket must not.
        assertTrue(text, text.contains("计算：(-3)+5=＿＿") && !text.contains("解方程组：x+y=5，x-y=1"));
    }

    /** Awaits the storage prompt that asks before a delete and confirms it. */
    private static void confirmStoragePrompt(MyDownloadActivity downloads) throws InterruptedException {
        // Idling the main looper lets the dialog fragment be added before it is searched for.
        ShadowLooper.idleMainLooper();
        String prompt = downloads.getString(com.callalio.me.R.string.storage_permission_title);
        await("the storage prompt", () -> downloads.getSupportFragmentManager().getFragments().stream()
                .anyMatch(dialog -> dialog instanceof DialogFragment && dialog.getView() != null && withText(dialog.getView(), prompt) != null));
        // The first dialog fragment with a view is confirmed, which assumes the storage prompt is
        // then the only one.
        downloads.getSupportFragmentManager().getFragments().stream().filter(dialog -> dialog instanceof DialogFragment && dialog.getView() != null)
                .findFirst().get().getView().findViewById(com.callalio.me.R.id.tv_confirm).performClick();
    }

    /** Taps the view of the id in the row of the download record. */
    private static void tap(MyDownloadActivity downloads, String record, int id) {
        ((View) withText(downloads, record).getParent()).findViewById(id).performClick();
    }

    @Test
    public void signedOutTheEntriesAskForALoginAndOpenOnceItArrives() throws Exception {
        MainActivity main = meTab();
        assertEquals(main.getString(R.string.click_login), text(main, R.id.tv_nickname));
        // Signed out, the balance shows 0 and the nickname shows the click-login text.
        assertEquals("0", text(main, R.id.tv_store_rmb));
        main.findViewById(R.id.miv_download).performClick();
        assertEquals(LoginByMobileActivity.class.getName(), started(awaitStarted()));

        signInAsTeacher();
        // Posting FlagState(true) stands for the login's event; the entry tapped while signed out
        // then opens.
        EventBus.getDefault().post(new FlagState(true));
        assertEquals(MyDownloadActivity.class.getName(), started(awaitStarted()));
        // The tab reloads its profile on the same event.
        await("the profile", () -> "wang_laoshi".equals(text(main, R.id.tv_nickname)));
    }

    @Test
    public void loggingOutInTheSettingsEndsTheSessionAndTheTabShowsTheSignedOutState() throws Exception {
        signInAsTeacher();
        MainActivity main = meTab();
        // Settings is built over the main screen so the tab's change after logout can be observed.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View exit = settings.findViewById(com.callalio.me.R.id.settings_exit_btn);
        assertTrue(exit.isShown());
        exit.performClick();
        assertTrue(settings.isFinishing());
        assertFalse(PrefsHelper.getBoolean2("LOGGED_IN", true));
        // Logging out leaves an empty AUTH_TOKEN and a false LOGGED_IN flag.
        assertEquals("", PrefsHelper.getString2("AUTH_TOKEN"));
        await("the signed-out tab", () -> main.getString(R.string.click_login).equals(text(main, R.id.tv_nickname)));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A settings screen opened while signed out hides the exit button.
        assertFalse(again.findViewById(com.callalio.me.R.id.settings_exit_btn).isShown());
    }
}
