/*
 * Calls the fragment's updateFanyiVisibility each time the web view finishes a page, after the
 * default handling runs.
 */
package app.listeners

import android.webkit.WebView
import android.webkit.WebViewClient
import com.callalio.paper.fragment.EnglishReadDetailFragment

class EnglishReadWebViewClient(private val fragment: EnglishReadDetailFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.updateFanyiVisibility()
    }
}
