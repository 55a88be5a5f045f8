/*
 * Runs one of two jobs on whatever thread calls run(): loading a UrlPath into an ImageView through
 * Glide with memory and disk caching turned off, or passing a Throwable to a FailureListener. The
 * constructor stores four untyped inputs, and run() casts each one to the type its step needs, so
 * the objects passed in must match the job that type selects. Control moves through a loop where
 * every case assigns the next state string, and the switch key is that string's hashCode XORed
 * with constants. On the image job each step reads the variable set by the step before it: request
 * manager, then load, then shared options, then memory cache off, then disk cache off, then into
 * the view. Separate sub-machines test some of these variables for null.
 */
package app.playback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;

import tasks.FailureListener;
import tasks.TaskQueue;

/**
 * Runnable with two jobs chosen by {@code type}: 0 loads an image with Glide into an
 * ImageView without memory or disk caching, any other value hands a failure to a listener.
 * The steps are driven by a state machine keyed on string hash codes.
 */
public final class ImageLoadTask implements Runnable
{
  /**
   * Read only by the inner switch in case -633148655. There 0 picks one next state and every other
   * value picks a different one, so any nonzero value goes down the same route.
   */
  public final int type;
  /**
   * Cast to Context in case -1182031435 and to TaskQueue.Task.FailureCallback in case 1596306822.
   * Whichever cast actually runs throws ClassCastException if the stored object is of the other
   * type.
   */
  public final Object context;
  /**
   * Cast to UrlPath in case 235360610 and to FailureListener in case -857757186, so the caller
   * must pass the kind the chosen job reads.
   */
  public final Object model;
  /**
   * Cast to ImageView in case -2086410346 and to Throwable in case -917045741. A null here gets
   * through the cast but fails later, when into or onFailure uses it.
   */
  public final Object target;

  /**
   * Only stores the arguments, with no checks. A null or a mismatched argument shows up only when
   * run() reaches the cast or call that uses it.
   */
  public ImageLoadTask(Object context, Object model, Object target, int type)
  {
    this.type = type;
    this.context = context;
    this.model = model;
    this.target = target;
  }

