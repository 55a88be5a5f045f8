// Stand-in for lcw ImagePicker's picker page (com.lcw.library.imagepicker), which no registry serves. It
// lists the phone's pictures (MediaStore) in folders (app/media2/MediaGrouper) on the app's grid and
// folder adapters (imagepicker/ImageAdapter, FolderAdapter) and their taps; "完成" returns the chosen files'
// paths in the "selectItems" string-list extra (RESULT_OK), the camera cell a photo taken there; back gives
// RESULT_CANCELED. Its settings (title, camera cell, most pictures) are the app's copy of the picker's
// GlobalConfig. The members are those the app's adapters and taps use.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.media2.ImageQuery;
import app.media2.MediaGrouper;
import app.model.MediaBucket;
import app.model.MediaItem;
import app.settings.GlobalConfig;
import app.settings.SelectionManager;
import imagepicker.FolderAdapter;
import imagepicker.ImageAdapter;

public class ImagePickerActivity extends Activity implements FolderAdapter.FolderListener, ImageAdapter.ImageListener {
    private static final int PREVIEW = 1;
    private static final int CAMERA = 2;

    /** The grid starts with the camera cell. */
    public boolean showCamera;
    /** Pictures and videos are not chosen together. */
    public boolean singleType = true;
    /** The most files to choose. */
    public int maxCount;
    /** The chosen folder's name. */
    public TextView folderNameView;
    /** The folder list. */
    public PopupWindow folderPopup;
    /** The grid. */
    public ImageAdapter imageAdapter;
    /** The grid's files: the chosen folder's. */
    public final ArrayList<MediaItem> mediaFiles = new ArrayList<>();
    /** The folders, the largest first. */
    public List<MediaBucket> mediaFolders = new ArrayList<>();
    private TextView commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalConfig config = GlobalConfig.getInstance();
        showCamera = config.showCamera;
        maxCount = config.maxSelectCount;
        SelectionManager.getInstance().maxCount = maxCount;
        SelectionManager.getInstance().selected.clear();

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(config.title);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        commit = new TextView(this);
        commit.setPadding(24, 24, 24, 24);
        commit.setOnClickListener(v -> finishWith(new ArrayList<>(SelectionManager.getInstance().selected)));
        bar.addView(commit);
        page.addView(bar);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        page.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        folderNameView = new TextView(this);
        folderNameView.setPadding(24, 24, 24, 24);
        page.addView(folderNameView);
        setContentView(page);

        mediaFolders = MediaGrouper.groupBuckets(this, pictures(), null);
        if (!mediaFolders.isEmpty()) {
            folderNameView.setText(mediaFolders.get(0).name);
            mediaFiles.addAll(mediaFolders.get(0).items);
        }
        imageAdapter = new ImageAdapter(this, mediaFiles);
        imageAdapter.listener = this;
        grid.setAdapter(imageAdapter);

        FolderAdapter folderAdapter = new FolderAdapter(this, mediaFolders);
        folderAdapter.listener = this;
        RecyclerView folders = new RecyclerView(this);
        folders.setLayoutManager(new LinearLayoutManager(this));
        folders.setAdapter(folderAdapter);
        folderPopup = new PopupWindow(folders, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        folderNameView.setOnClickListener(v -> folderPopup.showAsDropDown(bar));
        updateCommitButton();
    }

    /** The phone's pictures, as ImageQuery lists them from MediaStore. */
    private ArrayList<MediaItem> pictures() {
        ArrayList<MediaItem> items = new ArrayList<>();
        try {
            for (Object item : new ImageQuery(this).queryMedia()) items.add((MediaItem) item);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** Shows how many files are chosen on "完成", which returns them. */
    public void updateCommitButton() {
        int count = SelectionManager.getInstance().selected.size();
        commit.setText(getString(com.callalio.zujuan.R.string.imagepicker_confirm) + "(" + count + "/" + maxCount + ")");
        commit.setEnabled(count > 0);
    }

    /** Opens the camera; its photo is returned as the only file. */
    public void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW) {
            imageAdapter.notifyDataSetChanged();
            updateCommitButton();
            if (resultCode == RESULT_OK) finishWith(new ArrayList<>(SelectionManager.getInstance().selected));
        } else if (requestCode == CAMERA && resultCode == RESULT_OK && data != null
                && data.getParcelableExtra("data") instanceof Bitmap) {
            File out = new File(getCacheDir(), "camera_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, os);
                ArrayList<String> paths = new ArrayList<>();
                paths.add(out.getAbsolutePath());
                finishWith(paths);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
