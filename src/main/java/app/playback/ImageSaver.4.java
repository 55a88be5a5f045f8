package app.playback;

import app.files.FileNameUtil;
import app.text.StringHelper;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {

    // Saves the given bitmap, or else the drawable resource, as a JPEG in the public
    // Pictures folder and asks the media scanner to index it.
    public final void saveBitmapToGallery(Context context, Integer resourceId, String outputFileName, Bitmap bitmap) {
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Used only when decoding from resourceId, giving a full 32-bit bitmap before compression.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        String fileNameString;
        if (Build.VERSION.SDK_INT < 29) {
            fileNameString = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator;
        } else {
            fileNameString = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator;
        }

        File fileFolder = new File(fileNameString);

        if (!fileFolder.exists()) {
            // Creates only the last folder level.
            fileFolder.mkdir();
        }

        File fileImage = new File(
                StringHelper.concat(fileNameString, outputFileName, ".jpg"));

        // An existing image that cannot be removed is left as it is
        if (fileImage.exists() && !fileImage.delete()) {
            return;
        }

        File outputFile = new File(fileFolder, FileNameUtil.concat(outputFileName, ".jpg"));
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            // A supplied bitmap wins over resourceId; when both are null an empty .jpg is still
            // created and sent to the scanner.
            if (bitmap != null) {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else if (resourceId != null) {
                BitmapFactory.decodeResource(resources, resourceId.intValue(), options)
                        .compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();

            Uri imageUri = Uri.fromFile(outputFile);
            // Sent only after the stream is closed, so the scanner indexes the complete file and
            // gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
