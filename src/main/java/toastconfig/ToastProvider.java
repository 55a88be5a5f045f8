package toastconfig;

import android.content.Context;
import android.view.View;

/**
 * Look of a toast: the view it shows and where it sits.
 */
public interface ToastProvider {
    View create(Context context);

    int getGravity();

    float getVerticalBias();

    float getHorizontalBias();

    int getMinWidth();

    int getMinHeight();
}
