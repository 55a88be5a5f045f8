/*
 * Reacts to the outcome of a Glide image request for one view. On failure it posts a new
 * ImageLoadTask carrying the same context, request and view, so the load is started again after
 * the current callback has returned. On success it does no work of its own. Both callbacks run a
 * loop in which the string's hash picks a case, and each case either does one step and assigns the
 * next string or returns. Every return in both methods yields false, so Glide's normal handling of
 * the target still happens.
 */
package app.playback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

/**
 * One instance serves one request for one view, because its three fields are fixed at construction
 * and reused unchanged for any retry.
 */
public final class ImageLoadListener implements RequestListener {
    /**
     * Kept only so a failed load can build a replacement ImageLoadTask with exactly the same
     * arguments.
     */
    public final Context context;
    public final ImageView imageView;
    public final UrlPath request;

    /**
     * Stores the references as given, with no null checks, so a null view or request only shows up
     * when a task built from them runs.
     */
    public ImageLoadListener(Context context, UrlPath request, ImageView imageView) {
        this.context = context;
        this.request = request;
        this.imageView = imageView;
    }

    /**
     * Called by Glide when the load fails. It schedules a retry and then lets the failure continue
     * through Glide, ignoring the exception, model and target it is handed.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target target,
                                      boolean isFirstResource) {
        // Seed of the dispatch loop: on each pass its hashCode, XORed with four fixed masks, must
        // equal one of the case labels, and each case sets the string that selects the following
        // step.
        String str = "\u06ec\u06d6\u06d8\u06d8\u06e6\u06db\u06e7\u06e4\u06dc\u06dc\u06e5\u06dc\u06e1\u06e7\u06dc\u06e7\u06e6\u06ec\u06da\u06d7\u06e6\u06df\u06e1\u06e6\u06e1\u06d8\u06e6\u06da\u06d6\u06e1\u06db\u06d6\u06e8\u06d9\u06ec\u06e6\u06d6\u06dc\u06d9\u06eb\u06d8\u06dc\u06db\u06dc\u06d7\u06e0\u06e2\u06dc\u06e5\u06d8\u06d8\u06e6\u06e5\u06d8\u06e1\u06d7\u06da";
        while (true) {
            switch ((((str.hashCode() ^ 0x2d2) ^ 0x2a2) ^ 0x381) ^ 0x9e68ab7b) {
                case -1607605960:
                    str = "\u06df\u06dc\u06e4\u06da\u06da\u06e6\u06df\u06e4\u06e2\u06ec\u06d8\u06d8\u06d8\u06db\u06d7\u06dc\u06da\u06db\u06e4\u06e5\u06dc\u06e7\u06d8\u06dc\u06e8\u06dc\u06da\u06da\u06dc\u06e8\u06ec";
                    break;
                case -1286605452:
                    str = "\u06e7\u06e1\u06d6\u06db\u06e1\u06d7\u06e2\u06e1\u06ec\u06d7\u06e8\u06d8\u06d7\u06e8\u06e2\u06d6\u06e8\u06e0\u06d8\u06e7\u06e2\u06d9\u06d7\u06da\u06d7\u06e6\u06d6\u06d8\u06e5\u06eb\u06d8\u06df\u06e6\u06e5\u06eb\u06e4\u06d7\u06e2\u06ec\u06d6\u06d8\u06e2\u06eb\u06d7\u06df\u06dc\u06d9\u06e4\u06d6\u06d6\u06d8\u06dc\u06da\u06e4\u06d7\u06eb\u06e6\u06d8";
                    break;
                case -696604977:
                    str = "\u06e4\u06dc\u06dc\u06d8\u06d6\u06e8\u06d8\u06eb\u06e5\u06e5\u06d6\u06e7\u06d6\u06d8\u06e4\u06e6\u06d8\u06eb\u06d9\u06ec\u06e5\u06e2\u06e5\u06d8\u06eb\u06e1\u06e0\u06da\u06db\u06d9\u06e7\u06e2\u06e5\u06ec\u06e5\u06e4\u06d9\u06e8\u06e1\u06d8\u06d8\u06d9\u06dc\u06e8\u06e8\u06e8\u06d8\u06e4\u06e4\u06e2\u06dc\u06e6\u06e1";
                    break;
                case -632938377:
                    str = "\u06e4\u06e1\u06e4\u06db\u06d9\u06e1\u06e8\u06e5\u06d7\u06e2\u06df\u06da\u06d9\u06df\u06d7\u06d9\u06da\u06e5\u06d8\u06e5\u06da\u06d6\u06db\u06d6\u06e1\u06db\u06df\u06e0\u06dc\u06e8\u06da\u06e6\u06d6\u06e0\u06e1\u06d8\u06e4\u06db\u06d7\u06da\u06e2\u06d8\u06d8";
                    break;
                case -312832211:
                    // The no-argument Handler binds to the calling thread's Looper and throws if
                    // that thread has none. Posting means the new task runs on a later turn of
                    // that looper rather than inside this callback. The trailing 0 is passed
                    // through unchanged.
                    new Handler().post(new ImageLoadTask(this.context, this.request, this.imageView, 0));
                    str = "\u06df\u06eb\u06d7\u06dc\u06df\u06e1\u06d8\u06e5\u06e1\u06e7\u06d6\u06e6\u06e6\u06d8\u06d8\u06d9\u06e1\u06da\u06eb\u06db\u06db\u06e2\u06e5\u06d8\u06e5\u06db\u06d7\u06e5\u06d7\u06e6\u06e1\u06dc\u06d8\u06da\u06eb\u06dc\u06dc\u06e4\u06e6\u06e8\u06eb\u06e2\u06e7\u06dc\u06d8";
                    break;
                case 490895845:
                    str = "\u06e7\u06e1\u06e1\u06d8\u06e8\u06d7\u06dc\u06db\u06e0\u06eb\u06e6\u06db\u06d8\u06d8\u06dc\u06d9\u06e7\u06e6\u06e7\u06da\u06eb\u06db\u06e6\u06d8\u06df\u06d7\u06e8\u06e5\u06df\u06d8\u06d8\u06e2\u06d7\u06ec";
                    break;
                case 1884532127:
                    // Returning false tells Glide the failure was not consumed here, so the target
                    // still receives its own onLoadFailed, for example to show an error drawable.
                    return false;
            }
        }
    }

    /**
     * Called by Glide once the resource has loaded. It leaves delivery to Glide and installs
     * nothing on the view itself.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object obj, Object model, Target target,
                                         DataSource dataSource, boolean isFirstResource) {
        String str = "\u06d6\u06e6\u06df\u06e1\u06e4\u06e7\u06d8\u06df\u06e5\u06d8\u06e7\u06da\u06e7\u06e4\u06e5\u06e7\u06d8\u06d7\u06d8\u06e8\u06d8\u06e7\u06d6\u06dc\u06d8\u06d7\u06e4\u06e4\u06d8\u06e5\u06d8\u06e1\u06da\u06d9\u06d9\u06d9\u06e4\u06e1\u06e1\u06d8\u06d8\u06d7\u06db\u06eb\u06e4\u06d9\u06e8\u06d8\u06df\u06d6\u06e5\u06ec\u06e0\u06db\u06d6\u06eb\u06ec\u06d7";
        while (true) {
            switch ((((str.hashCode() ^ 0xdc) ^ 0x190) ^ 0x1bf) ^ 0x7d778e42) {
                case -2139857928:
                    // False lets Glide hand the resource to the target as usual; returning true
                    // would stop the image from reaching the target.
                    return false;
                case -1881138901:
                    str = "\u06eb\u06e5\u06db\u06df\u06da\u06df\u06e6\u06eb\u06d9\u06e7\u06e8\u06e7\u06d9\u06df\u06da\u06e1\u06e7\u06db\u06d8\u06d9\u06e0\u06e0\u06d9\u06d9\u06e2\u06e4\u06e6\u06e2\u06d7\u06dc\u06d8\u06e1\u06dc\u06e7\u06d8\u06e4\u06d8\u06e6\u06d8";
                    break;
                case -1744570593:
                    str = "\u06dc\u06d8\u06e1\u06d8\u06e0\u06e6\u06e6\u06e6\u06e0\u06e5\u06d8\u06e4\u06df\u06e2\u06e5\u06d9\u06e7\u06e5\u06da\u06e5\u06ec\u06e8\u06ec\u06ec\u06eb\u06e8\u06e7\u06e4\u06d8\u06e8\u06e8\u06dc";
                    break;
                case -1734414539:
                    // Glide hands the resource as an Object; this cast throws ClassCastException
                    // if a request ever yields something other than a Drawable.
                    Drawable drawable = (Drawable) obj;
                    str = "\u06e8\u06e2\u06d7\u06ec\u06dc\u06ec\u06e7\u06e8\u06e6\u06d8\u06e5\u06e5\u06df\u06e0\u06da\u06eb\u06d6\u06e6\u06e6\u06d8\u06e5\u06d9\u06db\u06e5\u06d7\u06e8\u06d8\u06df\u06db\u06e5\u06d8\u06e5\u06d9\u06d8\u06d8\u06db\u06e6\u06ec\u06e5\u06d7\u06e1\u06d8\u06e8\u06dc\u06dc\u06db\u06db\u06dc\u06e6\u06e4\u06ec\u06da\u06d7\u06d8\u06d8\u06e4\u06e5\u06e0\u06d7\u06d8\u06dc\u06d8";
                    break;
                case 306304612:
                    str = "\u06d8\u06e6\u06e7\u06d8\u06da\u06e4\u06d8\u06d8\u06e8\u06db\u06e1\u06d8\u06e0\u06e0\u06e5\u06da\u06e7\u06e2\u06e1\u06d6\u06df\u06df\u06e2\u06e6\u06df\u06eb\u06da\u06eb\u06df\u06db\u06e1\u06e5\u06e2\u06ec\u06d6\u06e8\u06e1\u06e0\u06e1\u06e1\u06e4\u06e8\u06e7\u06db\u06e8\u06e1\u06d8\u06e2\u06eb\u06e6\u06d8";
                    break;
                case 768039887:
                    str = "\u06e0\u06e6\u06e7\u06d8\u06e7\u06e8\u06e7\u06d8\u06e0\u06d6\u06e6\u06d8\u06d8\u06d8\u06da\u06e0\u06dc\u06eb\u06d7\u06e7\u06df\u06e1\u06e0\u06e6\u06d6\u06e1\u06e7\u06d8\u06d8\u06dc\u06e7\u06d9\u06d7\u06d8\u06d8\u06e6\u06d6\u06d8\u06e2\u06ec\u06d8";
                    break;
                case 1099911553:
                    str = "\u06e2\u06d8\u06e6\u06e0\u06e7\u06d6\u06d8\u06df\u06dc\u06e5\u06df\u06ec\u06ec\u06e7\u06e1\u06e1\u06d8\u06e6\u06da\u06e5\u06d6\u06e0\u06d9\u06df\u06e4\u06e1\u06ec\u06e5\u06ec\u06d7\u06e5\u06e6\u06d8\u06e8\u06df\u06d6\u06e1\u06db\u06e7\u06d7\u06dc\u06db\u06e2\u06da\u06e8";
                    break;
                case 1811189980:
                    str = "\u06e2\u06e8\u06e6\u06e8\u06d8\u06d6\u06d8\u06e1\u06e2\u06eb\u06e5\u06e4\u06eb\u06dc\u06ec\u06e5\u06d9\u06e1\u06eb\u06df\u06d6\u06eb\u06e1\u06db\u06d7\u06e5\u06e8\u06d8\u06e4\u06e4\u06d7\u06d9\u06df\u06e4\u06e6\u06e1\u06e1";
                    break;
            }
        }
    }
}
