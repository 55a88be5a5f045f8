/*
 * Base screen for taking photos with the android.hardware.Camera API. Subclasses call
 * initPreviewSurface to keep a SurfaceHolder and register a surface callback, then startCapture to
 * open the camera and start an orientation-corrected preview on that holder, then takePhoto to
 * resize, mute the system stream and deliver the JPEG to their callback. The camera field is the
 * one shared handle: it stays null until startCapture succeeds and is cleared again by
 * releaseCamera. On resume it asks for camera and storage permission when no camera is open,
 * except on ZujuanAndScanActivity. On destroy it releases the camera and undoes each counted mute.
 */
package com.callalio.common.camera;

import app.text.StringHelper;

import app.callback.CallbackDispatcher;

import android.Manifest;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.callalio.common.base.BaseActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.login.model.StringHolder2;

import org.greenrobot.eventbus.EventBus;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 相机界面 - 基类
 **/

@SuppressWarnings("deprecation")
public abstract class CameraBaseActivity extends BaseActivity {

    /**
     * Gives photo names one-second resolution, so two getPhotoPath calls within the same second
     * return the same path.
     */
    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

    /**
     * Null while no camera is open; startCapture sets it, releaseCamera clears it, and onResume
     * and takePhoto check it.
     */
    public Camera camera;

    public CameraToolActivity toolActivity;
    public File outputFile;

    public File photoFile;
    /**
     * Set by initPreviewSurface and read by startCapture, so initPreviewSurface has to run first.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * 照片、预览尺寸
     */
    public int preferredWidth = 1080, preferredHeight = 1440;
    /**
     * The camera startCapture opens: 0, the back camera.
     */
    public int cameraOption = 0;

    /**
     * How many times takePhoto has muted STREAM_SYSTEM; it is incremented only when setStreamMute
     * did not throw.
     */
    private int systemStreamMutes;

