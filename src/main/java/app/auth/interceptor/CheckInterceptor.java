/*
 * Rewrites each outgoing OkHttp request so that it carries a "zjapp-check" header whose value
 * comes from BaseUtil, then passes the rebuilt request down the chain and returns the response it
 * gets back. The single method runs as a state machine. A String state is hashed to pick one case
 * of a switch, and most cases do one small step and then write the next state. Those steps cast
 * the chain, read the incoming request's URL, method, body, headers and tags, fetch the check
 * value, set the header and build the new Request. Nested sub-machines make the decisions: whether
 * the URL is null, whether the request has tags, whether the resolved tags are empty, and whether
 * the check value is blank. One of the steps posts a StringHolder2 message on the default
 * EventBus. All data moves between steps through method locals, and nothing is kept from one call
 * to the next.
 */
package app.auth.interceptor;

import com.callalio.util.BaseUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.login.model.StringHolder2;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;


import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields, so each intercept call works only on its own locals. It is final and declares
 * no constructor, so instances come from the default no-argument constructor.
 */
public final class CheckInterceptor implements Interceptor {

    // Rebuilds the request with the "zjapp-check" header taken from BaseUtil;
    // a check value that fails the emptiness test is reported on the event bus first.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Every working value starts as null because one case writes it and another case reads it
        // on a later turn of the loop, and the compiler cannot prove that the write came first. A
        // step that runs before the step that fills its input would fail with
        // NullPointerException, so the state sequence must keep each producer ahead of its
        // readers.
        RealInterceptorChain realChain = null;
        Request request = null;
        String check = null;
        HttpUrl url = null;
        String method = null;
        RequestBody body = null;
        LinkedHashMap emptyTags = null;
        Map copiedTags = null;
        Map tagsSource = null;
        Map tags = null;
        Headers.Builder headersBuilder = null;
        Headers headers = null;
        Map emptyMap = null;
        Map immutableTags = null;
        Map finalTags = null;
        // The starting state picks the first case to run. Every state literal here and below is
        // only a key: its hashCode, mixed with the switch constants, has to equal one case label.
        // Editing any literal or constant therefore sends control to a different step, or to none.
        String state = "\u06e5\u06dc\u06e5\u06e0\u06da\u06e6\u06e5\u06d6\u06da\u06d6\u06e1\u06e6\u06e5\u06e8\u06d8\u06d7\u06e8\u06eb\u06df\u06d8\u06e4\u06db\u06e8\u06d8\u06e7\u06eb\u06da\u06d9\u06e5\u06e7\u06d8\u06d8\u06eb\u06da\u06e6\u06e0\u06d6\u06db\u06d7\u06e5\u06e8\u06e0\u06db\u06d9\u06e6\u06d7\u06e6\u06eb";
        // The label lets nested sub-machines jump straight back here with continue dispatch.
        // Control leaves this loop only by returning the proceeded response, by the url == null
        // throw, or by an exception raised from a call inside a step.
        dispatch: while (true) {
            // The switch value is state.hashCode() XORed with four fixed constants, and each case
            // label is a precomputed result, so a case runs only when the mixed hash of the
            // current state matches its label.
            switch (state.hashCode() ^ 0x1b8 ^ 0x321 ^ 0x7d ^ 0x890954e6) {
                // Reads the check value once per call from the shared BaseUtil instance. Both the
                // blank test and the header step read it from this local, so this step has to run
                // before either of them.
                case -2014500137:
                    check = BaseUtil.INSTANCE.getZujuanCheck();
                    state = "\u06e1\u06e5\u06e2\u06e1\u06df\u06e4\u06e5\u06e1\u06ec\u06e1\u06ec\u06e4\u06db\u06e1\u06d6\u06df\u06e1\u06e6\u06d8\u06db\u06db\u06d9\u06d7\u06e7\u06da\u06d9\u06df\u06dc\u06d8\u06dc\u06da\u06e2";
                    continue;
                // Final step. It assembles a new Request from the five collected parts, so url,
                // method, headers, body and finalTags must all have been filled by earlier steps.
                // proceed hands the request to the rest of the chain, and its Response is returned
                // unchanged. An IOException from later interceptors or the network passes straight
                // out of intercept.
                case -1993553448:
                    return realChain.proceed(new Request(url, method, headers, body, finalTags));
                // Posts a StringHolder2 to whatever subscribers are registered for that type on
                // the default EventBus. The step neither returns nor throws, so the request still
                // goes ahead. The next state it writes equals the one written by an exit of the
                // check-value sub-machine, so after the post, control rejoins that exit's path.
                case -1985968443:
                    EventBus.getDefault().post(new StringHolder2("check is empty!"));
                    state = "\u06da\u06e1\u06e7\u06d8\u06ec\u06e5\u06e1\u06d8\u06da\u06e8\u06e7\u06eb\u06d6\u06e2\u06d8\u06e7\u06e1\u06d8\u06df\u06e1\u06e7\u06d8\u06e6\u06d8\u06d6\u06d8\u06eb\u06ec\u06eb\u06e1\u06e2\u06da\u06da\u06d9\u06e8\u06db\u06e5\u06e7\u06e2\u06eb\u06ec";
                    continue;
                // One of the two ways tagsSource is filled: here it takes the fresh empty
                // LinkedHashMap. The other way takes the copy of the request's tags.
                case -1712330221:
                    state = "\u06ec\u06e7\u06e5\u06d8\u06e5\u06dc\u06e4\u06da\u06e0\u06e6\u06e1\u06e5\u06d7\u06eb\u06e8\u06da\u06d6\u06d7\u06e6\u06d9\u06d6\u06e5\u06d8\u06e2\u06e4\u06da\u06e8\u06d7\u06e6\u06e7\u06d9\u06e7\u06d8\u06d6\u06e5\u06e7\u06d6\u06db\u06e8\u06e7\u06d8\u06dc\u06ec\u06dc\u06d8\u06d7\u06db\u06e8\u06d8\u06d7\u06e4\u06e8\u06d8";
                    tagsSource = emptyTags;
                    continue;
                // Builds the Headers snapshot that goes into the new request. Changes made to a
                // builder after build do not reach Headers already built, so this step must come
                // after the zjapp-check value is set on headersBuilder.
                case -1667262119:
                    headers = headersBuilder.build();
                    state = "\u06e7\u06e8\u06ec\u06e7\u06eb\u06d9\u06d9\u06e0\u06da\u06e7\u06e8\u06d7\u06d6\u06e8\u06eb\u06d8\u06d9\u06ec\u06e1\u06da\u06db\u06df\u06e8\u06e2\u06e0\u06e6\u06e7\u06e7\u06e7\u06d9";
                    continue;
                case -1493094358:
                    state = "\u06db\u06da\u06e2\u06e6\u06db\u06da\u06df\u06df\u06e0\u06e8\u06e8\u06ec\u06db\u06df\u06e6\u06e5\u06e0\u06e4\u06e7\u06e1\u06d8\u06e0\u06e1\u06e8\u06e0\u06e5\u06d8\u06d7\u06e5\u06e0\u06db\u06e4\u06dc\u06d8\u06e6\u06e8\u06e8\u06d8";
                    // Uses the shared value MapsKt.emptyMap() instead of wrapping a new map.
                    // finalTags holds either this value or immutableTags.
                    finalTags = emptyMap;
                    continue;
                // Takes the incoming request from the cast chain, so the cast step must already
                // have run. Every later read of url, method, body, headers and tags comes from
                // this one Request, and none of them writes back to it.
                case -1476599203:
                    request = realChain.request();
                    state = "\u06e4\u06db\u06df\u06da\u06db\u06e0\u06dc\u06d9\u06e7\u06d8\u06e0\u06e8\u06d7\u06dc\u06da\u06dc\u06e1\u06e1\u06d8\u06d6\u06df\u06df\u06e4\u06db\u06e7\u06e6\u06db\u06e6\u06e4\u06e8\u06e6\u06e8\u06df\u06e5\u06d8\u06e7\u06df\u06e6";
                    continue;
                // Does no work and only moves the state on to the next step.
                case -1438665964:
                    state = "\u06e7\u06da\u06d7\u06db\u06df\u06d8\u06d8\u06d8\u06e4\u06d8\u06e5\u06dc\u06e1\u06da\u06d9\u06e8\u06e0\u06eb\u06e4\u06da\u06d8\u06e5\u06e7\u06d8\u06d6\u06d8\u06da\u06eb\u06d9\u06e6\u06d8";
                    continue;
                // The URL is reused as is in the new request. It is also the value the URL
                // sub-machine tests, so this step has to run before that test.
                case -1032327838:
                    url = request.url();
                    state = "\u06d7\u06dc\u06da\u06d8\u06d6\u06e8\u06d8\u06e7\u06eb\u06dc\u06e2\u06e1\u06d8\u06d8\u06da\u06d7\u06e8\u06e0\u06e0\u06e8\u06e8\u06e1\u06d8\u06db\u06dc\u06e8\u06df\u06d7\u06d6\u06ec\u06e0\u06e2\u06ec\u06da\u06d7\u06d9\u06e7\u06d8\u06d8\u06d8\u06eb\u06e5\u06e6\u06e1\u06e1";
                    continue;
                case -958396724:
                    {
                        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                        state = "\u06d6\u06ec\u06d6\u06e8\u06e6\u06e0\u06eb\u06e0\u06db\u06e0\u06e7\u06e6\u06d8\u06d6\u06eb\u06e2\u06d8\u06df\u06d7\u06df\u06dc\u06e5\u06ec\u06e6\u06e8\u06e4\u06d9\u06e7\u06e0\u06e0\u06db\u06e0\u06e1\u06d6\u06d8\u06e0\u06d9\u06d6\u06d8\u06da\u06d8\u06e8\u06d8\u06e5\u06e0\u06e6\u06d8";
                        continue;
                    }
                // The other way tagsSource is filled: here it takes the mutable copy of the
                // request's tags, so their entries carry over to the new request. The incoming
                // request keeps its own map.
                case -886207005:
                    state = "\u06e8\u06e7\u06e4\u06ec\u06d8\u06e5\u06d8\u06e6\u06e0\u06e8\u06e5\u06e5\u06d6\u06eb\u06d6\u06e1\u06d8\u06e2\u06d9\u06e5\u06e5\u06d7\u06e7\u06d7\u06df\u06d7\u06e6\u06df\u06d9\u06d9\u06e4\u06e8\u06d8\u06df\u06e8\u06d7\u06e5\u06d8\u06da\u06eb\u06ec\u06e2\u06e4\u06e5\u06e8\u06d8\u06d6\u06df\u06d6\u06d8\u06eb\u06d6\u06d6\u06df\u06d7\u06e6\u06d8\u06d6\u06ec";
                    tagsSource = copiedTags;
                    continue;
                case -594155500:
                    // The chain passed in must be a RealInterceptorChain. Any other implementation throws
                    // ClassCastException here, before any part of the request is read.
                    realChain = (RealInterceptorChain) chain;
                    state = "\u06db\u06d9\u06e1\u06d8\u06e0\u06e7\u06e4\u06e8\u06d7\u06d6\u06db\u06d7\u06db\u06e6\u06e8\u06e6\u06ec\u06db\u06d7\u06e5\u06d9\u06dc\u06dc\u06dc\u06e4\u06ec\u06e1\u06db\u06d7\u06e2\u06e6\u06d8\u06df\u06d9\u06e6\u06d8\u06db\u06e5\u06d8";
                    continue;
                // MapsKt.toMutableMap copies the request's entries, which are keyed by tag class,
                // into a new map. Any later change to copiedTags therefore cannot affect the
                // original Request.
                case -290161377:
                    copiedTags = MapsKt.toMutableMap(request.getTags$okhttp());
                    state = "\u06e0\u06df\u06e5\u06dc\u06df\u06d8\u06d8\u06dc\u06e7\u06e6\u06d8\u06db\u06ec\u06e7\u06d9\u06e1\u06d6\u06d8\u06d7\u06e7\u06db\u06e2\u06da\u06e6\u06df\u06e1\u06e0\u06e6\u06e0\u06d6\u06d8\u06df\u06d7\u06d6";
                    continue;
                // newBuilder starts from a copy of all the request's existing headers, so the new
                // request keeps every one of them and only the zjapp-check entry is touched.
                case -235500401:
                    headersBuilder = request.headers().newBuilder();
                    state = "\u06dc\u06dc\u06d6\u06d8\u06e1\u06dc\u06e6\u06e6\u06e0\u06d9\u06e0\u06e5\u06eb\u06db\u06e7\u06d6\u06d6\u06dc\u06ec\u06e6\u06d8\u06d8\u06e5\u06dc\u06ec\u06dc\u06d8\u06d8\u06e1\u06d9\u06e5\u06d8\u06d6\u06e1\u06e1\u06d8\u06e6\u06d6\u06e8\u06d8\u06d7\u06e7\u06e2\u06d8\u06e4\u06e0";
                    continue;
                // Creates a fresh empty map per call. Because it is a LinkedHashMap, it passes the
                // later cast when it becomes the tag source.
                case -62385398:
                    emptyTags = new LinkedHashMap<>();
                    state = "\u06ec\u06e8\u06ec\u06d8\u06e8\u06e6\u06d8\u06db\u06eb\u06e7\u06e7\u06db\u06d6\u06d8\u06e1\u06e8\u06df\u06d9\u06ec\u06e1\u06d8\u06eb\u06d6\u06e2\u06d6\u06ec\u06e5\u06d8\u06e8\u06ec\u06e0\u06d6\u06ec\u06d8\u06e7\u06e4\u06e8\u06ec\u06db\u06ec";
                    continue;
                // Copies tags into a new LinkedHashMap before wrapping it, so insertion order is
                // kept and later changes to tags cannot show through. For example, tags holding
                // one entry String.class -> "a" yields a read-only map with that single entry, and
                // any put on it throws UnsupportedOperationException.
                case -51506042:
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                    state = "\u06e7\u06d7\u06d7\u06df\u06e6\u06e7\u06e8\u06db\u06d7\u06e8\u06d7\u06e7\u06df\u06da\u06eb\u06e8\u06d8\u06e8\u06df\u06ec\u06dc\u06d8\u06e2\u06e5\u06e7\u06d8\u06e2\u06e7\u06e6\u06df\u06e0\u06e6\u06d8\u06e2\u06dc\u06e5\u06d8\u06e5\u06db\u06e8\u06d8\u06df\u06da\u06d6\u06eb\u06e1\u06e0\u06d7\u06e4\u06d8\u06d8\u06db\u06d6\u06e6";
                    continue;
                // The body object is passed through without being read, so its content is not
                // consumed here. For a request without a body this is null, and the new request
                // also has no body.
                case 86721782:
                    body = request.body();
                    state = "\u06e0\u06da\u06d8\u06d8\u06e1\u06e0\u06e4\u06ec\u06e5\u06e6\u06e7\u06e7\u06dc\u06d8\u06df\u06d6\u06e4\u06db\u06e4\u06d6\u06e7\u06da\u06e5\u06d8\u06eb\u06dc\u06db\u06d6\u06eb\u06df\u06e0\u06db\u06e4\u06ec\u06e8\u06d8\u06d8\u06e2\u06e2\u06e2\u06dc\u06e4\u06ec\u06dc\u06eb\u06d9\u06d7\u06e8\u06df\u06df\u06e0\u06e6";
                    continue;
                // Copied as is, so the HTTP method of the outgoing request never changes.
                case 349266944:
                    method = request.method();
                    state = "\u06df\u06eb\u06dc\u06d8\u06db\u06d9\u06dc\u06e0\u06e1\u06e1\u06d8\u06d9\u06db\u06e4\u06d8\u06eb\u06e7\u06d8\u06eb\u06e7\u06d9\u06ec\u06da\u06e6\u06d8\u06e5\u06d9\u06dc\u06e4\u06da\u06e5\u06d7\u06eb\u06d8\u06df\u06e8\u06e4\u06d7";
                    continue;
                // Throws NullPointerException naming the given expression text if immutableTags is
                // null. unmodifiableMap does not return null for the map it wraps, so this can
                // fail only if this step runs before the copy step.
                case 349758264:
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
                    state = "\u06eb\u06db\u06dc\u06d8\u06dc\u06d8\u06eb\u06e6\u06e8\u06e6\u06d8\u06d8\u06d6\u06e0\u06d8\u06db\u06e1\u06e2\u06e7\u06e6\u06d9\u06d9\u06e6\u06df\u06eb\u06e4\u06da\u06df\u06d6\u06eb\u06e6\u06eb\u06e4\u06e4\u06d7\u06e2\u06da\u06dc\u06d7\u06e7\u06e6\u06d8\u06e5\u06d6\u06e5\u06d8";
                    continue;
                case 364105706:
                    // Both tag sources must be LinkedHashMap instances. emptyTags always is, and
                    // whatever MapsKt.toMutableMap returns must be one too, or this cast throws
                    // ClassCastException.
                    tags = (LinkedHashMap) tagsSource;
                    state = "\u06dc\u06ec\u06e5\u06d8\u06e4\u06dc\u06e5\u06d8\u06e7\u06eb\u06dc\u06d6\u06e1\u06e7\u06eb\u06d8\u06e8\u06eb\u06d8\u06e8\u06d8\u06db\u06d9\u06e5\u06d9\u06e7\u06e7\u06d9\u06d8\u06e6\u06db\u06e8\u06e5\u06d8\u06e2\u06d7\u06d8\u06e1\u06d8\u06d8";
                    continue;
                // Headers.Builder.set removes every existing zjapp-check entry before adding this
                // one, so the request ends up with exactly one such header even if the caller
                // already set it. OkHttp rejects a null value, and it throws
                // IllegalArgumentException for characters not allowed in a header value.
                case 823008274:
                    {
                        headersBuilder.set("zjapp-check", check);
                        state = "\u06e1\u06db\u06da\u06eb\u06ec\u06db\u06e1\u06e0\u06eb\u06e7\u06ec\u06e1\u06d8\u06eb\u06e5\u06df\u06da\u06d8\u06e6\u06d8\u06e8\u06da\u06e1\u06d8\u06e2\u06da\u06dc\u06d8\u06d8\u06d9\u06d8\u06d8\u06ec\u06d8\u06da\u06dc\u06d8\u06e6\u06d8\u06e7\u06e0\u06eb\u06ec\u06e8\u06e4\u06ec\u06e6\u06d9";
                        continue;
                    }
                // Kotlin's empty map is read-only, so whichever of the two candidates ends up in
                // finalTags, the new request's tags cannot be changed through it.
                case 911996377:
                    emptyMap = MapsKt.emptyMap();
                    state = "\u06db\u06e4\u06df\u06db\u06db\u06dc\u06d8\u06df\u06d9\u06db\u06ec\u06ec\u06df\u06e2\u06dc\u06e5\u06d8\u06eb\u06e5\u06e7\u06e2\u06e0\u06ec\u06dc\u06e1\u06e1\u06d8\u06d6\u06e7\u06d8\u06e6\u06df\u06da\u06d7\u06e2\u06e1\u06d8\u06ec\u06da\u06ec";
                    continue;
                // Picks the read-only copy as the new request's tags. Another pass-through case
                // writes the same next state, so both continue to one shared step.
                case 975497712:
                    state = "\u06d7\u06e2\u06df\u06db\u06d8\u06e6\u06d8\u06db\u06dc\u06d8\u06db\u06e4\u06d8\u06d8\u06dc\u06e6\u06db\u06e8\u06db\u06d8\u06e1\u06eb\u06d8\u06e2\u06d8\u06eb\u06e8\u06db\u06e1\u06e1\u06e7\u06db\u06eb\u06e0\u06e4\u06d8\u06e2\u06d8\u06d8";
                    finalTags = immutableTags;
                    continue;
                // Pass-through step that only selects the next state.
                case 1048014688:
                    state = "\u06e4\u06e4\u06e1\u06d8\u06e1\u06e4\u06df\u06dc\u06e0\u06e2\u06e8\u06e0\u06e4\u06e8\u06da\u06e5\u06e6\u06d7\u06e1\u06d9\u06e5\u06e5\u06d8\u06db\u06eb\u06e5\u06eb\u06e0\u06d9\u06da\u06e8\u06e8\u06e7\u06dc\u06d9\u06dc\u06df\u06e1\u06eb\u06e6\u06e2\u06e5\u06d6\u06d8";
                    continue;
                // Sub-machine for the URL test. The inner loop evaluates url != null and turns the
                // result into a urlState, and continue urlCheck hands that value to the outer
                // switch here. Its exits set the main state and jump back with continue dispatch.
                // Neither loop has a break, so this block cannot fall through into the next case.
                case 1269718704:
                    {
                        String urlState = "\u06d6\u06d7\u06d9\u06ec\u06d8\u06d6\u06e8\u06e7\u06eb\u06e7\u06e5\u06e6\u06d8\u06d9\u06e0\u06e6\u06da\u06df\u06d7\u06da\u06d7\u06da\u06db\u06df\u06e1\u06d8\u06e4\u06e5\u06e8\u06e8\u06d8\u06e2";
                        urlCheck: while (true) {
                            switch (urlState.hashCode() ^ 0x73c95677) {
                                case -1751547801:
                                    // One of the two exits from the URL test back to the main
                                    // machine; the other exit writes a different main state.
                                    state = "\u06d9\u06db\u06e1\u06d8\u06d8\u06df\u06e2\u06d6\u06e4\u06eb\u06da\u06e4\u06d8\u06e5\u06e0\u06dc\u06d8\u06e5\u06e5\u06e7\u06d8\u06dc\u06e5\u06e6\u06d8\u06da\u06ec\u06db\u06df\u06e1\u06d7\u06e7\u06e5\u06e5\u06d8\u06ec\u06e2\u06e1\u06dc\u06e1\u06d8\u06e0\u06e7\u06e8\u06e5\u06d9\u06d7";
                                    continue dispatch;
                                case -1733734223:
                                    {
                                        String branchState = "\u06e4\u06ec\u06e6\u06d8\u06e5\u06df\u06e6\u06d8\u06ec\u06db\u06e1\u06e2\u06e0\u06eb\u06e2\u06ec\u06da\u06df\u06e8\u06e8\u06e1\u06e0\u06d9\u06dc\u06e6\u06e6\u06d6\u06e5\u06e2\u06df\u06e4\u06da\u06eb\u06d8\u06e8\u06e2";
                                        // The inner loop holds one condition step and pass-through
                                        // steps, and it leaves only through continue urlCheck.
                                        while (true) {
                                            switch (branchState.hashCode() ^ 0xb70d924c) {
                                                case -1125321289:
                                                    // This comparison alone decides which of the two
                                                    // urlState values is written, and so which exit of
                                                    // the sub-machine runs.
                                                    branchState = url != null
                                                            ? "\u06d9\u06e4\u06ec\u06df\u06d7\u06d9\u06db\u06e1\u06e7\u06d8\u06d8\u06e8\u06e6\u06d8\u06df\u06e6\u06eb\u06eb\u06ec\u06e2\u06e1\u06eb\u06e5\u06ec\u06d7\u06df\u06e0\u06e5\u06e1\u06e6\u06e1\u06dc\u06df\u06e1\u06dc\u06d8\u06da\u06e1\u06eb"
                                                            : "\u06e2\u06df\u06dc\u06db\u06e8\u06e4\u06e2\u06db\u06e0\u06dc\u06d9\u06d6\u06d8\u06e7\u06e4\u06e5\u06d8\u06e6\u06db\u06d6\u06d8\u06e8\u06eb\u06ec\u06d7\u06e8\u06d6\u06d8\u06d7\u06dc\u06dc\u06d8\u06db\u06e6\u06da\u06db\u06d6\u06e8\u06e1\u06ec\u06d8\u06d8\u06df\u06d8\u06d7\u06d6\u06d6\u06e6\u06db\u06e2\u06e8\u06d8\u06e0\u06dc\u06d8";
                                                    continue;
                                                case -653875264:
                                                    urlState = "\u06dc\u06e8\u06d8\u06d8\u06e5\u06e2\u06ec\u06ec\u06e8\u06e5\u06d7\u06e2\u06da\u06e5\u06e0\u06da\u06df\u06e1\u06e6\u06e7\u06eb\u06e5\u06e1\u06ec\u06e2\u06e4\u06d8\u06e6\u06d8\u06dc\u06d8\u06d6";
                                                    continue urlCheck;
                                                case -132409922:
                                                    branchState = "\u06da\u06e7\u06dc\u06e4\u06e5\u06d8\u06d8\u06e1\u06e2\u06dc\u06eb\u06d8\u06db\u06e4\u06d9\u06eb\u06d7\u06e2\u06dc\u06d8\u06e2\u06d7\u06e6\u06dc\u06d6\u06e1\u06d8\u06e5\u06e7\u06e7\u06e4\u06eb\u06e1\u06dc\u06dc\u06e2\u06e8\u06e0\u06e0\u06eb\u06db\u06d6\u06e2\u06d7\u06db\u06e4\u06e5\u06e6\u06d8";
                                                    continue;
                                                case 1635835834:
                                                    urlState = "\u06e6\u06e5\u06df\u06e8\u06e2\u06d7\u06e6\u06e7\u06d8\u06e8\u06d8\u06e6\u06e4\u06d6\u06e6\u06e5\u06e6\u06e8\u06d9\u06da\u06d6\u06db\u06e5\u06d6\u06d9\u06df\u06e4\u06e4\u06e7\u06e5\u06d8\u06e5\u06d9\u06eb\u06eb\u06e0\u06dc\u06d8\u06e0\u06df\u06e4\u06e2\u06e2\u06e1";
                                                    continue urlCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 974446529:
                                    urlState = "\u06e4\u06db\u06e6\u06e6\u06d6\u06e7\u06d8\u06d6\u06d9\u06e7\u06dc\u06e5\u06e2\u06e8\u06e5\u06e2\u06da\u06db\u06e5\u06e7\u06e8\u06e1\u06d7\u06d6\u06d9\u06e6\u06d6\u06da\u06e0\u06e4\u06e5\u06d8\u06ec\u06e1\u06d7\u06df\u06ec\u06e8\u06e1\u06d7\u06ec\u06e7\u06e5\u06db\u06e0\u06e5\u06dc\u06d8\u06da\u06ec\u06df\u06e4\u06e5\u06db\u06e8\u06d6\u06da";
                                    continue;
                                case 2052864364:
                                    state = "\u06e5\u06eb\u06db\u06e5\u06dc\u06dc\u06d8\u06ec\u06e7\u06db\u06d7\u06e5\u06e1\u06eb\u06db\u06d7\u06ec\u06d8\u06e0\u06eb\u06e7\u06dc\u06d8\u06e6\u06e7\u06e4\u06da\u06dc\u06d7\u06e1\u06eb\u06d6\u06e1\u06da\u06e8\u06db\u06df\u06e6\u06d8\u06e7\u06e5\u06e4\u06e1\u06d6\u06eb";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                // Sub-machine that tests whether the incoming request has any tags, using the same
                // nested pattern. Its two exits write different main states, and tagsSource only
                // ever receives either the copied tags or the empty map.
                case 1409644380:
                    {
                        String tagsState = "\u06e7\u06db\u06da\u06d8\u06eb\u06d8\u06ec\u06e8\u06e1\u06d8\u06d6\u06ec\u06da\u06e6\u06e2\u06e1\u06e1\u06eb\u06d7\u06d9\u06d7\u06e6\u06d6\u06d8\u06d8\u06e6\u06db\u06e2\u06da\u06df\u06da\u06d8\u06e1\u06d6\u06d8\u06e4\u06d7\u06e8\u06d8\u06e2\u06e4\u06e6\u06d8\u06e0\u06d6\u06da\u06e0\u06e6\u06df\u06d8\u06d8\u06ec\u06e1\u06e2\u06d9\u06e8\u06df\u06ec";
                        // Runs the inner test first, then routes its outcome to an exit through
                        // tagsState.
                        tagsCheck: while (true) {
                            switch (tagsState.hashCode() ^ 0xbe3d4de2) {
                                case -996575762:
                                    state = "\u06e0\u06d8\u06d9\u06e6\u06e7\u06db\u06eb\u06e1\u06e5\u06d8\u06e6\u06e1\u06e7\u06e2\u06e5\u06e7\u06d8\u06e4\u06df\u06dc\u06d8\u06d9\u06d8\u06e0\u06d8\u06e7\u06e8\u06e5\u06d8\u06d8\u06e6\u06e8\u06e7\u06e6\u06d8\u06d8\u06d8\u06dc\u06e1\u06e1";
                                    continue dispatch;
                                case -686840029:
                                    tagsState = "\u06ec\u06db\u06df\u06d9\u06e6\u06e1\u06d8\u06e2\u06e8\u06e5\u06d8\u06eb\u06e5\u06e5\u06d8\u06e8\u06e0\u06db\u06e5\u06e4\u06e1\u06db\u06e4\u06e7\u06d7\u06e4\u06da\u06dc\u06d8\u06e2\u06d6\u06e0";
                                    continue;
                                case 207277568:
                                    {
                                        String branchState = "\u06e0\u06d8\u06ec\u06e7\u06e4\u06eb\u06d7\u06ec\u06e6\u06ec\u06ec\u06e6\u06e1\u06e1\u06da\u06da\u06e7\u06e8\u06d8\u06e8\u06da\u06e1\u06d8\u06e7\u06da\u06d8\u06d8\u06d8\u06dc\u06e6\u06d8\u06d9\u06e1\u06e1\u06d8\u06e7\u06dc\u06dc\u06eb\u06e0\u06e1\u06d8\u06db\u06e4\u06ec\u06e4\u06dc\u06e1\u06e4\u06e0\u06eb\u06e0\u06df\u06d6\u06d8";
                                        while (true) {
                                            switch (branchState.hashCode() ^ 0x71a2d750) {
                                                case -585816471:
                                                    // Either result of the tags test comes back here as
                                                    // a new tagsState and selects an exit of this
                                                    // sub-machine.
                                                    tagsState = "\u06ec\u06ec\u06d8\u06d8\u06eb\u06d8\u06e5\u06d8\u06df\u06eb\u06dc\u06da\u06e1\u06e6\u06ec\u06e7\u06e4\u06d6\u06dc\u06e5\u06d8\u06e5\u06eb\u06dc\u06dc\u06df\u06d8\u06d9\u06e2\u06eb\u06eb\u06e7\u06e8\u06d8\u06e6\u06e8\u06e5\u06dc\u06e0\u06e8\u06e0\u06e4\u06eb\u06d7\u06d8\u06d7\u06d9\u06d6\u06d8\u06d8\u06d8\u06e6\u06d8";
                                                    continue tagsCheck;
                                                case 338433408:
                                                    // The request's tags must be non-null. Both this test
                                                    // and the copy read it directly, so a null tag map
                                                    // throws NullPointerException.
                                                    branchState = request.getTags$okhttp().isEmpty()
                                                            ? "\u06ec\u06e0\u06d9\u06eb\u06da\u06e1\u06d7\u06d8\u06e5\u06d8\u06e8\u06dc\u06d9\u06d7\u06e0\u06e0\u06eb\u06dc\u06df\u06da\u06e1\u06d8\u06dc\u06da\u06d6\u06d8\u06e8\u06e8\u06e1\u06d6\u06da\u06da\u06db\u06d8\u06dc\u06eb\u06d8\u06d8\u06d7\u06d6\u06e1\u06d8\u06d7\u06e6\u06ec"
                                                            : "\u06d7\u06d6\u06df\u06e0\u06dc\u06e1\u06e0\u06da\u06e0\u06eb\u06ec\u06e2\u06d9\u06df\u06e1\u06d8\u06e4\u06e4\u06d9\u06e4\u06dc\u06d6\u06ec\u06db\u06e8\u06ec\u06e6\u06e1\u06eb\u06ec\u06e1\u06d8\u06e5\u06e1\u06da\u06e0\u06e1\u06d8\u06e2\u06e6\u06e7\u06d8\u06df\u06e5\u06d6\u06e4\u06d6\u06d8\u06d8\u06e0\u06e8\u06da\u06eb\u06dc\u06e7\u06e4\u06d6\u06e0";
                                                    continue;
                                                case 1844193070:
                                                    tagsState = "\u06e7\u06e7\u06e5\u06d8\u06df\u06e7\u06e1\u06d8\u06df\u06d6\u06d8\u06df\u06e2\u06db\u06e8\u06ec\u06dc\u06da\u06e5\u06d8\u06e5\u06df\u06dc\u06d8\u06e7\u06df\u06d8\u06d8\u06e6\u06e8\u06d7\u06df\u06e8\u06d8\u06d8\u06dc\u06e4\u06dc\u06d8\u06e1\u06d7\u06d8\u06d8";
                                                    continue tagsCheck;
                                                case 1905383104:
                                                    branchState = "\u06eb\u06e7\u06da\u06e6\u06dc\u06e5\u06d8\u06d7\u06e7\u06d6\u06d7\u06dc\u06d8\u06d8\u06d9\u06e2\u06e8\u06d8\u06e2\u06db\u06eb\u06e6\u06dc\u06e7\u06d8\u06e7\u06dc\u06e5\u06d8\u06df\u06dc\u06e1\u06ec\u06e1\u06e6\u06d8\u06e7\u06eb\u06eb\u06e5\u06db\u06d8\u06d8\u06df\u06e7\u06eb\u06e5\u06e4\u06e6\u06e5\u06e6\u06d6\u06ec\u06d9\u06e5\u06d8\u06e6\u06df\u06e8\u06e7\u06e2\u06e8";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 597544618:
                                    state = "\u06eb\u06db\u06e4\u06d6\u06e5\u06e1\u06d8\u06d6\u06d7\u06e2\u06d8\u06e6\u06e6\u06dc\u06e2\u06dc\u06d8\u06e0\u06e4\u06d8\u06df\u06e8\u06d8\u06d6\u06df\u06d8\u06d8\u06d6\u06e7\u06d8\u06d8\u06d9\u06d8\u06d6\u06d8\u06e5\u06ec\u06e1\u06e4\u06e5\u06da";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                // Pass-through step that writes the same next state as the step which stores
                // immutableTags in finalTags.
                case 1580547158:
                    state = "\u06d7\u06e2\u06df\u06db\u06d8\u06e6\u06d8\u06db\u06dc\u06d8\u06db\u06e4\u06d8\u06d8\u06dc\u06e6\u06db\u06e8\u06db\u06d8\u06e1\u06eb\u06d8\u06e2\u06d8\u06eb\u06e8\u06db\u06e1\u06e1\u06e7\u06db\u06eb\u06e0\u06e4\u06d8\u06e2\u06d8\u06d8";
                    continue;
                // Sub-machine that tests whether the resolved tags map is empty. It reads tags, so
                // the cast step must come first. The two outcomes lead to different main states,
                // and finalTags only ever holds the shared empty map or the read-only copy.
                case 1583110378:
                    {
                        String immutableState = "\u06eb\u06d9\u06d7\u06e2\u06d7\u06e4\u06df\u06e6\u06e7\u06e6\u06e2\u06e8\u06d8\u06dc\u06d8\u06d6\u06e2\u06da\u06e8\u06d8\u06d9\u06dc\u06d6\u06d8\u06dc\u06e1\u06e5\u06d8\u06e8\u06d6\u06e1\u06dc\u06e5\u06db\u06d6\u06e7\u06d8\u06db\u06eb\u06dc\u06d8\u06eb\u06dc\u06e2\u06df\u06e5\u06d9\u06ec\u06e8\u06d8\u06d7\u06e8\u06d6";
                        // Same nested pattern: the inner loop evaluates the test, and the outer
                        // cases here turn the result into one of two main states.
                        immutableCheck: while (true) {
                            switch (immutableState.hashCode() ^ 0x3e15c1e5) {
                                case -1588779574:
                                    immutableState = "\u06db\u06e7\u06e5\u06d8\u06e0\u06d8\u06d9\u06e0\u06d7\u06e1\u06e4\u06d6\u06e5\u06da\u06d7\u06db\u06e8\u06e5\u06d6\u06e6\u06e1\u06d8\u06df\u06e2\u06e2\u06eb\u06d7\u06d9\u06df\u06dc\u06e5\u06e2\u06d8\u06d8\u06d8\u06d9\u06d8\u06e8";
                                    continue;
                                case -1539482173:
                                    {
                                        String branchState = "\u06ec\u06db\u06d7\u06e7\u06e6\u06eb\u06eb\u06e4\u06d6\u06e7\u06d9\u06d9\u06e6\u06df\u06e4\u06da\u06df\u06e7\u06e7\u06db\u06e8\u06d8\u06d7\u06db\u06db\u06dc\u06dc\u06db\u06d7\u06e6\u06e4\u06da\u06e6\u06e1\u06d8\u06e7\u06e1\u06e0";
                                        while (true) {
                                            switch (branchState.hashCode() ^ 0x6dfa34ba) {
                                                case -428925023:
                                                    // The test only reads tags and never changes it. If
                                                    // tags is still null because the cast has not run,
                                                    // this line throws NullPointerException.
                                                    branchState = tags.isEmpty()
                                                            ? "\u06ec\u06e8\u06da\u06e8\u06e8\u06df\u06d6\u06e4\u06d6\u06ec\u06eb\u06ec\u06e6\u06d8\u06ec\u06e8\u06e6\u06eb\u06da\u06dc\u06e8\u06df\u06e1\u06d8\u06eb\u06e4\u06e4\u06eb\u06d6\u06ec\u06da\u06e8\u06eb\u06e5\u06ec\u06e5"
                                                            : "\u06d7\u06e1\u06d7\u06e7\u06e8\u06d9\u06d8\u06e6\u06e5\u06d8\u06dc\u06e7\u06d8\u06d8\u06e6\u06e4\u06e5\u06eb\u06da\u06d6\u06d8\u06e6\u06e5\u06e7\u06e4\u06e8\u06df\u06e1\u06e1\u06e6\u06d8\u06d6\u06e1\u06d6\u06d8\u06d6\u06eb\u06e8\u06d8\u06e2\u06ec\u06db\u06ec\u06e5\u06df\u06e1\u06df\u06eb\u06d9\u06ec\u06d9\u06da\u06d6\u06e8\u06d8";
                                                    continue;
                                                case 1406281768:
                                                    immutableState = "\u06e8\u06e6\u06dc\u06e7\u06ec\u06e6\u06e2\u06d8\u06d6\u06db\u06e7\u06dc\u06d8\u06eb\u06d7\u06d8\u06e2\u06db\u06dc\u06eb\u06e8\u06d7\u06e4\u06dc\u06e4\u06df\u06e2\u06ec\u06da\u06dc\u06da\u06dc\u06e4\u06dc\u06d8\u06e1\u06e5\u06d8\u06e1\u06ec\u06ec\u06e0\u06e5\u06eb\u06d7\u06d9\u06d8\u06d8\u06ec\u06e5\u06dc\u06d8";
                                                    continue immutableCheck;
                                                case 1571556744:
                                                    immutableState = "\u06d8\u06ec\u06e6\u06d8\u06d6\u06df\u06db\u06da\u06e1\u06dc\u06d8\u06d8\u06d7\u06db\u06df\u06d6\u06e6\u06e6\u06e1\u06e6\u06d8\u06e1\u06e0\u06dc\u06da\u06d9\u06eb\u06eb\u06d8\u06e8\u06d8\u06e2\u06e4\u06e8\u06d8";
                                                    continue immutableCheck;
                                                case 1664668890:
                                                    branchState = "\u06db\u06d6\u06d6\u06d6\u06e5\u06d7\u06e8\u06e8\u06d6\u06eb\u06e6\u06d6\u06e2\u06ec\u06df\u06e8\u06df\u06e1\u06d8\u06ec\u06e7\u06da\u06da\u06df\u06dc\u06d8\u06eb\u06e5\u06e2\u06db\u06e6\u06da\u06dc\u06e5\u06e7\u06d8\u06e7\u06db\u06df\u06db\u06e8\u06d6\u06d6\u06db\u06dc\u06e5\u06d8\u06d8\u06dc\u06e0\u06d7\u06ec\u06d8\u06d8\u06eb\u06da\u06d6";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 480046805:
                                    state = "\u06e8\u06e7\u06d9\u06d9\u06eb\u06e5\u06d8\u06e1\u06df\u06d6\u06e4\u06df\u06ec\u06d6\u06e0\u06e2\u06ec\u06e5\u06db\u06dc\u06e0\u06e5\u06e4\u06d8\u06e5\u06d7\u06d7\u06e1\u06d8\u06e0\u06db\u06e5\u06d8\u06e1\u06ec\u06dc\u06e0\u06e1\u06e1\u06d8\u06e1\u06e2\u06e7\u06db\u06da\u06e8\u06d8\u06d7\u06e2\u06da\u06e8\u06e4\u06e5\u06d8";
                                    continue dispatch;
                                case 1988741992:
                                    state = "\u06da\u06e5\u06da\u06e2\u06e0\u06eb\u06db\u06e1\u06e0\u06dc\u06e5\u06e1\u06d8\u06d6\u06da\u06e5\u06d8\u06e7\u06e0\u06d6\u06d8\u06d6\u06d9\u06e8\u06d8\u06db\u06e7\u06da\u06d9\u06dc\u06db\u06e8\u06d9\u06e5\u06d8\u06d9\u06e6\u06df\u06da\u06e8\u06e5\u06d8";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                // Throws NullPointerException naming request if request is null, failing before
                // any further step runs.
                case 1638272911:
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
                    new LinkedHashMap<>();
                    state = "\u06e8\u06df\u06e8\u06d8\u06d7\u06e5\u06e7\u06d8\u06e4\u06dc\u06e0\u06e1\u06e8\u06e8\u06ec\u06da\u06e2\u06da\u06dc\u06d7\u06e8\u06e8\u06e8\u06e7\u06da\u06e0\u06d9\u06d7\u06e7\u06ec\u06e1\u06dc\u06d8\u06d8\u06ec\u06db\u06e1\u06e6\u06e4\u06da\u06d6\u06e6\u06d8\u06e5\u06ec\u06e1\u06dc\u06e5\u06d8\u06d8\u06d8\u06e0\u06dc\u06eb\u06eb\u06e6\u06da";
                    continue;
                // IllegalStateException is unchecked and not declared by intercept, so it leaves
                // the loop at once and no request is sent down the chain.
                case 1845379711:
                    throw new IllegalStateException("url == null".toString());
                // Check-value sub-machine. The inner loop runs isBlank on check, and the outer
                // cases turn the outcome into one of two main states.
                case 1903009884:
                    {
                        String checkState = "\u06d7\u06df\u06e1\u06d8\u06ec\u06e5\u06e1\u06eb\u06e4\u06ec\u06d9\u06eb\u06d9\u06df\u06dc\u06ec\u06da\u06df\u06d8\u06d8\u06d6\u06d6\u06dc\u06d8\u06ec\u06d7\u06e6\u06e0\u06e6\u06df\u06e8\u06e5\u06da\u06d8\u06da\u06e0\u06e0\u06e0";
                        // The two exits below write different main states, so the two outcomes of
                        // the blank test continue along different paths.
                        checkValueCheck: while (true) {
                            switch (checkState.hashCode() ^ 0x73566051) {
                                case -2080320679:
                                    checkState = "\u06e2\u06e5\u06e7\u06e2\u06e2\u06d7\u06e2\u06e5\u06e8\u06d8\u06e4\u06d8\u06e6\u06e6\u06df\u06da\u06da\u06d7\u06d6\u06e2\u06d6\u06e7\u06d8\u06e7\u06d6\u06e4\u06e0\u06e0\u06e1\u06d7\u06d8";
                                    continue;
                                case -1782081025:
                                    state = "\u06da\u06e1\u06e7\u06d8\u06ec\u06e5\u06e1\u06d8\u06da\u06e8\u06e7\u06eb\u06d6\u06e2\u06d8\u06e7\u06e1\u06d8\u06df\u06e1\u06e7\u06d8\u06e6\u06d8\u06d6\u06d8\u06eb\u06ec\u06eb\u06e1\u06e2\u06da\u06da\u06d9\u06e8\u06db\u06e5\u06e7\u06e2\u06eb\u06ec";
                                    continue dispatch;
                                case -1310175197:
                                    {
                                        String branchState = "\u06dc\u06da\u06e1\u06e5\u06da\u06db\u06e8\u06d8\u06e5\u06d8\u06e4\u06e8\u06e1\u06e6\u06e1\u06e8\u06d8\u06d9\u06e2\u06e8\u06d8\u06ec\u06e5\u06d6\u06e5\u06df\u06e8\u06e1\u06e6\u06e8\u06d8\u06e2\u06d9\u06e1\u06d8\u06d8\u06dc\u06dc\u06d6\u06e8\u06d7\u06e7\u06db\u06e8\u06e8\u06d7\u06d8\u06d8";
                                        while (true) {
                                            switch (branchState.hashCode() ^ 0x476cd162) {
                                                case -1853241115:
                                                    // Kotlin's isBlank is true for a string made only of
                                                    // whitespace, such as "  " or "\t", and false as
                                                    // soon as one other character appears, as in " a ".
                                                    branchState = StringsKt.isBlank(check)
                                                            ? "\u06da\u06d8\u06d8\u06d6\u06df\u06e1\u06dc\u06e5\u06dc\u06d8\u06db\u06e6\u06e1\u06e2\u06db\u06e8\u06d7\u06d7\u06d6\u06e4\u06e0\u06e5\u06d8\u06e6\u06e0\u06d8\u06d8\u06d9\u06d8\u06e5\u06d8\u06d7\u06d6\u06e5\u06ec\u06dc\u06e4\u06d9\u06e5\u06e1\u06d8"
                                                            : "\u06d9\u06e6\u06e8\u06dc\u06e8\u06d6\u06db\u06e0\u06e6\u06df\u06e5\u06d8\u06e5\u06e5\u06d9\u06d7\u06e6\u06dc\u06d8\u06da\u06d7\u06d7\u06e5\u06df\u06df\u06d9\u06eb\u06d8\u06eb\u06d9\u06e8\u06da\u06e8\u06d7\u06df\u06e0\u06e8\u06d8\u06e8\u06e0\u06dc\u06d8\u06da\u06eb\u06d7\u06e6\u06e5\u06e1\u06dc\u06e6";
                                                    continue;
                                                case -236737005:
                                                    checkState = "\u06e5\u06e5\u06e8\u06d8\u06df\u06d8\u06e1\u06d8\u06e2\u06df\u06e8\u06d8\u06ec\u06dc\u06d8\u06d8\u06df\u06da\u06e6\u06d8\u06e2\u06eb\u06dc\u06eb\u06e4\u06db\u06e4\u06d7\u06d6\u06e6\u06da\u06dc\u06e8\u06dc\u06d6\u06d8\u06e5\u06e0\u06d9\u06da\u06e5\u06e1\u06d8\u06e4\u06df\u06e0\u06df\u06d9\u06e8\u06e5\u06d6\u06e5\u06d8\u06db\u06e8\u06dc\u06d8\u06dc\u06e8\u06e7\u06d8\u06e4\u06e0\u06e5\u06d8";
                                                    continue checkValueCheck;
                                                case 1569344068:
                                                    branchState = "\u06ec\u06d8\u06d9\u06e8\u06e1\u06d6\u06d8\u06e6\u06e6\u06e0\u06e5\u06e4\u06ec\u06e0\u06dc\u06e8\u06dc\u06e1\u06db\u06e1\u06eb\u06d6\u06d8\u06d6\u06e2\u06da\u06d6\u06e6\u06e7\u06d8\u06df\u06e1\u06e8\u06e7\u06df\u06e8\u06d8\u06e1\u06df\u06da\u06d9\u06d6\u06d8\u06ec\u06e7\u06d6\u06d8\u06e8\u06d8\u06dc\u06d8\u06e2\u06dc\u06e6\u06d8";
                                                    continue;
                                                case 1782279164:
                                                    checkState = "\u06da\u06e5\u06e5\u06d8\u06da\u06e6\u06d8\u06d8\u06df\u06eb\u06df\u06e1\u06dc\u06d8\u06e8\u06dc\u06d9\u06e7\u06eb\u06d8\u06d6\u06d8\u06d8\u06d8\u06d6\u06d6\u06df\u06e7\u06dc\u06dc\u06d6\u06d8\u06d8\u06e2\u06d8\u06df\u06da\u06e2\u06e5\u06eb\u06e0\u06df\u06e4\u06df";
                                                    continue checkValueCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -1030284185:
                                    state = "\u06eb\u06d9\u06d6\u06d6\u06eb\u06d6\u06eb\u06e8\u06e2\u06e5\u06e7\u06ec\u06d8\u06e7\u06d8\u06d7\u06e5\u06d6\u06d8\u06e8\u06d8\u06e5\u06d9\u06e7\u06e6\u06d8\u06df\u06da\u06e8\u06da\u06d6\u06d7\u06d8\u06e1\u06d8\u06da\u06eb\u06e5\u06e4\u06d6\u06e8\u06d8\u06e4\u06e7\u06d9";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                // Pass-through step that writes the same next state as the step which sets
                // tagsSource to copiedTags, so both continue to the same cast step.
                case 1979408935:
                    state = "\u06e8\u06e7\u06e4\u06ec\u06d8\u06e5\u06d8\u06e6\u06e0\u06e8\u06e5\u06e5\u06d6\u06eb\u06d6\u06e1\u06d8\u06e2\u06d9\u06e5\u06e5\u06d7\u06e7\u06d7\u06df\u06d7\u06e6\u06df\u06d9\u06d9\u06e4\u06e8\u06d8\u06df\u06e8\u06d7\u06e5\u06d8\u06da\u06eb\u06ec\u06e2\u06e4\u06e5\u06e8\u06d8\u06d6\u06df\u06d6\u06d8\u06eb\u06d6\u06d6\u06df\u06d7\u06e6\u06d8\u06d6\u06ec";
                    continue;
                default:
                    continue;
            }
        }
    }
}
