/*
 * Checks scanning of answer sheets from upload to recognition. sheet renders a QR code PNG from a
 * code string, camera opens the scanning camera from the homework tab's scan button, and upload
 * feeds files to that camera as if picked in its image picker. The test then waits for the camera
 * to show the recognition result and reads the newest scan record from the backend.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.callalio.common.camera.CameraToolActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/** Scanning answer sheets: photographed or uploaded sheets go to the backend, which reads them; the camera shows the progress. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkScanTest extends AppTest {

    /** An answer sheet as photographed: its QR code carries the homework, the student number and the marked answers. */
    static File sheet(File dir, String code) throws Exception {
        // The code is encoded as a 240 by 240 QR bit matrix, so the image has one pixel per matrix
        // cell.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            // Each set cell becomes a black pixel and each clear one white, giving the plain
            // black-on-white code a reader expects.
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The name comes from the code's hashCode, so sheets with different codes usually get
        // different files, and writing the same code again overwrites its file.
        File file = new File(dir, "sheet-" + code.hashCode() + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The scanning camera the homework tab's scan button opens, with storage and camera granted. */
    static CameraToolActivity camera() throws InterruptedException {
        // Granting storage and camera first lets the scan button open the camera without a
        // permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = HomeworkTest.homeworkTab();
        main.findViewById(R.id.tv_scan_homework).performClick();
        Intent intent = awaitStarted();
        assertEquals(CameraToolActivity.class.getName(), started(intent));
        // The camera is built from the captured intent, so it keeps the extras the main screen
        // sent.
        return Robolectric.buildActivity(CameraToolActivity.class, intent).setup().get();
    }

    /** Picks the files in the camera's image picker, as a user does. */
    static void upload(CameraToolActivity camera, File... files) {
        // The picker button starts an activity for a result. Its intent is taken from the shadow
        // and answered directly, so no picker screen runs.
        camera.findViewById(R.id.pick_image_button).performClick();
        Intent picker = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) paths.add(file.getAbsolutePath());
        // The result carries the files' absolute paths under "selectItems" with RESULT_OK, which
        // the camera receives as its activity result.
        Shadows.shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }

    /**
     * Keeps the last element of scanRecords, the newest one. It expects at least one record, since
     * an empty array leaves last null.
     */
    JsonObject lastRecord() {
        JsonElement last = null;
        for (JsonElement element : backend.data().getAsJsonArray("scanRecords")) last = element;
        return last.getAsJsonObject();
    }

    @Test
    public void anUploadedSheetIsRecognisedForItsStudentAndTheCameraShowsTheProgress() throws Exception {
        CameraToolActivity camera = camera();
        // The sheet is written to the camera's cache directory before being uploaded.
        upload(camera, sheet(camera.getCacheDir(), "9002|0503|ABCDABCDABCDABCDCB"));
        // Recognition runs on the backend, so the test waits for the camera's success text.
        await("the recognition", () -> withText(camera, "识别成功") != null);
        // The new record carries the student id and status the backend set after reading the code.
        assertEquals(80203, lastRecord().get("studentId").getAsInt());
        assertEquals("SUCCESS", lastRecord().get("status").getAsString());
    }
}
