/*
 * Handles a click on a grid cell. The camera cell opens the camera unless the selection limit is
 * reached; any other cell opens the preview screen on the current folder's items. It assumes the
 * adapter's listener is the ImagePickerActivity.
 */
package imagepicker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.activity.ImagePreActivity;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import app.settings.SelectionManager;

import app.preview.PreviewHolder;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        ImagePickerActivity activity = (ImagePickerActivity) adapter.listener;
        // With the camera item shown, position 0 opens the camera
        if (activity.showCamera && position == 0) {
            SelectionManager manager = SelectionManager.getInstance();
            // At or above the limit, a toast shows activity.maxCount instead of opening the
            // camera.
            if (manager.selected.size() >= manager.maxCount) {
                Toast.makeText(activity,
                        String.format(activity.getString(2131821343), Integer.valueOf(activity.maxCount)),
                        Toast.LENGTH_SHORT).show();
            } else {
                activity.openCamera();
            }
        } else if (activity.mediaFiles != null) {
            // The list is handed to the preview through the PreviewHolder singleton; the intent
            // carries only the start position.
            PreviewHolder.getInstance().mediaList = activity.mediaFiles;
            Intent intent = new Intent(activity, ImagePreActivity.class);
            // The camera cell shifts positions by one, so adapter position 4 opens the preview at
            // item 3.
            if (activity.showCamera) {
                intent.putExtra("imagePosition", position - 1);
            } else {
                intent.putExtra("imagePosition", position);
            }
            // Request code 1 is the code the preview's result comes back with.
            activity.startActivityForResult(intent, 1);
        }
    }

    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
