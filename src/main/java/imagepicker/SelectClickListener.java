/*
 * Toggles selection of a grid item when its checkbox is clicked. It enforces the selection limit
 * and, when singleType is set, a single media type. After a toggle, including one refused by the
 * limit, the activity's commit button is refreshed; a type mismatch returns early. The camera
 * cell, if reached, opens the camera as in ImageClickListener.
 */
package imagepicker;

import android.view.View;
import android.widget.Toast;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import java.util.ArrayList;

import app.model.MediaItem;

import app.settings.SelectionManager;

public final class SelectClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        ImagePickerActivity activity = (ImagePickerActivity) adapter.listener;
        // With the camera item shown, position 0 opens the camera
        if (activity.showCamera && position == 0) {
            SelectionManager manager = SelectionManager.getInstance();
            // A full selection blocks the camera, as it does for a cell click.
            if (manager.selected.size() >= manager.maxCount) {
                Toast.makeText(activity,
                        String.format(activity.getString(2131821343), Integer.valueOf(activity.maxCount)),
                        Toast.LENGTH_SHORT).show();
            } else {
                activity.openCamera();
            }
        } else {
            // getImage applies the camera offset and returns null for the camera cell. In that
            // case only the commit button is refreshed.
            MediaItem item = activity.imageAdapter.getImage(position);
            if (item != null) {
                String path = item.path;
                // When singleType is set, a new selection must match the media type of the first path
                // already selected.
                if (activity.singleType) {
                    ArrayList<String> selected = SelectionManager.getInstance().selected;
                    if (!selected.isEmpty() && !SelectionManager.isSameMediaType(path, selected.get(0))) {
                        Toast.makeText(activity, activity.getString(2131821347), Toast.LENGTH_SHORT).show();
                        // Returning here also skips the updateCommitButton call below.
                        return;
                    }
                }
                // A false result from toggle is treated as the selection limit being reached. On
                // success, only this cell is rebound.
                if (SelectionManager.getInstance().toggle(path)) {
                    activity.imageAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(activity,
                            String.format(activity.getString(2131821343), Integer.valueOf(activity.maxCount)),
                            Toast.LENGTH_SHORT).show();
                }
            }
            activity.updateCommitButton();
        }
    }

    public SelectClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
