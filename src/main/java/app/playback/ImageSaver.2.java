package app.playback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import app.io.ViewUtilsBase;
import kotlin.jvm.internal.Intrinsics;
import util.FileNameUtil;

public final class ImageSaver {
    public static final ImageSaver INSTANCE;

    public static final String[][] MIME_TYPES;

    /**
     * Matches MediaStore display names exactly against imageName plus ".jpg". One row is enough,
     * and a null cursor counts as absent.
     */
    public final boolean hasImage(Context context, String imageName) {
        Intrinsics.checkNotNullParameter(imageName, "imageName");
        String fileName = FileNameUtil.concat(imageName, ".jpg");
        ContentResolver in = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        String selection = MediaStore.Images.Media.DISPLAY_NAME + " = ?";
        Cursor query = in.query(uri, projection, selection, new String[]{fileName}, null);
        if (query != null) {
            boolean found;
            try {
                found = query.moveToNext();
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    ViewUtilsBase.closeFinally(query, error);
                }
            }
            ViewUtilsBase.closeFinally(query, null);
            return found;
        }
        return false;
    }

    public final void openFile(Context context, String downloadFilePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadFilePath, "downloadFilePath");
        File targetFile = new File(downloadFilePath);
        if (targetFile.exists()) {
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets this start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", targetFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String fileName = targetFile.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                intent.setDataAndType(uri, resolveMediaType(fileName));
            } else {
                uri = Uri.fromFile(targetFile);
                String fileName = targetFile.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                intent.setDataAndType(uri, resolveMediaType(fileName));
            }

            // A missing handler or other start failure is only logged. A missing file is ignored
            // without notice.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
