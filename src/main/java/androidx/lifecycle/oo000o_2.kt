package androidx.lifecycle

/** MutableLiveData under the scrambled name PaperViewModel imports it by. */
typealias oo000o_2<T> = MutableLiveData<T>
