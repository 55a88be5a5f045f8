package app.compose.util

/** Compose's invalidApplier under the scrambled name the filter tab calls (o00oOoo0.oo0o0Oo_2's). */
typealias oo0o0Oo_2 = o00oOoo0.oo0o0Oo_2
