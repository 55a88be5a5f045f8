/*
 * A WebView that renders HTML strings with JavaScript and images enabled, and adds its own tap
 * detection on top of the WebView's normal touch handling. Every load method ends in loadHtml.
 * loadBody and loadContent load the raw text, treating null as an empty page. setQuestionHtml and
 * loadFormattedHtml first pass the text through QuestionHtmlUtils.fillTemplate, and setTitle loads
 * it as given.
 */
package com.callalio.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.QuestionHtmlUtils;

public final class ZujuanWebView extends WebView {

    /**
     * Stays true from a down event until the finger moves beyond the touch slop.
     */
    public boolean isTap;

    /**
     * Wall-clock time of the last down event, used for the 500 ms tap limit.
     */
    public long downTime;

    public float touchStartX;

    public float touchStartY;

    public ZujuanWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Built on a context made from the given one with a blank Configuration, not on the given
        // context itself.
        super(
                context.createConfigurationContext(new Configuration()),
                attrs,
                -300553
        );

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);

        // This is a static setting, so it turns remote debugging off for every WebView in the
        // process.
        setWebContentsDebuggingEnabled(false);

        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        setWebViewClient(new WebViewClient());

    }

    public final void loadHtml(@NonNull String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** A question's body as it is, without the HTML template. */
    public final void loadBody(@Nullable String body) {
        loadHtml(body == null ? "" : body);
    }

    /** loadBody under the name the audio paper's rows call. */
    public final void loadContent(@Nullable String body) {
        loadBody(body);
    }

    public final void loadFormattedHtml(@NonNull String data) {
        loadHtml(QuestionHtmlUtils.fillTemplate("", data));
    }

    /** loadHtml, as the elite list's rows show their title. */
    public final void setTitle(@NonNull String html) {
        loadHtml(html);
    }

    /** loadFormattedHtml, as the audio question list shows a stem. */
    public final void setQuestionHtml(@NonNull String data) {
        loadFormattedHtml(data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                touchStartY = y;
                isTap = true;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - downTime < 500 && isTap) {
                    // A tap is an up event within 500 ms of the down, with no move past the slop.
                    // performClick runs in addition to the WebView's own handling below, which
                    // still receives every event.
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // This is the straight-line distance from the down point; with a slop of 24px, a
                // move of (15, 20) is 25px and cancels the tap.
                if (Math.sqrt(Math.pow(x - touchStartX, 2) + Math.pow(y - touchStartY, 2)) > ViewConfiguration.get(
                        getContext()).getScaledTouchSlop()) {
                    isTap = false;
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
