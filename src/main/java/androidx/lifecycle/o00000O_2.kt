package androidx.lifecycle

/** ViewModel under the scrambled name PaperViewModel imports it by. */
typealias o00000O_2 = ViewModel
