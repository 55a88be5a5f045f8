package app.view.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** A view's resources, read through its context, as the one-key login page sizes its spacer. */
public final class ResourcesExt {
    public static Resources getResources(View view, String expression) {
        Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, expression);
        return context.getResources();
    }
}
