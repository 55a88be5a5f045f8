// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker), which no registry serves: lets the user
// pick images with the system picker, copies them to the cache directory and returns their file
// paths in the "selectItems" string-list extra (RESULT_OK), or RESULT_CANCELED. Its settings (title, most
// images) are the app's copy of the picker's GlobalConfig.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.settings.GlobalConfig;

public class ImagePickerActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, GlobalConfig.getInstance().maxSelectCount > 1);
        startActivityForResult(Intent.createChooser(pick, GlobalConfig.getInstance().title), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) copy(clip.getItemAt(i).getUri(), paths);
            } else if (data.getData() != null) {
                copy(data.getData(), paths);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        }
        finish();
    }

    private void copy(Uri uri, ArrayList<String> paths) {
        if (paths.size() >= GlobalConfig.getInstance().maxSelectCount) return;
        File out = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            paths.add(out.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
