/*
 * Writes a captured camera frame to the fragment's picture file and reports it back to the
 * fragment. The raw bytes are saved first. The file's header is then read to spot a landscape
 * shot, which is rotated by 90 degrees. The resulting path is added to the fragment's list,
 * announced to the media scanner and passed to onPictureSaved.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;

import com.callalio.paper.fragment.CameraZujuanFragment;

import java.io.FileOutputStream;
import java.util.ArrayList;

import app.playback.ImageUtils;
import androidx.core.net.UriKt;

public final class CameraPictureCallback implements Camera.PictureCallback {
    public final CameraZujuanFragment fragment;

    public CameraPictureCallback(CameraZujuanFragment cameraZujuanFragment) {
        this.fragment = cameraZujuanFragment;
    }

    @Override
    public final void onPictureTaken(byte[] bArr, Camera camera) {
        CameraZujuanFragment cameraZujuanFragment = fragment;
        try {
            // The mode in effect at capture time is stored before writing, so it is kept even if a
            // later step throws.
            cameraZujuanFragment.capturedMode = cameraZujuanFragment.currentMode;
            FileOutputStream stream = new FileOutputStream(cameraZujuanFragment.pictureFile);
            try {
                stream.write(bArr);
            } finally {
                stream.close();
            }
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(cameraZujuanFragment.pictureFile);
            // Read only the image size to detect landscape shots
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cameraZujuanFragment.pictureFile.getAbsolutePath(), options);
            Context context = cameraZujuanFragment.getContext();
            // With no context the file stays on disk, but no path is recorded and the fragment is
            // not notified.
            if (context != null) {
                // Example: a 4000 by 3000 image is wider than tall, so it is rotated; a 3000 by
                // 4000 one keeps its Uri.
                if (options.outWidth > options.outHeight) {
                    uri = ImageUtils.rotateImage(context, 90, uri);
                }
                ArrayList list = cameraZujuanFragment.picturePaths;
                String absolutePath = UriKt.toFile(uri).getAbsolutePath();
                list.add(absolutePath);
                intent.setData(uri);
                context.sendBroadcast(intent);
                cameraZujuanFragment.onPictureSaved(uri);
            }
        } catch (Exception e) {
            // A failure in writing, rotating or converting the Uri is only logged, and the steps
            // after it are skipped.
            e.printStackTrace();
        }
    }
}
