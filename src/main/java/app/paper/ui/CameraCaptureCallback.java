/*
 * Handles a finished still capture: the image bytes are written to the host activity's photoFile,
 * the saved file's size is read to pick portrait or landscape, and the final file's path is
 * appended to photoPaths before a media-scan broadcast and the preview. All state lives in the
 * activity, which must have photoFile set before the capture fires; any failure is caught and only
 * printed.
 */
package app.paper.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;

import androidx.core.net.UriKt;
import app.playback.ImageUtils;

import com.callalio.paper.activity.CameraZujuanActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 相机拍照回调，处理拍照完成后的图片保存和后续处理流程
 */
public class CameraCaptureCallback implements Camera.PictureCallback {
    public final CameraZujuanActivity activity;

    public CameraCaptureCallback(CameraZujuanActivity activity) {
        this.activity = activity;
    }

    /**
     * 作用：保存拍照数据并显示拍照结果。
     * 1. 保存照片文件到设备存储
     * 2. 横向照片旋转90度
     * 3. 记录照片路径并通知媒体扫描
     * 4. 显示照片
     * @param data 照片的字节数据
     * @param camera 相机对象
     */
    @Override // android.hardware.Camera.PictureCallback
    public final void onPictureTaken(byte[] data, Camera camera) {
        try {
            final CameraZujuanActivity activity = this.activity;
            // The state snapshot is taken before any file work, so it is kept even if a later step
            // fails.
            activity.previousState = activity.currentState;
            FileOutputStream fileOutputStream = new FileOutputStream(this.activity.photoFile);
            try {
                fileOutputStream.write(data);
            } finally {
                fileOutputStream.close();
            }
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri photoUri = Uri.fromFile(this.activity.photoFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read: with inJustDecodeBounds no bitmap is allocated, and only
            // outWidth and outHeight are filled.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.activity.photoFile.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            // A landscape photo is rotated 90 degrees first, and only the rotated file is added.
            // A portrait photo is added as taken.
            if (width > height) {
                CameraZujuanActivity host = this.activity;
                // A 4000x3000 capture is rotated here and a 3000x4000 one is not; the returned URI
                // then feeds the path list, the broadcast and the preview.
                photoUri = ImageUtils.rotateImage(host, 90, photoUri);
            }
            ArrayList<String> arrayList2 = this.activity.photoPaths;
            String absolutePath2 = UriKt.toFile(photoUri).getAbsolutePath();
            arrayList2.add(absolutePath2);
            intent.setData(photoUri);
            this.activity.sendBroadcast(intent);
            this.activity.showPhoto(photoUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
