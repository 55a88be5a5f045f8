/*
 * Robolectric tests that drive the help and feedback screens against the test backend, whose JSON
 * data the tests both read and edit. Each flow builds an activity, clicks its views, and takes the
 * intent that the click started from awaitStarted. It then builds the next activity from that
 * intent, so a flow moves from screen to screen as it would on a device. Sent feedback is checked
 * in the "feedback" array of the backend's first user. The image picker gets its pictures from the
 * nested Pictures provider, whose static FILES list a test fills before the picker queries it.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.callalio.me.R;
import com.callalio.me.activity.FeedbackActivity;
import com.callalio.me.activity.FeedbackSuccessActivity;
import com.callalio.me.activity.MenuDetailActivity;
import com.callalio.me.activity.MyFeedbackActivity;
import com.callalio.me.activity.MyHelpAndFeedbackActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.settings.GlobalConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help topics, sending feedback with screenshots, and following one's feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTest {

    /** Taps the row that shows the text: the nearest clickable view around it. */
    static void tapRow(View root, String text) throws InterruptedException {
        // The row can appear only after the screen has loaded its data, so the lookup is awaited
        // first. withText is then called again because the lambda's result is not kept.
        await("a row \"" + text + "\"", () -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && !view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * The test instance is passed in because this helper is static while backend belongs to the
     * instance. Callers compare the array's size before and after a submit, or take its last entry
     * as the one just sent.
     */
    private static JsonArray feedback(AppTest test) {
        return test.backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("feedback");
    }

    @Test
    public void theHelpTopicsOpenTheirPagesAndAnUnwrittenOneSaysSo() throws Exception {
        MyHelpAndFeedbackActivity help = Robolectric.buildActivity(MyHelpAndFeedbackActivity.class).setup().get();
        View root = help.getWindow().getDecorView();
        // Waiting for a tab label means the topics have come back from the backend before any row
        // is tapped.
        await("the topics' tabs", () -> withText(root, "组卷问题") != null);
        tapRow(root, "如何开通会员？");
        Intent page = awaitStarted();
        assertEquals(MenuDetailActivity.class.getName(), started(page));
        assertEquals("如何开通会员？", page.getStringExtra("MEMBER_HELP_TITLE"));
        // The detail activity is built from the very intent the help screen started, so it sees
        // the extras the app put there, including the title checked above.
        MenuDetailActivity detail = Robolectric.buildActivity(MenuDetailActivity.class, page).setup().get();
        assertEquals("https://h5.example/app-h5/html/help/open-membership.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.wvWebView)).getLastLoadedUrl());

        // Removing the "952" entry from the backend's help pages leaves the next topic without
        // content. The test expects that case to show a toast instead of opening a page.
        backend.data().getAsJsonObject("helpPages").remove("952");
        tapRow(root, "会员有哪些权益？");
        await("the message", () -> ShadowToast.showedToast("菜单内容未配置"));
    }

    @Test
    public void aSuggestionGoesToTheServerWithItsScreenshot() throws Exception {
        MeTest.signInAsTeacher();
        // Robolectric's application shadow treats a permission as denied until it is granted here.
        // The storage permission is granted before the form is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyHelpAndFeedbackActivity help = Robolectric.buildActivity(MyHelpAndFeedbackActivity.class).setup().get();
        help.findViewById(R.id.rl_online_feedback).performClick();
        // The form is built from the intent that the online-feedback row started, not from a fresh
        // intent.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, awaitStarted()).setup().get();
        ((EditText) form.findViewById(R.id.etTitle)).setText("希望支持批量导出试卷");
        ((EditText) form.findViewById(R.id.etInput)).setText("每次只能导出一份试卷，希望可以一次导出多份");

        RecyclerView photos = form.findViewById(R.id.rvPhotos);
        // The add tile is an item of the photos RecyclerView, so it exists only after that list
        // has been laid out.
        await("the add tile", () -> photos.findViewById(R.id.rl_add_photo) != null);
        photos.findViewById(R.id.rl_add_photo).performClick();
        Intent picker = awaitStarted();
        assertEquals(ImagePickerActivity.class.getName(), started(picker));
        // The picker is opened with a limit of 9, which is the denominator the done button later
        // shows as "(1/9)".
        assertEquals(9, GlobalConfig.getInstance().maxSelectCount);
        File shot = new File(form.getCacheDir(), "screenshot.jpg");
        Files.write(shot.toPath(), "a screenshot".getBytes(StandardCharsets.UTF_8));
        // FILES is static and outlives a single test, so it is cleared before this test's
        // screenshot becomes the only picture.
        Pictures.FILES.clear();
        Pictures.FILES.add(shot);
        // Registering under the authority "media" makes the MediaStore content URIs that the
        // picker queries resolve to Pictures.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        ImagePickerActivity pick = Robolectric.buildActivity(ImagePickerActivity.class, picker).setup().get();
        assertNotNull("the picker's folder", withText(pick, "全部图片"));
        View root = pick.getWindow().getDecorView();
        await("the screenshot in the picker", () -> root.findViewById(com.callalio.zujuan.R.id.iv_item_check) != null);
        ((View) root.findViewById(com.callalio.zujuan.R.id.iv_item_check).getParent()).performClick();
        Intent preview = awaitStarted();
        assertEquals(com.lcw.library.imagepicker.activity.ImagePreActivity.class.getName(), started(preview));
        assertEquals("the picture after the camera cell", 0, preview.getIntExtra("imagePosition", -1));
        // Selecting the one picture is what turns the done button's text into "完成(1/9)", which the
        // next line looks up.
        root.findViewById(com.callalio.zujuan.R.id.iv_item_check).performClick();
        withText(pick, "完成(1/9)").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(shot.getAbsolutePath(), shadowOf(pick).getResultIntent().getStringArrayListExtra("selectItems").get(0));
        // Robolectric does not pass a result between activities that were built separately. The
        // picker's result intent is therefore handed to the form by hand, matched to the picker's
        // request intent.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The photo URLs fill only once the picked file has been uploaded, so the size is awaited
        // rather than read at once.
        await("the uploaded screenshot", () -> form.getPhotoUrls().size() == 1);
        // Reading the returned URL back proves that the file's bytes were uploaded, not just its
        // name.
        try (InputStream in = new URL(form.getPhotoUrls().get(0)).openStream()) {
            assertArrayEquals("a screenshot".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }

        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(FeedbackSuccessActivity.class.getName(), started(awaitStarted()));
        // The last entry of the user's feedback array is taken as the submission that was just
        // made.
        JsonObject sent = feedback(this).get(feedback(this).size() - 1).getAsJsonObject();
        assertEquals("希望支持批量导出试卷", sent.get("title").getAsString());
        assertEquals("每次只能导出一份试卷，希望可以一次导出多份", sent.get("description").getAsString());
        // Only the ending is compared, because the stored path carries a prefix ahead of the file
        // name.
        assertTrue(sent.getAsJsonArray("imgList").get(0).getAsString().endsWith("screenshot.jpg"));
        // After a successful submit, the form has emptied its photo URLs and its description text.
        assertTrue(form.getPhotoUrls().isEmpty());
        assertEquals("", ((EditText) form.findViewById(R.id.etInput)).getText().toString());
    }

    /** After a sent suggestion, the form no longer shows the sent screenshot. */
    @Test
    public void aSentSuggestionsScreenshotLeavesTheForm() throws Exception {
        MeTest.signInAsTeacher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built with no intent, so the form opens directly instead of through the help screen.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etTitle)).setText("希望支持批量导出试卷");
        ((EditText) form.findViewById(R.id.etInput)).setText("每次只能导出一份试卷，希望可以一次导出多份");
        RecyclerView photos = form.findViewById(R.id.rvPhotos);
        await("the add tile", () -> photos.findViewById(R.id.rl_add_photo) != null);
        photos.findViewById(R.id.rl_add_photo).performClick();
        File shot = new File(form.getCacheDir(), "screenshot.jpg");
        Files.write(shot.toPath(), "a screenshot".getBytes(StandardCharsets.UTF_8));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(shot.getAbsolutePath());
        // The picker activity is never built here. The intent that the add tile started serves as
        // the request, and the result is assembled by hand under the same "selectItems" key the
        // picker uses.
        shadowOf(form).receiveResult(awaitStarted(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // Glide stores a view's request as a tag on it. The submit therefore waits until the photo
        // view holds a Request that is no longer running, so it acts on a photo whose load has
        // ended.
        await("the screenshot on the form, loaded", () -> {
            View photo = photos.findViewById(R.id.iv_photo);
            Object load = photo == null ? null : photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return load instanceof Request && !((Request) load).isRunning();
        });
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(FeedbackSuccessActivity.class.getName(), started(awaitStarted()));
        // The condition passes once no view with the id iv_del is left in the photos list after
        // the submit.
        await("the form without the screenshot", () -> photos.findViewById(R.id.iv_del) == null);
    }

    @Test
    public void aQuestionCorrectionCarriesTheQuestionAndTheChosenErrorAndAShortTextIsRefused() throws Exception {
        MeTest.signInAsTeacher();
        // The int extra 9034 given as QUESTION_ID is what the backend is expected to record as the
        // string "9034" under quesId.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("QUESTION_ID", 9034).putExtra("subject_id", 11);
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        int before = feedback(this).size();
        // An empty description is refused with a toast asking for more than 15 characters. The
        // text set next has 17 characters, so it passes that check.
        form.findViewById(R.id.btnSubmit).performClick();
        await("the refusal", () -> ShadowToast.showedToast("问题详情请输入15个字以上"));
        ((EditText) form.findViewById(R.id.etInput)).setText("答案给出的结果与解析中的计算不一致");
        // Tapping the "答案" tag row is what the assertions below tie to the errorType ANSWER_ERROR.
        tapRow(form.findViewById(R.id.rvTag), "答案");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(FeedbackSuccessActivity.class.getName(), started(awaitStarted()));
        // Exactly one entry is added, so the new entry sits at index before, which was the old
        // size.
        assertEquals(before + 1, feedback(this).size());
        JsonObject sent = feedback(this).get(before).getAsJsonObject();
        assertEquals("9034", sent.get("quesId").getAsString());
        assertEquals("ANSWER_ERROR", sent.get("errorType").getAsString());
    }

    @Test
    public void myFeedbackListsTheCorrectionsWithTheirOutcomeAndTheSuggestions() throws Exception {
        MeTest.signInAsTeacher();
        MyHelpAndFeedbackActivity help = Robolectric.buildActivity(MyHelpAndFeedbackActivity.class).setup().get();
        // The suggestion row of the help screen is what starts MyFeedbackActivity.
        help.findViewById(R.id.rl_suggestion).performClick();
        Intent open = awaitStarted();
        assertEquals(MyFeedbackActivity.class.getName(), started(open));
        MyFeedbackActivity mine = Robolectric.buildActivity(MyFeedbackActivity.class, open).setup().get();
        View root = mine.getWindow().getDecorView();
        // The first list is awaited for a correction with its handling note, and its status "已处理"
        // is then checked.
        await("the handled correction", () -> withText(root, "处理建议: 已修正题干，感谢反馈，奖励10积分") != null);
        assertNotNull(withText(root, "已处理"));
        // Tapping the "产品建议" tab switches the list to suggestions, where this one is still in
        // progress ("处理中").
        tapRow(root, "产品建议");
        await("the suggestion", () -> withText(root, "希望增加按难度筛选试题的功能") != null);
        assertNotNull(withText(root, "处理中"));
    }

    /** The phone's pictures as MediaStore lists them to the image picker: the files a test put here. */
    public static class Pictures extends android.content.ContentProvider {
        /**
         * Static so that the test and the provider instance Robolectric creates share one list.
         * Rows are returned in the list's order.
         */
        static final java.util.List<File> FILES = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the projection the caller asked for. The selection,
            // the arguments and the sort order are ignored, so every file is returned for any
            // query.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (File file : FILES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Each column is filled by its name. "_data" gets the absolute path and
                    // "datetaken" gets the file's modified time in milliseconds. "bucket_id" gets
                    // the hash of the parent path, so the files of one folder share a bucket. Any
                    // other column gets the parent folder's name; a file at /a/b/x.jpg, for
                    // example, gets "/a/b".hashCode() and "b".
                    row[i] = projection[i].equals("_data") ? file.getAbsolutePath() : projection[i].equals("datetaken") ? file.lastModified()
                            : projection[i].equals("bucket_id") ? file.getParent().hashCode() : file.getParentFile().getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The write and type methods do nothing and return null or 0, because the picker only
         * reads through query.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
