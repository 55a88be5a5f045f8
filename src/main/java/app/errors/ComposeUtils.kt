package app.errors

import composables.Composables

/** Compose's invalidApplier under the name the photo list's loading row calls. */
object ComposeUtils {
    fun throwInvalidApplier() = Composables.invalidApplier()
}
