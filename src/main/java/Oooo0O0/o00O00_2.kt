package Oooo0O0

import androidx.compose.runtime.MutableState

/** Compose's MutableState under the scrambled name the training's count button takes it by. */
typealias o00O00_2<T> = MutableState<T>
