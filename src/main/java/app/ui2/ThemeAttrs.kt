package app.ui2

/** MaterialAttributes under the name its callers import it by. */
typealias ThemeAttrs = com.google.android.material.resources.MaterialAttributes
