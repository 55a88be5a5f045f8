package app.playback;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.OutputStream;

import toast.ToastUtil2;

public final class ImageSaver {

    /**
     * Writes a JPEG into the shared Pictures collection. A non-null bitmap wins over resourceId;
     * if both are null, the row is still created and published with no image data.
     */
    public final void saveImageToGallery(Context context,
                                         Integer resourceId,
                                         Resources resources,
                                         BitmapFactory.Options options,
                                         Bitmap bitmap,
                                         String fileName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", fileName + ".jpg");
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", "Pictures/");
        // Keep the row hidden from other apps while its bytes are still being written.
        contentValues.put("is_pending", Integer.valueOf(1));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            // The stream closes here, before the flag is cleared below, so the file is complete
            // once it becomes visible.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                if (bitmap != null) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } else if (resourceId != null) {
                    // No bitmap given: decode the drawable resource instead
                    if (!BitmapFactory.decodeResource(resources, resourceId.intValue(), options)
                            .compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                }
            }
            // Clear the pending flag so the image becomes visible to other apps
            contentValues.clear();
            contentValues.put("is_pending", Integer.valueOf(0));
            context.getContentResolver().update(uri, contentValues, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil2.show("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25");
        }
    }
}
