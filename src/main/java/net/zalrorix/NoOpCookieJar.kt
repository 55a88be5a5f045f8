/*
 * Cookie jar that keeps no state: each request gets an empty cookie list and cookies from
 * responses are dropped.
 */
package net.zalrorix

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class NoOpCookieJar : CookieJar {


    override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // cookies need not to save
    }

    companion object {
        // Attribute resource ids.
        @JvmField
        val ATTRS = intArrayOf(2130969501, 2130969912)
    }
}
