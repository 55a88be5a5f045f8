package Oooo000

/** DisposableEffectScope under the name the first commit's files import it by. */
typealias o000O00_2 = androidx.compose.runtime.DisposableEffectScope
