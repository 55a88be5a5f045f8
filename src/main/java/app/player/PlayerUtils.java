/*
 * Static Android helpers for the video player. They find the hosting Activity by unwrapping a
 * Context, then use it for window flags, orientation and system UI visibility. They also check for
 * Wi-Fi, save playback progress to SharedPreferences and format millisecond durations.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Window;

import cn.jzvd.Jzvd;

import java.util.Formatter;
import java.util.Locale;

public final class PlayerUtils {
    /**
     * Shared flags that applySystemUi writes to the decor view unchanged. The value starts at 0.
     */
    public static int systemUiFlags;

    /**
     * Resolves the Window through scanForActivity, so the Context must lead to an Activity.
     */
    public static Window getWindow(Context context) {
        if (scanForActivity(context) != null) {
            return scanForActivity(context).getWindow();
        }
        return scanForActivity(context).getWindow();
    }

    public static boolean isWifiConnected2(Context context) {
        // The string "connectivity" is Context.CONNECTIVITY_SERVICE, and type 1 is
        // ConnectivityManager.TYPE_WIFI. With no active network the method returns false.
        NetworkInfo networkInfo = ( (ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == 1;
    }

    public static void saveProgress(Context context, Object obj, long l) {
        // Nothing is stored unless the global Jzvd.SAVE_PROGRESS switch is on.
        if (!Jzvd.SAVE_PROGRESS) {
            return;
        } else {
            Log.i("JZVD", (new StringBuilder()).append("saveProgress: ").append(l).toString());
            // Values under 5000 are stored as 0, so 4200 saves 0 and 12000 saves 12000.
            if (l < 5000L) {
                l = 0L;
            }
            // The key is "newVersion:" followed by obj.toString(), so two objects with the same
            // string share one saved value.
            context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE).edit().putLong((new StringBuilder()).append("newVersion:").append(obj.toString()).toString(), l).apply();
            return;
        }
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it reaches an Activity. It returns
     * null for a null Context or for a non-wrapper Context that is not an Activity.
     */
    public static Activity scanForActivity(Context obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Activity) {
            return (Activity) obj;
        }
        if (obj instanceof ContextWrapper) {
            return scanForActivity( ( (ContextWrapper) obj).getBaseContext());
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public static void showStatusBar(Context context) {
        if (Jzvd.TOOL_BAR_EXIST) {
            // Flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Clearing it shows the
            // status bar, and only when Jzvd.TOOL_BAR_EXIST is set.
            getWindow(context).clearFlags(1024);
            return;
        }
    }

    public static void setOrientation(Context obj, int i) {
        if (scanForActivity(obj) != null)
            scanForActivity(obj).setRequestedOrientation(i);
        else
            scanForActivity(obj).setRequestedOrientation(i);
    }

    /** An Int duration in ms (the question card's audio status), as formatTime(long). */
    public static String formatTime(int ms) {
        return formatTime((long) ms);
    }

    public static String formatTime(long l) {
        // Durations of zero or less, and of a full day (86400000) or more, give "00:00".
        if (l > 0L && l < 86400000L) {
            int i = (int) ((l / 1000L) % 60L);
            int j = (int) ((l / 1000L / 60L) % 60L);
            StringBuilder stringbuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringbuilder, Locale.getDefault());
            int k = (int) ((l / 1000L / 3600L));
            // An hour field appears only when it is nonzero. For example, 3725000 gives "1:02:05"
            // and 65000 gives "01:05".
            if (k > 0) {
                return formatter.format("%d:%02d:%02d", new Object[] {
                        Integer.valueOf(k),
                        Integer.valueOf(j),
                        Integer.valueOf(i)
                }).toString();
            } else {
                return formatter.format("%02d:%02d", new Object[] {
                        Integer.valueOf(j),
                        Integer.valueOf(i)
                }).toString();
            }
        } else {
            return "00:00";
        }
    }

    @SuppressLint("NewApi")
    public static void applySystemUi(Context context) {
        // Applies whatever systemUiFlags holds, so callers set the field before calling this.
        getWindow( context).getDecorView().setSystemUiVisibility(systemUiFlags);
    }
}
