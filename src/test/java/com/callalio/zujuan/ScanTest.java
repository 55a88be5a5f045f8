/*
 * Runs the combined scanning and photo-composition screen under Robolectric, from the scanner
 * tab's album button through QR decoding to the web login the fake backend records, and from the
 * camera explanation dialog to the composition fragment. Helpers sign in and build the screen on a
 * chosen tab, find the fragment in its container, and grant permissions either up front or by
 * answering each system request with a result intent. qrPicture writes a real PNG of a QR code,
 * which the album pick hands over as a file URI. The last test compares ComposeUtils' Data Matrix
 * encoder with ZXing's writer.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import app.compose.util.ComposeUtils;
import com.callalio.paper.R;
import com.callalio.paper.activity.CameraZujuanActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;
import com.callalio.paper.fragment.ScanFragment;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner and the photo composition screen that the home scanner entry opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppTest {
    /**
     * The scanned text the site accepts; the first test expects it back unchanged in the result
     * extra "result_string".
     */
    static final String WEB_LOGIN = "https://www.callalio.example/qrlogin?uuid=7f3c2a9e";

    /** The scanning and photo composition screen on the given tab (0 photo composition, 1 scanner), as home opens it. */
    static ZujuanAndScanActivity screen(int tab) {
        // The same arguments SessionTest uses in aTokenFarFromExpiryIsKept, where the token is
        // kept, so no token renewal runs while the screen is under test.
        signIn(60, 60 * 24);
        // setup() runs create, start and resume, so the screen's own permission checks have
        // already run when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZujuanAndScanActivity.class).putExtra("index", tab);
        return Robolectric.buildActivity(ZujuanAndScanActivity.class, intent).setup().get();
    }

    /**
     * Null until a fragment is attached to the container; tests check both its type and whether it
     * is resumed.
     */
    static Fragment shown(ZujuanAndScanActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_container_guiakan);
    }

    static void grantAll() {
        // Granting at application level lets the screen find both permissions already held when it
        // checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Answers each system permission prompt the screen raises, as the user does. */
    static void answerPrompts(Activity activity, boolean allow) throws InterruptedException {
        // The loop goes on only while the latest request's first permission is still ungranted;
        // once allowed, that request no longer matches, so only a new request raised afterwards
        // sends it round again.
        ShadowActivity.PermissionsRequest request;
        while ((request = shadowOf(activity).getLastRequestedPermission()) != null
                && activity.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // The system permission request arrives as a started activity, and the result must be
            // delivered against that same intent.
            Intent asked = awaitStarted();
            // One result per requested name, all set to the same answer.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // Granting before the result is delivered keeps checkSelfPermission in step with what
            // the result reports, which is what ends the loop.
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // The extras use the framework's permission-result keys, so the activity's permission
            // callback reads them as a real answer.
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            // After a denial the first permission stays ungranted, so without returning here the
            // loop would keep waiting on the same request.
            if (!allow) return;
        }
    }

    /** A picture file holding the QR code of the text, as a photo of it would. */
    static Uri qrPicture(String text) throws Exception {
        // UTF-8 is set so non-ASCII text survives encoding; the matrix comes back 240 by 240, the
        // same size as the image.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            // BitMatrix.get takes x before y; a set module becomes a black pixel, anything else
            // white.
            for (int y = 0; y < 240; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
        }
        // A temporary file is used because the album result carries a file URI, not the pixels.
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** The scanner tab, with the picture picked from the album. */
    static ZujuanAndScanActivity scanFromAlbum(Uri picture) throws InterruptedException {
        grantAll();
        ZujuanAndScanActivity screen = screen(1);
        // The album button exists only once the fragment's view is created, so this waits for the
        // fragment to be attached and resumed.
        await("the scanner", () -> shown(screen) instanceof ScanFragment && shown(screen).isResumed());
        shown(screen).requireView().findViewById(R.id.imgAlbum).performClick();
        Intent pick = awaitStarted();
        // The album button is expected to start a pick action, whose result then carries the
        // chosen picture.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture travels as the result intent's data URI, as an album app returns it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        return screen;
    }

    @Test
    public void scanningTheWebsitesLoginCodeSignsTheWebsiteIn() throws Exception {
        ZujuanAndScanActivity screen = scanFromAlbum(qrPicture(WEB_LOGIN));
        // A recognised code finishes the scanner screen.
        await("the scanner to close", screen::isFinishing);
        assertEquals(WEB_LOGIN, shadowOf(screen).getResultIntent().getStringExtra("result_string"));
        // Reads the first web login the backend has stored and checks the user id recorded with
        // it.
        JsonObject login = backend.data().getAsJsonArray("webLogins").get(0).getAsJsonObject();
        assertEquals(10001, login.get("userId").getAsInt());
    }

    @Test
    public void aCodeTheSiteDoesNotKnowIsReportedAndTheScannerStays() throws Exception {
        ZujuanAndScanActivity screen = scanFromAlbum(qrPicture("https://elsewhere.example/pay?order=1"));
        // A code for another host shows the refusal text on screen rather than finishing.
        await("the refusal", () -> withText(screen, "非本站二维码不支持此操作!") != null);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPictureWithoutACodeIsReported() throws Exception {
        File blank = File.createTempFile("blank", ".png");
        // A fresh TYPE_INT_RGB image has every pixel zero, so it is all black and holds no code.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", blank);
        ZujuanAndScanActivity screen = scanFromAlbum(Uri.fromFile(blank));
        // A picture without a code is reported as a toast with the same text as an unknown code.
        await("the report", () -> "非本站二维码不支持此操作!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theCameraPromptExplainsAndAGrantOpensThePhotoComposition() throws Exception {
        // No permissions are granted beforehand, so the screen shows its explanation before any
        // system prompt.
        ZujuanAndScanActivity screen = screen(0);
        await("the explanation", () -> withText(screen, "扫描需要访问设备的摄像头权限，目的是拍照组卷和扫描二维码登录") != null);
        withText(screen, "同意").performClick();
        answerPrompts(screen, true);
        await("the photo composition", () -> shown(screen) != null && shown(screen).isResumed());
        // Compared by simple class name.
        assertEquals("CameraZujuanFragment", shown(screen).getClass().getSimpleName());
    }

    @Test
    public void refusingTheExplanationOrThePromptClosesTheScreen() throws Exception {
        ZujuanAndScanActivity declined = screen(0);
        await("the explanation", () -> withText(declined, "不同意") != null);
        // Declining the explanation finishes the screen at once, with no system prompt.
        withText(declined, "不同意").performClick();
        assertTrue(declined.isFinishing());

        ZujuanAndScanActivity refused = screen(0);
        await("the explanation", () -> withText(refused, "同意") != null);
        withText(refused, "同意").performClick();
        // answerPrompts returns after this first denial.
        answerPrompts(refused, false);
        await("the screen to close", refused::isFinishing);
        assertEquals("拍照权限 未授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlbumExplainsTheStoragePromptAndAGrantOpensThePicker() throws Exception {
        // Camera is granted in advance, so the album asks only for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn(60, 60 * 24);
        CameraZujuanActivity camera = Robolectric.buildActivity(CameraZujuanActivity.class).setup().get();
        camera.findViewById(R.id.camera_album_button).performClick();
        // Idling the main looper lets the explanation dialog be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog declined = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您可以将相册中的图片上传，进行识别，并对识别结果进行组卷", ((TextView) declined.findViewById(android.R.id.message)).getText().toString());
        declined.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button starts nothing, not even a permission request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        camera.findViewById(R.id.camera_album_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent asked = awaitStarted();
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Storage is expected as the first requested name.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, names[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // Once storage is granted, the album opens the image picker.
        assertEquals(ImagePickerActivity.class.getName(), started(awaitStarted()));
    }

    /** A Data Matrix code is drawn for its text. */
    @Test
    public void aDataMatrixCodeIsDrawnForItsText() throws Exception {
        // Both encoders get the same text, format and zero width and height; BitMatrix equality
        // compares the dimensions and every bit.
        assertEquals(new DataMatrixWriter().encode("zujuan", BarcodeFormat.DATA_MATRIX, 0, 0),
                ComposeUtils.getInstance().encode("zujuan", BarcodeFormat.DATA_MATRIX, 0, 0));
    }
}
