package app.compose.support

import androidx.compose.runtime.Composer

/** Compose's Updater.set: [block] sets [value] on the current node when it is new or changed. */
fun <T, V> updateIfChanged(composer: Composer, value: V, block: T.(V) -> Unit) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
