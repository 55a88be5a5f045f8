package app.paper.callback;

import android.content.Intent;
import android.view.View;

import app.paper.ui.CameraClickListener;
import app.ui.listener.ClickDispatcher;

import com.callalio.paper.activity.CameraZujuanActivity;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import kotlin.Unit;

/**
 * The photo composition camera's buttons: 0 the torch and 1 the shutter (CameraClickListener's
 * kinds), 2 the album, once storage access is granted (the picked image comes back under request
 * code 1), 3 the close button (ClickDispatcher's 6).
 */
public final class CameraZujuanClickListener implements View.OnClickListener {
    public final CameraZujuanActivity activity;
    public final int kind;

    public CameraZujuanClickListener(CameraZujuanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            activity.requestStoragePermission(true, () -> {
                activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), 1);
                return Unit.INSTANCE;
            });
        } else if (kind == 3) {
            new ClickDispatcher(activity, 6).onClick(view);
        } else {
            new CameraClickListener(activity, kind).onClick(view);
        }
    }
}
