package com.callalio.zujuan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not one of the tests): starts the backend stand-in, then the app from the
 * manifest's launcher under Robolectric, lets its clock run, follows each activity it starts and prints each
 * screen it reaches with the fragments and texts it shows; on the main screen it then taps each bottom tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at http://127.0.0.1:" + Backend.start().port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // a phone starts the manifest's providers with the app (as AppTest.startProviders): without the analytics' one,
        // its writer's threads die on a null cursor, through the crash reporter
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class, "com.github.razerdp.com.callalio.zujuan.BasePopupInitializer");
        Robolectric.setupContentProvider(com.soldatix.autotrack.android.sdk.data.DataContentProvider.class, "com.callalio.zujuan.DataContentProvider");
        // a test run earlier in this JVM left ARouter with its application (see AppTest.renewRouter)
        ARouter.getInstance().destroy();
        ARouter.init(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(intent);
        Set<String> printed = new LinkedHashSet<>();
        // real time too: the splash and promo timers and the network run on their own threads
        for (int step = 0; step < 60; step++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            String screen = describe(current);
            if (printed.add(screen)) System.out.println(screen);
            agreeOnFirstLaunch(current);
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) current = launch(next);
        }
        if (current instanceof MainActivity) tapTabs((MainActivity) current);
    }

    /** On the main screen: taps each bottom tab in turn and prints its page, or the screen a login-only tab opens. */
    private static void tapTabs(MainActivity main) throws Exception {
        for (int id : new int[]{R.id.tab_zujuan, R.id.tab_ques_cart, R.id.mainBottomTabLesson, R.id.tab_me, R.id.tab_member}) {
            View tab = main.findViewById(id);
            System.out.println("== tapping the tab \"" + ((TextView) tab.findViewById(R.id.tv_main_text)).getText() + "\"");
            tab.performClick();
            idle(12);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Activity opened = launch(next);
                idle(4);
                System.out.println(describe(opened));
            } else {
                List<String> texts = new ArrayList<>();
                collect(main.findViewById(R.id.fragment_content), texts);
                System.out.println("   page: " + main.currentFragment.getClass().getName() + "\n   texts: " + texts);
            }
        }
    }

    private static void idle(int quarterSeconds) throws InterruptedException {
        for (int i = 0; i < quarterSeconds; i++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    /** A first launch asks for the user agreement: the start agrees, as a user going on would. */
    private static void agreeOnFirstLaunch(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View accept = ((DialogFragment) f).getDialog().findViewById(com.callalio.common.R.id.btn_accept);
                if (accept != null && accept.isShown()) {
                    System.out.println("   (pressing \"" + ((TextView) accept).getText() + "\")");
                    accept.performClick();
                }
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // an activity-alias (the launcher) names its target activity
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append("\n   fragment: ").append(f.getClass().getName());
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    List<String> texts = new ArrayList<>();
                    collect(((DialogFragment) f).getDialog().getWindow().getDecorView(), texts);
                    out.append(" ").append(texts);
                }
            }
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        out.append("\n   texts: ").append(texts);
        return out.toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
