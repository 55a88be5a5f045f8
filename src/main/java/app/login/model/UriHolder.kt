/*
 * Wraps one nullable android Uri, fixed at construction and never reassigned.
 */
package app.login.model

import android.net.Uri

class UriHolder(val uri: Uri?) {
}
