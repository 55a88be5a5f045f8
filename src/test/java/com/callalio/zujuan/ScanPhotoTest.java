/*
 * Robolectric tests of photographing a paper in the photo composition and what follows: the crop,
 * question recognition, whole-page cutting, baskets and search records. PaperCamera replaces the
 * device camera and hands back whatever bytes a test stored in its static picture, so a test must
 * set picture before pressing a shutter. photographAndCrop and pagePicked chain the shutter click,
 * the started crop intent, a crop activity built by hand, and the crop's result fed back with
 * receiveResult; the next started intent then names the screen that shows the results. Assertions
 * read the backend's JSON, its photoSearchRecords and the first user's baskets.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import paper.ui.photozujuan.CameraZujuanResultViewModel;
import app.playback.ImageUtils;
import app.util8.PrefsHelper;
import com.google.gson.JsonObject;

import com.callalio.paper.R;
import com.callalio.paper.activity.CameraZujuanActivity;
import com.callalio.paper.activity.CameraZujuanCrop1Activity;
import com.callalio.paper.activity.CameraZujuanResultActivity;
import com.callalio.paper.activity.PageZujuanPickerActivity;
import com.callalio.paper.activity.PhotoSearchRecordActivity;
import com.callalio.paper.activity.RealNameAuthActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.paper.view.CoverRectsView;
import com.google.gson.JsonArray;
import com.callalio.paper.activity.SearchRecordActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A printed paper photographed in the photo composition, cropped, and its questions recognised. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanPhotoTest.PaperCamera.class)
public class ScanPhotoTest extends AppTest {

    /** The device's camera, in front of a printed paper: its picture is the one the test puts there. */
    @Implements(Camera.class)
    public static class PaperCamera extends ShadowCamera {
        /**
         * Static, so a test can set it without reaching the shadow instance that Robolectric makes
         * for each camera.
         */
        static byte[] picture;
        /**
         * The real Camera being shadowed, passed to the picture callback as the real method would
         * pass it.
         */
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter callback and then the JPEG callback run at once on the calling thread;
            // the raw callback is never called, so the app receives only the JPEG bytes.
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(picture, camera);
        }
    }

    /**
     * Text given to ScanTest.qrPicture to build the photographed picture; pagePicked puts a second
     * question before it.
     */
    static final String PRINTED = "二、填空题 5. 正数和负数的意义";

    /** The photo composition's picture of a printed paper, taken and cropped; the crop screen's result reaches the screen. */
    static Intent photographAndCrop(ZujuanAndScanActivity screen) throws Exception {
        await("the camera", () -> ScanTest.shown(screen) != null && ScanTest.shown(screen).isResumed());
        ScanTest.shown(screen).requireView().findViewById(R.id.iv_camera_shutter).performClick();
        Intent crop = awaitStarted();
        CameraZujuanCrop1Activity cropper = Robolectric.buildActivity(CameraZujuanCrop1Activity.class, crop).setup().get();
        // btnCross accepts the crop; the first test shows that it finishes the cropper with
        // RESULT_OK and the photo's uri.
        cropper.findViewById(R.id.btnCross).performClick();
        assertTrue(cropper.isFinishing());
        // The cropper's recorded result is delivered to the screen against the crop intent, as
        // onActivityResult would deliver it, because nothing links the two hand-built activities.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The crop intent is returned; callers then await the intent that the screen starts next.
        return crop;
    }

    @Test
    public void aPhotographedPaperOpensInTheCropAndComesBackCropped() throws Exception {
        PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture(PRINTED).getPath()).toPath());
        ScanTest.grantAll();
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        await("the camera", () -> ScanTest.shown(screen) != null && ScanTest.shown(screen).isResumed());
        ScanTest.shown(screen).requireView().findViewById(R.id.iv_camera_shutter).performClick();
        Intent crop = awaitStarted();
        assertEquals(CameraZujuanCrop1Activity.class.getName(), started(crop));
        Uri photo = crop.getParcelableExtra("photo_uri");
        // The crop screen gets the photo written byte for byte as the camera returned it.
        assertArrayEquals(PaperCamera.picture, Files.readAllBytes(new File(photo.getPath()).toPath()));

        CameraZujuanCrop1Activity cropper = Robolectric.buildActivity(CameraZujuanCrop1Activity.class, crop).setup().get();
        cropper.findViewById(R.id.btnCross).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // A crop accepted unchanged gives back the same uri it was given.
        assertEquals(photo, shadowOf(cropper).getResultIntent().getParcelableExtra("FILE_URI"));
    }

    @Test
    public void theQuestionsRecognisedInTheCroppedPhotoAreShownAndOneGoesToTheBasket() throws Exception {
        PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture(PRINTED).getPath()).toPath());
        ScanTest.grantAll();
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        // Subject 11 is why the basket is looked for under the key "11".
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        photographAndCrop(screen);
        Intent result = awaitStarted();
        assertEquals(CameraZujuanResultActivity.class.getName(), started(result));
        CameraZujuanResultActivity found = Robolectric.buildActivity(CameraZujuanResultActivity.class, result).setup().get();
        // The addToBasket description appears once recognition has returned a question.
        await("the recognised question", () -> !SmartPaperTest.described(found, "addToBasket").isEmpty());
        SmartPaperTest.tap(SmartPaperTest.described(found, "addToBasket").get(0));
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // Baskets hang on the first user and are keyed by subject id; question 50003 must appear
        // in their JSON.
        await("the basket", () -> user.has("baskets") && user.getAsJsonObject("baskets").has("11")
                && user.getAsJsonObject("baskets").toString().contains("50003"));
        CameraZujuanResultViewModel viewModel = new ViewModelProvider(found).get(CameraZujuanResultViewModel.class);
        // The result screen's view model must also hold 50003 in its basket set, so the row shows
        // as added.
        await("the row marked in the basket", () -> viewModel.getResultStatus().getBasketSet().contains(50003));
    }

    /** The picker's frames of the questions found on the page. */
    static int framed(PageZujuanPickerActivity picker) {
        try {
            // coverRectList is private to CoverRectsView, so reflection reads it; a lookup failure
            // becomes an AssertionError, so callers need not handle checked exceptions.
            java.lang.reflect.Field rects = CoverRectsView.class.getDeclaredField("coverRectList");
            rects.setAccessible(true);
            return ((List<?>) rects.get(picker.coverRectsLayout)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A whole page of two questions photographed in the photo composition's 整页 mode, its picker open with them framed. */
    static PageZujuanPickerActivity pagePicked(ZujuanAndScanActivity screen) throws Exception {
        // A choice-question heading placed before PRINTED puts two questions on one page.
        PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture("一、选择题 1. 三角形三边关系 " + PRINTED).getPath()).toPath());
        await("the camera", () -> ScanTest.shown(screen) != null && ScanTest.shown(screen).isResumed());
        // camera_zj_paper selects whole-page mode before photographAndCrop presses the shutter;
        // the next started intent must then be the picker.
        ScanTest.shown(screen).requireView().findViewById(R.id.camera_zj_paper).performClick();
        photographAndCrop(screen);
        Intent opened = awaitStarted();
        assertEquals(PageZujuanPickerActivity.class.getName(), started(opened));
        PageZujuanPickerActivity picker = Robolectric.buildActivity(PageZujuanPickerActivity.class, opened).setup().get();
        // Waits until the picker's cover view holds two rects, one for each question.
        await("the questions framed", () -> framed(picker) == 2);
        return picker;
    }

    @Test
    public void aWholePagePhotographedIsCutIntoItsQuestionsAndKeptAsAWholePageRecord() throws Exception {
        ScanTest.grantAll();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        pagePicked(screen);
        JsonArray records = backend.data().getAsJsonArray("photoSearchRecords");
        // One shot leaves exactly one search record, flagged as a whole page.
        assertEquals(1, records.size());
        assertTrue(records.get(0).getAsJsonObject().get("wholePage").getAsBoolean());

        // The stored status is set to ADULTS, as for a verified teacher, before the records button
        // is clicked.
        PrefsHelper.putString("REAL_NAME_AUTH", "ADULTS");
        ScanTest.shown(screen).requireView().findViewById(R.id.camera_zj_record).performClick();
        PhotoSearchRecordActivity page = Robolectric.buildActivity(PhotoSearchRecordActivity.class, awaitStarted()).setup().get();
        // Switches the records list to its whole-page tab and opens the record listed there.
        PersonalBankTest.tap(page, "整页");
        PersonalBankTest.tap(page, "查看");
        Intent reopened = awaitStarted();
        assertEquals(PageZujuanPickerActivity.class.getName(), started(reopened));
        PageZujuanPickerActivity again = Robolectric.buildActivity(PageZujuanPickerActivity.class, reopened).setup().get();
        await("the page cut again", () -> framed(again) == 2);
        // Reopening cuts the page again but adds no record.
        assertEquals(1, records.size());
    }

    @Test
    public void theFramesOfAWholePageAreSearchedAndAQuestionFoundGoesToTheBasket() throws Exception {
        ScanTest.grantAll();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PageZujuanPickerActivity picker = pagePicked(ScanTest.screen(0));
        // The floating view starts the search of the framed questions.
        picker.findViewById(R.id.container_float_view).performClick();
        // a group of found questions for each frame (under the list's header)
        androidx.recyclerview.widget.RecyclerView found = picker.findViewById(R.id.recycler_paper);
        // Three items means the header plus one group for each of the two frames; the await also
        // waits for the add-to-basket text to be shown.
        await("the questions found", () -> found.getAdapter().getItemCount() == 3 && withText(picker, "加入试题篮") != null);
        withText(picker, "加入试题篮").performClick();
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // 50004 is the first frame's question, while the single-question test found 50003.
        await("the first frame's question in the basket", () -> user.has("baskets") && user.getAsJsonObject("baskets").toString().contains("50004"));
    }

    @Test
    public void aQuestionPhotographedFromTheSearchScreenIsMatched() throws Exception {
        PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture("1. 三角形三边关系").getPath()).toPath());
        ScanTest.grantAll();
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        SearchRecordActivity search = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        // From the search screen the camera is its own activity, not a fragment of the photo
        // composition.
        search.findViewById(R.id.iv_camera).performClick();
        Intent opened = awaitStarted();
        assertEquals(CameraZujuanActivity.class.getName(), started(opened));
        CameraZujuanActivity camera = Robolectric.buildActivity(CameraZujuanActivity.class, opened).setup().get();
        camera.findViewById(R.id.camera_take_image_button).performClick();
        Intent crop = awaitStarted();
        CameraZujuanCrop1Activity cropper = Robolectric.buildActivity(CameraZujuanCrop1Activity.class, crop).setup().get();
        cropper.findViewById(R.id.btnCross).performClick();
        // The crop result goes back to the camera activity, which then starts the result screen.
        shadowOf(camera).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Intent result = awaitStarted();
        CameraZujuanResultActivity found = Robolectric.buildActivity(CameraZujuanResultActivity.class, result).setup().get();
        await("the match", () -> !SmartPaperTest.described(found, "addToBasket").isEmpty());
        // The match is kept as exactly one photo search record.
        assertEquals(1, backend.data().getAsJsonArray("photoSearchRecords").size());
    }

    /** Signed out on the search screen, a sign-in made on another screen opens neither the camera nor the real-name page. */
    @Test
    public void aSignInElsewhereOpensNoCameraFromTheSearchScreen() throws Exception {
        ScanTest.grantAll();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // The search screen stays open, signed out, while the sign-in happens on the login screen.
        Robolectric.buildActivity(SearchRecordActivity.class).setup();
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(com.callalio.login.R.id.cb_agreement)).setChecked(true);
        LoginScreens.type(login, com.callalio.login.R.id.passwordAccount, "wang_laoshi");
        LoginScreens.type(login, com.callalio.login.R.id.password, "teach2024");
        LoginScreens.tap(login, com.callalio.login.R.id.login);
        await("the sign-in", () -> PrefsHelper.getBoolean2("LOGGED_IN", false));
        settle();
        // Drains every activity started so far, and none may be the camera or the real-name
        // screen; String.valueOf turns an intent without a component into "null", which passes.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String name = String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName());
            assertTrue(name, !List.of(CameraZujuanActivity.class.getName(), RealNameAuthActivity.class.getName()).contains(name));
        }
    }

    /** A landscape photo whose turned copy cannot be written (a folder holds its name): the photo comes back as taken, not the missing copy. */
    @Test
    public void aPhotoWhoseTurnedCopyCannotBeWrittenComesBackAsTaken() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(folder, "landscape.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 JPEG is wider than tall, a landscape photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A folder takes the turned copy's path; mkdirs must succeed, or the case the test needs
        // would not exist.
        assertTrue(new File(folder, "landscape_rotate.jpg").mkdirs());
        assertEquals(Uri.fromFile(photo), ImageUtils.rotateImage(RuntimeEnvironment.getApplication(), 90, Uri.fromFile(photo)));
    }
}
