// Stand-in for lcw ImagePicker's SquareImageView (com.lcw.library.imagepicker), which no registry serves:
// an ImageView as tall as it is wide, the picker grid's picture.
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
