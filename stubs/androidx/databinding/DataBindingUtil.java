// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime), which no
// registry here serves: the layout is inflated, or set as the activity's content, and a binding over its root returned.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final class Binding extends ViewDataBinding {
        Binding(View root) {
            super(root);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) new Binding(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return (T) new Binding(inflater.inflate(layoutId, parent, attachToParent));
    }
}
