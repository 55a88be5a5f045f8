package androidx.activity;

import appcompat.AppLocaleStore;
import appcompat.AppLocalesDelegate;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.o0OOO0o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.callalio.common.fragment.CustomCaptureFragment;
import com.callalio.common.view.DragImageView;
import com.callalio.common.view.RecyclerViewFastScroller;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.me.fragment.OrderFragment;
import com.callalio.me.fragment.OrderTabAdapter;
import com.callalio.paper.activity.PaperPreviewActivity;
import com.callalio.paper.activity.PaperSelectQuesActivity;
import com.callalio.paper.activity.QuesCompilationActivity;
import com.callalio.paper.fragment.EnglishReadDetailFragment;
import com.callalio.paper.fragment.ScanFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import app.compat.ActivityRecreator;
import app.compat.AssignRunnable;
import app.compat.LifecycleUnregisterRunnable;

import app.locale.AppLocaleList;
import app.locale.LocaleSupport;
import app.locale.PlatformLocaleList;

import collection.ReferenceIterator;
import collection.ReferenceList;

import app.ui.click.BlockPuzzleDialog;

import adapter.ItemAdapter;

import app.paper.ui.PaperCartAction;

import widget.TextColorController;

import drawable.FrameDrawable;

import preview.PaperPreviewAdapter;

/**
 * Runs one of several deferred actions chosen by kind. The target must have the type that kind
 * casts to, or run throws ClassCastException. Kinds 1 and 4, and any value above 17 or below 0,
 * reach the default branch.
 */
public final class OooO0o_2 implements Runnable {
    public final int OooOO0;
    public final Object OooOO0O;

    public OooO0o_2(Object target, int kind) {
        this.OooOO0 = kind;
        this.OooOO0O = target;
    }

