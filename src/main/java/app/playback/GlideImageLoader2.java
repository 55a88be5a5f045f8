/*
 * Loads images from a URL into an ImageView with Glide, using two request option sets that the
 * constructor builds once per instance and keeps in final fields. loadImage gets a RequestManager
 * from GlideProvider for the view's context, builds a Drawable request for the URL, applies the
 * placeholder and crop options, and starts it into the view. loadImageNoCache does the same
 * through Glide.with and applies the no-memory-cache options instead. clear makes no Glide call.
 * Each method runs inside a loop whose switch key is a string's hashCode XORed with fixed
 * constants, so reassigning that string chooses which case runs next.
 */
package app.playback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.request.BaseRequestOptions;

import imageloader.ImageLoader;

/**
 * Implements ImageLoader. It has no mutable state: both option objects are final and are only read
 * after construction, so one instance can serve many loads.
 */
public final class GlideImageLoader2 implements ImageLoader {
    /**
     * Used only by loadImage. It adds a center crop, PREFER_RGB_565 decoding, and an image shown
     * both while loading and on failure.
     */
    public final RequestOptions placeholderOptions;
    /**
     * Used only by loadImageNoCache. It sets the same error image as placeholderOptions but no
     * placeholder, no crop and no decode format, so those stay at Glide's defaults.
     */
    public final RequestOptions noCacheOptions;

    /**
     * Builds both option sets once, so no load call allocates or changes options.
     */
    public GlideImageLoader2() {
        // Center-crops and passes DecodeFormat.PREFER_RGB_565 to format. It gives the same
        // drawable resource value to placeholder and error, so the view shows one image both while
        // loading and after a failed load.
        BaseRequestOptions<?> placeholderRequest = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                .placeholder(2131231514).error(2131231514);
        // The chain starts from a new RequestOptions and each call returns that options type, so
        // the cast to RequestOptions holds at runtime even though the variable is typed as
        // BaseRequestOptions.
        placeholderOptions = (RequestOptions) placeholderRequest;
        // skipMemoryCache(true) bypasses only Glide's in-memory cache. Disk caching is not set
        // here, so it stays at Glide's default for these loads.
        BaseRequestOptions<?> noCacheRequest = new RequestOptions().skipMemoryCache(true).error(2131231514);
        noCacheOptions = (RequestOptions) noCacheRequest;
    }

