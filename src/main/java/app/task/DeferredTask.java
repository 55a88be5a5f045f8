/*
 * Runs one of five deferred jobs chosen by kind, casting the untyped first and second values to
 * the types that job needs. Kind 0 logs and rethrows a fragment strict-mode violation. Kind 1
 * schedules a profile write, kind 2 releases a media player and its handler thread, and kind 3
 * resizes a view. Any other kind scrolls a fragment's scroll view. Callers must pass first and
 * second in the types the chosen kind casts to, or run throws ClassCastException.
 */
package app.task;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstaller;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import cn.jzvd.JZMediaSystem;

import com.callalio.common.view.ZujuanWebView;
import com.callalio.me.ui.ClassGuideView;
import com.callalio.paper.fragment.EnglishReadDetailFragment;

import java.util.Objects;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    public final Object first;
    public final Object second;

    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                String name = (String) first;
                RuntimeException violation = (RuntimeException) second;

                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                // Rethrowing makes the violation propagate out of run on whichever thread executes
                // this task.
                throw violation;
            case 1:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) first;
                Context context = (Context) second;
                Objects.requireNonNull(profileInstallerInitializer);
                // API 28 and later get an asynchronous main-thread handler; older versions use a
                // plain one.
                Handler handler = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random extra is 0 to 999 ms and the total wait
                // is 5000 to 5999 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(() -> {
                    // The write runs on a one-off single-thread executor that is shut down right
                    // after accepting it, so its thread ends once the write finishes.
                    java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
                    executor.execute(() -> ProfileInstaller.writeProfile(context));
                    executor.shutdown();
                }, nextInt + 5000);
                break;
            case 2:
                releasePlayer(
                        (MediaPlayer) first,
                        (HandlerThread) second
                );
                break;
            case 3:
                View view = (View) first;
                ClassGuideView guideView = (ClassGuideView) second;

                int i = ClassGuideView.CLASS_INIT;
                Intrinsics.checkNotNullParameter((Object) guideView, "this$0");
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // getDimension returns pixels, which are truncated to int for the height.
                layoutParams.height = (int) guideView.getContext().getResources().getDimension(mobi.zxxk.app.R.dimen.dp_98);
                view.setLayoutParams(layoutParams);
                break;
            default:
                EnglishReadDetailFragment fragment = (EnglishReadDetailFragment) first;
                java.lang.Double base = (java.lang.Double) second;

                EnglishReadDetailFragment.Companion companion = EnglishReadDetailFragment.Companion;
                Intrinsics.checkNotNullParameter((Object) fragment, "this$0");
                NestedScrollView scrollView = (NestedScrollView) fragment.getCachedView(mobi.zxxk.app.R.id.scroll_view);
                // The Double offset is truncated toward zero; for example, 120.7 becomes 120
                // before the top margin is added.
                int offset = (int) base.doubleValue();
                View webView = (ZujuanWebView) fragment.getCachedView(mobi.zxxk.app.R.id.wv_detail);
                Intrinsics.checkNotNullExpressionValue(webView, "wv_detail");
                ViewGroup.LayoutParams webParams = webView.getLayoutParams();
                // Layout params without margins count as a zero top margin.
                ViewGroup.MarginLayoutParams marginParams = webParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) webParams
                        : null;
                // Scroll so that the web view's top margin is included
                scrollView.scrollTo(0, offset + (marginParams != null ? marginParams.topMargin : 0));
        }
    }

    public DeferredTask(Object firstElement, Object secondElement, int ret) {
        this.kind = ret;
        this.first = firstElement;
        this.second = secondElement;
    }

    // Releases a video player and quits its handler thread (JZMediaSystem's release work).
    private static void releasePlayer(MediaPlayer player, HandlerThread thread) {
        // The surface is detached before release, and the thread is quit only after the player is
        // released.
        player.setSurface(null);
        player.release();
        thread.quit();
    }
}
