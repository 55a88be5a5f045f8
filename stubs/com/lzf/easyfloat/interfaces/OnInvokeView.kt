// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
// Called with the float's inflated layout so the caller can bind it.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
