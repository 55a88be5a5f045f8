/*
 * Handles a click on a folder row. It marks the row selected in the adapter, then shows that
 * folder's name and items in the picker activity and closes the folder popup. It assumes the
 * adapter's listener is the ImagePickerActivity.
 */
package imagepicker;

import android.text.TextUtils;
import android.view.View;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import app.model.MediaBucket;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        ImagePickerActivity activity = (ImagePickerActivity) adapter.listener;
        // The position indexes the activity's mediaFolders, so that list must be in the same order
        // as the adapter's folders.
        MediaBucket folder = activity.mediaFolders.get(position);
        String folderName = folder.name;
        if (!TextUtils.isEmpty(folderName)) {
            activity.folderNameView.setText(folderName);
        }
        activity.mediaFiles.clear();
        activity.mediaFiles.addAll(folder.items);
        activity.imageAdapter.notifyDataSetChanged();
        activity.folderPopup.dismiss();
    }

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
