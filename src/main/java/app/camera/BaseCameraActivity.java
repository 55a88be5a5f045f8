package app.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.loading.LoadingDialog;

import com.callalio.common.base.BaseApplication;
import com.callalio.common.camera.CameraBaseActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * CameraBaseActivity under the names the photo composition camera (CameraZujuanActivity) calls:
 * each member hands on to CameraBaseActivity's own.
 */
public abstract class BaseCameraActivity extends CameraBaseActivity {
    /** The file the next photo is saved to (PictureSaveCallback writes it). */
    public File imageFile;
    /** The screen size in px that the preview is set up for. */
    public int targetWidth, targetHeight;

    /** A new path under the app's photo folder, as getPhotoPath names it; null when the folder can't be made. */
    public static String newPhotoPath() {
        File dir = new File(BaseApplication.Companion.getCONTEXT().getFilesDir(), "Camera");
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, "Photo_" + fileDateFormat.format(new Date()) + ".jpeg").getPath() : null;
    }

    public abstract void initListeners();

    @Override
    public final void initListener() {
        initListeners();
    }

    public abstract boolean isSkipPermission();

    @Override
    public final boolean isZujuanScanPage() {
        return isSkipPermission();
    }

    public abstract Camera.Size findBestSize(int width, int height, List<Camera.Size> preSizeList);

    @Override
    public final Camera.Size findSupportedSize(int width, int height, List<Camera.Size> preSizeList) {
        return findBestSize(width, height, preSizeList);
    }

    public final void startPreviewWithOrientation(Camera camera, SurfaceHolder holder) {
        startPreview(camera, holder);
    }

    public final LoadingDialog createSuccessDialog(String message) {
        return createDialogType2(message);
    }
}
