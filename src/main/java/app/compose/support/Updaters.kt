package app.compose.support

import androidx.compose.runtime.Composer

/** Compose's Updater.set: [block] sets [value] on the current node when it is new or changed. */
fun updateIfChanged(composer: Composer, value: Any?, block: (Any?, Any?) -> Unit) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
