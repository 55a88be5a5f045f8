package Oooo0O0

// Compose's Composer and Applier under the scrambled names the compiled tab and count-button pieces take them by.

typealias oo000o_2 = androidx.compose.runtime.Composer

typealias o000oOoO_2<N> = androidx.compose.runtime.Applier<N>
