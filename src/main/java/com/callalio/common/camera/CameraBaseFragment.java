/*
 * Fragment counterpart of the camera base. It holds the shared camera handle and opens the camera
 * with picture and preview sizes taken from the arguments or the preferred fields. It starts an
 * orientation-corrected preview on a given holder, using the host activity's display rotation, and
 * releases the camera on destroy. Unlike the activity base, it takes no photos and mutes nothing.
 * On resume, while attached and with no camera open, it asks for storage and camera permission
 * unless a subclass overrides shouldOpenCamera to return true.
 */
package com.callalio.common.camera;

import app.callback.DispatchingListener;

import android.Manifest;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.callalio.common.base.BaseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.login.model.StringHolder2;

import org.greenrobot.eventbus.EventBus;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * fragment 相机
 **/

@SuppressWarnings("deprecation")
public abstract class CameraBaseFragment extends BaseFragment {

    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

    /**
     * Stays null until a subclass stores openCamera's result; releaseCamera clears it, and
     * onResume checks it before asking for permission.
     */
    public Camera camera;


    public File outputFile;
    public SurfaceHolder surfaceHolder;
    /**
     * 照片、预览尺寸
     */
    public int preferredWidth = 1080, preferredHeight = 1440;

    /**
     * Same lookup as the activity base: the first exact match on the arguments, else the last
     * match on the preferred fields, else null.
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
     * 打开相机
     *
     * @return 相机
     */
    public final Camera openCamera() {
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance

            Camera.Parameters parameters = c.getParameters();

            // Set sizes.
            Camera.Size size = findSupportedSize(preferredWidth, preferredHeight, parameters.getSupportedPictureSizes());
            // Falls back to the camera's current picture size when nothing matches.
            if (size == null) {
                size = parameters.getPictureSize();
            }
            parameters.setPictureSize(size.width, size.height);

            Camera.Size previewSize = findSupportedSize(preferredWidth, preferredHeight, parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                // Preview is stopped before the preview size changes.
                c.stopPreview();
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            } else {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setJpegQuality(100);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            try {
                c.setParameters(parameters);
            } catch (Exception e) {
                // On rejection the camera's current parameters are written back; a second failure
                // reaches the outer catch.
                c.setParameters(c.getParameters());
            }
        } catch (Exception e) {
            // Posted to the default EventBus; a camera opened before the failure is still
            // returned.
            EventBus.getDefault().post(new StringHolder2("initCamera camera open failed!"));
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * 释放相机
     */
    public final void releaseCamera() {
        // Nulling the field lets onResume ask for permission again; a throwing step is only logged
        // and leaves the field set.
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
     * 开始预览
     *
     * @param camera        相机
     * @param surfaceHolder surfaceHolder
     */
    public final void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Rotation comes from hostActivity, an inherited field; if it is null, the exception
            // is caught and only logged, and no preview starts.
            Activity activity = hostActivity;

            //屏幕翻转适配
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraId = 0;
            Camera.getCameraInfo(cameraId, info);
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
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
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //前置摄像头
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                // Same rule as the activity: a back camera with orientation 90 at ROTATION_270
                // gives (90 - 270 + 360) % 360 = 180.
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared final, so subclasses can't hook onCreate or onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs only while getContext() is non-null, that is, while the fragment is attached; the
        // result goes to a DispatchingListener built with this fragment and 2.
        if (!shouldOpenCamera() && camera == null && getContext() != null) {
            new RxPermissions(hostActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new DispatchingListener(this, 2));
        }
    }

    /**
     * 是否跳过权限申请
     *
     * @return true 跳过
     * false 申请
     */
    public boolean shouldOpenCamera() {
        // Defaults to false, so permission is requested on every resume while no camera is open.
        return false;
    }
}
