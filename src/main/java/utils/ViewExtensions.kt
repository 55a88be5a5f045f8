package utils

import android.content.Context
import android.view.View
import toast.ToastUtil2

/** A click listener and a toast under the names the page picker calls. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

fun Context.toast(text: String) = ToastUtil2.show(this, text)
