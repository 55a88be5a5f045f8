package app.paper.callback;

import android.view.View;

/**
 * The photo zujuan camera's mode label: photo zujuan is the one mode this camera offers, so a
 * click on the label is taken here and doesn't reach the preview beneath it.
 */
public final class PhotoSearchClickListener implements View.OnClickListener {
    public static final PhotoSearchClickListener INSTANCE = new PhotoSearchClickListener();

    private PhotoSearchClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
