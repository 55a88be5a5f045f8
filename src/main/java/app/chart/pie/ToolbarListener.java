package app.chart.pie;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.view.CommonToolbar;

/**
 * Clicks on a CommonToolbar. Kind 0 is the back button: the toolbar's own back listener when one
 * is set, otherwise the host activity finishes (opening the main screen first when the page was
 * reached from a web link). Kind 1 is the right image and kind 2 the image before the right text,
 * each passed to its listener.
 */
public final class ToolbarListener implements View.OnClickListener {
    private final CommonToolbar toolbar;
    private final int kind;

    public ToolbarListener(CommonToolbar toolbar, int kind) {
        this.toolbar = toolbar;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            if (toolbar.rightImgClickListener != null) toolbar.rightImgClickListener.onClick(v);
            return;
        }
        if (kind == 2) {
            if (toolbar.leftImgClickListener != null) toolbar.leftImgClickListener.onClick(v);
            return;
        }
        if (toolbar.backClickListener != null) {
            toolbar.backClickListener.onClick(v);
            return;
        }
        Context context = toolbar.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (toolbar.fromMWeb) ARouter.getInstance().build("/main/MainActivity").navigation(toolbar.getContext());
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
