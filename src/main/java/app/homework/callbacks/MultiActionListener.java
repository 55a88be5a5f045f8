/*
 * Adapts three callback interfaces into one class whose two Object fields change meaning with the
 * entry point. accept, the RxJava Consumer path, forwards a permission result to
 * onPermissionResult. There context is a Function0 that runs on grant, and target is a fragment or
 * an activity. onButtonClick, the guide-button path, reads context as a View and target as
 * MainActivity. bindView forwards to bindGuideView, which reads context as a Context and target as
 * ZujuanFragment. Each path casts on entry, so a listener built for one path throws
 * ClassCastException if another path calls it.
 */
package app.homework.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.main.view.GuideLayout;
import com.callalio.paper.activity.CameraZujuanActivity;

import guide.GuideCallback;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.playback.ExtensionsKt;

import app.playback.GlideImageLoader;

import app.fragment.handlers.ZujuanToolClickListener;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionListener implements Consumer<Object>, GuideLayout.OnGuideButtonClickListener, GuideCallback {

    /**
     * Only onPermissionResult reads this. 0 treats target as OnlineTestFillBlanksFragment, and any
     * other value treats it as CameraZujuanActivity.
     */
    public final int type;
    public final Object context;
    public final Object target;

    public MultiActionListener(final Object context, final Object target, final int type) {
        this.type = type;
        this.context = context;
        this.target = target;
    }

    /**
     * o must be a Boolean. Any other type fails the cast, and a null fails the non-null check.
     * True runs the stored callback. False shows a fixed toast and runs nothing.
     */
    public final void onPermissionResult(final Object o) {
        switch (this.type) {
            case 0:{
                Intrinsics.checkNotNullParameter((Function0)this.context, "$grantedCallback");
                Intrinsics.checkNotNullParameter((OnlineTestFillBlanksFragment)this.target, "this$0");
                final Boolean b = (Boolean)o;
                Intrinsics.checkNotNullExpressionValue(b, "granted");
                if (b) {
                    ((Function0)this.context).invoke();
                }
                else {
                    // The fragment branch uses the fragment toast helper. The default branch at
                    // the end uses the activity helper with the same message.
                    ExtensionsKt.showFragmentToast((OnlineTestFillBlanksFragment)this.target, "\u5b58\u50a8\u6743\u9650\u672a\u6388\u6743");
                }
                return;
            }
        default:{
            Intrinsics.checkNotNullParameter((Function0)this.context, "$grantedCallback");
            Intrinsics.checkNotNullParameter((CameraZujuanActivity)this.target, "this$0");
            final Boolean b = (Boolean)o;
            Intrinsics.checkNotNullExpressionValue(b, "granted");
            if (b) {
                ((Function0)this.context).invoke();
            }
            else {
                ExtensionsKt.showToast((CameraZujuanActivity)this.target, "\u5b58\u50a8\u6743\u9650\u672a\u6388\u6743");
            }
        }
        }
    }

    @Override
    public final void onButtonClick() {
        // Shows the view held in context and hides the GuideLayout found in the activity's view
        // cache.
        Intrinsics.checkNotNullParameter((MainActivity)this.target, "this$0");
        ((View)this.context).setVisibility(View.VISIBLE);
        ((GuideLayout)((MainActivity)this.target).findCachedView(2131296952)).setVisibility(View.GONE);
    }

    /**
     * Loads a GIF resource into the ImageView found in the guide view through Glide, then makes
     * the image clickable. Each step of the Glide chain is null-checked, so a missing request
     * manager or builder skips only the loading.
     */
    public final void bindGuideView(final View view) {
        final Context guideContext = (Context)this.context;
        final ZujuanFragment fragment = (ZujuanFragment)this.target;
        ZujuanFragment.Companion companion = ZujuanFragment.COMPANION;
        Intrinsics.checkNotNullParameter(guideContext, "$context");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final ImageView imageView = (ImageView)view.findViewById(2131297048);
        if (imageView != null) {
            final RequestManager contextRequestManager = GlideImageLoader.INSTANCE.getContextRequestManager(guideContext);
            if (contextRequestManager != null) {
                final RequestBuilder<GifDrawable> gifRequest = contextRequestManager.asGif();
                if (gifRequest != null) {
                    final RequestBuilder<GifDrawable> loadRequest = gifRequest.load(2131231891);
                    if (loadRequest != null) {
                        loadRequest.into(imageView);
                    }
                }
            }
        }
        // The click listener is attached after the load chain whether or not the GIF request was
        // built. ZujuanToolClickListener receives the fragment with type 3.
        imageView.setOnClickListener(new ZujuanToolClickListener(fragment, 3));
    }

    /** The permission result, as RxJava's Consumer hands it on. */
    @Override
    public final void accept(final Object o) {
        onPermissionResult(o);
    }

    /** The guide's view, as GuideCallback hands it on. */
    @Override
    public final void bindView(final View view) {
        bindGuideView(view);
    }
}