  /**
   * Never returns a value. The only exits are the return in cases -1601070806 and 833109002, or an
   * exception thrown by a cast or a call.
   */
  @Override
  public final void run()
  {
    // Starting state. The first pass runs whichever case this string's hashCode, after the XOR on
    // the switch line, selects.
    String state = "\u06d6\u06e2\u06e8\u06d8\u06e6\u06df\u06e1\u06d8\u06df\u06d9\u06e4\u06df\u06db\u06db\u06d8\u06e5\u06d8\u06e1\u06df\u06d6\u06d8\u06e8\u06eb\u06e8\u06e2\u06dc\u06e8\u06e0\u06d7\u06dc\u06d8\u06eb\u06e8\u06d8\u06d8\u06db\u06dc\u06d6\u06db\u06d7";
    // Each local from here down starts as null and is filled by exactly one case. A case that
    // reads a local before its producing case has run would throw NullPointerException.
    Throwable throwable = null;
    FailureListener listener = null;
    // Filled only by case 1596306822 and read only in case 916623653, where its this$0 field
    // becomes the first onFailure argument.
    TaskQueue.Task.FailureCallback listener1 = null;
    // request, imageRequest, imageRequest1 and request1 hold successive stages of one Glide
    // builder chain. The stages are load into request1, apply into imageRequest1, skipMemoryCache
    // into imageRequest, and diskCacheStrategy into request.
    RequestBuilder request = null;
    BaseRequestOptions imageRequest = null;
    BaseRequestOptions imageRequest1 = null;
    RequestBuilder<Drawable> request1 = null;
    RequestManager requestManager = null;
    ImageView image = null;
    UrlPath urlPath = null;
    Context ctx = null;

    // The outer loop repeats until a return. Cases that only change state use a plain continue.
    // The null-check blocks use continue main to pick the next state themselves, or break dispatch
    // to fall to the assignment at the bottom of the loop.
    main : while (true)
    {
      // The three small constants XOR to 0x3b7. Combined with 0x9f45fe5b they give one mask,
      // 0x9f45fdec. So every key is state.hashCode() ^ 0x9f45fdec, and the case labels are hashes
      // under that mask.
      dispatch : switch (state.hashCode() ^ 0x2a5 ^ 0x25e ^ 0x34c ^ 0x9f45fe5b)
      {
        // Does no work and only moves to another state. Cases -731675075, -28975578, 1635397360
        // and 2139479714 behave the same way.
        case -2089392931:
            state = "\u06eb\u06eb\u06e6\u06d8\u06d8\u06ec\u06e7\u06d9\u06d7\u06d8\u06df\u06d6\u06e8\u06eb\u06e1\u06db\u06e0\u06d6\u06e6\u06e4\u06e4\u06d8\u06d8\u06d8\u06e2\u06e1\u06d8O\u06dc\u06d9\u06e1\u06e4\u06df\u06d9\u06e6\u06d9\u06da\u06e0\u06e5\u06e4\u06e2\u06e1\u06eb\u06dc\u06d6\u06d7\u06ec\u06d9\u06ec";
            continue;
        // Casts the target for the image job. A Throwable passed in on that path makes this cast
        // throw ClassCastException.
        case -2086410346:
            image = (ImageView)this.target;
            state = "\u06d8\u06d8\u06e6\u06d7\u06dc\u06e5\u06d8\u06dc\u06e7\u06df\u06dc\u06df\u06e2\u06e7\u06d9\u06e5\u06e5\u06e8\u06d8\u06d8\u06eb\u06d8\u06db\u06e5\u06e8\u06e6\u06d8\u06d8\u06ec\u06ec\u06d9\u06e6\u06e0";
            continue;
        // The only two keys that end run() normally. Both labels share one return, so either state
        // string stops the loop.
        case -1601070806:
        case 833109002:
            return;
        // Obtains a RequestManager for ctx from GlideImageLoader's companion. It needs ctx, which
        // is set by case -1182031435, and its result is tested in case 1283108419.
        case -1567590251:
            requestManager = GlideImageLoader.Companion.getRequestManager(ctx);
            state = "\u06ec\u06e4\u06e6\u06d8\u06eb\u06e2\u06e8\u06d8\u06eb\u06e0\u06db\u06e1\u06dc\u06dc\u06e8\u06ec\u06e4\u06e6\u06d8\u06dc\u06e4\u06dc\u06d8\u06d6\u06dc\u06e5\u06d8\u06eb\u06ec\u06e4\u06d9\u06d9\u06dc\u06d7\u06d8\u06d6\u06d8\u06e1\u06e4\u06e5\u06d8\u06e4\u06e5\u06eb\u06e8\u06e1\u06d6\u06d9\u06dc\u06d8\u06d8\u06e8\u06d8\u06dc\u06d7\u06e6\u06e8\u06e5\u06dc";
            continue;
        // Starts a Drawable request for urlPath. It reads both requestManager and the urlPath cast
        // in case 235360610, and throws if requestManager is still null.
        case -1544318606:
            request1 = requestManager.load(urlPath);
            state = "\u06e1\u06d6\u06d6\u06dc\u06e1\u06db\u06d6\u06e7\u06d7\u06e0\u06e7\u06e8\u06e4\u06e6\u06e2\u06e1\u06d6\u06d7\u06e8\u06ec\u06dc\u06e1\u06e7\u06d8\u06e5\u06e6\u06e2\u06e7\u06d7\u06e0\u06e4\u06ec\u06e6\u06e5\u06df\u06eb\u06e5\u06e5\u06d6\u06db\u06e5\u06d9";
            continue;
        // Works on imageRequest1, the builder returned by the apply step in case -165748210.
        case -1463972982:
            // Turns off Glide's in-memory cache for this load. The cast keeps the chain typed as
            // RequestBuilder for the disk-cache step, and it throws if the returned object is not one.
            imageRequest = (RequestBuilder)imageRequest1.skipMemoryCache(true);
            state = "\u06e4\u06e6\u06e7\u06e7\u06da\u06e5\u06e6\u06e6\u06e0\u06e1\u06e6\u06e5\u06e4\u06e2\u06db\u06db\u06da\u06d7\u06e8\u06db\u06d7\u06da\u06e5\u06e5\u06d7\u06e8\u06d9\u06e7\u06e6\u06db\u06dc\u06e7\u06d8\u06da\u06d8\u06e8\u06d8\u06e5\u06db\u06db\u06eb\u06e8\u06da\u06e7\u06e2\u06e4\u06e6\u06d8\u06d8\u06d8\u06db\u06eb\u06d8\u06d8\u06ec\u06d7\u06e1\u06d8";
            continue;
        // Casts the stored context for the image job. A FailureCallback passed in here throws
        // ClassCastException.
        case -1182031435:
            ctx = (Context)this.context;
            state = "\u06e5\u06d9\u06e8\u06d8\u06e4\u06d8\u06e8\u06d8\u06e0\u06e4\u06e8\u06d8\u06e7\u06e6\u06da\u06d8\u06d8\u06db\u06e8\u06d8\u06da\u06eb\u06e8\u06dc\u06e5\u06e8\u06e0\u06da\u06d9\u06df\u06e5\u06df";
            continue;
        // Takes the Throwable that onFailure will receive. Null passes the cast and is handed on
        // unchanged.
        case -917045741:
            throwable = (Throwable)this.target;
            state = "\u06db\u06e2\u06e6\u06db\u06d7\u06e8\u06e5\u06e0\u06dc\u06d7\u06d6\u06d6\u06d8\u06d9\u06e0\u06e7\u06e7\u06dc\u06d9\u06e4\u06e6\u06d8\u06e6\u06dc\u06e1\u06d8\u06da\u06d7\u06eb\u06ec\u06df\u06d7\u06e8\u06da\u06ec\u06dc\u06d7\u06d6\u06e7\u06d8\u06d7\u06dc\u06e6\u06d8";
            continue;
        // Takes the listener that case 916623653 will call. A null here makes that call throw
        // NullPointerException.
        case -857757186:
            listener = (FailureListener)this.model;
            state = "\u06dc\u06e7\u06e1\u06d8\u06e5\u06df\u06d9\u06d7\u06dc\u06d8\u06e7\u06da\u06e1\u06d9\u06dc\u06d6\u06d8\u06db\u06dc\u06e2\u06e7\u06e0\u06e0\u06df\u06dc\u06e4\u06e1\u06ec\u06db\u06d9\u06e8\u06e7\u06dc\u06e0\u06d9\u06e6\u06d9\u06db";
            continue;
        case -731675075:
            state = "\u06dc\u06e2\u06d9\u06e4\u06eb\u06d7\u06e8\u06e2\u06e1\u06e1\u06ec\u06df\u06dc\u06d6\u06e5\u06da\u06e1\u06e0\u06d6\u06db\u06e4\u06e7\u06ec\u06e8\u06d8\u06ec\u06e1\u06d8\u06e6\u06e7\u06dc\u06d6\u06e4\u06e5\u06d8\u06ec\u06df\u06e2\u06db\u06d7\u06e5\u06d8\u06d8\u06df\u06ec";
            continue;
        // Reads imageRequest, the result of the skipMemoryCache step. Its output, request, is what
        // case -314496983 passes to into.
        case -667063767:
            // Sets the disk cache strategy to DiskCacheStrategy.NONE. As with the memory step, the
            // result is cast back to RequestBuilder.
            request = (RequestBuilder)imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            state = "\u06e6\u06e7\u06e1\u06d8\u06d7\u06d6\u06ec\u06da\u06db\u06d8\u06e7\u06d6\u06d6\u06d8\u06d8\u06e6\u06da\u06e0\u06e6\u06e2\u06d7\u06df\u06dc\u06d8\u06d8\u06d8\u06d8\u06eb\u06d8\u06e1\u06d8\u06df\u06e5\u06d8\u06e8\u06da\u06eb\u06d7\u06ec\u06e8\u06da\u06e2\u06e7\u06e7\u06d9\u06da";
            continue;
        // The only place the type field is read. It routes the run toward one job or the other,
        // and both branches continue the outer loop without doing any other work.
        case -633148655:
            switch (type)
            {
              case 0:
                state = "\u06d6\u06db\u06e7\u06e1\u06d9\u06e5\u06d8\u06e8\u06dc\u06db\u06e1\u06d6\u06df\u06eb\u06e0\u06ec\u06da\u06e6\u06d8\u06e1\u06dc\u06df\u06e8\u06df\u06ec\u06d8\u06df\u06e6\u06da\u06d7\u06e8\u06d6\u06df\u06e5\u06d8\u06db\u06e6\u06db\u06eb\u06d7\u06e1\u06d8\u06e6\u06d9\u06e1\u06d6\u06dc\u06e2\u06d6\u06d9\u06e5\u06d8";
                continue;
              default:
                state = "\u06d8\u06d8\u06e5\u06dc\u06e0\u06e1\u06df\u06e0\u06e7\u06d8\u06dc\u06d7\u06e1\u06df\u06e1\u06d9\u06e4\u06d6\u06e5\u06dc\u06e1\u06da\u06da\u06e6\u06d8\u06e4\u06dc\u06d8\u06e8\u06d9\u06ec";
                continue;
            }
        // Hands the fully configured request to Glide with the ImageView from case -2086410346 as
        // its target. The state set next is the same string that the assignment at the bottom of
        // the loop sets after a break dispatch.
        case -314496983:
            {
              request.into(image);
              state = "\u06e2\u06e2\u06e5\u06d8\u06e8\u06e0\u06e2\u06e0\u06e2\u06e1\u06e2\u06d8\u06e5\u06d8\u06e8\u06db\u06df\u06db\u06e7\u06e6\u06d9\u06d8\u06d9\u06da\u06e7\u06e4\u06eb\u06df\u06d6\u06d8\u06eb\u06d6\u06e7\u06d8\u06df\u06e8\u06e7\u06eb\u06e1\u06ec";
              continue;
            }
        // Tests request for null through two nested loops, each keyed by its own XOR constant. The
        // block leaves the outer switch either by continue main with a new state or by break
        // dispatch.
        case -221600468:
            {
              // null check of request
              String innerState = "\u06d9\u06e1\u06e5\u06d7\u06e8\u06d8\u06df\u06e0\u06e8\u06d8\u06db\u06e2\u06eb\u06db\u06db\u06e5\u06e5\u06eb\u06e6\u06d8\u06da\u06eb\u06e4\u06da\u06d7\u06d6\u06dc\u06db\u06e5\u06d8\u06da\u06e1\u06e6\u06d8\u06eb\u06e6\u06e1";
              // Middle loop. Its cases either set a new innerState and repeat, enter the inner
              // check loop, or leave the outer switch.
              requestCheck : while (true)
              {
                switch (innerState.hashCode() ^ 0x8e17c0f7)
                {
                  case -1995984042:
                    {
                      String checkState = "\u06e4\u06da\u06d8\u06d6\u06d7\u06dc\u06d7\u06e5\u06e8\u06d8\u06d8\u06e2\u06e5\u06e5\u06e0\u06e4\u06d9\u06eb\u06e8\u06e5\u06db\u06d6\u06e1\u06eb\u06e8\u06ec\u06d7\u06e7\u06df\u06e6\u06e1\u06e8\u06ec\u06d6\u06d8\u06da\u06df\u06e2";
                      while (true)
                      {
                        switch (checkState.hashCode() ^ 0x3c48ad04)
                        {
                          case -1743029010:
                            // The single data-dependent branch in this block: request's nullness
                            // picks which of two strings the inner loop handles next.
                            checkState = request != null
                                    ? "\u06e1\u06e7\u06e7\u06ec\u06db\u06d8\u06eb\u06e5\u06e6\u06d7\u06d7\u06df\u06d7\u06e0\u06e7\u06eb\u06e6\u06e7\u06d8\u06e6\u06db\u06df\u06e5\u06e0\u06e0\u06e0\u06d6\u06dc\u06d8\u06d7\u06da\u06e2\u06e8\u06dc\u06e6\u06d8\u06df\u06d8\u06e7\u06e7\u06e4\u06e8\u06d8\u06e1\u06eb\u06dc\u06d7\u06e4\u06e8\u06d9\u06dc\u06e7\u06d8\u06e1\u06e2\u06df\u06e7\u06e1\u06d8"
                                    : "\u06e2\u06e1\u06dc\u06d8\u06e7\u06d6\u06da\u06ec\u06e7\u06e0\u06e0\u06ec\u06e8\u06e7\u06e5\u06dc\u06dc\u06e6\u06d6\u06df\u06dc\u06d7\u06da\u06e1\u06e8\u06e2\u06da\u06e0\u06e8\u06e8\u06d8\u06e5\u06d6\u06df\u06e8";
                            continue;
                          case -1534379508:
                            innerState = "\u06e4\u06e1\u06d8\u06e7\u06dc\u06e6\u06e8\u06e1\u06e0\u06d7\u06e6\u06e4\u06e5\u06ec\u06d9\u06db\u06d7\u06d6\u06e4\u06d6\u06eb\u06d6\u06e7\u06dc\u06d8\u06d7\u06e2\u06e6\u06d8\u06da\u06e7\u06e5\u06e1\u06db\u06ec\u06db\u06d7\u06e7\u06e2\u06e1\u06e2\u06da\u06e6\u06e1\u06e4\u06d7\u06d8\u06dc\u06e6\u06e8\u06d8\u06d6\u06e4\u06d9\u06e0\u06d6\u06e0";
                            // Jumps back to the middle loop with a new innerState rather than
                            // repeating the inner loop.
                            continue requestCheck;
                          case 35713442:
                            innerState = "\u06eb\u06ec\u06d8\u06d8\u06e8\u06eb\u06e6\u06d8\u06e2\u06e1\u06ec\u06d7\u06e1\u06df\u06e6\u06e2\u06e1\u06d9\u06e5\u06dc\u06dc\u06da\u06df\u06df\u06e5\u06dc\u06d8\u06e1\u06dc\u06e6\u06d8\u06d9\u06ec\u06d9\u06e6\u06d7\u06e4\u06d6\u06d9\u06e7\u06e0\u06e8\u06da\u06eb\u06db\u06e0\u06d8\u06eb\u06e4\u06e7\u06e5";
                            continue requestCheck;
                          case 1654833451:
                            checkState = "\u06e2\u06eb\u06da\u06e0\u06e7\u06d8\u06e0\u06eb\u06d6\u06d8\u06e6\u06e2\u06da\u06e7\u06e8\u06d6\u06d8\u06d6\u06e8\u06dc\u06e8\u06e1\u06e8\u06d8\u06e2\u06dc\u06e5\u06e1\u06d8\u06d6\u06dc\u06e1\u06e0";
                            continue;
                          default:
                            continue;
                        }
                      }
                    }
                  case -1286887355:
                    innerState = "\u06e4\u06d8\u06d7\u06e4\u06d7\u06d6\u06d8\u06e6\u06e6\u06ec\u06ec\u06d8\u06e1\u06d8\u06e7\u06d7\u06e1\u06d8\u06d9\u06e1\u06df\u06d8\u06d6\u06d8\u06e7\u06d9\u06e6\u06d8\u06ec\u06e1\u06df\u06db\u06ec\u06e7\u06db\u06ec\u06e6\u06ec\u06e5\u06ec\u06d9\u06eb\u06d8\u06d8\u06d7\u06e2\u06eb\u06e8\u06e6\u06d6\u06d8\u06d9\u06d8\u06e4";
                    continue;
                  case 663952273:
                    // Sets the outer state directly, and continue main then skips the assignment
                    // at the bottom of the loop.
                    state = "\u06da\u06ec\u06e7\u06e8\u06e7\u06d6\u06d6\u06eb\u06d9\u06df\u06d8\u06d8\u06e1\u06db\u06df\u06db\u06df\u06e6\u06d8\u06e0\u06e4\u06d8\u06df\u06d9\u06e6\u06d8\u06df\u06e5\u06e1\u06d6\u06e6\u06dc\u06d8\u06dc\u06e1\u06d9\u06e4\u06e1\u06d6\u06d9\u06e4\u06e4\u06e0\u06d9\u06da\u06eb\u06db\u06e5\u06e7\u06e1\u06e7\u06d7\u06e0\u06df\u06e7\u06d7\u06e1";
                    continue main;
                  case 1596095414:
                    // Leaves the outer switch, so the bottom-of-loop assignment chooses the next
                    // state.
                    break dispatch;
                  default:
                    continue;
                }
              }
            }
        // Merges GlideImageLoader.REQUEST_OPTIONS into the request. The result is typed as
        // BaseRequestOptions, which is why the two caching steps cast back to RequestBuilder.
        case -165748210:
            imageRequest1 = request1.apply(GlideImageLoader.REQUEST_OPTIONS);
            state = "\u06e2\u06da\u06e5\u06d8\u06e6\u06e2\u06dc\u06d8\u06e2\u06e1\u06e2\u06dc\u06d6\u06db\u06dc\u06e8\u06d8\u06dc\u06dc\u06da\u06d9\u06e4\u06df\u06da\u06da\u06e7\u06e7\u06df\u06e8\u06eb\u06ec\u06db";
            continue;
        case -28975578:
            state = "\u06e8\u06d8\u06e5\u06db\u06e0\u06e6\u06d7\u06d9\u06e6\u06e0\u06d7\u06e5\u06e6\u06d7\u06e5\u06d8\u06e2\u06e6\u06d8\u06d7\u06e8\u06e1\u06d8\u06e8\u06d8\u06d6\u06e2\u06dc\u06e6\u06d8\u06d6\u06d6\u06e8\u06d8\u06e6\u06e7\u06ec\u06dc\u06e1\u06e6\u06e7\u06e0\u06da\u06e4\u06e5\u06d8\u06e5\u06d9\u06e1\u06df\u06e6\u06d6\u06d8";
            continue;
        // Same two-level structure as the request check, here testing imageRequest, the output of
        // skipMemoryCache.
        case 91743616:
            {
              // null check of imageRequest
              String innerState = "\u06e2\u06dc\u06e4\u06db\u06d6\u06e2\u06db\u06dc\u06e6\u06df\u06dc\u06e7\u06df\u06eb\u06ec\u06db\u06d8\u06d7\u06ec\u06d9\u06e5\u06d6\u06df\u06d8\u06d7\u06e4\u06e2\u06e0\u06e2\u06ec\u06e5\u06d6\u06e2\u06d6\u06dc\u06e0\u06e7\u06e1\u06d8\u06db\u06db\u06e1\u06d8";
              imageRequestCheck : while (true)
              {
                switch (innerState.hashCode() ^ 0x4e7f7563)
                {
                  case -1070922521:
                    {
                      String checkState = "\u06e0\u06e6\u06ec\u06d8\u06e1\u06dc\u06da\u06d7\u06e4\u06e2\u06dc\u06dc\u06e4\u06e6\u06e0\u06d9\u06e1\u06e2\u06d6\u06e1\u06d9\u06d8\u06dc\u06e0\u06da\u06df\u06d6\u06d8\u06e6\u06d6\u06df\u06d6\u06e0\u06e5\u06d8\u06da\u06e0\u06dc\u06d8\u06eb\u06da\u06e1\u06d8\u06d9\u06ec\u06eb\u06db\u06e2\u06d9\u06db\u06e5";
                      while (true)
                      {
                        switch (checkState.hashCode() ^ 0x2f466689)
                        {
                          case -1223857514:
                            // Branches on imageRequest's nullness to choose between two
                            // continuation strings.
                            checkState = imageRequest != null
                                    ? "\u06e8\u06dc\u06e6\u06dc\u06d8\u06d6\u06d8\u06eb\u06e7\u06d8\u06d8\u06d8\u06d9\u06d9\u06d9\u06d8\u06d8\u06d9\u06e6\u06df\u06e0\u06dc\u06e6\u06d8\u06e1\u06d9\u06df\u06e5\u06e7\u06ec\u06eb\u06df\u06e4\u06d6\u06d7\u06dc\u06d8\u06d9\u06e5\u06ec\u06ec\u06da\u06d8\u06d6\u06d7\u06e6"
                                    : "\u06db\u06dc\u06d8\u06e4\u06e2\u06da\u06df\u06e4\u06e2\u06d8\u06e4\u06e2\u06e2\u06e0\u06dc\u06e5\u06d8\u06df\u06dc\u06e5\u06e0\u06e5\u06e1\u06d8\u06db\u06e0\u06e5\u06e0\u06eb\u06da\u06da\u06e2\u06dc\u06d8\u06df\u06da\u06df\u06e1\u06df\u06d9\u06d6\u06e2\u06e8\u06d8\u06e5\u06e6\u06dc\u06d8\u06e7\u06e1\u06db\u06e2\u06e6\u06d6\u06d8\u06d8\u06e7\u06d6\u06d8";
                            continue;
                          case -595033331:
                            checkState = "\u06e0\u06d9\u06ec\u06e1\u06db\u06e2\u06e2\u06e1\u06e2\u06db\u06d8\u06d6\u06e7\u06ec\u06db\u06e4\u06ec\u06db\u06eb\u06e2\u06e1\u06d8\u06da\u06e0\u06dc\u06d8\u06e6\u06df\u06e4\u06d6\u06e7\u06db\u06da\u06df\u06e6\u06d8\u06d7\u06e0\u06d7";
                            continue;
                          case -143344595:
                            innerState = "\u06e1\u06e2\u06ec\u06db\u06e5\u06e6\u06d8\u06e2\u06da\u06d8\u06d6\u06e8\u06eb\u06eb\u06d7\u06d9\u06e1\u06d8\u06d6\u06eb\u06e8\u06e8\u06dc\u06ec\u06df\u06e8\u06d9\u06e8\u06e1\u06d6\u06da\u06d8\u06da\u06eb\u06da\u06d8\u06e6\u06d8\u06eb\u06e0\u06e1\u06d8\u06da\u06eb\u06e2\u06db\u06e4\u06d6\u06d7\u06d8\u06e6\u06d8\u06d6\u06ec\u06d8\u06eb\u06e4\u06ec";
                            continue imageRequestCheck;
                          case 1138330345:
                            innerState = "\u06e7\u06da\u06db\u06e0\u06dc\u06da\u06e4\u06d9\u06d6\u06d8\u06df\u06d7\u06da\u06d8\u06e0\u06e1\u06e6\u06da\u06d6\u06d8\u06d7\u06eb\u06d6\u06e5\u06e8\u06df\u06e5\u06df\u06d8\u06d8\u06e2\u06d8\u06e7\u06d8\u06d7\u06e8\u06e7\u06d8\u06e4\u06e7\u06d6\u06d8\u06e0\u06d8\u06d6\u06d8\u06da\u06e4\u06e4\u06e6\u06d8\u06db\u06d6\u06e7\u06da";
                            continue imageRequestCheck;
                          default:
                            continue;
                        }
                      }
                    }
                  case -103445950:
                    // Exit through the bottom-of-loop assignment instead of naming a next state
                    // here.
                    break dispatch;
                  case 827906984:
                    state = "\u06d6\u06d6\u06ec\u06e1\u06d7\u06e4\u06e6\u06e7\u06e6\u06d8\u06d6\u06df\u06d8\u06eb\u06e5\u06d6\u06e0\u06e2\u06ec\u06e1\u06d6\u06e8\u06d8\u06e6\u06e1\u06e5\u06df\u06df\u06e6\u06d8\u06d6\u06eb\u06e8\u06d8\u06ec\u06da\u06d6\u06d8\u06db\u06df\u06e0\u06e8\u06db\u06eb\u06ec\u06e6\u06e8\u06d8\u06eb\u06d9\u06d9\u06e4\u06d6\u06d8";
                    // Continues the outer loop with a state chosen inside this block.
                    continue main;
                  case 1643918407:
                    innerState = "\u06d9\u06d9\u06e4\u06d6\u06e7\u06d8\u06e1\u06e8\u06e6\u06d8\u06eb\u06e8\u06e5\u06d8\u06d8\u06df\u06d8\u06e5\u06e7\u06da\u06db\u06e7\u06e7\u06e2\u06dc\u06d8\u06ec\u06df\u06d6\u06d9\u06da\u06db\u06db\u06dc\u06e2\u06d8\u06dc\u06e2\u06d6\u06dc\u06df\u06d7\u06e2\u06ec\u06eb\u06d7\u06d6\u06dc\u06ec\u06eb\u06eb\u06dc\u06dc\u06eb\u06da\u06e2";
                    continue;
                  default:
                    continue;
                }
              }
            }
        // Casts the model for the image job. A FailureListener passed in here throws
        // ClassCastException, while null passes the cast and reaches load.
        case 235360610:
            urlPath = (UrlPath)this.model;
            state = "\u06d6\u06e8\u06df\u06e5\u06d9\u06d6\u06db\u06ec\u06eb\u06d7\u06db\u06e6\u06d8\u06d9\u06e5\u06da\u06e6\u06d8\u06ec\u06d9\u06e4\u06e5\u06e8\u06d8\u06e8\u06d8\u06e7\u06da\u06e0\u06d8\u06d8";
            continue;
        // Tests imageRequest1, the result of apply, using the same nested pattern as the other
        // checks.
        case 602711616:
            {
              // null check of imageRequest1
              String innerState = "\u06d9\u06d7\u06d7\u06e0\u06ec\u06e7\u06e1\u06db\u06dc\u06d8\u06dc\u06d7\u06e7\u06d8\u06db\u06e4\u06d7\u06d6\u06d8\u06d8\u06da\u06e2\u06e6\u06d8\u06da\u06e2\u06e7\u06dc\u06d7\u06e2\u06d7\u06d9\u06e0\u06ec\u06e0\u06e2\u06da\u06e5\u06d9";
              imageRequest1Check : while (true)
              {
                switch (innerState.hashCode() ^ 0x3ca63655)
                {
                  case -1346676027:
                    {
                      String checkState = "\u06db\u06e5\u06eb\u06dc\u06db\u06d8\u06d8\u06e2\u06df\u06dc\u06da\u06dc\u06d8\u06da\u06e8\u06d6\u06d7\u06e7\u06dc\u06d8\u06e5\u06d8\u06e8\u06d6\u06d7\u06e5\u06e4\u06ec\u06ec\u06ec\u06d9\u06d8\u06d8\u06db\u06db\u06d9\u06db\u06dc\u06e4";
                      while (true)
                      {
                        switch (checkState.hashCode() ^ 0xdcea9cae)
                        {
                          case -1991939253:
                            innerState = "\u06d8\u06db\u06e6\u06df\u06e0\u06df\u06ec\u06e7\u06e8\u06e6\u06e4\u06d9\u06d8\u06e6\u06da\u06e5\u06d9\u06e2\u06ec\u06e2\u06e6\u06d8\u06ec\u06da\u06da\u06e2\u06e2\u06e6\u06ec\u06d8\u06e0\u06df\u06e5\u06d8\u06e2\u06d6\u06e0\u06e5\u06d9\u06e5\u06d8\u06e8\u06e8\u06e5\u06d8\u06da\u06e1\u06ec\u06e4\u06da\u06e1\u06da\u06da\u06d6\u06d8\u06d6\u06e8";
                            continue imageRequest1Check;
                          case -1526594271:
                            // Picks one of two strings depending on whether imageRequest1 is null.
                            checkState = imageRequest1 != null
                                    ? "\u06e5\u06e6\u06e0\u06e7\u06e1\u06da\u06e5\u06d6\u06e7\u06d7\u06da\u06e2\u06d7\u06db\u06d8\u06e6\u06d6\u06e7\u06d8\u06dc\u06e5\u06d6\u06d8\u06e2\u06e8\u06e1\u06e7\u06d9\u06dc\u06e6\u06e5\u06d9\u06d8\u06db\u06ec\u06ec\u06db\u06d8\u06d8\u06d7\u06df\u06e4\u06d9\u06d6\u06e6\u06e0\u06e6\u06d7\u06db\u06df\u06d9\u06e1\u06e2\u06eb\u06ec\u06d7"
                                    : "\u06e6\u06e0\u06d6\u06dc\u06e6\u06dc\u06d8\u06e5\u06e1\u06e7\u06e2\u06da\u06e0\u06db\u06e0\u06ec\u06e7\u06e6\u06d9\u06e2\u06d6\u06e5\u06d8\u06e2\u06e6\u06df\u06d8\u06eb\u06e6\u06d7\u06df\u06da\u06dc\u06d8\u06e8\u06df\u06db\u06e6\u06e7\u06d6\u06dc\u06dc\u06dc";
                            continue;
                          case 969644719:
                            checkState = "\u06d7\u06d8\u06e8\u06df\u06e2\u06dc\u06d8\u06eb\u06dc\u06eb\u06df\u06e7\u06e6\u06e2\u06e0\u06e6\u06ec\u06eb\u06d8\u06e8\u06df\u06d6\u06df\u06e4\u06d9\u06d7\u06da\u06da\u06e2\u06e7\u06e1\u06d8\u06df\u06e6\u06eb\u06e8\u06e5\u06d8\u06ec\u06e2\u06d8\u06ec\u06d6\u06e5\u06d8";
                            continue;
                          case 1576309024:
                            innerState = "\u06e5\u06e1\u06d6\u06d8\u06e1\u06e6\u06e8\u06df\u06e6\u06e4\u06e2\u06e5\u06ec\u06db\u06e5\u06e4\u06e6\u06dc\u06e4\u06da\u06e5\u06d8\u06d8\u06d7\u06e8\u06d8\u06d9\u06e2\u06e5\u06e4\u06dc\u06d6\u06d8\u06eb\u06db\u06d7\u06e2\u06df";
                            continue imageRequest1Check;
                          default:
                            continue;
                        }
                      }
                    }
                  case 212984346:
                    // Hands control back to the outer machine with an explicit next state.
                    state = "\u06d6\u06e8\u06eb\u06e8\u06e4\u06e8\u06e8\u06da\u06d6\u06d8\u06e2\u06e7\u06da\u06e4\u06dc\u06d8\u06e7\u06ec\u06e6\u06d7\u06e1\u06eb\u06e6\u06da\u06d6\u06ec\u06df\u06da\u06da\u06df\u06dc\u06d9\u06db\u06eb\u06e7\u06dc\u06d7\u06e8\u06df\u06e7\u06eb\u06d6\u06e6\u06eb\u06e2\u06d8\u06d8\u06e1\u06e5\u06d6\u06db\u06e2\u06df\u06d9\u06eb\u06e5\u06d8";
                    continue main;
                  case 1510119424:
                    innerState = "\u06e6\u06da\u06eb\u06d6\u06eb\u06e6\u06db\u06dc\u06e7\u06d8\u06e2\u06d9\u06e6\u06d8\u06db\u06dc\u06e2\u06eb\u06dc\u06dc\u06e8\u06d6\u06e4\u06e0\u06eb\u06da\u06da\u06d7\u06da\u06e0\u06dc\u06d8\u06e4\u06d6\u06d7\u06eb\u06df\u06d6\u06d8\u06e6\u06e2\u06eb\u06d6\u06db\u06d8\u06d8\u06db\u06d6\u06df\u06e0\u06e0\u06d8\u06d8\u06e4\u06e1\u06db\u06e6\u06e4\u06d7";
                    continue;
                  case 1764174896:
                    // Leaves through break dispatch, so the shared assignment after the switch
                    // supplies the state.
                    break dispatch;
                  default:
                    continue;
                }
              }
            }
        // Reports the failure. It needs listener from case -857757186, listener1 from case
        // 1596306822 and throwable from case -917045741, and it passes the callback's this$0
        // object together with the throwable.
        case 916623653:
            listener.onFailure(listener1.this$0, throwable);
            state = "\u06d9\u06e8\u06e1\u06d8\u06ec\u06d9\u06e5\u06d8\u06dc\u06da\u06eb\u06e5\u06eb\u06e1\u06d9\u06e6\u06da\u06db\u06dc\u06e6\u06db\u06d6\u06e8\u06db\u06ec\u06da\u06e7\u06d9\u06e5\u06d6\u06d8\u06d8\u06eb\u06e6\u06db\u06df\u06e5\u06e1";
            continue;
        // Tests the RequestManager from case 68 for null before load uses it, with the same
        // nested-loop layout.
        case 1283108419:
            {
              // null check of requestManager
              String innerState = "\u06e6\u06d6\u06e6\u06d8\u06e5\u06e5\u06e0\u06ec\u06e5\u06e1\u06e4\u06e0\u06db\u06d8\u06d8\u06e6\u06d8\u06eb\u06df\u06db\u06d6\u06d8\u06d6\u06ec\u06d7\u06e2\u06e0\u06e7\u06e5\u06d8\u06e6\u06ec\u06ec\u06e7\u06e8\u06d8\u06e2\u06dc\u06d6\u06d8\u06e5\u06eb\u06da\u06df\u06d9\u06ec";
              requestManagerCheck : while (true)
              {
                switch (innerState.hashCode() ^ 0x558cc820)
                {
                  case -1693263727:
                    // Sets the next outer state here and skips the bottom-of-loop assignment.
                    state = "\u06e6\u06e6\u06dc\u06d8\u06ec\u06eb\u06d7\u06dc\u06da\u06d8\u06da\u06d6\u06d6\u06da\u06e5\u06ec\u06dc\u06db\u06ec\u06db\u06e8\u06d9\u06ec\u06d9\u06e8\u06e1\u06da\u06e7\u06e8\u06d9\u06e6";
                    continue main;
                  case 1187543125:
                    innerState = "\u06eb\u06dc\u06d8\u06d8\u06d8\u06e0\u06d8\u06d8\u06d6\u06e1\u06e8\u06d8\u06eb\u06da\u06dc\u06df\u06d8\u06e2\u06eb\u06e2\u06e2\u06e4\u06db\u06e7\u06e5\u06e5\u06d9\u06e0\u06dc\u06e5\u06d8\u06e8\u06e5\u06e1";
                    continue;
                  case 1517452744:
                    {
                      String checkState = "\u06e7\u06da\u06d8\u06d8\u06e6\u06d8\u06e2\u06e8\u06d9\u06e8\u06d7\u06e1\u06d7\u06e1\u06e8\u06e6\u06ec\u06e1\u06e6\u06d8\u06e7\u06ec\u06e6\u06e5\u06e4\u06e1\u06d9\u06e2\u06eb\u06e7\u06e2\u06eb\u06e5\u06db\u06ec\u06d7\u06df\u06e6";
                      while (true)
                      {
                        switch (checkState.hashCode() ^ 0x6dfabc3b)
                        {
                          case -1575529073:
                            innerState = "\u06d6\u06d8\u06e1\u06d7\u06e4\u06d8\u06d8\u06e2\u06e1\u06e1\u06e8\u06e1\u06d6\u06d8\u06e0\u06d7\u06e1\u06e1\u06e2\u06d7\u06e8\u06eb\u06d9\u06e2\u06e6\u06d9\u06e7\u06e6\u06e0\u06ec\u06d8\u06eb\u06dc\u06dc\u06d8\u06da\u06d7\u06e6\u06d8\u06ec\u06d9\u06e4\u06d9\u06e8\u06e8\u06d8\u06e2\u06d7\u06d7\u06e2\u06e6\u06d8\u06db\u06da\u06d8\u06e1\u06dc\u06d8\u06d8";
                            continue requestManagerCheck;
                          case -196924665:
                            checkState = "\u06e0\u06e2\u06ec\u06d9\u06e8\u06e0\u06d6\u06d9\u06e7\u06d8\u06e7\u06d8\u06ec\u06da\u06e8\u06d8\u06e8\u06d8\u06e7\u06da\u06e0\u06db\u06e5\u06d9\u06d6\u06d8\u06e7\u06d9\u06db\u06ec\u06da\u06e4";
                            continue;
                          case 1462965296:
                            innerState = "\u06d8\u06dc\u06ec\u06e1\u06d7\u06e2\u06d9\u06e6\u06e1\u06e5\u06d8\u06e2\u06e4\u06dc\u06d9\u06db\u06e2\u06dc\u06d8\u06ec\u06e8\u06ec\u06e5\u06e8\u06e7\u06e2\u06eb\u06e8\u06db\u06e7\u06da\u06d6\u06d8\u06d7\u06dc\u06e4";
                            continue requestManagerCheck;
                          case 1703098353:
                            // Branches on requestManager's nullness, the only data test in this
                            // block.
                            checkState = requestManager != null
                                    ? "\u06d7\u06eb\u06e8\u06e7\u06e5\u06e8\u06d8\u06e5\u06d7\u06ec\u06e2\u06dc\u06e6\u06d8\u06eb\u06db\u06d8\u06d8\u06e1\u06e4\u06e6\u06d8\u06e4\u06e2\u06d6\u06e0\u06df\u06d8\u06eb\u06d9\u06e6\u06e6\u06e6\u06e7\u06e4\u06e5\u06dc\u06d8\u06dc\u06d9\u06dc\u06df\u06e5\u06d8\u06d9\u06db\u06db\u06e2\u06db\u06e4\u06dc\u06eb\u06e6"
                                    : "\u06e0\u06d6\u06d6\u06d8\u06eb\u06da\u06d8\u06d7\u06e4\u06e8\u06e1\u06eb\u06e4\u06d7\u06eb\u06da\u06ec\u06da\u06e4\u06db\u06e7\u06d8\u06d8\u06e6\u06da\u06e1\u06d7\u06ec\u06dc\u06e4\u06e1\u06d8\u06d9\u06df\u06eb\u06df\u06e0\u06e1\u06d8\u06d9\u06e1\u06d6\u06d8\u06d6\u06df\u06d8\u06d8\u06e0\u06d6\u06d6\u06e7\u06e8\u06da";
                            continue;
                          default:
                            continue;
                        }
                      }
                    }
                  case 1890432185:
                    // Leaves the outer switch and lets the shared assignment pick the next state.
                    break dispatch;
                  default:
                    continue;
                }
              }
            }
        // Casts the stored context to the failure callback. A Context passed in here throws
        // ClassCastException.
        case 1596306822:
            listener1 = (TaskQueue.Task.FailureCallback)this.context;
            state = "\u06eb\u06e7\u06e0\u06e1\u06e4\u06e6\u06d8\u06df\u06d8\u06e2\u06eb\u06d8\u06e1\u06d8\u06da\u06df\u06df\u06d9\u06e2\u06e6\u06e1\u06d9\u06db\u06d7\u06d8\u06d8\u06e8\u06db\u06df\u06dc\u06d7\u06dc\u06d8\u06d9\u06d8\u06e6\u06d8\u06e6\u06e0\u06df\u06e2\u06d8\u06e1\u06d8\u06d6\u06e7\u06ec";
            continue;
        case 1635397360:
            state = "\u06d8\u06e1\u06e1\u06d8\u06e1\u06dc\u06e5\u06d8\u06dc\u06da\u06e0\u06eb\u06dc\u06df\u06e8\u06e4\u06e5\u06e8\u06e1\u06ec\u06e7\u06e0\u06d8\u06e8\u06e6\u06d6\u06da\u06e0\u06e2\u06e5\u06da\u06e5\u06d8\u06e1\u06e7\u06e1\u06d6\u06eb\u06e2";
            continue;
        // Tests request1, the builder from load, before apply is called on it.
        case 2053043467:
            {
              // null check of request1
              String innerState = "\u06dc\u06df\u06db\u06d8\u06db\u06d6\u06d8\u06e6\u06db\u06ec\u06d6\u06e0\u06db\u06e7\u06e8\u06e1\u06eb\u06e8\u06d7\u06e7\u06da\u06e7\u06db\u06e7\u06e1\u06d8\u06e4\u06df\u06d9\u06e6\u06dc\u06e1\u06db\u06e1\u06d8\u06e4\u06e1\u06dc\u06e4\u06e2\u06dc\u06d8\u06e4\u06eb\u06e5";
              request1Check : while (true)
              {
                switch (innerState.hashCode() ^ 0xe7c775)
                {
                  case -1684808111:
                    innerState = "\u06ec\u06e2\u06d8\u06eb\u06d6\u06e6\u06d8\u06e4\u06e6\u06d6\u06e0\u06e5\u06d9\u06eb\u06e7\u06da\u06da\u06d9\u06e6\u06e4\u06e7\u06e8\u06e8\u06da\u06df\u06e2\u06eb\u06db\u06dc\u06da\u06e2\u06df\u06da\u06d8\u06d8\u06e5\u06d7\u06e0\u06e6\u06d8\u06da\u06df\u06d8\u06e7";
                    continue;
                  case -1097465438:
                    // Continues the outer loop directly with a state chosen by this block.
                    state = "\u06db\u06ec\u06e6\u06d8\u06e5\u06e0\u06dc\u06d8\u06da\u06db\u06db\u06df\u06eb\u06e1\u06e2\u06db\u06d6\u06e8\u06db\u06da\u06d9\u06d7\u06d6\u06db\u06e2\u06e2\u06e7\u06e4\u06e2\u06e5";
                    continue main;
                  case -270701207:
                    // Exits to the shared assignment below the switch.
                    break dispatch;
                  case -268300495:
                    {
                      String checkState = "\u06d7\u06dc\u06e5\u06db\u06d7\u06eb\u06dc\u06d9\u06e5\u06d8\u06d9\u06eb\u06e0\u06d6\u06d8\u06df\u06dc\u06dc\u06dc\u06e4\u06df\u06e7\u06dc\u06dc\u06d8\u06d8\u06e2\u06e8\u06d8\u06d9\u06ec\u06e2\u06da\u06da\u06e1\u06e8\u06e1\u06ec\u06d7\u06e6\u06d6\u06dc\u06e6\u06d8\u06d8\u06e5\u06e8\u06d8\u06e5\u06e7\u06e6\u06d8\u06d9\u06da\u06e6\u06e1\u06db\u06df";
                      while (true)
                      {
                        switch (checkState.hashCode() ^ 0x82c1880c)
                        {
                          case -1866528442:
                            checkState = "\u06dc\u06da\u06e4\u06e5\u06df\u06e6\u06e6\u06db\u06df\u06e6\u06d6\u06e6\u06e4\u06e6\u06d6\u06e6\u06d8\u06d8\u06e8\u06e1\u06e8\u06e6\u06ec\u06e8\u06eb\u06e8\u06eb\u06e8\u06e0\u06da\u06ec\u06e8\u06e7\u06e4\u06df\u06e5";
                            continue;
                          case 1467774377:
                            // Chooses between two continuation strings based on whether request1
                            // is null.
                            checkState = request1 != null
                                    ? "\u06df\u06dc\u06d6\u06d8\u06db\u06df\u06dc\u06d8\u06eb\u06e1\u06e0\u06d8\u06dc\u06d8\u06d8\u06ec\u06dc\u06e8\u06d8\u06dc\u06e7\u06e6\u06df\u06d9\u06e8\u06d8\u06e0\u06d7\u06e6\u06ec\u06e4\u06d7\u06d8\u06e0\u06d8"
                                    : "\u06d6\u06e2\u06d8\u06db\u06d7\u06dc\u06e6\u06e7\u06d6\u06d8\u06e7\u06eb\u06d7\u06d8\u06e6\u06d8\u06d7\u06dc\u06e1\u06d8\u06ec\u06e6\u06ec\u06e8\u06e8\u06d6\u06d8\u06db\u06e2\u06db\u06d9\u06d6\u06d6\u06d8\u06ec\u06e7\u06df\u06d6\u06e0\u06da\u06e5\u06e4\u06d7\u06d7\u06d8\u06e5\u06d8\u06e4\u06d9\u06ec\u06e2\u06ec\u06e0\u06e7\u06d9\u06d6\u06d8\u06e7\u06d7\u06e8";
                            continue;
                          case 1869809058:
                            innerState = "\u06d6\u06d6\u06ec\u06e4\u06d9\u06e8\u06e1\u06db\u06db\u06d8\u06df\u06da\u06ec\u06d9\u06d6\u06da\u06eb\u06e5\u06d8\u06df\u06d7\u06e4\u06d9\u06e0\u06d6\u06d8\u06e1\u06e6\u06e2\u06e6\u06dc\u06d8\u06e6\u06e2\u06e0\u06e2\u06d8\u06e1\u06d8\u06d7\u06df\u06e6\u06d8\u06e5\u06d7\u06e8\u06d8\u06d6\u06e2\u06d7\u06e0\u06e1\u06e1";
                            continue request1Check;
                          case 1890686982:
                            innerState = "\u06df\u06da\u06d8\u06d8\u06e4\u06d6\u06e5\u06ec\u06e2\u06d7\u06df\u06d9\u06e5\u06e0\u06e4\u06e7\u06e7\u06e8\u06d6\u06e6\u06e8\u06d6\u06d6\u06d8\u06db\u06ec\u06da\u06dc\u06db\u06e1\u06d6\u06d6\u06d7\u06da\u06d9\u06ec\u06e7\u06e6\u06e0\u06d8\u06e8\u06db\u06e7\u06e6\u06e5\u06d8\u06d6\u06dc\u06d8\u06e8\u06e1\u06da\u06e7\u06df\u06e8\u06d8";
                            continue request1Check;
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
        case 2139479714:
            state = "\u06dc\u06e7\u06e1\u06d8\u06e2\u06e6\u06db\u06e0\u06e4\u06dc\u06d8\u06e6\u06e2\u06e2\u06d6\u06e6\u06df\u06d8\u06e1\u06e5\u06da\u06e6\u06e7\u06d8\u06dc\u06e2\u06e1\u06d8\u06d7\u06e2\u06e5\u06e2\u06e5\u06e7\u06d8\u06e5\u06e2\u06e2\u06da\u06d6\u06e6\u06d8";
            continue;
        // A key with no case leaves state unchanged and loops again with the same string.
        default:
            continue;
      }
      // Reached only through a break dispatch from the null-check blocks, because every other case
      // ends in continue or return. It sets the same state that follows the into call.
      state = "\u06e2\u06e2\u06e5\u06d8\u06e8\u06e0\u06e2\u06e0\u06e2\u06e1\u06e2\u06d8\u06e5\u06d8\u06e8\u06db\u06df\u06db\u06e7\u06e6\u06d9\u06d8\u06d9\u06da\u06e7\u06e4\u06eb\u06df\u06d6\u06d8\u06eb\u06d6\u06e7\u06d8\u06df\u06e8\u06e7\u06eb\u06e1\u06ec";
    }
  }
}
