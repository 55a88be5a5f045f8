/*
 * Opens files in another app and saves images as JPEG files in the shared Pictures area. The
 * static block builds the single INSTANCE and a table of extension and MIME type pairs. openFile
 * reads that table through resolveMediaType to type its view intent. Images are saved in one of
 * two ways: saveBitmapToGallery writes straight into the public Pictures directory and asks for a
 * media scan, while saveBitmap hands off to saveImageToGallery, which writes a pending MediaStore
 * record. In both save routes a supplied bitmap takes priority over the resource ID. IOExceptions
 * are printed, and the MediaStore route also drops its unfinished record and shows a toast.
 */
package app.playback;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.files.FileNameUtil;
import app.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import toast.ToastUtil2;

/**
 * Has no instance fields, so the one INSTANCE built in the static block carries no state of its
 * own, and the static openFile needs none.
 */
public final class ImageSaver {

    // Pairs of file extension and MIME type; the empty extension is the fallback for any type.
    public static final String[][] MIME_TYPES;

    public static final ImageSaver INSTANCE;

    static {
        // Each pass of the loop below hashes str, XORs it with fixed constants and switches on the
        // result; every case that assigns a value also swaps str for a new string, so the next
        // pass selects a different case.
        String str = "\u06dc\u06df\u06df\u06e6\u06eb\u06e5\u06e4\u06e6\u06d9\u06d7\u06dc\u06ec\u06e8\u06e4\u06df\u06e2\u06e8\u06e7\u06db\u06e5\u06e8\u06df\u06ec\u06d9\u06dc\u06eb\u06d8\u06e0\u06e8\u06d8\u06d6\u06ec\u06d8\u06d8\u06d7\u06dc\u06e6\u06e7\u06e5\u06e6\u06d8\u06d6\u06d8\u06da";
        String[] anyType = null;
        String[] xlsxType = null;
        String[] pdfType = null;
        String[] zipType = null;
        String[] docxType = null;
        // The final fields are set once after the state machine has run.
        ImageSaver instance = null;
        String[][] mimeTypes = null;
        // The loop ends only through the case that does nothing but break: its break leaves the
        // switch and reaches the break that follows it.
        while (true) {
            switch (str.hashCode() ^ 0x1bf ^ 0x1ff ^ 0x34d ^ 0xdd5ee3ee) {
                case -1934307019:
                    break;
                case -1464945334:
                    // Row order is the order in which resolveMediaType searches, and the catch-all
                    // row comes last. The arrays held in docxType, zipType, pdfType, xlsxType and
                    // anyType are stored as they are at this moment, so earlier passes must
                    // already have set them.
                    mimeTypes = new String[][]{new String[]{".doc", "application/msword"}, docxType, zipType, pdfType, new String[]{".xls", "application/vnd.ms-excel"}, xlsxType, anyType};
                    str = "\u06da\u06e5\u06d6\u06e5\u06e5\u06e8\u06d8\u06e4\u06e1\u06e5\u06e7\u06e1\u06e0\u06d6\u06da\u06e8\u06d8\u06e7\u06e0\u06e5\u06dc\u06ec\u06d6\u06ec\u06e4\u06db\u06da\u06da\u06db\u06e8\u06d7\u06da\u06d8\u06da\u06dc\u06d9\u06e7\u06d6\u06d9\u06d9\u06e8\u06d6\u06ec\u06ec\u06dc\u06dc\u06dc\u06d7\u06db\u06e7\u06dc\u06e6\u06ec\u06d7\u06da";
                    continue;
                case -1376744729:
                    instance = new ImageSaver();
                    str = "\u06eb\u06e4\u06d7\u06eb\u06e8\u06d8\u06da\u06e8\u06d6\u06db\u06ec\u06e6\u06df\u06e2\u06e1\u06d8\u06ec\u06e0\u06e4\u06d8\u06e0\u06e2\u06dc\u06d8\u06d7\u06e8\u06e4\u06e8\u06df\u06d9\u06eb";
                    continue;
                case 321022030:
                    pdfType = new String[]{".pdf", "application/pdf"};
                    str = "\u06d8\u06e0\u06d8\u06e1\u06e1\u06eb\u06db\u06e6\u06d8\u06dc\u06d8\u06d8\u06e2\u06e1\u06e0\u06e1\u06e5\u06d8\u06e5\u06e7\u06d6\u06e6\u06d9\u06d8\u06d8\u06e0\u06e7\u06d8\u06da\u06e2\u06db\u06d7\u06e2\u06d8\u06dc\u06d6\u06d8\u06e2\u06e6\u06e6\u06d8\u06e7\u06d7\u06e8\u06d8";
                    continue;
                case 474177217:
                    anyType = new String[]{"", "*/*"};
                    str = "\u06e7\u06da\u06e5\u06d8\u06dc\u06da\u06e5\u06e6\u06db\u06e1\u06d8\u06df\u06e0\u06da\u06e8\u06eb\u06e7\u06e4\u06eb\u06d6\u06db\u06e1\u06eb\u06e8\u06d6\u06dc\u06d8\u06e7\u06d6\u06e4\u06e4\u06e1\u06d8\u06e5\u06d6\u06df\u06d9\u06e7\u06eb\u06e5\u06e8\u06e6\u06ec\u06ec\u06e5\u06d8";
                    continue;
                case 514349489:
                    zipType = new String[]{".zip", "application/zip"};
                    str = "\u06e1\u06dc\u06e1\u06df\u06e1\u06d6\u06d8\u06dc\u06df\u06eb\u06e7\u06e1\u06dc\u06d8\u06e6\u06d8\u06ec\u06e6\u06d7\u06d6\u06e2\u06d9\u06e6\u06d8\u06d6\u06e7\u06dc\u06d8\u06d9\u06e7\u06ec\u06d6\u06e5\u06dc\u06e1\u06db\u06e6\u06db\u06d6\u06e6\u06dc\u06d8\u06e7\u06e8\u06dc\u06e1\u06d8\u06db\u06e6\u06dc\u06d8\u06eb\u06e2\u06db\u06d9\u06eb\u06d7\u06e8\u06e2\u06e2";
                    continue;
                case 1233475536:
                    xlsxType = new String[]{".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
                    str = "\u06db\u06e7\u06e4\u06db\u06e1\u06d8\u06dc\u06e4\u06ec\u06d9\u06e6\u06e6\u06e2\u06dc\u06e8\u06db\u06e0\u06d9\u06d6\u06db\u06d8\u06d9\u06e4\u06e5\u06d8\u06d7\u06e5\u06e6\u06dc\u06d6\u06e8\u06e2\u06e6\u06e8\u06d8\u06e1\u06e5\u06ec";
                    continue;
                case 1270986929:
                    docxType = new String[]{".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
                    str = "\u06e7\u06d6\u06e5\u06d8\u06d6\u06e8\u06da\u06e4\u06da\u06d8\u06e1\u06e1\u06db\u06dc\u06e1\u06e8\u06d8\u06e5\u06e8\u06dc\u06d8\u06e5\u06e8\u06dc\u06d8\u06e6\u06e0\u06e1\u06e8\u06dc\u06e5\u06d8\u06e5\u06e7\u06db\u06e2\u06d8\u06e1\u06ec\u06da\u06e7\u06d8\u06dc\u06e8\u06e5\u06e0\u06e5\u06da\u06d7\u06d6\u06d8\u06e8\u06da\u06d8\u06d8\u06d6\u06da\u06dc\u06d8\u06d6\u06e7\u06e5";
                    continue;
                default:
                    continue;
            }
            break;
        }
        // A static final must be assigned exactly once, so the loop fills locals and they are
        // copied into the fields only here.
        INSTANCE = instance;
        MIME_TYPES = mimeTypes;
    }
    /**
     * Does nothing when no file exists at the path. A null context or path throws at once from the
     * Kotlin intrinsics check, and the exception names the parameter.
     */
    public static void openFile(Context context, String downloadFilePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadFilePath, "downloadFilePath");
        File targetFile = new File(downloadFilePath);
        if (targetFile.exists()) {
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces every flag, so it must run before the addFlags below or the read
            // grant would be lost. NEW_TASK lets a context that is not an Activity start the
            // viewer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N, file Uris may not be passed to other apps, so a content Uri
                // comes from the FileProvider whose authority is the package name plus
                // ".provider". getUriForFile throws if that provider does not cover the file's
                // directory, and this call sits outside the try below.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", targetFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String fileName = targetFile.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                // For example, "Report.PDF" resolves to application/pdf.
                intent.setDataAndType(uri, resolveMediaType(fileName));
            } else {
                // Older releases accept a plain file Uri with no permission grant.
                uri = Uri.fromFile(targetFile);
                String fileName = targetFile.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                intent.setDataAndType(uri, resolveMediaType(fileName));
            }

            // Failures such as no app handling the type are printed and otherwise ignored.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // The type of the first table row whose extension ends the name; the "" row is the fallback.
    private static String resolveMediaType(String fileName) {
        // Lower-casing makes the match case-insensitive. "Budget.XLSX" fails .doc, .docx, .zip,
        // .pdf and .xls, then matches .xlsx and gets the spreadsheetml type; "notes.txt" matches
        // no row and gets the fallback.
        String lower = fileName.toLowerCase();
        // This default is used only if the table has no empty-extension row.
        String fallback = "*/*";
        for (String[] row : MIME_TYPES) {
            // The empty extension is checked before endsWith because every name ends with an empty
            // string. It records the fallback instead of returning, so rows placed after it could
            // still match.
            if (row[0].isEmpty()) {
                fallback = row[1];
            } else if (lower.endsWith(row[0])) {
                return row[1];
            }
        }
        return fallback;
    }
    // Saves the given bitmap, or else the drawable resource, as a JPEG in the public
    // Pictures folder and asks the media scanner to index it.
    public final void saveBitmapToGallery(Context context, Integer resourceId, String outputFileName, Bitmap bitmap) {
        // Resources are needed only when decoding resourceId. ARGB_8888 asks the decoder for full
        // 32-bit colour.
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        String fileNameString;
        // Both branches build the same path: the public Pictures directory with a trailing
        // separator, so a name can be appended directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            fileNameString = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator;
        } else {
            fileNameString = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator;
        }

        File fileFolder = new File(fileNameString);

        // mkdir creates only the last directory level. If it fails, the FileOutputStream below
        // throws and the catch prints the error.
        if (!fileFolder.exists()) {
            fileFolder.mkdir();
        }

        // The name gets ".jpg" appended here, and again when outputFile is built below.
        File fileImage = new File(
                StringHelper.concat(fileNameString, outputFileName, ".jpg"));

        // An existing image that cannot be removed is left as it is
        if (fileImage.exists() && !fileImage.delete()) {
            return;
        }

        File outputFile = new File(fileFolder, FileNameUtil.concat(outputFileName, ".jpg"));
        try {
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // With both bitmap and resourceId null, the stream still creates the file and leaves
            // it empty. Quality 100 is the highest JPEG setting.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else if (resourceId != null) {
                BitmapFactory.decodeResource(resources, resourceId.intValue(), options)
                        .compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
            }

            // The scan broadcast lets the gallery index the new file. It runs only after the
            // stream block finishes without an exception.
            Uri imageUri = Uri.fromFile(outputFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
        } catch (IOException e) {
            // Only IOException is caught here; any other exception reaches the caller.
            e.printStackTrace();
        }
    }


    // API 29 and up: the same image goes into the shared Pictures collection through MediaStore.
    public final void saveBitmap(Context context, Integer resourceId, String outputFileName, Bitmap bitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Resources come from the context, so the caller supplies only the image source and a name
        // without extension.
        saveImageToGallery(context, resourceId, context.getResources(), options, bitmap, outputFileName);
    }

    public final void saveImageToGallery(Context context, Integer resourceId, Resources resources,
                                         BitmapFactory.Options options, Bitmap bitmap, String fileName) {
        // The record is inserted with is_pending set to 1, which hides it from other apps while
        // the bytes are written, and is then switched to 0.
        ContentValues contentValues = new ContentValues();
        // fileName comes without extension: "photo" becomes the display name photo.jpg.
        contentValues.put("_display_name", fileName + ".jpg");
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", "Pictures/");
        contentValues.put("is_pending", Integer.valueOf(1));
        // insert can return null, which the check below turns into an IOException.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            // The stream closes here, before the flag is cleared below.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                if (bitmap != null) {
                    // A false return from compress becomes an IOException, so the catch removes
                    // the record.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } else if (resourceId != null) {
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
            // uri is null only when insert failed, and then there is no record to delete.
            // Otherwise the pending record is removed so that no unfinished entry is left behind.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            // Every IOException in this method ends in this toast with a fixed message.
            ToastUtil2.show("\u4fdd\u5b58\u56fe\u7247\u5931\u8d25");
        }
    }
}
