package intl

import androidx.compose.ui.text.intl.LocaleList

/** The locale (app.locale's copy of Compose's), as app.compose.util.ComposeUtils names it. */
typealias UiLocale = app.locale.LocaleItem

/** Where a text style's missing locales come from: the device's current locale list (Compose's LocaleList.current). */
object LocaleSource {
    object DELEGATE {
        fun current() = LocaleList.current
    }
}
