package com.callalio.zujuan;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.callalio.common.R;
import com.callalio.common.dialog.VersionUpdateDialog;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.PropagandaActivity;
import com.callalio.main.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version on the server offers the update, which downloads from the server and goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

    /**
     * The network permission that an install grants, and free space where the package goes; storage is the user's to
     * allow. The FileProvider's static cache would keep the folders of an earlier test's application.
     */
    @Before
    public void installed() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk");
        ShadowStatFs.registerStats(folder, 1000, 1000, 1000);
    }

    private static View updateDialog(MainActivity main) {
        VersionUpdateDialog dialog = (VersionUpdateDialog) main.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        return dialog == null ? null : dialog.getView();
    }

    private static MainActivity launchAndAwaitDialog() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the update dialog", () -> updateDialog(main) != null);
        return main;
    }

    /** Taps the update, confirms the storage question and answers each system prompt that follows as the user does. */
    private static void update(MainActivity main, View dialog, boolean allow) throws InterruptedException {
        withText(dialog, "立即更新").performClick();
        await("the storage question", () -> withText(main, "确定") != null);
        withText(main, "确定").performClick();
        ShadowActivity.PermissionsRequest request;
        while ((request = shadowOf(main).getLastRequestedPermission()) != null
                && main.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            Intent asked = awaitStarted();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            if (!allow) return;
        }
    }

    /**
     * The installer started once the download ends. Aria checks a finished file's length before it flushes the file,
     * so now and then it fails a good download ("下载失败，请重试"): the update is then tapped again, as the message asks.
     * The message is looked for among all shown toasts: the home page's own replies may toast after it.
     */
    private static Intent awaitInstall(View dialog) throws InterruptedException {
        Intent[] next = new Intent[1];
        for (int attempt = 1; ; attempt++) {
            await("the installer", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || ShadowToast.showedToast("下载失败，请重试"));
            if (next[0] != null || attempt == 3) return next[0];
            ShadowToast.reset();
            dialog.findViewById(R.id.btn_update).performClick();
        }
    }

    /** Opened again once installed, the app removes the package and keeps the user's downloaded papers. */
    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        PrefsHelper.getPrefs().edit().putLong("VERSION_CODE", 1).commit();
        MainActivity main = launchAndAwaitDialog();
        View dialog = updateDialog(main);
        assertEquals("1. 组卷中心改版\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        update(main, dialog, true);

        Intent install = awaitInstall(dialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.callalio.zujuan.provider/external_files/Download/apk/zujuan-2.1.0.apk", install.getDataString());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/zujuan-2.1.0.apk");
        assertEquals("stand-in update package 2.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_progress)).getProgress());
        assertEquals("已下载100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());

        File paper = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Zujuan/期中试卷.docx");
        paper.getParentFile().mkdirs();
        Files.write(paper.toPath(), new byte[]{1});
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        await("the package removed", () -> !apk.exists());
        assertTrue(paper.exists());
    }

    @Test
    public void denyingStorageSaysSoAndDownloadsNothing() throws Exception {
        MainActivity main = launchAndAwaitDialog();
        update(main, updateDialog(main), false);
        await("the refusal", () -> ShadowToast.showedToast("存储权限未授予"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/zujuan-2.1.0.apk").exists());
    }

    @Test
    public void anUpToDateAppOffersNothing() throws Exception {
        backend.data().getAsJsonObject("update").addProperty("version", "1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the version check", () -> main.getViewModel().getAppUpdateLiveData().getValue() != null);
        ShadowLooper.idleMainLooper();
        assertNull(updateDialog(main));
    }

    /**
     * Robolectric keeps no task: its finishAffinity finishes the one screen. A phone's finishes the screens below it in
     * the task that share its affinity too, as here: all of this app's (one affinity), that the test's app opened.
     */
    @Implements(Activity.class)
    public static class ShadowTask extends ShadowActivity {
        @Implementation
        protected void finishAffinity() {
            Map<?, ?> records = ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mActivities");
            for (Object record : records.values()) ReflectionHelpers.<Activity>getField(record, "activity").finish();
        }
    }

    /** From the launcher: the promo page under the main screen closes too, or coming back it would start main again. */
    @Test
    @Config(shadows = ShadowTask.class)
    public void aForcedUpdateCannotBeClosedAndItsOtherButtonLeavesTheApp() throws Exception {
        backend.data().getAsJsonObject("update").addProperty("type", "FORCE");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Activity promo = Robolectric.buildActivity(PropagandaActivity.class, awaitStarted()).setup().get();
        promo.findViewById(com.callalio.main.R.id.tv_skip).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStarted()).setup().get();
        await("the update dialog", () -> updateDialog(main) != null);
        View dialog = updateDialog(main);
        assertNull(dialog.findViewById(R.id.iv_close));
        VersionUpdateDialog fragment = (VersionUpdateDialog) main.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertFalse(shadowOf(fragment.getDialog()).isCancelable());
        withText(dialog, "退出应用").performClick();
        assertTrue(main.isFinishing());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSoAndInstallsNothing() throws Exception {
        MainActivity main = launchAndAwaitDialog();
        backend.data().getAsJsonObject("update").addProperty("file", "gone.apk");
        update(main, updateDialog(main), true);
        await("the failure message", () -> ShadowToast.showedToast("下载失败，请重试"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
