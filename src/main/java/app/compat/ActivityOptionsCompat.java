/*
 * Lets callers hold platform ActivityOptions behind a common type whose toBundle yields the launch
 * bundle. WrappedOptions carries one platform options object and supplies its bundle. The nested
 * helper classes forward their arguments unchanged to the matching ActivityOptions factories, and
 * their results can then be wrapped.
 */
package app.compat;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        throw null;
    }

    /**
     * Subclass that makes toBundle return the wrapped platform object's own bundle, so a compat
     * instance can be used wherever a bundle from real options is needed.
     */
    public static final class WrappedOptions extends ActivityOptionsCompat {
        public final ActivityOptions mActivityOptions;

        public WrappedOptions(ActivityOptions activityOptions) {
            this.mActivityOptions = activityOptions;
        }

        @Override
        public final Bundle toBundle() {
            return this.mActivityOptions.toBundle();
        }
    }

    /**
     * Each helper passes its arguments straight to the ActivityOptions factory of the same name
     * and returns the new options unchanged.
     */
    public static final class Api16Impl {
        public static ActivityOptions makeCustomAnimation(Context context, int enterResId, int exitResId) {
            return ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);
        }

        public static ActivityOptions makeScaleUpAnimation(View source, int startX, int startY, int width, int height) {
            return ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
        }

        public static ActivityOptions makeThumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY) {
            return ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY);
        }
    }

    /**
     * Scene-transition and launch-behind factories, again forwarded unchanged to ActivityOptions.
     */
    public static final class Api21Impl {
        public static ActivityOptions makeSceneTransitionAnimation(Activity activity, View sharedElement, String sharedElementName) {
            return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName);
        }

        /**
         * SafeVarargs is allowed here because the method is static, and the varargs array is
         * handed through without being stored or written.
         */
        @SafeVarargs
        public static ActivityOptions makeSceneTransitionAnimation(Activity activity, Pair<View, String>... sharedElements) {
            return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements);
        }

        public static ActivityOptions makeTaskLaunchBehind() {
            return ActivityOptions.makeTaskLaunchBehind();
        }
    }
}
