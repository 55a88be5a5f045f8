// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an ImageView that shows the whole image (no zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The stand-in does not zoom, so the listener is kept but never called. */
    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.onScaleChangedListener = listener;
    }

    private OnScaleChangedListener onScaleChangedListener;
}
