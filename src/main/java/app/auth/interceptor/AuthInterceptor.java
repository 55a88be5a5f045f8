/*
 * Passes outgoing OkHttp requests down the chain and, on one path, re-sends a request with a new
 * "authToken" header when the stored expiry times show the auth token is close to running out.
 * Control moves through nested labelled loops. In each loop, a string's hashCode XORed with a
 * constant picks the switch case, and that case either assigns the next state string, leaves a
 * labelled block, or produces the response. The login flag, the refresh token and both expiry
 * times are read from PrefsHelper. A refresh goes out through MainApi, and the new token and
 * expiry are written back before the rebuilt request is forwarded. Exceptions while parsing,
 * refreshing or resending are printed, and the original request is forwarded instead.
 */
package app.auth.interceptor;

import com.callalio.common.bean.RefreshTokenBody;
import com.callalio.common.bean.RefreshTokenResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiClient;

import app.api.MainApi;

import app.util8.PrefsHelper;

import kotlin.collections.MapsKt;


import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;


/**
 * Holds no fields: every value lives in locals of intercept or in PrefsHelper, so one instance can
 * be shared by concurrent calls. Nothing here orders those calls, so two requests near expiry can
 * each run their own refresh and each write the preferences.
 */
public final class AuthInterceptor implements Interceptor {
    // Refreshes the stored auth token when needed and resends the request with it.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The outer try covers the whole body. Any Throwable reaches sneakyThrow and is rethrown
        // as the same object, including an IOException from proceed or a ClassCastException from
        // the cast below.
        try {
            // OkHttp hands interceptors its own RealInterceptorChain, so the cast holds for chains
            // it builds. A hand-made Chain, for example in a test, would fail here with
            // ClassCastException.
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            // The original request is reused unchanged on every fallback path. When a rebuilt
            // request is needed, it is also the source of the URL, method, body, headers and tags.
            Request request = realChain.request();
            // The full URI text, including scheme, host, path and query, is what the "/gateway"
            // substring test further down inspects.
            String url = request.url().uri().toString();
            // Starting state of the dispatch loop. Only its hash, mixed with the constant in the
            // switch, matters, not its characters.
            String state = "\u06e4\u06ec\u06e1\u06d8\u06da\u06e6\u06d7\u06e6\u06dc\u06d8\u06ec\u06ec\u06d7\u06e2\u06e0\u06e7\u06d7\u06d6\u06d8\u06e5\u06d6\u06d6\u06e1\u06df\u06e8\u06d8\u06e4\u06ec\u06e5\u06d8\u06e1\u06e0\u06e8\u06d8";
            // Each pass through dispatch evaluates the current state. A case either sets a new
            // state and continues, or assigns response and leaves the switch so that the method
            // returns it.
            dispatch: while (true) {
                Response response;
                // The selector is state.hashCode() XOR 0x688d5716. Every state string assigned in
                // this method must hash to one of the listed cases, because default continues with
                // the same state and would repeat forever.
                result: switch (state.hashCode() ^ 0x688d5716) {
                    case -750351891:
                        // Plain forward: the request goes down the chain untouched, and break
                        // leaves the switch to return its response.
                        response = realChain.proceed(request);
                        break;
                    // Login branch. Everything inside ends either with the plain forward after
                    // loginSwitch or, through break result, with a response produced inside the
                    // expiry branch.
                    case 663635817:
                        {
                            // Initial state of the login sub-machine. Its transitions decide
                            // between leaving for the plain forward and entering the expiry
                            // checks.
                            String loginState = "\u06e8\u06df\u06db\u06ec\u06eb\u06e0\u06db\u06e2\u06d6\u06d8\u06e7\u06db\u06e6\u06d8\u06ec\u06da\u06e8\u06db\u06ec\u06dc\u06d8\u06e4\u06da\u06e1\u06d8\u06dc\u06da\u06d6\u06e2\u06ec\u06e7\u06e4\u06e2\u06ec\u06d9\u06d9\u06dc\u06dc\u06e6\u06d6\u06e6\u06e7\u06e1\u06d8\u06e1\u06eb\u06eb\u06da\u06e5\u06d8\u06d8\u06db\u06da\u06db\u06db\u06db\u06e5\u06ec\u06e6\u06db";
                            loginFlow: while (true) {
                                // Breaking loginSwitch, from this level or from any nested block,
                                // lands on the proceed of the unmodified request just below the
                                // switch. Every skip or failure in this branch ends that way.
                                loginSwitch: switch (loginState.hashCode() ^ 0x90514cfe) {
                                    case -1176900405:
                                        {
                                            // Inner check loop: one case evaluates the login flag,
                                            // and its result string leads to a case that sets
                                            // loginState and restarts loginFlow.
                                            String loginCheck = "\u06d9\u06e5\u06dc\u06d9\u06e1\u06e5\u06e1\u06da\u06e8\u06d8\u06e4\u06d8\u06e6\u06d8\u06d8\u06eb\u06d9\u06e2\u06e1\u06e0\u06df\u06da\u06da\u06da\u06d9\u06eb\u06e2\u06e0\u06e6\u06d8\u06ec\u06e8\u06d7\u06e7\u06d8\u06e5\u06d8\u06d8\u06dc\u06d8\u06d8";
                                            while (true) {
                                                // Same dispatch scheme with its own XOR constant.
                                                // The plain continue cases re-run this inner switch
                                                // with the new check string without leaving the
                                                // block.
                                                switch (loginCheck.hashCode() ^ 0x5a5f251c) {
                                                    case -1185731577:
                                                        loginState = "\u06e1\u06df\u06e6\u06d8\u06e2\u06d7\u06e6\u06d8\u06ec\u06e6\u06e8\u06d8\u06e1\u06e5\u06db\u06e8\u06e6\u06e1\u06d9\u06da\u06dc\u06d8\u06e4\u06e1\u06d6\u06d8\u06d6\u06da\u06da\u06d7\u06db\u06dc\u06d8\u06d8\u06ec\u06e5\u06d8\u06e8\u06ec\u06d7\u06d9\u06e4\u06e7\u06d7\u06e6\u06e6\u06dc\u06e7\u06d8";
                                                        continue loginFlow;
                                                    case 234338547:
                                                        // LOGGED_IN defaults to false when the preference is
                                                        // absent, so an install that never stored the flag
                                                        // takes the string chosen for false.
                                                        loginCheck = PrefsHelper.getBoolean("LOGGED_IN", false)
                                                                ? "\u06e6\u06e5\u06e4\u06d7\u06e5\u06e1\u06d8\u06df\u06e2\u06ec\u06d8\u06e6\u06e4\u06d9\u06e2\u06e5\u06dc\u06db\u06d8\u06d8\u06ec\u06e8\u06dc\u06d8\u06df\u06e5\u06da\u06e4\u06e2\u06df\u06d8\u06eb\u06d7\u06e8\u06ec\u06d9\u06e4\u06e5\u06da"
                                                                : "\u06d6\u06d7\u06e4\u06e1\u06e0\u06e7\u06e7\u06e5\u06e4\u06e1\u06e8\u06e6\u06e0\u06e4\u06d7\u06e0\u06e5\u06d8\u06d8\u06d7\u06d9\u06dc\u06e8\u06e7\u06d6\u06d8\u06e0\u06e0\u06e7\u06d8\u06d7";
                                                        continue;
                                                    case 600736419:
                                                        loginCheck = "\u06e1\u06e5\u06df\u06db\u06da\u06e1\u06dc\u06eb\u06e1\u06d8\u06ec\u06d7\u06dc\u06d8\u06db\u06df\u06e5\u06d8\u06e0\u06ec\u06dc\u06d8\u06d8\u06e6\u06e8\u06e0\u06e0\u06ec\u06e8\u06e5\u06e1\u06d8\u06ec\u06e1\u06d6\u06d8\u06da\u06df\u06d7\u06ec\u06d6\u06e7\u06e7\u06e6\u06dc\u06e1\u06dc\u06d8";
                                                        continue;
                                                    case 1424936409:
                                                        loginState = "\u06e2\u06eb\u06da\u06e6\u06dc\u06d9\u06ec\u06eb\u06df\u06da\u06eb\u06d8\u06d8\u06d6\u06d6\u06dc\u06d6\u06e8\u06d6\u06d8\u06e0\u06e7\u06e0\u06e0\u06ec\u06d6\u06d8\u06ec\u06df\u06e4\u06d9\u06df\u06e1\u06d8\u06d6\u06eb\u06d9\u06e1\u06e5\u06e8\u06e5\u06ec\u06dc\u06d8\u06da\u06df\u06e6\u06d8";
                                                        continue loginFlow;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    // Empty case: break leaves loginSwitch and so falls to the
                                    // plain forward of the original request.
                                    case -1091128308:
                                        break;
                                    // Expiry branch: reads both stored expiry times, compares them
                                    // with the current time, and may refresh the auth token before
                                    // resending.
                                    case 950733405:
                                        {
                                            // One clock reading serves both expiry comparisons
                                            // below, so they measure against the same instant.
                                            long nowMillis = System.currentTimeMillis();
                                            Date now = new Date(nowMillis);
                                            // The pattern uses a 24-hour clock, and the formatter
                                            // takes the device's default locale and time zone, so
                                            // stored expiry strings are read as local time. A
                                            // value missing the time part, or in another layout,
                                            // makes parse throw.
                                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            String refreshExpiredTime = PrefsHelper.getString("REFRESH_TOKEN_EXPIRED_TIME");
                                            // Read before any parse so the value is ready for the
                                            // refresh call. It is sent as read, wrapped in
                                            // RefreshTokenBody.
                                            String refreshToken = PrefsHelper.getString("REFRESH_TOKEN");
                                            // A missing or unparsable refresh expiry is printed
                                            // and falls back to the plain forward of the original
                                            // request after loginSwitch.
                                            Date refreshExpiry;
                                            try {
                                                refreshExpiry = format.parse(refreshExpiredTime);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                break loginSwitch;
                                            }
                                            // Sub-machine over the refresh expiry. One case tests
                                            // whether the refresh token has under 360000 ms left,
                                            // one parses the auth expiry and may refresh, and one
                                            // forwards the original request.
                                            String refreshExpiryState = "\u06d9\u06da\u06e7\u06e0\u06dc\u06dc\u06d7\u06e5\u06df\u06e0\u06da\u06d7\u06e6\u06e5\u06e6\u06d8\u06ec\u06e6\u06d6\u06d8\u06dc\u06e4\u06d8\u06db\u06d6\u06d7\u06e0\u06dc\u06e7\u06d8\u06e8\u06d9\u06e1\u06e4\u06d7\u06e8\u06d8\u06e8\u06e4\u06eb";
                                            refreshExpiryFlow: while (true) {
                                                // Dispatch uses its own constant, 0x338d53f2. As
                                                // everywhere in this method, an unmatched hash would
                                                // loop at default without changing the state.
                                                switch (refreshExpiryState.hashCode() ^ 0x338d53f2) {
                                                    case -1797987417:
                                                        refreshExpiryState = "\u06dc\u06e8\u06d6\u06df\u06e5\u06dc\u06e4\u06e0\u06e0\u06db\u06e1\u06e8\u06d7\u06e1\u06d8\u06d7\u06eb\u06ec\u06e4\u06e4\u06ec\u06e4\u06e6\u06e7\u06e2\u06d9\u06e2\u06e8\u06db\u06ec\u06d8\u06e8\u06e4\u06db\u06d6\u06d6\u06e5\u06d8\u06e7\u06e2\u06d6\u06dc\u06d8\u06e4\u06d6\u06df\u06dc\u06e7\u06e4";
                                                        // Transition-only case: swaps the state string and
                                                        // re-runs this switch.
                                                        continue;
                                                    // The try around this case sends every failure to
                                                    // the catch at its end: a malformed
                                                    // AUTH_TOKEN_EXPIRED_TIME, a failed refresh call, or
                                                    // an exception while resending. That catch prints
                                                    // the error and forwards the original request.
                                                    case -1521244971:
                                                        try {
                                                            // Parsed separately from the refresh expiry, so a
                                                            // bad auth expiry is handled by this case's catch
                                                            // rather than the earlier break.
                                                            Date authExpiry = format.parse(PrefsHelper.getString("AUTH_TOKEN_EXPIRED_TIME"));
                                                            String authExpiryState = "\u06db\u06e0\u06d8\u06d8\u06e0\u06d8\u06e5\u06db\u06e1\u06e4\u06e4\u06df\u06e8\u06d8\u06da\u06dc\u06e8\u06d8\u06e5\u06eb\u06e7\u06e5\u06db\u06e1\u06e5\u06d8\u06d8\u06e4\u06e4\u06da\u06e4\u06d6\u06eb";
                                                            // Auth expiry machine: a null test on the parsed
                                                            // date, then the time-left test, then either the
                                                            // refresh call or the exit to the plain forward.
                                                            authExpiryFlow: while (true) {
                                                                switch (authExpiryState.hashCode() ^ 0x4aebf258) {
                                                                    case -298352749:
                                                                        authExpiryState = "\u06df\u06d8\u06df\u06e6\u06ec\u06ec\u06df\u06db\u06e7\u06d9\u06e0\u06e6\u06d8\u06db\u06e6\u06e4\u06d9\u06d9\u06ec\u06e7\u06e1\u06e0\u06df\u06e4\u06eb\u06e2\u06ec\u06e8\u06d8\u06da\u06ec\u06e0\u06e0\u06dc\u06e6\u06e1\u06df\u06ec\u06e6\u06d6\u06e8\u06e0\u06dc\u06d6\u06df\u06d9\u06d9\u06e5\u06df\u06d8\u06d8\u06e1\u06d9\u06d8\u06d8\u06dc\u06e0\u06da";
                                                                        continue;
                                                                    case 373778308:
                                                                        // Leaves for the plain forward without touching the
                                                                        // stored tokens.
                                                                        break loginSwitch;
                                                                    case 1068962911:
                                                                        {
                                                                            String authExpiryCheck = "\u06d8\u06ec\u06d7\u06e6\u06e6\u06df\u06d8\u06eb\u06e7\u06e2\u06e1\u06e7\u06d8\u06e5\u06ec\u06df\u06e0\u06d6\u06e5\u06d8\u06e6\u06df\u06e1\u06df\u06e2\u06df\u06dc\u06e6\u06dc\u06e0\u06da\u06e6\u06d8\u06e7\u06d8\u06db\u06e6\u06da\u06da\u06d6\u06e8\u06db\u06dc\u06e7\u06dc";
                                                                            while (true) {
                                                                                // Same pattern with constant 0xc12abf37. The cases
                                                                                // that set authExpiryState use continue
                                                                                // authExpiryFlow, so the outer switch picks up the
                                                                                // new state immediately.
                                                                                switch (authExpiryCheck.hashCode() ^ 0xc12abf37) {
                                                                                    case -1075098421:
                                                                                        authExpiryState = "\u06e5\u06e0\u06d6\u06d8\u06e1\u06e7\u06e1\u06ec\u06e8\u06df\u06e0\u06e1\u06d8\u06e8\u06e5\u06e2\u06d7\u06e8\u06e2\u06d7\u06d8\u06ec\u06e2\u06ec\u06e5\u06d8\u06d8\u06dc\u06ec\u06ec\u06d7\u06e5";
                                                                                        continue authExpiryFlow;
                                                                                    case -590734078:
                                                                                        // Chooses the next check string from whether parse
                                                                                        // produced a date. The two outcomes reach cases that
                                                                                        // set authExpiryState and restart authExpiryFlow.
                                                                                        authExpiryCheck = authExpiry != null
                                                                                                ? "\u06e7\u06d7\u06e5\u06d8\u06e4\u06dc\u06d8\u06d8\u06ec\u06d8\u06e8\u06d8\u06eb\u06d8\u06dc\u06e8\u06d6\u06e7\u06e4\u06e5\u06ec\u06ec\u06e4\u06d7\u06db\u06e2\u06e6\u06d8\u06e6\u06e6\u06ec\u06e8\u06e2"
                                                                                                : "\u06db\u06df\u06eb\u06d9\u06e5\u06eb\u06eb\u06e4\u06d7\u06eb\u06e0\u06da\u06db\u06e2\u06db\u06dc\u06eb\u06e2\u06e8\u06d8\u06d6\u06e7\u06eb\u06e1\u06d8\u06e8\u06e0\u06e6\u06d8\u06e2\u06d6\u06d7\u06db\u06ec\u06e0\u06ec\u06e6\u06e8\u06d8\u06dc\u06e5\u06d7\u06dc\u06d8\u06d9\u06d8\u06e8\u06e4\u06e1\u06e8\u06e5";
                                                                                        continue;
                                                                                    case 719560724:
                                                                                        authExpiryState = "\u06dc\u06dc\u06d6\u06db\u06e6\u06d8\u06e8\u06df\u06e5\u06d8\u06dc\u06db\u06d7\u06da\u06e8\u06d8\u06d7\u06eb\u06d6\u06df\u06e0\u06d7\u06df\u06d8\u06e2\u06db\u06dc\u06d9\u06d6\u06da\u06e5";
                                                                                        continue authExpiryFlow;
                                                                                    case 908268687:
                                                                                        authExpiryCheck = "\u06e2\u06dc\u06db\u06ec\u06ec\u06e1\u06d6\u06e0\u06e8\u06d8\u06e6\u06e8\u06e1\u06d8\u06df\u06e1\u06e5\u06d6\u06d7\u06db\u06d6\u06df\u06e6\u06e6\u06e2\u06d6\u06d8\u06e8\u06e5\u06dc\u06d8\u06df\u06db\u06e5\u06d9\u06e0\u06e8\u06d8\u06d9\u06d8\u06d8";
                                                                                        continue;
                                                                                    default:
                                                                                        continue;
                                                                                }
                                                                            }
                                                                        }
                                                                    case 1422403440:
                                                                        {
                                                                            // Entry state for the time-left test and, when that
                                                                            // test leads there, for the token call itself.
                                                                            String authTokenState = "\u06da\u06da\u06e2\u06e0\u06e4\u06ec\u06e8\u06e7\u06d7\u06db\u06d6\u06d7\u06e8\u06e7\u06e2\u06d8\u06e7\u06dc\u06d8\u06e7\u06da\u06e2\u06e5\u06e7\u06df\u06d9\u06d8\u06dc\u06e2\u06da";
                                                                            authTokenFlow: while (true) {
                                                                                // Chooses between the time-left check, the refresh
                                                                                // call and the exit to the plain forward, using
                                                                                // constant 0x727d9d15.
                                                                                switch (authTokenState.hashCode() ^ 0x727d9d15) {
                                                                                    case -499292000:
                                                                                        authTokenState = "\u06e6\u06db\u06ec\u06e6\u06e2\u06df\u06e1\u06ec\u06d8\u06dc\u06df\u06e6\u06e5\u06e6\u06d8\u06d8\u06d9\u06db\u06e6\u06dc\u06eb\u06e1\u06e8\u06e7\u06e6\u06e4\u06db\u06e8\u06eb\u06e6\u06e7\u06ec\u06e8\u06d7\u06e2\u06eb\u06dc\u06e6\u06d9\u06eb\u06e2\u06e0\u06df";
                                                                                        continue;
                                                                                    case -220929109:
                                                                                        // Exit taken when this path makes no refresh: the
                                                                                        // original request goes out unchanged after
                                                                                        // loginSwitch.
                                                                                        break loginSwitch;
                                                                                    case 672281351:
                                                                                        {
                                                                                            // A new MainApi is created through ApiClient on each
                                                                                            // refresh. The body is read as soon as execute()
                                                                                            // returns, so the original request waits for the
                                                                                            // refresh to finish before anything is forwarded.
                                                                                            MainApi mainApi = ApiClient.INSTANCE.create(MainApi.class);
                                                                                            // tokenResponse can be null when the call yields no
                                                                                            // body. The responseCheck case tests it against null
                                                                                            // and routes the result through refreshResultState.
                                                                                            RefreshTokenResponse tokenResponse = mainApi.refreshToken(new RefreshTokenBody(refreshToken))
                                                                                                    .execute().body();
                                                                                            String refreshResultState = "\u06d8\u06d9\u06da\u06e4\u06e7\u06d8\u06df\u06e0\u06e8\u06d8\u06e5\u06e6\u06e1\u06d8\u06dc\u06d8\u06dc\u06e8\u06e6\u06e1\u06d8\u06df\u06da\u06d9\u06d6\u06e0\u06ec\u06e0\u06d8\u06e6\u06d7\u06d9\u06e1\u06d8";
                                                                                            refreshResultFlow: while (true) {
                                                                                                // Refresh result machine. One case checks the
                                                                                                // response for null, one stores the new token and
                                                                                                // rebuilds and resends the request, and one exits to
                                                                                                // the plain forward.
                                                                                                switch (refreshResultState.hashCode() ^ 0x6eed19f2) {
                                                                                                case -1378566418:
                                                                                                break loginSwitch;
                                                                                                case -259493070:
                                                                                                {
                                                                                                // The new token and its expiry are written before
                                                                                                // the rebuilt request is sent, so they stay stored
                                                                                                // even if the resend then throws.
                                                                                                PrefsHelper.putString("AUTH_TOKEN",
                                                                                                        tokenResponse.getAuthToken());
                                                                                                // Stored exactly as returned. The next intercept
                                                                                                // parses it with the yyyy-MM-dd HH:mm:ss pattern, so
                                                                                                // a value in any other layout sends later requests
                                                                                                // down the parse-failure fallback.
                                                                                                PrefsHelper.putString("AUTH_TOKEN_EXPIRED_TIME",
                                                                                                        tokenResponse.getExpiredAt());
                                                                                                new LinkedHashMap<>();
                                                                                                // URL, method and body are carried over from the
                                                                                                // original request. The rebuilt request differs only
                                                                                                // in its authToken header and in holding a copied
                                                                                                // tag map.
                                                                                                HttpUrl requestUrl = request.url();
                                                                                                String method = request.method();
                                                                                                RequestBody body = request.body();
                                                                                                String tagsState = "\u06e7\u06e6\u06e2\u06df\u06e4\u06ec\u06d9\u06e5\u06db\u06dc\u06eb\u06d7\u06d6\u06d8\u06e1\u06d6\u06df\u06d6\u06e8\u06e4\u06dc\u06e0\u06d6\u06e5\u06e8\u06e5\u06d8\u06eb\u06d9\u06e2";
                                                                                                // Tag machine: the isEmpty test on the original
                                                                                                // request's tags picks between a new empty
                                                                                                // LinkedHashMap and a mutable copy of those tags.
                                                                                                // Neither choice modifies the original request's own
                                                                                                // map.
                                                                                                tagsFlow: while (true) {
                                                                                                Map tagMap;
                                                                                                switch (tagsState.hashCode() ^ 0x8268974e) {
                                                                                                case -407442999:
                                                                                                // A fresh empty map, so the rebuilt request gets a
                                                                                                // tag map of its own.
                                                                                                tagMap = new LinkedHashMap<>();
                                                                                                break;
                                                                                                case 387226621:
                                                                                                // toMutableMap in the Kotlin standard library copies
                                                                                                // into a new LinkedHashMap, which the cast after
                                                                                                // this machine depends on.
                                                                                                tagMap = MapsKt.toMutableMap(request.getTags$okhttp());
                                                                                                break;
                                                                                                case 1379913646:
                                                                                                tagsState = "\u06e6\u06e2\u06d8\u06da\u06d8\u06d8\u06e1\u06e4\u06d7\u06e5\u06dc\u06db\u06d9\u06e6\u06eb\u06e5\u06e5\u06e4\u06d6\u06e5\u06e7\u06e8\u06e2\u06e1\u06d8\u06d7\u06da\u06e1\u06d8\u06eb\u06ec\u06e1\u06d8";
                                                                                                continue;
                                                                                                case 1557458941:
                                                                                                {
                                                                                                String tagsCheck = "\u06e5\u06eb\u06df\u06e1\u06e4\u06d8\u06eb\u06e8\u06e8\u06df\u06df\u06dc\u06eb\u06dc\u06e8\u06d8\u06d8\u06df\u06e6\u06e1\u06d6\u06df\u06df\u06e5\u06e1\u06d8\u06e8\u06db\u06dc\u06eb\u06e5";
                                                                                                while (true) {
                                                                                                switch (tagsCheck.hashCode() ^ 0x797126c9) {
                                                                                                case -1786955167:
                                                                                                tagsCheck = "\u06df\u06d6\u06e7\u06e7\u06df\u06e7\u06db\u06e8\u06d9\u06da\u06e1\u06e8\u06e0\u06d8\u06e1\u06e7\u06dc\u06e7\u06d8\u06ec\u06db\u06df\u06e8\u06d9\u06d6\u06e5\u06e5\u06e5\u06dc\u06dc\u06e8\u06d8\u06e2\u06e6\u06e1\u06d8\u06e7\u06da\u06db\u06e8\u06d6\u06d7\u06eb\u06d7\u06d8\u06d8\u06dc\u06e7\u06dc\u06d8\u06ec\u06d7\u06e5\u06eb\u06d8\u06e5\u06d8\u06eb\u06dc\u06d8";
                                                                                                continue;
                                                                                                case -1116557891:
                                                                                                tagsState = "\u06da\u06e6\u06eb\u06db\u06e2\u06dc\u06d8\u06e4\u06e0\u06e6\u06d8\u06e5\u06da\u06eb\u06d9\u06e0\u06d8\u06d8\u06d9\u06e8\u06e2\u06eb\u06e0\u06db\u06e2\u06d7\u06ec\u06db\u06e1\u06d6\u06d8\u06df\u06e1\u06e6\u06d8\u06ec\u06d8\u06e5\u06e6\u06eb\u06d9\u06e8\u06e7\u06e1\u06d8\u06e0\u06e2\u06d9";
                                                                                                continue tagsFlow;
                                                                                                case -262551256:
                                                                                                tagsState = "\u06e8\u06d8\u06dc\u06e6\u06da\u06e0\u06df\u06dc\u06e5\u06da\u06e8\u06e8\u06ec\u06ec\u06e2\u06e6\u06d9\u06d6\u06d8\u06d8\u06d7\u06e8\u06d8\u06e2\u06e6\u06e6\u06dc\u06e8\u06d8\u06d7\u06d7\u06db\u06e5\u06db\u06dc\u06e6\u06d6\u06e5\u06d8\u06d6\u06e5\u06e6\u06e0\u06da\u06e1\u06d8\u06e7\u06e0\u06dc\u06e4\u06d8\u06db\u06db\u06e8\u06d7\u06e0\u06da\u06e4";
                                                                                                continue tagsFlow;
                                                                                                case 1040341412:
                                                                                                // Reads the original request's tag map through
                                                                                                // OkHttp's internal accessor. The result only
                                                                                                // chooses the next check string.
                                                                                                tagsCheck = request.getTags$okhttp().isEmpty()
                                                                                                        ? "\u06d7\u06e5\u06d8\u06df\u06e6\u06e7\u06d8\u06e5\u06d9\u06e5\u06d8\u06db\u06dc\u06e2\u06e6\u06e6\u06d8\u06e1\u06d7\u06eb\u06d6\u06dc\u06e8\u06e1\u06d9\u06d6\u06d8\u06e7\u06d8\u06dc\u06dc\u06e1\u06e2\u06e5\u06db\u06e2\u06df\u06e6\u06d8\u06e2\u06eb\u06e5\u06e7\u06e0\u06ec\u06ec\u06e7\u06e2\u06df\u06e5\u06e4\u06df\u06da\u06dc\u06d8\u06d7\u06dc\u06d8\u06d8"
                                                                                                        : "\u06d6\u06d9\u06e7\u06e7\u06eb\u06e2\u06eb\u06dc\u06d8\u06df\u06e0\u06ec\u06d8\u06d6\u06e5\u06d8\u06d8\u06e6\u06db\u06d9\u06d7\u06d8\u06eb\u06e7\u06df\u06dc\u06e1\u06d6\u06e5\u06da\u06e5\u06d8\u06d7\u06e6\u06e6\u06d8\u06d8\u06d8\u06e7";
                                                                                                continue;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                // Both producing cases yield a LinkedHashMap, so
                                                                                                // this cast holds. A tag source of another map type
                                                                                                // would throw ClassCastException here.
                                                                                                Map tags = (LinkedHashMap) tagMap;
                                                                                                // newBuilder starts from all of the original
                                                                                                // headers, so the resent request keeps them.
                                                                                                Headers.Builder headersBuilder = request.headers().newBuilder();
                                                                                                String authToken = tokenResponse.getAuthToken();
                                                                                                // set removes any existing authToken values,
                                                                                                // matching the name without regard to case, before
                                                                                                // adding the new one, so the header appears once. A
                                                                                                // request that carried "authToken: old" goes out
                                                                                                // with only the refreshed token.
                                                                                                headersBuilder.set("authToken", authToken);
                                                                                                String headersState = "\u06e7\u06e7\u06d8\u06d7\u06e2\u06dc\u06d9\u06e2\u06d7\u06e4\u06e6\u06e8\u06d8\u06d6\u06ec\u06d8\u06d8\u06e1\u06db\u06da\u06db\u06df\u06dc\u06d8\u06eb\u06d7\u06df\u06dc\u06e6\u06db\u06ec\u06e0\u06e6\u06e2\u06e8\u06ec\u06eb\u06e7\u06e0\u06db\u06d9\u06e8\u06e0\u06e0\u06dc\u06d8";
                                                                                                // Header machine: a null test on the copied URL,
                                                                                                // then either the IllegalStateException or the block
                                                                                                // that builds headers, tags and the new request.
                                                                                                headersFlow: while (true) {
                                                                                                switch (headersState.hashCode() ^ 0xa7ad830) {
                                                                                                case -2067698837:
                                                                                                {
                                                                                                Headers newHeaders = headersBuilder.build();
                                                                                                byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                                                                                                // Tag freezing: the isEmpty test on tags picks
                                                                                                // between MapsKt.emptyMap() and an unmodifiable copy
                                                                                                // of the map.
                                                                                                String immutableTagsState = "\u06eb\u06e1\u06e7\u06d8\u06db\u06e5\u06d6\u06d8\u06e4\u06e5\u06df\u06e4\u06dc\u06e2\u06e0\u06d9\u06e6\u06d8\u06e0\u06d9\u06e6\u06d6\u06ec\u06e1\u06d8\u06e7\u06e4\u06dc\u06df\u06e8\u06dc\u06ec\u06ec\u06e2\u06e8\u06e0\u06e6\u06d9\u06d6\u06d7\u06d8\u06e1\u06dc\u06d8\u06ec\u06e2\u06d8\u06e2\u06d6\u06ec\u06dc\u06dc\u06d7\u06e1\u06d6\u06e0\u06dc\u06da";
                                                                                                immutableTagsFlow: while (true) {
                                                                                                Map immutableTags;
                                                                                                switch (immutableTagsState.hashCode() ^ 0xfb6a5a20) {
                                                                                                case -751513894:
                                                                                                immutableTags = MapsKt.emptyMap();
                                                                                                break;
                                                                                                case -213756969:
                                                                                                {
                                                                                                String immutableTagsCheck = "\u06d8\u06dc\u06e1\u06d7\u06e5\u06e6\u06d8\u06e8\u06df\u06e1\u06da\u06e0\u06e0\u06da\u06e5\u06e5\u06e0\u06df\u06d9\u06d6\u06e6\u06e2\u06db\u06d7\u06d8\u06d8\u06da\u06d6\u06e4\u06e4\u06d6\u06e8\u06e1\u06df\u06e5\u06e6\u06e8\u06df\u06e1\u06e1\u06e7\u06e7\u06d9\u06e8\u06d8\u06e8\u06df\u06e2\u06d8\u06d6\u06eb\u06df\u06da\u06da\u06eb\u06e8\u06d8\u06d8";
                                                                                                while (true) {
                                                                                                switch (immutableTagsCheck.hashCode() ^ 0x3db96ca5) {
                                                                                                case -1874792400:
                                                                                                immutableTagsState = "\u06ec\u06e1\u06d6\u06e2\u06d7\u06df\u06e1\u06e6\u06dc\u06e7\u06eb\u06e2\u06db\u06db\u06e8\u06d8\u06e7\u06ec\u06e7\u06e4\u06db\u06e6\u06d8\u06d9\u06ec\u06da\u06d7\u06dc\u06d8\u06d8\u06e0\u06db\u06e7\u06e6\u06e2\u06e5\u06e6\u06e6\u06d8\u06e4\u06ec\u06e1\u06d9\u06eb\u06e7\u06d8\u06ec\u06e8\u06e6\u06e5\u06da\u06e5\u06e6\u06e7\u06e4\u06dc\u06dc\u06d8";
                                                                                                continue immutableTagsFlow;
                                                                                                case 449645506:
                                                                                                immutableTagsCheck = "\u06d6\u06d7\u06e0\u06d7\u06eb\u06e1\u06d8\u06db\u06d7\u06df\u06dc\u06d6\u06e7\u06d9\u06d7\u06e5\u06eb\u06d8\u06db\u06e8\u06df\u06d8\u06d8\u06e2\u06e2\u06da\u06d8\u06da\u06e8\u06d7\u06df\u06db\u06d8\u06db\u06e1\u06d8\u06e7\u06da\u06dc\u06d8\u06e6\u06e8\u06df\u06e1\u06eb\u06d8\u06df\u06e0\u06d6\u06ec\u06d7\u06e6";
                                                                                                continue;
                                                                                                case 901735341:
                                                                                                immutableTagsState = "\u06e6\u06e6\u06eb\u06ec\u06e1\u06e7\u06da\u06d7\u06e2\u06ec\u06dc\u06db\u06da\u06e8\u06d8\u06e7\u06e1\u06e7\u06e5\u06d8\u06da\u06da\u06e4\u06d8\u06d8\u06df\u06d6\u06e4\u06df\u06e5\u06e8\u06e7\u06d8\u06d7\u06e4\u06d9\u06ec";
                                                                                                continue immutableTagsFlow;
                                                                                                case 1374767475:
                                                                                                immutableTagsCheck = tags.isEmpty()
                                                                                                        ? "\u06df\u06d7\u06e7\u06dc\u06eb\u06df\u06d6\u06df\u06e2\u06e7\u06e8\u06d6\u06d8\u06d6\u06da\u06dc\u06d8\u06e8\u06e4\u06dc\u06e2\u06d9\u06db\u06db\u06df\u06dc\u06d8\u06e6\u06e1\u06d9\u06dc\u06eb\u06d9\u06d8\u06e0\u06e6\u06da\u06d8\u06d8"
                                                                                                        : "\u06e8\u06e6\u06df\u06e6\u06db\u06e7\u06d6\u06df\u06d7\u06e1\u06db\u06ec\u06ec\u06e4\u06e2\u06e5\u06e6\u06e7\u06d8\u06db\u06ec\u06e1\u06e2\u06d6\u06e6\u06d8\u06e6\u06eb\u06d6\u06d8\u06e8\u06ec\u06eb\u06e2\u06e8\u06ec\u06e2\u06d8\u06e0\u06db\u06e5\u06e7\u06d8\u06d8\u06e0\u06e8\u06d8";
                                                                                                continue;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                case 1123224125:
                                                                                                immutableTagsState = "\u06e0\u06eb\u06d7\u06d6\u06eb\u06df\u06eb\u06e4\u06d6\u06e1\u06dc\u06e1\u06d8\u06e5\u06d8\u06d8\u06d7\u06e2\u06e5\u06dc\u06d9\u06e5\u06e0\u06d9\u06ec\u06d8\u06db\u06d8\u06d9\u06df\u06e8\u06d8";
                                                                                                continue;
                                                                                                case 1303602407:
                                                                                                // Copying before wrapping means later changes to
                                                                                                // tags cannot reach the request, and the
                                                                                                // LinkedHashMap keeps the tags in insertion order.
                                                                                                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                                                                                                break;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                // Built directly from the carried-over URL, method
                                                                                                // and body, plus the headers with the new token and
                                                                                                // the frozen tags.
                                                                                                Request newRequest = new Request(requestUrl, method,
                                                                                                        newHeaders, body, immutableTags);
                                                                                                // The response to the rebuilt request is what
                                                                                                // intercept returns. If this proceed throws, the
                                                                                                // catch of the enclosing auth-expiry try prints the
                                                                                                // error and the original request is forwarded
                                                                                                // instead.
                                                                                                response = realChain.proceed(newRequest);
                                                                                                break result;
                                                                                                }
                                                                                                }
                                                                                                case -1501062105:
                                                                                                headersState = "\u06e7\u06db\u06d6\u06db\u06da\u06e2\u06e6\u06da\u06e2\u06e8\u06e5\u06dc\u06d8\u06e5\u06df\u06d7\u06df\u06df\u06df\u06e0\u06d9\u06e8\u06d8\u06e5\u06db\u06da\u06df\u06da\u06e8\u06d6\u06e7\u06e8\u06d8";
                                                                                                continue;
                                                                                                case 1083467248:
                                                                                                // IllegalStateException is an Exception, so the
                                                                                                // enclosing catch takes it, prints it and forwards
                                                                                                // the original request.
                                                                                                throw new IllegalStateException("url == null");
                                                                                                case 1936085447:
                                                                                                {
                                                                                                String urlCheck = "\u06e1\u06e6\u06e2\u06df\u06da\u06db\u06e6\u06e1\u06df\u06dc\u06e1\u06e5\u06d8\u06e4\u06d7\u06da\u06e2\u06e0\u06dc\u06e1\u06e6\u06d6\u06e7\u06e5\u06dc\u06d8\u06e6\u06e1\u06e5\u06da\u06ec\u06e1\u06d8\u06d8\u06e1\u06e8\u06d9\u06e8\u06e1\u06e6\u06e1\u06d7\u06df\u06d6\u06e8";
                                                                                                while (true) {
                                                                                                switch (urlCheck.hashCode() ^ 0x16b7597f) {
                                                                                                case -2080987867:
                                                                                                headersState = "\u06da\u06db\u06e1\u06df\u06eb\u06e4\u06d6\u06d8\u06d8\u06d8\u06d6\u06d6\u06e6\u06d8\u06e6\u06e7\u06db\u06ec\u06d9\u06d6\u06d8\u06e5\u06e7\u06db\u06e7\u06da\u06df\u06d7\u06e5\u06e5\u06d8\u06e4\u06da\u06e7";
                                                                                                continue headersFlow;
                                                                                                case -1839479905:
                                                                                                // Picks the next check string from whether the
                                                                                                // copied URL is null. The resulting cases reset
                                                                                                // headersState and restart headersFlow.
                                                                                                urlCheck = requestUrl != null
                                                                                                        ? "\u06e8\u06e1\u06e2\u06e7\u06ec\u06dc\u06da\u06df\u06e8\u06d8\u06d7\u06da\u06db\u06da\u06e2\u06ec\u06e6\u06da\u06e1\u06e2\u06e4\u06e8\u06d9\u06e8\u06d6\u06e1\u06e5\u06d8\u06eb\u06e6\u06e5\u06e6\u06d8\u06e7\u06d8\u06df\u06d8\u06d8\u06d8\u06e2\u06d6\u06d8\u06d8\u06eb\u06e4\u06d8"
                                                                                                        : "\u06d8\u06e7\u06e1\u06d8\u06da\u06e1\u06df\u06e0\u06e7\u06e5\u06d8\u06e7\u06d8\u06e7\u06d8\u06e1\u06e2\u06e5\u06db\u06d7\u06e1\u06d9\u06e2\u06e7\u06e2\u06d9\u06d6\u06d8\u06e6\u06dc\u06df\u06db\u06e8\u06db\u06e7\u06e8\u06d8\u06db\u06d8\u06eb\u06e1\u06e5\u06e4\u06e6\u06da\u06e4\u06d6\u06e8\u06e6\u06d8\u06d6\u06dc\u06d8";
                                                                                                continue;
                                                                                                case -1558900940:
                                                                                                headersState = "\u06ec\u06eb\u06e7\u06dc\u06e7\u06e8\u06d7\u06e1\u06d8\u06e6\u06e8\u06d7\u06d6\u06d6\u06e4\u06d9\u06e0\u06e8\u06d8\u06e4\u06d9\u06e8\u06dc\u06d9\u06e8\u06d8\u06db\u06dc\u06dc\u06d8\u06e1\u06e6\u06dc\u06ec\u06df\u06d6\u06d8\u06e2\u06df\u06e2";
                                                                                                continue headersFlow;
                                                                                                case 1039108997:
                                                                                                urlCheck = "\u06e7\u06d6\u06e6\u06e1\u06e8\u06e5\u06d6\u06e7\u06d6\u06da\u06d9\u06e1\u06da\u06e2\u06d8\u06e1\u06e6\u06e5\u06d8\u06df\u06d8\u06e6\u06d8\u06d8\u06e7\u06e1\u06d8\u06e8\u06dc\u06dc\u06e7\u06db\u06e0\u06da\u06d7\u06dc\u06d8\u06e0\u06e4\u06e1";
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
                                                                                                }
                                                                                                case -144050815:
                                                                                                {
                                                                                                // Null test on the refresh result. Its outcome sets
                                                                                                // refreshResultState and restarts refreshResultFlow.
                                                                                                String responseCheck = "\u06e0\u06dc\u06d6\u06d8\u06e8\u06dc\u06da\u06d7\u06da\u06d6\u06dc\u06eb\u06e2\u06df\u06da\u06e8\u06d8\u06db\u06dc\u06eb\u06e7\u06e4\u06d6\u06d8\u06e5\u06eb\u06e1\u06e6\u06db\u06eb\u06d6\u06d6\u06e5\u06e7\u06e2\u06ec\u06db\u06e1\u06e6\u06e6\u06d7\u06e8\u06d8\u06d6\u06e0\u06e0\u06d7\u06d8\u06dc\u06d8\u06ec\u06e5\u06d7\u06da\u06ec\u06e8\u06db\u06d8\u06da";
                                                                                                while (true) {
                                                                                                switch (responseCheck.hashCode() ^ 0xa889eae5) {
                                                                                                case -1001429197:
                                                                                                responseCheck = tokenResponse != null
                                                                                                        ? "\u06e2\u06e0\u06d7\u06e6\u06e8\u06df\u06db\u06eb\u06d9\u06d8\u06e6\u06d8\u06eb\u06d9\u06d7\u06e8\u06e6\u06e2\u06dc\u06df\u06e4\u06db\u06e0\u06d9\u06e6\u06e4\u06dc\u06e5\u06dc\u06d9\u06d6\u06db\u06e0\u06e2\u06e8\u06d8"
                                                                                                        : "\u06e7\u06e7\u06e0\u06dc\u06ec\u06e5\u06d8\u06d7\u06e8\u06df\u06dc\u06d8\u06e6\u06dc\u06da\u06da\u06da\u06d6\u06e6\u06d6\u06ec\u06d9\u06df\u06dc\u06d6\u06d8\u06e2\u06db\u06d6\u06d8\u06eb\u06e6\u06e8\u06e2\u06dc\u06d6\u06d8\u06db\u06d6\u06d7";
                                                                                                continue;
                                                                                                case -700671317:
                                                                                                responseCheck = "\u06eb\u06e8\u06e6\u06d8\u06da\u06e4\u06db\u06e7\u06d6\u06d6\u06d8\u06e1\u06ec\u06d6\u06df\u06e8\u06e4\u06e0\u06e0\u06e1\u06e0\u06db\u06e7\u06d9\u06db\u06e4\u06e6\u06d6\u06e1\u06e7\u06e1\u06ec\u06e5\u06e7\u06e8\u06e8\u06d6\u06e8\u06e6\u06da\u06e6\u06d8\u06e1\u06d7\u06dc\u06e8\u06e5\u06dc\u06eb\u06eb\u06db";
                                                                                                continue;
                                                                                                case 1177504422:
                                                                                                refreshResultState = "\u06da\u06d8\u06ec\u06df\u06d9\u06df\u06e6\u06dc\u06e8\u06d8\u06d8\u06eb\u06e6\u06d8\u06e1\u06e7\u06e7\u06d7\u06e2\u06d9\u06e4\u06e4\u06e8\u06d8\u06e6\u06e2\u06e6\u06eb\u06e4\u06d8\u06d8\u06da\u06db\u06e1\u06d8";
                                                                                                continue refreshResultFlow;
                                                                                                case 1624939766:
                                                                                                refreshResultState = "\u06d6\u06ec\u06e5\u06e0\u06e5\u06d8\u06dc\u06eb\u06db\u06e1\u06df\u06d6\u06e0\u06e7\u06dc\u06d8\u06d7\u06e4\u06df\u06e4\u06eb\u06dc\u06d8\u06df\u06e4\u06d8\u06d8\u06dc\u06e6\u06e0\u06d8\u06db\u06d8\u06d8\u06d7\u06db\u06e4\u06e6\u06d6\u06d8\u06d8\u06e2\u06dc\u06d8\u06e8\u06e7\u06df";
                                                                                                continue refreshResultFlow;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                case 498438418:
                                                                                                refreshResultState = "\u06eb\u06eb\u06d8\u06d8\u06ec\u06e4\u06e6\u06ec\u06da\u06d9\u06d8\u06da\u06ec\u06df\u06db\u06d8\u06e7\u06d7\u06db\u06e4\u06da\u06dc\u06db\u06e5\u06d9\u06dc\u06d8\u06d8\u06d9\u06e4\u06e2";
                                                                                                continue;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    case 2121117846:
                                                                                        {
                                                                                            String authTokenExpiryCheck = "\u06d9\u06d9\u06e6\u06dc\u06e7\u06e6\u06d8\u06dc\u06d9\u06e6\u06e8\u06e7\u06e7\u06e4\u06e8\u06eb\u06d7\u06eb\u06d8\u06e4\u06e8\u06ec\u06d7\u06e5\u06da\u06da\u06e8\u06e1\u06d8\u06da\u06e7";
                                                                                            while (true) {
                                                                                                // Same pattern with constant 0x54e7940e. The two
                                                                                                // cases that set authTokenState restart
                                                                                                // authTokenFlow with the outcome of the time-left
                                                                                                // test.
                                                                                                switch (authTokenExpiryCheck.hashCode() ^ 0x54e7940e) {
                                                                                                case -1941397859:
                                                                                                authTokenState = "\u06e7\u06db\u06df\u06e2\u06e0\u06dc\u06d8\u06e0\u06e4\u06e2\u06e5\u06d9\u06dc\u06d8\u06e5\u06d7\u06e8\u06d8\u06db\u06eb\u06d6\u06d8\u06e1\u06e1\u06e1\u06d8\u06e1\u06ec\u06dc\u06d8\u06e2\u06e6\u06ec\u06df\u06d8\u06eb\u06e7\u06ec\u06ec\u06d9\u06e7\u06e1\u06e8\u06e0\u06e5\u06e5\u06e1\u06d6";
                                                                                                continue authTokenFlow;
                                                                                                case -1261995345:
                                                                                                authTokenState = "\u06eb\u06e6\u06e5\u06d8\u06e0\u06d6\u06e6\u06eb\u06d7\u06e1\u06d7\u06e6\u06e8\u06d7\u06e6\u06e1\u06d8\u06da\u06e8\u06e4\u06ec\u06ec\u06eb\u06d6\u06d6\u06ec\u06db\u06d9\u06eb\u06e4\u06ec\u06e4\u06db\u06dc\u06d6\u06ec\u06e4\u06e7\u06d6\u06da\u06e6\u06df\u06d8\u06e8\u06d7\u06eb\u06d8\u06d8";
                                                                                                continue authTokenFlow;
                                                                                                case 73085179:
                                                                                                // Time left on the auth token, in ms. For example,
                                                                                                // an expiry of 12:00:00 at 11:55:00 leaves 300000,
                                                                                                // which is under 360000 (six minutes), so the true
                                                                                                // string is chosen. At 11:50:00 the 600000 left
                                                                                                // gives the false string.
                                                                                                authTokenExpiryCheck = authExpiry.getTime() - now.getTime() < 360000L
                                                                                                        ? "\u06e8\u06e2\u06e6\u06db\u06df\u06e6\u06d8\u06e7\u06e2\u06e6\u06d6\u06db\u06e0\u06ec\u06e2\u06e2\u06ec\u06d9\u06e5\u06d8\u06e4\u06d6\u06e5\u06d8\u06e6\u06e6\u06df\u06d7\u06d8\u06e8\u06eb\u06dc\u06e2\u06eb\u06dc\u06d7\u06d9\u06e0\u06d8\u06df\u06e7\u06ec\u06e5\u06e1\u06d8"
                                                                                                        : "\u06e7\u06e2\u06d8\u06ec\u06da\u06d9\u06dc\u06e5\u06e7\u06d8\u06e5\u06d7\u06eb\u06db\u06e0\u06da\u06e8\u06e7\u06eb\u06d9\u06db\u06dc\u06e6\u06e6\u06d8\u06eb\u06e2\u06e1\u06ec\u06eb\u06d6";
                                                                                                continue;
                                                                                                case 707939075:
                                                                                                authTokenExpiryCheck = "\u06d8\u06e8\u06e5\u06d6\u06da\u06e7\u06d9\u06db\u06da\u06d6\u06db\u06d7\u06e1\u06d7\u06e7\u06e2\u06df\u06d7\u06e7\u06da\u06e7\u06d6\u06dc\u06ec\u06dc\u06df\u06e0\u06db\u06e5\u06d8\u06d6\u06e6\u06e5\u06ec\u06e2\u06d8";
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
                                                                    default:
                                                                        continue;
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            // Catches any Exception from the parse, the refresh
                                                            // call, the rebuild or the resend, prints it, and
                                                            // hands control to the plain forward after
                                                            // loginSwitch.
                                                            e.printStackTrace();
                                                            break loginSwitch;
                                                        }
                                                    case 649274778:
                                                        {
                                                            // The same six-minute test applied to the refresh
                                                            // token's stored expiry. Its result steers
                                                            // refreshExpiryState.
                                                            String refreshExpiryCheck = "\u06df\u06ec\u06e1\u06d8\u06e5\u06ec\u06e1\u06d8\u06e5\u06e4\u06e5\u06d8\u06ec\u06da\u06e5\u06d8\u06d7\u06dc\u06d8\u06d6\u06ec\u06ec\u06d9\u06e2\u06dc\u06d8\u06da\u06ec\u06ec\u06e1\u06ec\u06e1\u06e6\u06ec\u06e5";
                                                            while (true) {
                                                                switch (refreshExpiryCheck.hashCode() ^ 0x17405e29) {
                                                                    case -1119402307:
                                                                        refreshExpiryCheck = "\u06db\u06eb\u06d6\u06d8\u06df\u06d7\u06d6\u06e1\u06da\u06e5\u06e0\u06e0\u06e6\u06d8\u06d6\u06dc\u06e6\u06d9\u06dc\u06e5\u06dc\u06da\u06da\u06d9\u06da\u06e6\u06d8\u06e8\u06d9\u06e4\u06e0\u06e7\u06e5\u06e4\u06d8\u06da\u06e6";
                                                                        continue;
                                                                    case -233444497:
                                                                        // A refresh expiry of 12:10:00 at 12:00:00 leaves
                                                                        // 600000 ms, which is not under 360000. An expiry
                                                                        // already past gives a negative difference, which
                                                                        // also counts as under.
                                                                        refreshExpiryCheck = refreshExpiry.getTime() - now.getTime() < 360000L
                                                                                ? "\u06d6\u06ec\u06dc\u06df\u06e1\u06d8\u06d8\u06e1\u06e6\u06eb\u06dc\u06dc\u06eb\u06e6\u06e1\u06e6\u06d8\u06df\u06ec\u06e1\u06d8\u06e5\u06eb\u06e5\u06d8\u06d8\u06df\u06d9\u06df\u06e5\u06e8\u06e4\u06e6\u06d9\u06d6\u06e0\u06e8\u06d8\u06d9\u06e8\u06eb\u06e0\u06e4\u06e8\u06d8\u06e2\u06e2\u06eb\u06e0\u06db\u06dc\u06d8\u06e0\u06e6\u06e0\u06d6\u06e7\u06e6\u06d8\u06e1\u06e4\u06e8\u06d8"
                                                                                : "\u06e6\u06df\u06e6\u06d8\u06d6\u06e5\u06dc\u06d8\u06e1\u06d7\u06d6\u06d8\u06d9\u06e8\u06d8\u06eb\u06e6\u06e6\u06e4\u06e1\u06e8\u06dc\u06e4\u06ec\u06df\u06eb\u06e1\u06df\u06e2\u06e4\u06e4\u06dc\u06da";
                                                                        continue;
                                                                    case 908493839:
                                                                        refreshExpiryState = "\u06e7\u06d6\u06e8\u06e7\u06e8\u06e1\u06da\u06d9\u06e0\u06e2\u06e7\u06e5\u06eb\u06d7\u06e2\u06d8\u06eb\u06e5\u06d8\u06da\u06db\u06e0\u06db\u06eb\u06e1\u06d8\u06e4\u06e7\u06db\u06e4\u06e5\u06d8\u06df\u06eb\u06eb\u06e5\u06e0\u06d8\u06d8\u06e4\u06d8\u06e1\u06df\u06e4\u06dc";
                                                                        continue refreshExpiryFlow;
                                                                    case 1058858436:
                                                                        refreshExpiryState = "\u06d8\u06df\u06db\u06e2\u06e1\u06e5\u06d8\u06e7\u06e6\u06d8\u06d8\u06e1\u06e4\u06e8\u06e7\u06dc\u06e6\u06d8\u06d8\u06df\u06df\u06e4\u06d6\u06db\u06e6\u06d7\u06e1\u06d8\u06e7\u06e6\u06db\u06e5\u06e0\u06d6\u06df\u06d7\u06e8\u06d8\u06ec\u06d6\u06d8";
                                                                        continue refreshExpiryFlow;
                                                                    default:
                                                                        continue;
                                                                }
                                                            }
                                                        }
                                                    case 1671718204:
                                                        // Plain forward inside the expiry branch. break
                                                        // result skips the fallback proceed after
                                                        // loginSwitch, so the chain is called once on this
                                                        // path.
                                                        response = realChain.proceed(request);
                                                        break result;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 2110151149:
                                        // Advances loginState and re-runs loginSwitch with it.
                                        loginState = "\u06dc\u06da\u06d8\u06d8\u06e5\u06da\u06df\u06e8\u06df\u06e4\u06e7\u06e8\u06e5\u06dc\u06e8\u06da\u06da\u06dc\u06e8\u06dc\u06e5\u06da\u06dc\u06d7\u06d9\u06d7\u06e1\u06e7\u06e2\u06df\u06df\u06e6\u06d8\u06ec\u06e1\u06dc\u06e8\u06d7\u06e5\u06e4\u06e5\u06e7\u06d9\u06ec\u06d8\u06e5\u06d6\u06e1";
                                        continue;
                                    default:
                                        continue;
                                }
                                // Fallback forward shared by every break loginSwitch; the original
                                // request goes out unchanged.
                                response = realChain.proceed(request);
                                break;
                            }
                            // Leaves the outer switch once loginFlow has produced a response, so
                            // control reaches the return.
                            break;
                        }
                    case 1793174522:
                        {
                            // Gateway check: the URL substring test picks a string whose case sets
                            // the outer state and restarts dispatch.
                            String gatewayCheck = "\u06ec\u06dc\u06d9\u06d6\u06d9\u06e5\u06d8\u06d9\u06e6\u06e6\u06d8\u06e8\u06df\u06d9\u06eb\u06d8\u06e4\u06db\u06e0\u06db\u06e5\u06e6\u06dc\u06eb\u06e6\u06e7\u06d8\u06e6\u06d7\u06d7\u06e6\u06e1\u06d8";
                            while (true) {
                                switch (gatewayCheck.hashCode() ^ 0x2987115d) {
                                    case -1661071924:
                                        state = "\u06e0\u06e2\u06e1\u06d6\u06df\u06e6\u06d7\u06e1\u06dc\u06d8\u06e8\u06e6\u06dc\u06d8\u06ec\u06d8\u06e5\u06e0\u06e8\u06e5\u06e0\u06df\u06d8\u06dc\u06e5\u06e8\u06eb\u06e4\u06e8\u06dc\u06e6\u06df\u06e5\u06df\u06db\u06ec\u06e8\u06d8\u06eb\u06e2\u06da\u06e4\u06e7\u06dc";
                                        continue dispatch;
                                    case -279244138:
                                        state = "\u06e1\u06e0\u06e8\u06d8\u06e7\u06df\u06e5\u06d7\u06e6\u06e7\u06d8\u06e6\u06e4\u06df\u06eb\u06d6\u06d9\u06e5\u06d8\u06d8\u06d8\u06e8\u06d7\u06e6\u06e5\u06e6\u06dc\u06d8\u06db\u06eb\u06e2\u06db\u06da\u06e8\u06da\u06d6\u06e8\u06d8\u06e1\u06e8\u06e1\u06d8";
                                        continue dispatch;
                                    case 973318908:
                                        gatewayCheck = "\u06d6\u06e5\u06e1\u06d6\u06e4\u06e0\u06e4\u06df\u06e2\u06e8\u06eb\u06d7\u06e7\u06df\u06d6\u06db\u06e5\u06df\u06df\u06e2\u06e5\u06d8\u06da\u06dc\u06e1\u06d8\u06e6\u06e2\u06e5\u06e6\u06e4\u06df";
                                        continue;
                                    case 1841107494:
                                        // Case-sensitive substring match (ignoreCase false) over
                                        // the whole URI text. "/gateway" counts in the path or in
                                        // the query, while "/Gateway" does not.
                                        gatewayCheck = StringsKt.contains(url, "/gateway", false)
                                                ? "\u06df\u06d7\u06e8\u06e2\u06eb\u06dc\u06e8\u06e8\u06d6\u06ec\u06ec\u06ec\u06d6\u06e7\u06d8\u06e2\u06d9\u06e5\u06e6\u06e1\u06dc\u06e8\u06dc\u06d8\u06d8\u06d6\u06eb\u06e1\u06d8\u06e2\u06db\u06e1\u06e2\u06e7\u06eb\u06da\u06d9\u06e6\u06d8\u06d9\u06da\u06e5\u06d8\u06d7\u06df\u06e5\u06e6\u06e7\u06d6\u06d8\u06da\u06dc\u06df"
                                                : "\u06db\u06d7\u06dc\u06d8\u06eb\u06e7\u06dc\u06df\u06d9\u06dc\u06ec\u06d8\u06d7\u06d8\u06e6\u06d8\u06d6\u06e1\u06d7\u06db\u06dc\u06e5\u06d8\u06e0\u06e7\u06eb\u06ec\u06d6\u06dc\u06e5\u06df\u06e6\u06dc\u06e8\u06e2\u06dc\u06ec\u06e6\u06da\u06e0\u06e2\u06df\u06eb";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1874135969:
                        // Moves the outer machine on by replacing state. continue re-evaluates the
                        // switch with the new hash.
                        state = "\u06e4\u06d9\u06db\u06da\u06e5\u06d6\u06d8\u06e2\u06e6\u06ec\u06e4\u06e0\u06e0\u06db\u06e4\u06e5\u06e7\u06e8\u06dc\u06d8\u06d8\u06e5\u06e0\u06e1\u06e8\u06d6\u06da\u06e1\u06e2\u06e5\u06da\u06eb\u06e0\u06d9\u06d7\u06d8\u06e4\u06ec\u06da\u06db\u06e0\u06e0\u06e4\u06e2\u06e1\u06d8\u06e1\u06d8\u06eb\u06e4\u06e6\u06d8";
                        continue;
                    default:
                        continue;
                }
                // Reached only after a case has assigned response and left the switch.
                return response;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler. The caller
            // sees the original Throwable, with its own type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a date ParseException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time. Declaring
        // throws T lets checked exceptions such as a ParseException pass out without being
        // wrapped.
        throw (T) thrown;
    }
}
