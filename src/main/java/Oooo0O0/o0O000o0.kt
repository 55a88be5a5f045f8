package Oooo0O0

import androidx.compose.runtime.State

/** Compose's State under the scrambled name the entrance-exam pieces take it by. */
typealias o0O000o0<T> = State<T>
