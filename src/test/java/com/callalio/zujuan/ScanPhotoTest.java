package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import com.callalio.paper.R;
import com.callalio.paper.activity.CameraZujuanCrop1Activity;
import com.callalio.paper.activity.ZujuanAndScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part I, job 2: a printed paper photographed in the photo composition and cropped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanPhotoTest.PaperCamera.class)
public class ScanPhotoTest extends AppTest {

    /** The device's camera, in front of a printed paper: its picture is the one the test puts there. */
    @Implements(Camera.class)
    public static class PaperCamera extends ShadowCamera {
        static byte[] picture;
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(picture, camera);
        }
    }

    @Test
    public void aPhotographedPaperOpensInTheCropAndComesBackCropped() throws Exception {
        PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture("一、选择题 1. 下列各数中，是无理数的是").getPath()).toPath());
        ScanTest.grantAll();
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        await("the camera", () -> ScanTest.shown(screen) != null && ScanTest.shown(screen).isResumed());
        ScanTest.shown(screen).requireView().findViewById(R.id.iv_camera_shutter).performClick();
        Intent crop = awaitStarted();
        assertEquals(CameraZujuanCrop1Activity.class.getName(), started(crop));
        Uri photo = crop.getParcelableExtra("photo_uri");
        assertArrayEquals(PaperCamera.picture, Files.readAllBytes(new File(photo.getPath()).toPath()));

        CameraZujuanCrop1Activity cropper = Robolectric.buildActivity(CameraZujuanCrop1Activity.class, crop).setup().get();
        cropper.findViewById(R.id.btnCross).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertEquals(photo, shadowOf(cropper).getResultIntent().getParcelableExtra("FILE_URI"));
    }
}
