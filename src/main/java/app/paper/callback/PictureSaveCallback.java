package app.paper.callback;

import android.hardware.Camera;
import android.net.Uri;

import com.callalio.paper.activity.CameraZujuanActivity;

import java.io.FileOutputStream;

/**
 * The photo composition camera's save helper: the taken JPEG goes to the activity's imageFile,
 * which then opens in the crop screen.
 */
public final class PictureSaveCallback implements Camera.PictureCallback {
    public final CameraZujuanActivity activity;

    public PictureSaveCallback(CameraZujuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            FileOutputStream out = new FileOutputStream(activity.imageFile);
            out.write(data);
            out.close();
            activity.photoFile = activity.imageFile;
            activity.startCrop(Uri.fromFile(activity.imageFile));
        } catch (Exception e) {
            e.printStackTrace();
            activity.createDialogType3("\u62cd\u7167\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }
}
