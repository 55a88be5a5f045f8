package app.ui2

/** MaterialAttributes under the name the first commit's files import it by. */
typealias ThemeAttrs = com.google.android.material.resources.MaterialAttributes
