/*
 * Reads drawables and color state lists from styled attributes, preferring to load a referenced
 * resource through compat loaders and falling back to the typed array's own lookup; also flags
 * large font scales.
 */
package app.ui2;

import compat.DrawableResourceCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import resources.ColorStateListLoader;

public final class ResourceHelper  {

	public static boolean isLargeFont(Context context) {
	    // Large means a scale of at least 1.3: 1.3 gives true, 1.15 gives false.
	    return context.getResources().getConfiguration().fontScale >= 1.3f;
	}
	
    public static Drawable getDrawable(final Context context, final TypedArray attrs, final int name) {
        if (attrs.hasValue(name)) {
            // A default of 0 marks an attribute that holds no resource reference, such as an
            // inline value, and sends it straight to the typed array.
            int id = attrs.getResourceId(name, 0);
            if (id != 0) {
            	Drawable resId = DrawableResourceCompat.getDrawable(context, id);
                if (resId != null) {
                    return resId;
                }
            }
        }
        // Reached when there is no value, no resource id, or the compat load returned null.
        return attrs.getDrawable(name);
    }

    public static ColorStateList getColorStateList(final Context context, final TypedArray attrs, final int name) {
        if (attrs.hasValue(name)) {
            int id = attrs.getResourceId(name, 0);
            if (id != 0) {
                ColorStateList resId = ColorStateListLoader.getColorStateList(context, id);
                if (resId != null) {
                    return resId;
                }
            }
        }
        return attrs.getColorStateList(name);
    }

    /**
     * Same lookup as getColorStateList, but over an AppCompat TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(final Context context, final TintTypedArray tintTypedArray, final int name) {
        if (tintTypedArray.hasValue(name)) {
            int id = tintTypedArray.getResourceId(name, 0);
            if (id != 0) {
                ColorStateList resId = ColorStateListLoader.getColorStateList(context, id);
                if (resId != null) {
                    return resId;
                }
            }
        }
        return tintTypedArray.getColorStateList(name);
    }
}