    @Override
    public void run() {
        int kind = OooOO0;
        // flag does double duty: in kind 3 it holds the hover-exit test, and in kind 5 it stays 1
        // while the reflective relaunch succeeds, dropping to 0 to fall back to recreate().
        int flag = 1;
        Object localeService = null;
        switch (kind) {
            case 0:
                ((ComponentActivity)this.OooOO0O).invalidateMenu();
                return;
            case 2:
                {
                    Context context = (Context) OooOO0O;
                    // Per-app locales exist in the framework only from API 33; below that only
                    // frameworkSyncChecked is set.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // This component's enabled state records that the one-time sync has run. 1
                        // is COMPONENT_ENABLED_STATE_ENABLED, so an enabled component skips the
                        // whole sync.
                        ComponentName name = new ComponentName(context,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                            AppLocaleList locales;
                            if (LocaleSupport.isAtLeastT()) {
                                ReferenceList<WeakReference<AppLocalesDelegate>> delegates = AppLocalesDelegate.activeDelegates;
                                // Cleared weak references are skipped. The first delegate with a
                                // non-null context supplies the locale service; with none, the
                                // list is EMPTY.
                                ReferenceIterator iterator = delegates.new ElementIterator();
                                while (iterator.hasNext()) {
                                    AppLocalesDelegate delegate = (AppLocalesDelegate) ((WeakReference) iterator.next()).get();
                                    if (delegate == null) {
                                        continue;
                                    }
                                    Context delegateContext = delegate.getContextForDelegate();
                                    if (delegateContext != null) {
                                        localeService = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                                if (localeService != null) {
                                    LocaleList list = AppLocalesDelegate.Api33.getApplicationLocales(localeService);
                                    locales = new AppLocaleList(new PlatformLocaleList(list));
                                } else {
                                    locales = AppLocaleList.EMPTY;
                                }
                            } else {
                                locales = AppLocalesDelegate.requestedAppLocales;
                                if (locales == null) {
                                    locales = AppLocaleList.EMPTY;
                                }
                            }
                            // Nothing set in the framework yet: push the locales stored by the app
                            if (locales.isEmpty()) {
                                // The service can be null; then the stored tags are not pushed,
                                // yet the component is still enabled below.
                                String tags = AppLocaleStore.readStoredLocales(context);
                                Object systemService = context.getSystemService("locale");
                                if (systemService != null) {
                                    AppLocalesDelegate.Api33.setApplicationLocales(systemService,
                                            AppLocalesDelegate.Api24.forLanguageTags(tags));
                                }
                            }
                            // Flags value 1 is DONT_KILL_APP. This runs after the push, so an
                            // exception there leaves the component disabled and the next run
                            // repeats the sync.
                            context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                        }
                    }
                    // Set on every path, including API levels below 33 and an already enabled
                    // component.
                    AppLocalesDelegate.frameworkSyncChecked = true;
                    return;
                }
            case 3:
                {
                    AndroidComposeView view = (AndroidComposeView) OooOO0O;
                    // Cleared before the check, so it stays false even when the check throws.
                    view.o00oO0o = false;
                    MotionEvent event = view.o00O0O_3;
                    // Only a stored event whose masked action is 10 (ACTION_HOVER_EXIT) may be
                    // passed on; any other action throws.
                    if ((event.getActionMasked() != 10 ? 0 : flag) == 0) {
                        throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                    }
                    view.Oooo0o(event);
                    return;
                }
            case 5:
                {
                    Activity activity = (Activity) OooOO0O;
                    if (!activity.isFinishing()) {
                        // From API 28 recreate() is used directly. Older levels need the
                        // reflective methods checked below; without them flag drops to 0.
                        if (Build.VERSION.SDK_INT >= 28) {
                            activity.recreate();
                        } else if ((!ActivityRecreator.needsRelaunchCall() || ActivityRecreator.requestRelaunchMethod != null)
                                && (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)) {
                            // Relaunch through the activity thread; any failure falls back to recreate()
                            try {
                                // A null token or activity thread, or any reflective failure,
                                // clears flag and falls back to recreate().
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreator.LifecycleCheckCallbacks callbacks =
                                                new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                        // Registered before the relaunch. The AssignRunnable goes
                                        // onto the main handler first, so it runs ahead of the
                                        // unregister posted later on the same queue.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreator.mainHandler;
                                        handler.post(new AssignRunnable(callbacks, token));
                                        try {
                                            if (ActivityRecreator.needsRelaunchCall()) {
                                                Method method = ActivityRecreator.requestRelaunchMethod;
                                                // Nine arguments in the order requestRelaunchMethod
                                                // takes. A wrong count or order makes invoke throw,
                                                // which ends in recreate().
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean falseValue = Boolean.FALSE;
                                                args[4] = falseValue;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = falseValue;
                                                args[8] = falseValue;
                                                method.invoke(activityThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable e) {
                                            // Unregister is still posted on failure. The rethrow
                                            // reaches the outer catch, which clears flag.
                                            ActivityRecreator.mainHandler.post(new LifecycleUnregisterRunnable(application, callbacks));
                                            throw e;
                                        }
                                        handler.post(new LifecycleUnregisterRunnable(application, callbacks));
                                    } else {
                                        flag = 0;
                                    }
                                } else {
                                    flag = 0;
                                }
                            } catch (Throwable e) {
                                flag = 0;
                            }
                        } else {
                            flag = 0;
                        }
                        if (flag == 0) {
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 6:
                {
                    o0OOO0o_2 owner = (o0OOO0o_2) OooOO0O;
                    // ON_PAUSE is dispatched only when OooOO0O is 0. ON_STOP follows only once
                    // OooOO0o marks that pause and OooOO0 is also 0, keeping pause before stop.
                    if (owner.OooOO0O == 0) {
                        owner.OooOO0o = true;
                        owner.OooOOOO.OooO0o(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.OooOO0 == 0 && owner.OooOO0o) {
                        owner.OooOOOO.OooO0o(Lifecycle.Event.ON_STOP);
                        owner.OooOOO0 = true;
                    }
                    return;
                }
            case 7:
                {
                    Drawable drawable = (FrameDrawable) OooOO0O;
                    Drawable.Callback callback = drawable.getCallback();
                    // A drawable with no callback has nothing to notify, so invalidation is
                    // skipped.
                    if (callback != null) {
                        callback.invalidateDrawable(drawable);
                    }
                    return;
                }
            case 8:
                ((TextColorController.TextColorRef) OooOO0O).this$0.update();
                return;
            case 9:
                {
                    // The drag view is reset before dismiss, and onClosed runs only after the
                    // dialog is dismissed.
                    BlockPuzzleDialog dialog = (BlockPuzzleDialog) OooOO0O;
                    ((DragImageView) dialog.findViewById(2131296804)).reset();
                    dialog.dismiss();
                    dialog.onClosed();
                    return;
                }
            case 10:
                {
                    RecyclerViewFastScroller scroller = (RecyclerViewFastScroller) OooOO0O;
                    View view = scroller.handleImageView;
                    view.setScaleX(1.0F);
                    View view1 = scroller.handleImageView;
                    view1.setScaleY(1.0F);
                    return;
                }
            case 11:
                {
                    RiskVerifyPhoneActivity activity = (RiskVerifyPhoneActivity) OooOO0O;
                    activity.updateState(1);
                    return;
                }
            case 12:
                {
                    // The old tab views are removed before initTabs builds them from
                    // activity.tabs.
                    MainActivity activity = (MainActivity) OooOO0O;
                    ((LinearLayout) activity._$_findCachedViewById(2131297253)).removeAllViews();
                    activity.initTabs(activity.tabs);
                    return;
                }
            case 13:
                {
                    OrderFragment fragment = (OrderFragment) OooOO0O;
                    RecyclerView view = (RecyclerView) fragment._$_findCachedViewById(2131298381);
                    LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                    // 0 is LinearLayoutManager.HORIZONTAL.
                    manager.setOrientation(0);
                    view.setLayoutManager(manager);
                    ((RecyclerView) fragment._$_findCachedViewById(2131298381))
                            .setAdapter((OrderTabAdapter) fragment.tabAdapter.getValue());
                    ((OrderTabAdapter) fragment.tabAdapter.getValue()).notifyDataSetChanged();
                    return;
                }
            case 14:
                {
                    PaperPreviewActivity activity = (PaperPreviewActivity) OooOO0O;
                    // Either view may be absent; then no footer is added.
                    if ((RecyclerView) activity._$_findCachedViewById(2131297717) != null
                            && (ConstraintLayout) activity._$_findCachedViewById(2131297207) != null) {
                        View view = new View(activity);
                        // Width -1 is MATCH_PARENT. Height copies the layout's measured height,
                        // which is 0 if it has not been measured yet.
                        view.setLayoutParams(new ViewGroup.LayoutParams(-1,
                                ((ConstraintLayout) activity._$_findCachedViewById(2131297207)).getMeasuredHeight()));
                        activity.footerView = view;
                        PaperPreviewAdapter adapter = activity.getPreviewAdapter();
                        View footer = activity.footerView;
                        // Default-argument mask 6 leaves the second and third parameters at their
                        // defaults, so the two zeros passed here are ignored.
                        ItemAdapter.addFooterView$default(adapter, footer, 0, 0, 6, null);
                    }
                    return;
                }
            case 15:
                {
                    PaperSelectQuesActivity activity = (PaperSelectQuesActivity) OooOO0O;
                    int topOffset = (int) activity.getResources().getDimension(2131166158);
                    // The first two coordinates are 85% of the pager's right and bottom,
                    // truncated: right 1000 and bottom 2000 give 850 and 1700. The last is the
                    // pager bottom minus a dimension in pixels.
                    activity.playCartAnimation(activity, activity.selectedQuestions.size(),
                            (int) (((ViewPager) activity._$_findCachedViewById(2131299126)).getRight() * 0.85),
                            (int) (((ViewPager) activity._$_findCachedViewById(2131299126)).getBottom() * 0.85),
                            ((ViewPager) activity._$_findCachedViewById(2131299126)).getLeft(), topOffset,
                            ((ViewPager) activity._$_findCachedViewById(2131299126)).getRight(),
                            ((ViewPager) activity._$_findCachedViewById(2131299126)).getBottom()
                            - (int) activity.getResources().getDimension(2131165946), new PaperCartAction(activity));
                    return;
                }
            case 16:
                {
                    QuesCompilationActivity activity = (QuesCompilationActivity) OooOO0O;
                    activity.refresh();
                    return;
                }
            case 17:
                {
                    EnglishReadDetailFragment fragment = (EnglishReadDetailFragment) OooOO0O;
                    ((AppBarLayout) fragment._$_findCachedViewById(2131296691)).setExpanded(false);
                    return;
                }
            default:
                {
                    ScanFragment fragment = (ScanFragment) OooOO0O;
                    CustomCaptureFragment captureFragment = fragment.captureFragment;
                    // captureFragment may be null; then nothing is resumed.
                    if (captureFragment != null) {
                        captureFragment.onResume();
                    }
                    return;
                }
        }
    }

}