    /**
     * Unmutes once per counted mute, because AudioManager stacks mute requests per app, and brings
     * the counter back to zero.
     */
    private void restoreSystemStream() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        for (; systemStreamMutes > 0; systemStreamMutes--) {
            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
        }
    }

    /**
     * Returns the first size whose width and height equal the arguments; failing that, the last
     * size matching the preferredWidth and preferredHeight fields; otherwise null, which is also
     * the result for an empty list. For example, with the fields at 1080 by 1440 and no exact
     * match for the arguments, a list holding a 1080 by 1440 entry yields that entry.
     */
    public Camera.Size findSupportedSize(int preferredHeight, int preferredWidth, List<Camera.Size> sizes) {
        for (Camera.Size size : sizes) {
            if (size.width == preferredWidth && size.height == preferredHeight) {
                return size;
            }
        }
        Camera.Size pictureSize = null;
        for (Camera.Size size : sizes) {
            if (size.width == this.preferredWidth && size.height == this.preferredHeight) {
                pictureSize = size;
            }
        }
        return pictureSize;
    }

    /**
     * Builds the path filesDir/Camera/Photo_<timestamp>.jpeg from fileDateFormat, creating the
     * folders as needed. It returns null when filesDir is missing or a folder can't be made. Only
     * the path is produced; no file is created.
     */
    public final String getPhotoPath() {
        final File rootDir = getApplicationContext().getFilesDir();

        if (rootDir == null) {
            return null;
        }

        if (!rootDir.isDirectory() && !rootDir.mkdirs()) {
            return null;
        }

        final File photoDir = new File(rootDir, "/Camera");

        if (!photoDir.isDirectory() && !photoDir.mkdirs()) {
            return null;
        }

        final String fileName = new StringBuilder("Photo_").append(fileDateFormat.format(Calendar.getInstance().getTime())).toString();
        return new File(rootDir, new StringBuilder("/Camera/").append(fileName).append(".jpeg")
                .toString()).getPath();
    }

    /**
     * 打开相机
     *
     * @return 相机
     */
    public final Camera openCamera() {
        Camera c = null;
        try {
            // Camera.open() with no argument opens the first back-facing camera.
            c = Camera.open(); // attempt to get a Camera instance

            Camera.Parameters parameters = c.getParameters();

            // Set sizes.
            Camera.Size size = findSupportedSize(preferredWidth, preferredHeight, parameters.getSupportedPictureSizes());
            // Falls back to the camera's current picture size when neither the arguments nor the
            // fields match a supported size.
            if (size == null) {
                size = parameters.getPictureSize();
            }
            parameters.setPictureSize(size.width, size.height);

            Camera.Size previewSize = findSupportedSize(preferredWidth, preferredHeight, parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                // Preview is stopped before the preview size changes, as the camera API requires
                // while a preview is running.
                c.stopPreview();
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            } else {
                // Without a supported preview match, the preview takes the picture size chosen
                // above.
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setJpegQuality(100);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            try {
                c.setParameters(parameters);
            } catch (Exception e) {
                // If the device rejects the combined settings, the current parameters are written
                // back so the camera keeps its defaults; if that also throws, the outer catch
                // handles it.
                c.setParameters(c.getParameters());
            }
        } catch (Exception e) {
            // Failure is reported on the default EventBus as a StringHolder2; if open succeeded
            // before the throw, the opened camera is still returned.
            EventBus.getDefault().post(new StringHolder2("initCamera camera open failed!"));
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * A new file for the next photo under the app's photo folder, or null when the folder can't
     * be made.
     */
    public final File createOutputFile() {
        final String path = getPhotoPath();
        return path == null ? null : new File(path);
    }

    /**
     * Opens the camera and shows its preview on the surface; the photo goes to file, which the
     * caller has kept as outputFile. The screens offer only the back camera (option 0), the one
     * openCamera opens.
     */
    public final void startCapture(File file, int cameraOption) {
        // openCamera may return null; startPreview then throws inside its own try and only logs
        // it.
        camera = openCamera();
        startPreview(camera, surfaceHolder);
    }

    /**
     * 释放相机
     */
    public final void releaseCamera() {
        // Nulling the field makes repeated calls do nothing and lets onResume request permission
        // again. If any step throws, the exception is only logged and the field keeps its value.
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Precomputes photoFile from a fresh getPhotoPath timestamp and stores the holder; the
     * callback passed in receives the surface lifecycle events of surfaceView.
     */
    public final void initPreviewSurface(SurfaceView surfaceView, SurfaceHolder.Callback callback) {
        final String photoPath = getPhotoPath();
        photoFile = new File(photoPath);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(callback);
    }

    /**
     * 拍照
     *
     * @param jpegHandler 拍照回的数据回调
     * @param surfaceView SurfaceView
     */
    public final void takePhoto(Camera.PictureCallback jpegHandler, SurfaceView surfaceView) {
        // Does nothing when no camera is open.
        if (camera == null) {
            return;
        }

        // Set sizes.
        int w = surfaceView.getWidth();
        int h = surfaceView.getHeight();
        Camera.Size size = null;
        Camera.Parameters parameters = camera.getParameters();
        size = findSupportedSize(w, h, parameters.getSupportedPictureSizes());
        if (size == null) {
            size = parameters.getPictureSize();
        }
        parameters.setPictureSize(size.width, size.height);
        // Asks the camera to rotate the JPEG output by 90 degrees.
        parameters.setRotation(90);
        size = findSupportedSize(w, h, parameters.getSupportedPreviewSizes());
        // Unlike openCamera, an unmatched preview size keeps its previous value.
        if (size != null) {
            camera.stopPreview();
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setJpegQuality(100);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            parameters = camera.getParameters();
            camera.setParameters(parameters);
        }

        // A preview failure shows a dialog, but the method goes on and still attempts the picture.
        try {
            camera.startPreview();
        } catch (Exception e) {
            EventBus.getDefault().post(new StringHolder2(StringHelper.appendMessage(e,
                    new StringBuilder("拍照预览失败："))));
            createDialogType3("拍照失败，请稍后重试");
            e.printStackTrace();
        }

        // Turn off shutter sound.
        try {
            // 静音
            AudioManager audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
            // The mute counts only if this line returns, so restoreSystemStream undoes exactly the
            // mutes that did not throw.
            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
            systemStreamMutes++;
        } catch (Exception e) {
            EventBus.getDefault().post(new StringHolder2(StringHelper.appendMessage(e,
                    new StringBuilder("静音失败："))));
            e.printStackTrace();
        }
        try {
            // Only a JPEG callback is passed; the shutter and raw callbacks are null.
            camera.takePicture(null, null, jpegHandler);
        } catch (Exception e) {
            EventBus.getDefault().post(new StringHolder2(StringHelper.appendMessage(e,
                    new StringBuilder("拍照失败："))));
            e.printStackTrace();
            createDialogType3("拍照失败，请稍后重试");
        }
    }

    /**
     * 开始预览
     *
     * @param camera        相机
     * @param surfaceHolder surfaceHolder
     */
    public final void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        // Attaches the holder, turns the preview to match the screen and starts it; any exception,
        // including one from a null camera, is only logged.
        try {
            camera.setPreviewDisplay(surfaceHolder);

            //屏幕翻转适配
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Orientation is read for camera id 0 whichever camera is passed.
            int cameraId = 0;
            Camera.getCameraInfo(cameraId, info);
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            int result;
            // For the front camera the angle is mirrored: orientation 270 with the screen at
            // ROTATION_90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //前置摄像头
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                // For the back camera, orientation 90 with the screen at ROTATION_0 gives (90 - 0
                // + 360) % 360 = 90; the added 360 keeps the result non-negative when degrees
                // exceeds the orientation.
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The camera is released first, then each counted mute is undone.
        releaseCamera();
        restoreSystemStream();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests storage and camera permission only when no camera is open and this is not
        // ZujuanAndScanActivity; the result goes to a CallbackDispatcher built with this activity
        // and 3.
        if (!isZujuanScanPage() && camera == null) {    //非扫题组卷页
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new CallbackDispatcher(this, 3));
        }
    }

    /**
     * Subclasses can override this to skip the permission request in onResume.
     */
    public boolean isZujuanScanPage() {
        return this instanceof ZujuanAndScanActivity;
    }
}
