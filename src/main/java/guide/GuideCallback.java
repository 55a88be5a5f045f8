package guide;

import android.view.View;

/**
 * Binds the content view of a floating guide/badge window once it is inflated.
 */
public interface GuideCallback {
    void bindView(View view);
}