    /**
     * Runs the steps of one request: get the manager, load the URL, apply placeholderOptions, then
     * call into. Each step reads the local the previous step filled, so they only succeed in that
     * order. Guard blocks test imageView, requestManager, drawableBuilder and optionsBuilder for
     * null to choose the next state string.
     */
    @Override
    public final void loadImage(ImageView imageView, String url) {
        // State-machine dispatch keyed on the hash of the current state string.
        String state = "\u06d8\u06e8\u06e6\u06e0\u06da\u06e6\u06d8\u06e1\u06d6\u06e4\u06d6\u06e8\u06da\u06d7\u06e7\u06eb\u06e1\u06e4\u06d8\u06d8\u06d6\u06e8\u06df\u06d7\u06e0\u06e8\u06e6\u06d7\u06e0\u06dc\u06d7\u06da\u06e7\u06eb\u06dc\u06d8\u06d8\u06e1\u06d6\u06e0\u06e0\u06d6\u06d8\u06dc\u06da\u06e4\u06eb\u06e6\u06d8\u06d6\u06e6\u06e5";
        // Raw RequestBuilder holding the result of apply. It stays null until the apply step runs,
        // and the into step dereferences it.
        RequestBuilder optionsBuilder = null;
        // Filled by requestManager.load(url). The apply step reads it, and a guard block tests it
        // for null.
        RequestBuilder<Drawable> drawableBuilder = null;
        // Filled from GlideProvider for the view's context. The load step calls through it, so it
        // must be set before that step runs.
        RequestManager requestManager = null;
        // Labelled so nested guard loops can jump straight back to the top-level dispatch with
        // continue outer once they assign a new state.
        outer: while (true) {
            // XOR is associative, so the four constants fold into one: 0x377 ^ 0x301 = 0x076, ^
            // 0x135 = 0x143, and 0x34bff67 ^ 0x143 = 0x34bfe24. The key is therefore
            // state.hashCode() ^ 0x34bfe24.
            dispatch: switch (state.hashCode() ^ 0x377 ^ 0x301 ^ 0x135 ^ 0x34bff67) {
                // Guard on requestManager. The inner loops here leave only through labelled
                // continue, break dispatch or continue outer, so control never falls through into
                // the next case.
                case -1899948521:
                    {
                        String branch = "\u06d7\u06d9\u06e7\u06db\u06e2\u06db\u06e5\u06db\u06d8\u06e2\u06d6\u06d6\u06d8\u06d6\u06e1\u06e1\u06d8\u06e0\u06e5\u06e8\u06d7\u06d6\u06d8\u06e2\u06e5\u06d8\u06dc\u06d7\u06df\u06e1\u06e4\u06e6\u06d6\u06da\u06d6\u06d8\u06dc\u06d6\u06e0\u06d6\u06d9\u06d7\u06e7\u06db\u06e1";
                        managerCheck: while (true) {
                            // The key is branch.hashCode() ^ 0x3136ab9. A case either swaps the
                            // branch string and loops, or exits to the outer dispatch.
                            switch (branch.hashCode() ^ 0x3136ab9) {
                                case -530443233:
                                    {
                                        String check = "\u06e1\u06e4\u06da\u06dc\u06eb\u06d7\u06ec\u06e8\u06d6\u06d8\u06e7\u06da\u06e5\u06e2\u06d7\u06d9\u06da\u06e0\u06e5\u06e4\u06d9\u06e4\u06e4\u06e0\u06d9\u06e6\u06eb\u06d6\u06d8\u06d9\u06d7\u06e4";
                                        while (true) {
                                            // Innermost loop keyed on check. The null test of
                                            // requestManager assigns check, and later cases hand a
                                            // new branch string back to managerCheck.
                                            switch (check.hashCode() ^ 0x2503522a) {
                                                case -642829375:
                                                    branch = "\u06e2\u06e5\u06d8\u06eb\u06e6\u06d8\u06e5\u06dc\u06e6\u06d8\u06e6\u06e6\u06d6\u06e0\u06db\u06d7\u06e2\u06e0\u06df\u06d8\u06ec\u06eb\u06e1\u06eb\u06dc\u06d8\u06df\u06e6\u06dc\u06da\u06df\u06eb\u06e7\u06e1\u06e1\u06d8\u06e7\u06d6\u06d8\u06d8\u06dc\u06dc\u06eb\u06dc\u06ec\u06eb\u06db\u06d9\u06df\u06df\u06e7\u06e7\u06d9\u06dc\u06d9\u06dc\u06dc\u06d9";
                                                    continue managerCheck;
                                                case 74963055:
                                                    branch = "\u06e7\u06d9\u06e8\u06d8\u06e6\u06e6\u06e5\u06da\u06e5\u06e7\u06d8\u06dc\u06d9\u06e2\u06e6\u06eb\u06e6\u06d8\u06dc\u06da\u06d8\u06d6\u06d6\u06e5\u06e1\u06ec\u06e5\u06d8\u06e5\u06e6\u06e1\u06d8\u06e6\u06dc\u06ec\u06e7\u06db\u06df\u06e1\u06e1\u06ec\u06e7\u06db\u06e1\u06d8\u06e4\u06d6\u06eb\u06d8\u06e2\u06e7\u06e2\u06d7\u06e8";
                                                    continue managerCheck;
                                                case 915897177:
                                                    // The null-ness of requestManager only picks one of
                                                    // two strings. Which state that leads to is fixed by
                                                    // the strings' hash values, not by any other logic
                                                    // here.
                                                    check = requestManager != null
                                                            ? "\u06e8\u06d9\u06e2\u06e0\u06e6\u06ec\u06e0\u06db\u06d6\u06d7\u06e7\u06da\u06eb\u06e1\u06db\u06e8\u06d7\u06e1\u06db\u06e2\u06e1\u06e7\u06eb\u06e2\u06d7\u06d7\u06e5\u06dc\u06e5\u06d8\u06da\u06ec\u06dc\u06d8\u06e6\u06df\u06e7"
                                                            : "\u06eb\u06db\u06e0\u06e8\u06d6\u06d6\u06e8\u06df\u06e1\u06ec\u06e8\u06d8\u06d8\u06dc\u06e2\u06e8\u06e1\u06db\u06e8\u06e2\u06e4\u06e5\u06dc\u06e1\u06d8\u06df\u06db\u06e5\u06da\u06e4\u06df\u06df\u06db\u06da\u06e8\u06d6\u06db\u06d8\u06e0\u06d6\u06d8\u06e2\u06e2\u06e0\u06d6\u06d8\u06ec\u06e5\u06e6\u06e6\u06e1\u06da\u06e6\u06e5\u06df\u06e0";
                                                    continue;
                                                case 931524971:
                                                    check = "\u06df\u06e8\u06d6\u06d8\u06d7\u06d6\u06e1\u06d8\u06dc\u06db\u06d7\u06ec\u06d7\u06da\u06e1\u06db\u06e8\u06d8\u06e4\u06e6\u06df\u06db\u06da\u06e1\u06d8\u06df\u06db\u06e6\u06e1\u06e7\u06e7\u06e8\u06e4\u06d8\u06d8\u06d9\u06e7\u06d8\u06e5\u06e4\u06db\u06dc\u06d8\u06da\u06e8\u06e4\u06e6\u06d8\u06da\u06eb\u06e1\u06e7\u06d8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 11212498:
                                    // Leaves the switch and reaches the assignment after it, which
                                    // resets state before the next pass of the outer loop.
                                    break dispatch;
                                case 222665406:
                                    state = "\u06ec\u06e1\u06d8\u06ec\u06dc\u06e6\u06d9\u06da\u06d8\u06da\u06e1\u06e1\u06e0\u06e4\u06e0\u06e6\u06d6\u06da\u06db\u06dc\u06eb\u06da\u06ec\u06e6\u06d8\u06d9\u06eb\u06da\u06db\u06e2\u06e2\u06d9\u06d8\u06d8\u06e6\u06d9\u06d6\u06d8\u06e4\u06d9\u06dc\u06d8\u06da\u06d9\u06e1";
                                    // Replaces the top-level state and starts a new pass of the
                                    // outer loop without running the assignment after the switch.
                                    continue outer;
                                case 660932428:
                                    branch = "\u06d6\u06d6\u06eb\u06e8\u06e4\u06d7\u06e1\u06e8\u06d7\u06e5\u06e8\u06e1\u06e4\u06d6\u06d8\u06db\u06d7\u06e2\u06dc\u06d8\u06d8\u06d8\u06d8\u06db\u06ec\u06eb\u06dc\u06e7\u06e0\u06e6\u06ec\u06ec\u06eb\u06e5\u06e8\u06e2\u06dc\u06d8\u06eb\u06da\u06df\u06d6\u06e7\u06e5\u06d8\u06e0\u06e7\u06e8\u06d8\u06e0\u06e2\u06e7\u06e4\u06e6\u06e8\u06d8\u06e0\u06eb\u06db";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                // The only return in loadImage, so every path that completes normally passes
                // through this case.
                case -1453228511:
                    return;
                case -518259131:
                    // Merges placeholderOptions into the request. It throws NullPointerException
                    // if drawableBuilder has not been set by the load step first.
                    optionsBuilder = drawableBuilder.apply(placeholderOptions);
                    state = "\u06d8\u06e8\u06e7\u06e7\u06e0\u06e8\u06e4\u06d7\u06e5\u06d8\u06df\u06e8\u06d8\u06e1\u06e0\u06da\u06e6\u06d7\u06d6\u06d7\u06da\u06d8\u06d8\u06e8\u06d7\u06e6\u06d8\u06d8\u06e0\u06df\u06d9\u06e0\u06e1\u06d8";
                    continue;
                case -329699463:
                    {
                        // Starts the request and binds its result to the view. Glide requires this
                        // call on the main thread, and loading into a view replaces any earlier
                        // request Glide holds for that view.
                        optionsBuilder.into(imageView);
                        // Assigns the same string that the code after the switch assigns on break
                        // dispatch, so a finished into call and a guard that breaks out both lead
                        // to one next state.
                        state = "\u06d8\u06dc\u06e6\u06d8\u06db\u06e0\u06d6\u06d8\u06ec\u06da\u06e8\u06d7\u06dc\u06e7\u06d8\u06d7\u06d7\u06e5\u06d8\u06e5\u06e2\u06db\u06e6\u06dc\u06d6\u06d8\u06d7\u06db\u06db\u06d9\u06e8\u06d6\u06db\u06e2\u06ec";
                        continue;
                    }
                case 1029903792:
                    // Pure transition: it does no work, only moves to another state string.
                    state = "\u06dc\u06e2\u06e5\u06d8\u06e6\u06e8\u06e2\u06db\u06e5\u06d8\u06d8\u06e0\u06e6\u06e5\u06ec\u06ec\u06e7\u06ec\u06e4\u06d8\u06eb\u06e0\u06d8\u06d8\u06d9\u06e2\u06dc\u06d8\u06e6\u06dc\u06d7\u06e6\u06e2";
                    continue;
                case 1141597700:
                    // Creates a Drawable request for url through the manager. It throws
                    // NullPointerException if requestManager was not obtained first.
                    drawableBuilder = requestManager.load(url);
                    state = "\u06ec\u06db\u06e1\u06db\u06da\u06e2\u06d6\u06e0\u06e8\u06e4\u06d9\u06d6\u06da\u06e2\u06e5\u06df\u06eb\u06df\u06ec\u06d7\u06df\u06e5\u06d8\u06e5\u06d6\u06d7\u06d6\u06e6\u06ec\u06e0\u06da\u06d9\u06d6\u06e0\u06e8\u06d8\u06e5\u06ec\u06dc\u06e5\u06e7\u06dc\u06d8";
                    continue;
                case 1249023243:
                    // Takes the context from the view, so imageView must be non-null here or
                    // getContext throws NullPointerException. A guard block tests imageView for
                    // null.
                    requestManager = GlideProvider.Companion.requestManager(imageView.getContext());
                    state = "\u06da\u06e7\u06d9\u06e4\u06db\u06d8\u06dc\u06d8\u06e1\u06e1\u06d8\u06d8\u06e1\u06dc\u06e2\u06e7\u06e0\u06d8\u06d8\u06e6\u06d8\u06e1\u06e8\u06eb\u06df\u06d9\u06e5\u06e6\u06d8\u06eb\u06d8\u06da";
                    continue;
                // Guard on optionsBuilder, the value the into step dereferences. Its branch cases
                // jump back to the top-level dispatch either by continue outer or by break
                // dispatch.
                case 1278790514:
                    {
                        String branch = "\u06e5\u06d8\u06d6\u06d8\u06e6\u06df\u06e4\u06ec\u06eb\u06e7\u06e0\u06e2\u06d6\u06d8\u06eb\u06e7\u06e0\u06ec\u06e7\u06e2\u06d9\u06e2\u06d6\u06d8\u06e4\u06d7\u06dc\u06e4\u06ec\u06e2\u06d9\u06df\u06e8\u06e1\u06e6\u06eb\u06d7\u06dc\u06e8\u06d8\u06d9\u06e0\u06e5\u06d8\u06ec\u06e7\u06d6";
                        builderCheck: while (true) {
                            // The key is branch.hashCode() ^ 0xe5c1dad4. Unmatched keys loop again
                            // on the same string.
                            switch (branch.hashCode() ^ 0xe5c1dad4) {
                                case -1008242971:
                                    branch = "\u06e4\u06eb\u06dc\u06d8\u06dc\u06df\u06e8\u06d8\u06dc\u06e0\u06e0\u06eb\u06e5\u06e2\u06db\u06e2\u06d6\u06e6\u06e1\u06d8\u06d6\u06d6\u06d7\u06da\u06eb\u06eb\u06da\u06db\u06ec\u06dc\u06ec\u06e6\u06d8\u06dc\u06e8\u06d6\u06d8\u06d8\u06df\u06e7\u06e4\u06df\u06d6\u06e2\u06e1\u06e5\u06d8\u06d8\u06db\u06eb\u06e7\u06e2\u06d6\u06ec\u06e7\u06d7\u06e0\u06ec\u06ec";
                                    continue;
                                case 648793944:
                                    state = "\u06d8\u06dc\u06dc\u06e7\u06e7\u06e5\u06d8\u06e6\u06e4\u06d8\u06e1\u06e6\u06e2\u06e1\u06db\u06e5\u06d8\u06d6\u06e0\u06e6\u06e6\u06e6\u06ec\u06e0\u06e6\u06ec\u06da\u06d9\u06d8\u06e5\u06eb\u06e1";
                                    continue outer;
                                case 884588105:
                                    break dispatch;
                                case 1871148391:
                                    {
                                        String check = "\u06e8\u06e8\u06e5\u06d8\u06df\u06e0\u06d8\u06d8\u06e0\u06d8\u06d7\u06eb\u06d9\u06eb\u06e1\u06df\u06e2\u06e8\u06da\u06dc\u06da\u06e0\u06dc\u06d8\u06d7\u06e0\u06db\u06d7\u06e8\u06e4\u06d9\u06e1\u06eb\u06e7\u06d9\u06e1\u06d8\u06d7\u06ec\u06d8\u06e5\u06d7\u06e6\u06d8\u06e4\u06e2\u06e6\u06d8\u06d6\u06e1\u06da\u06d8\u06e5\u06e0";
                                        while (true) {
                                            switch (check.hashCode() ^ 0x96578036) {
                                                case -2030383458:
                                                    branch = "\u06eb\u06db\u06e1\u06db\u06dc\u06e7\u06d8\u06da\u06d7\u06eb\u06e4\u06d6\u06e5\u06d8\u06ec\u06e5\u06ec\u06e2\u06e2\u06e6\u06d8\u06e5\u06d7\u06e6\u06d8\u06d8\u06e7\u06e6\u06d8\u06db\u06d9\u06d6\u06d8\u06d9\u06d6\u06eb\u06e2\u06e6\u06e1\u06e0\u06e6\u06ec";
                                                    continue builderCheck;
                                                case -1479199460:
                                                    // Chooses between two strings by whether apply has
                                                    // already produced a builder.
                                                    check = optionsBuilder != null
                                                            ? "\u06eb\u06df\u06eb\u06e2\u06e6\u06dc\u06d8\u06e5\u06ec\u06d6\u06e4\u06da\u06df\u06e1\u06db\u06d8\u06e4\u06dc\u06ec\u06e4\u06d6\u06e6\u06e0\u06d6\u06db\u06e7\u06d8\u06e2\u06d8\u06d8\u06d7\u06e2\u06e8\u06d9\u06da\u06e4\u06e5\u06d8"
                                                            : "\u06eb\u06e6\u06e0\u06e1\u06d6\u06e5\u06da\u06e7\u06e1\u06d6\u06dc\u06eb\u06da\u06e4\u06e8\u06d8\u06e4\u06db\u06db\u06e4\u06e6\u06d8\u06d9\u06eb\u06e6\u06d8\u06ec\u06eb\u06e2\u06df\u06d7\u06e5\u06d8\u06da\u06d8\u06e5\u06e1\u06e8\u06d9\u06da\u06e7\u06e2\u06d7\u06ec\u06e5";
                                                    continue;
                                                case -659735542:
                                                    branch = "\u06e6\u06e7\u06e5\u06d8\u06eb\u06d8\u06e6\u06df\u06df\u06d6\u06d8\u06e5\u06db\u06e8\u06d8\u06df\u06e2\u06d9\u06e7\u06df\u06e2\u06e6\u06e7\u06d8\u06df\u06d8\u06d6\u06d8\u06d8\u06da\u06dc\u06d8\u06df\u06e1\u06e5\u06ec\u06e8\u06ec\u06e6\u06d9\u06da\u06e4\u06d7\u06d9\u06e0\u06dc\u06e8";
                                                    continue builderCheck;
                                                case 198846020:
                                                    check = "\u06e2\u06e8\u06d6\u06d9\u06e4\u06e6\u06d8\u06d7\u06ec\u06df\u06df\u06d9\u06df\u06e6\u06d8\u06d8\u06df\u06e8\u06db\u06ec\u06e6\u06e0\u06e8\u06d8\u06e7\u06e0\u06d9\u06da\u06e2\u06d6\u06d8\u06e5\u06da\u06eb\u06da\u06d7\u06e7\u06eb\u06dc\u06e1\u06dc\u06df\u06e5\u06d8\u06ec\u06e5\u06d8\u06dc\u06db\u06e8\u06df\u06d8\u06eb\u06eb\u06d7\u06e6\u06d8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                default:
                                    continue;
                            }
                        }
                    }
                // Guard on the imageView argument, the only null check the code makes on a
                // caller-supplied value. Its exits mirror those of the other guard blocks.
                case 1547439124:
                    {
                        String branch = "\u06e2\u06ec\u06e6\u06e2\u06d6\u06dc\u06d8\u06df\u06e6\u06dc\u06e5\u06e8\u06d6\u06d8\u06d8\u06e8\u06ec\u06db\u06d8\u06d8\u06d8\u06e0\u06e6\u06ec\u06d8\u06ec\u06da\u06db\u06da\u06d9\u06e4\u06e7\u06e6\u06d9\u06ec\u06e1\u06d8\u06da\u06d6\u06da\u06e6\u06d7\u06e1\u06d9\u06eb\u06d7";
                        viewCheck: while (true) {
                            switch (branch.hashCode() ^ 0x97aa206b) {
                                case -971729768:
                                    branch = "\u06e1\u06d9\u06e7\u06df\u06e4\u06e4\u06db\u06ec\u06da\u06db\u06d6\u06d9\u06e2\u06e5\u06e8\u06d8\u06d7\u06dc\u06d9\u06d8\u06d8\u06e0\u06da\u06e4\u06df\u06e0\u06d8\u06e2\u06d9\u06d6\u06ec\u06e0\u06e0\u06ec\u06df\u06d7\u06e5\u06d8";
                                    continue;
                                case 357531950:
                                    break dispatch;
                                case 984237770:
                                    state = "\u06d8\u06df\u06e1\u06db\u06d7\u06d6\u06d8\u06ec\u06e8\u06db\u06e2\u06d6\u06e1\u06d8\u06d9\u06df\u06e6\u06d7\u06db\u06eb\u06e4\u06ec\u06eb\u06eb\u06db\u06e6\u06db\u06d8\u06e8\u06d8\u06d6\u06e1\u06ec\u06e5\u06d6\u06e1\u06d8\u06d8\u06dc\u06da\u06da\u06e0\u06da\u06db\u06e0\u06dc\u06d8";
                                    continue outer;
                                case 1999321854:
                                    {
                                        String check = "\u06da\u06d7\u06e1\u06e5\u06df\u06e5\u06d8\u06e1\u06e4\u06db\u06d6\u06d8\u06dc\u06d8\u06dc\u06e8\u06db\u06d6\u06df\u06da\u06e1\u06e0\u06e0\u06e4\u06e2\u06d8\u06e4\u06d6\u06d8\u06ec\u06e2\u06d8";
                                        while (true) {
                                            switch (check.hashCode() ^ 0x6bfff21b) {
                                                case -1909055545:
                                                    check = "\u06e0\u06d6\u06e8\u06e5\u06e0\u06da\u06e4\u06e0\u06e5\u06df\u06e1\u06e7\u06d8\u06e8\u06e4\u06d6\u06d8\u06e6\u06d6\u06e5\u06e1\u06e5\u06e7\u06ec\u06ec\u06e0\u06d7\u06e4\u06e7\u06d8\u06e2\u06e7\u06dc\u06e4\u06dc\u06eb\u06e0\u06e4\u06ec\u06eb\u06d8\u06d8\u06d7\u06e8\u06d8\u06d8";
                                                    continue;
                                                case -709958585:
                                                    // A null view and a present view select different
                                                    // check strings. Where each then leads is determined
                                                    // only by the hashes of those strings.
                                                    check = imageView != null
                                                            ? "\u06ec\u06e6\u06d7\u06e6\u06eb\u06eb\u06e5\u06e2\u06e0\u06e5\u06e2\u06dc\u06d8\u06db\u06db\u06d7\u06e4\u06da\u06e2\u06e6\u06e6\u06e5\u06d8\u06e7\u06ec\u06eb\u06db\u06e1\u06d8\u06d8\u06e6\u06e7\u06db\u06d9\u06e8\u06e1\u06d8\u06dc\u06eb\u06da"
                                                            : "\u06e6\u06da\u06ec\u06eb\u06eb\u06eb\u06eb\u06e2\u06d9\u06eb\u06e8\u06db\u06e6\u06df\u06e8\u06d8\u06da\u06e7\u06e7\u06d9\u06e1\u06ec\u06db\u06e2\u06d6\u06e2\u06eb\u06d9\u06e6\u06da\u06e0\u06e2\u06da\u06d7\u06da\u06e6\u06e1\u06d8";
                                                    continue;
                                                case -427133048:
                                                    branch = "\u06e1\u06d9\u06e5\u06d8\u06da\u06e5\u06e5\u06d8\u06eb\u06e2\u06d9\u06e0\u06e7\u06e6\u06eb\u06e1\u06da\u06e1\u06e1\u06dc\u06d8\u06da\u06e2\u06e8\u06e2\u06df\u06e8\u06e1\u06ec\u06e2\u06e5\u06db\u06dc\u06d6\u06e8\u06e8\u06df\u06e0\u06e0\u06d7\u06df\u06e7\u06e6\u06dc\u06e8\u06eb\u06e8\u06dc\u06e2";
                                                    continue viewCheck;
                                                case 169752130:
                                                    branch = "\u06da\u06e2\u06d7\u06e1\u06ec\u06e0\u06db\u06e1\u06d7\u06e6\u06eb\u06ec\u06ec\u06dc\u06d7\u06df\u06d6\u06d6\u06eb\u06da\u06e6\u06eb\u06e1\u06d8\u06d7\u06d6\u06df\u06ec\u06e2\u06e0\u06e0\u06e1\u06d9\u06e4\u06e0\u06d6\u06d8\u06e2\u06e0\u06e1\u06d8\u06e6\u06db\u06dc";
                                                    continue viewCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                default:
                                    continue;
                            }
                        }
                    }
                case 1565906297:
                    // Pure transition: it does no work, only moves to another state string.
                    state = "\u06ec\u06e1\u06e2\u06ec\u06e1\u06d8\u06d7\u06d6\u06e1\u06e1\u06da\u06e8\u06d8\u06da\u06e1\u06e5\u06e2\u06dc\u06db\u06da\u06e8\u06e0\u06db\u06df\u06d6\u06d8\u06da\u06e5\u06e7\u06df\u06dc\u06e1\u06d8";
                    continue;
                // Guard on drawableBuilder, the value the apply step dereferences. It uses the
                // same pattern of a branch loop wrapping a check loop.
                case 1680226569:
                    {
                        String branch = "\u06df\u06e5\u06d9\u06d7\u06e8\u06e1\u06d8\u06df\u06e6\u06d8\u06d8\u06e0\u06d7\u06d6\u06d8\u06e6\u06e6\u06e2\u06dc\u06e8\u06db\u06e1\u06db\u06eb\u06ec\u06da\u06da\u06d7\u06e0\u06e5\u06d8\u06d9\u06e6\u06d8\u06da\u06df\u06e8\u06df\u06e1\u06db";
                        drawableCheck: while (true) {
                            switch (branch.hashCode() ^ 0x3e4d78da) {
                                case -2052341040:
                                    branch = "\u06e0\u06da\u06e8\u06d9\u06db\u06d7\u06e4\u06dc\u06db\u06d6\u06df\u06e5\u06d9\u06e5\u06d8\u06e2\u06df\u06e0\u06ec\u06dc\u06d8\u06d8\u06e0\u06ec\u06eb\u06ec\u06df\u06d8\u06d8\u06eb\u06d6\u06e6\u06e5\u06e4\u06e8\u06e1\u06d6\u06db\u06d9\u06eb\u06da\u06d6\u06e0";
                                    continue;
                                case -2009191464:
                                    {
                                        String check = "\u06e4\u06dc\u06d6\u06eb\u06e4\u06d7\u06e0\u06e4\u06dc\u06d8\u06da\u06db\u06e7\u06ec\u06d6\u06e2\u06db\u06e2\u06e1\u06d8\u06d6\u06da\u06e5\u06d8\u06da\u06e6\u06e1\u06eb\u06e5\u06e5\u06df\u06e0\u06e4";
                                        while (true) {
                                            switch (check.hashCode() ^ 0x18462444) {
                                                case -1782736971:
                                                    branch = "\u06dc\u06d7\u06e5\u06d7\u06d7\u06d6\u06d8\u06dc\u06e6\u06e1\u06e4\u06e6\u06dc\u06d7\u06e0\u06d6\u06ec\u06e5\u06eb\u06e2\u06e4\u06ec\u06d8\u06e0\u06e6\u06d9\u06db";
                                                    continue drawableCheck;
                                                case -471065997:
                                                    branch = "\u06ec\u06da\u06e1\u06d8\u06eb\u06d7\u06d8\u06d8\u06e8\u06d7\u06d7\u06d6\u06d7\u06da\u06eb\u06d7\u06e6\u06e0\u06db\u06d8\u06d8\u06e5\u06e5\u06d6\u06d8\u06e1\u06eb\u06e2\u06d9\u06dc\u06d8\u06d7\u06e0\u06e6\u06e0\u06e5\u06e6\u06d8\u06d7\u06e5\u06e5\u06d8";
                                                    continue drawableCheck;
                                                case 296942490:
                                                    check = "\u06e7\u06e7\u06eb\u06da\u06db\u06e5\u06e7\u06e6\u06d7\u06d9\u06d9\u06e0\u06e8\u06d9\u06e1\u06da\u06e4\u06e4\u06e7\u06e0\u06df\u06eb\u06e8\u06dc\u06e0\u06d6\u06e6\u06da\u06d9\u06e2\u06d6\u06e2\u06d7\u06d9\u06e6\u06df\u06e1\u06dc\u06da\u06eb\u06d6\u06d8\u06e2\u06df\u06e6\u06e8\u06dc\u06e2";
                                                    continue;
                                                case 828775970:
                                                    // Selects the next check string by whether load has
                                                    // already returned a builder.
                                                    check = drawableBuilder != null
                                                            ? "\u06e1\u06df\u06ec\u06e4\u06d7\u06e5\u06d8\u06df\u06e1\u06d8\u06db\u06e6\u06e8\u06d8\u06d8\u06e7\u06e1\u06d9\u06d6\u06e7\u06d8\u06dc\u06d6\u06d8\u06d8\u06d7\u06df\u06e1\u06d8\u06e1\u06d8\u06e6\u06d8\u06d9\u06e7\u06dc\u06e7\u06da\u06d8\u06d8\u06d6\u06d8\u06d8\u06d8"
                                                            : "\u06e0\u06d7\u06e4\u06eb\u06df\u06e8\u06d8\u06e0\u06e8\u06ec\u06df\u06d6\u06d6\u06d8\u06e2\u06e0\u06d6\u06df\u06e6\u06e6\u06d8\u06e4\u06eb\u06d6\u06d8\u06d8\u06e1\u06d8\u06e4\u06dc\u06d7\u06d7\u06df\u06e8\u06d9\u06d6\u06df\u06da\u06da\u06e0\u06e6\u06e5\u06dc\u06d8\u06d9\u06e1\u06dc\u06e8\u06e0\u06e4\u06d9\u06e1\u06d7\u06e5\u06d8\u06e0\u06e6\u06e2\u06e4";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -1528088993:
                                    state = "\u06db\u06dc\u06dc\u06e5\u06e4\u06e5\u06e4\u06dc\u06e5\u06e8\u06e2\u06e6\u06ec\u06e7\u06e1\u06e6\u06e8\u06d8\u06e8\u06db\u06d6\u06d8\u06ec\u06db\u06dc\u06d8\u06db\u06e7\u06ec\u06d7\u06e6\u06e7\u06d7\u06dc\u06da\u06d9\u06e4\u06e2\u06eb\u06db\u06e1\u06d8\u06e0\u06e0\u06d8\u06df\u06d9\u06df\u06db\u06d8\u06dc\u06d8";
                                    continue outer;
                                case 2121895385:
                                    break dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1874521688:
                    // Pure transition: it does no work, only moves to another state string.
                    state = "\u06d8\u06db\u06dc\u06e7\u06e7\u06d8\u06d8\u06e0\u06db\u06e5\u06e4\u06e1\u06d9\u06e1\u06db\u06ec\u06db\u06e6\u06d8\u06eb\u06dc\u06d9\u06da\u06d8\u06db\u06da\u06e6\u06e0\u06e5\u06e7\u06e7\u06e5\u06db\u06df\u06e4\u06d9\u06d6\u06e8\u06d7\u06e0\u06e5\u06db\u06e0";
                    continue;
                default:
                    continue;
            }
            // Reached only by break dispatch from a guard block. It sets the state that the into
            // step also sets, then the outer loop dispatches again.
            state = "\u06d8\u06dc\u06e6\u06d8\u06db\u06e0\u06d6\u06d8\u06ec\u06da\u06e8\u06d7\u06dc\u06e7\u06d8\u06d7\u06d7\u06e5\u06d8\u06e5\u06e2\u06db\u06e6\u06dc\u06d6\u06d8\u06d7\u06db\u06db\u06d9\u06e8\u06d6\u06db\u06e2\u06ec";
        }
    }

    /**
     * Runs a two-case loop: one case reassigns the state and the other returns. It touches neither
     * field and issues no Glide call, so pending requests and views are left as they are.
     */
    @Override
    public final void clear() {
        String state = "\u06e6\u06db\u06ec\u06e4\u06e2\u06e8\u06e7\u06db\u06e5\u06e5\u06da\u06d7\u06d9\u06e4\u06d6\u06d8\u06da\u06db\u06e8\u06d8\u06e0\u06dc\u06d6\u06e1\u06ec\u06df\u06dc\u06d8\u06e1\u06e4\u06dc\u06d6\u06d8";
        while (true) {
            // Folds to one constant: 0x32 ^ 0x395 = 0x3a7, ^ 0x2e6 = 0x141, and 0x17d3f6e6 ^ 0x141
            // = 0x17d3f7a7. The key is therefore state.hashCode() ^ 0x17d3f7a7.
            switch (state.hashCode() ^ 0x32 ^ 0x395 ^ 0x2e6 ^ 0x17d3f6e6) {
                case -133611900:
                    state = "\u06e1\u06df\u06ec\u06ec\u06e6\u06e2\u06d8\u06e4\u06e0\u06ec\u06da\u06d8\u06e0\u06eb\u06e7\u06df\u06eb\u06e6\u06df\u06dc\u06d8\u06d6\u06d6\u06e0\u06ec\u06e2\u06d8\u06e5\u06db\u06d8\u06eb\u06da";
                    continue;
                case 375262885:
                    // The only exit from clear.
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Gets the manager from Glide.with rather than GlideProvider, and applies noCacheOptions. The
     * result is not read from or written to the memory cache, and no placeholder or crop is set.
     */
    @Override
    public final void loadImageNoCache(ImageView imageView, String url) {
        String state = "\u06dc\u06df\u06df\u06da\u06e0\u06da\u06d6\u06e1\u06dc\u06d7\u06e5\u06d8\u06eb\u06e6\u06e7\u06d8\u06ec\u06db\u06e4\u06df\u06d9\u06e0\u06df\u06d7\u06ec\u06dc\u06db\u06dc\u06d8\u06e4\u06ec\u06ec\u06e4\u06d8\u06e7\u06d8\u06dc\u06e1\u06d9\u06d6\u06ec\u06d8\u06d8\u06e8\u06e4\u06e7\u06d9\u06d8\u06e5\u06e5\u06df\u06ec";
        while (true) {
            // Folds to one constant: 0x31f ^ 0xb5 = 0x3aa, ^ 0x143 = 0x2e9, and 0x3cd648d4 ^ 0x2e9
            // = 0x3cd64a3d. The key is therefore state.hashCode() ^ 0x3cd64a3d.
            switch (state.hashCode() ^ 0x31f ^ 0xb5 ^ 0x143 ^ 0x3cd648d4) {
                case -1171397958:
                    // Pure transition: it does no work, only moves to another state string.
                    state = "\u06e2\u06da\u06eb\u06e2\u06df\u06d8\u06d8\u06e4\u06e8\u06d8\u06e7\u06eb\u06e8\u06e5\u06da\u06e5\u06e1\u06df\u06e1\u06d8\u06e0\u06dc\u06e2\u06e0\u06e2\u06e1\u06d8\u06da\u06d8\u06e1\u06e1\u06df\u06dc\u06d8\u06d6\u06d8\u06e8\u06d8\u06e4\u06e6\u06dc\u06d8\u06e1\u06e8\u06ec\u06e8\u06d6\u06e0";
                    continue;
                case -1092967736:
                    state = "\u06ec\u06e7\u06e4\u06e2\u06df\u06ec\u06e6\u06d6\u06ec\u06d7\u06e0\u06dc\u06d8\u06e8\u06e2\u06e8\u06d8\u06da\u06e4\u06eb\u06da\u06e0\u06e8\u06dc\u06e5\u06e7\u06e2\u06e1\u06eb\u06e4\u06df\u06e5\u06d8\u06d7\u06e6\u06d6\u06d8\u06e1\u06e6\u06e8\u06d8\u06d6\u06e1\u06e7\u06da\u06e7\u06e6\u06d8\u06e7\u06ec\u06ec\u06e5\u06e1\u06df\u06e6\u06e7\u06e1\u06d8\u06d8\u06e2\u06d8";
                    continue;
                case 443820093:
                    {
                        // Builds and starts the whole request in one statement. A null imageView
                        // throws at getContext before any request exists, and into must run on the
                        // main thread.
                        Glide.with(imageView.getContext()).load(url).apply(noCacheOptions).into(imageView);
                        state = "\u06d9\u06e4\u06db\u06eb\u06eb\u06e4\u06e6\u06da\u06e4\u06d8\u06e5\u06d8\u06eb\u06db\u06e5\u06d8\u06e6\u06d7\u06d7\u06db\u06e4\u06e8\u06d8\u06e0\u06e4\u06d8\u06dc\u06e6\u06d8\u06d9\u06da\u06d7";
                        continue;
                    }
                case 541714130:
                    // The only exit from loadImageNoCache.
                    return;
                case 888327994:
                    // Pure transition: it does no work, only moves to another state string.
                    state = "\u06d6\u06df\u06dc\u06e0\u06e2\u06e8\u06d8\u06d7\u06d6\u06da\u06e5\u06e2\u06e4\u06d8\u06e8\u06d6\u06dc\u06df\u06e0\u06db\u06db\u06e8\u06d8\u06e4\u06d7\u06d7\u06df\u06d7\u06e6\u06eb\u06e5\u06e8\u06e8\u06e5\u06db\u06e7\u06e7\u06e1\u06e7\u06d8\u06d6\u06db\u06d6\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }
}
