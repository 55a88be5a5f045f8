// Stand-in for the Sobot SDK's PhotoView (com.sobot.chat.widget.photoview), which no registry serves: an ImageView that shows the whole image (no zoom).
package com.sobot.chat.widget.photoview;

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
}
