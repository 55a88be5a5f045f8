/*
 * Top-level helpers: resource lookups through the application context, a coroutine wait over
 * callback-based ApiCall requests, unwrapping a context to reach BaseActivity, Compose modifiers
 * and a row-based lazy grid, throttled view clicks, toasts, and drawing a view into a bitmap.
 * Several extensions have an argument-form twin whose JvmName differs, so both compile to distinct
 * JVM methods in ExtensionsKt. The resource helpers need BaseApplication.getContext() to return a
 * context before they are called.
 */
@file:JvmName("ExtensionsKt")

package app.playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.fragment.app.Fragment
import app.network2.ApiCallback
import app.util.ApiCall
import app.view.util.ToastUtil2
import com.jakewharton.rxbinding4.view.clicks
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

fun getAppColor(id: Int): Int = BaseApplication.getContext().resources.getColor(id)

/** The same wait, called with the request as its argument. */
@JvmName("awaitCall")
suspend fun <T> awaitResult(call: ApiCall<T>): T = call.awaitResult()

/**
 * Only these two overrides resume the coroutine. onSuccess resumes with data cast unchecked to T,
 * so a mismatched type fails later where the caller uses it. showToast resumes with an Exception
 * carrying the message.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> ApiCall<T>.awaitResult(): T = suspendCoroutine { continuation ->
    enqueue(object : ApiCallback() {
        override fun onSuccess(data: Any?) {
            continuation.resume(data as T)
        }

        override fun showToast(message: String?) {
            continuation.resumeWithException(Exception(message))
        }
    })
}

/**
 * Multiplies without rounding: 8dp at density 2.75 gives 22.0 px.
 */
fun Context.dpToPx(dp: Float): Float = resources.displayMetrics.density * dp

/** The same conversion with the context passed in, as the question list's drag callback calls it. */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

/**
 * Returns the dimension's dp number, not pixels.
 */
@Composable
fun dimenOf(id: Int): Float = dimensionResource(id).value

/** getBaseActivity and showToast in the form the photo composition's question actions call. */
@JvmName("baseActivityOf")
fun getBaseActivity(context: Context): BaseActivity? = context.getBaseActivity()

@JvmName("showToastOn")
fun showToast(context: Context, content: String?) = context.showToast(content)

/**
 * Recurses through baseContext one wrapper at a time and returns null on reaching a context that
 * is neither a BaseActivity nor a ContextWrapper.
 */
fun Context.getBaseActivity(): BaseActivity? = when (this) {
    is BaseActivity -> this
    is ContextWrapper -> baseContext.getBaseActivity()
    else -> null
}

/**
 * Lays [data] out in rows of [columnCount] items each.
 */
fun <T> LazyListScope.gridItems(
    data: List<T>,
    columnCount: Int,
    modifier: Modifier,
    itemContent: @Composable BoxScope.(T) -> Unit
) {
    val horizontalArrangement = Arrangement.Start
    // Ceiling division: 7 items in 3 columns gives 6 / 3 + 1 = 3 rows. The empty check skips the
    // division, but a columnCount of 0 with data present throws ArithmeticException.
    val rowCount = if (data.isEmpty()) 0 else (data.size - 1) / columnCount + 1
    items(rowCount) { rowIndex ->
        Row(modifier = modifier, horizontalArrangement = horizontalArrangement) {
            for (columnIndex in 0 until columnCount) {
                val itemIndex = rowIndex * columnCount + columnIndex
                if (itemIndex < data.size) {
                    Box(modifier = Modifier.weight(1f)) {
                        itemContent(data[itemIndex])
                    }
                } else {
                    // Pads the last row with equal-weight spacers so its items keep the width of
                    // full rows; 7 items in 3 columns end with one box and two spacers.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

fun Modifier.longClick(onLongClick: (Offset) -> Unit): Modifier =
    pointerInput(this, onLongClick) {
        // Keying pointerInput on the modifier and the callback restarts detection when either
        // changes; the callback gets the press position.
        detectTapGestures(onLongPress = onLongClick)
    }

// Clickable without the ripple indication.
fun Modifier.noRippleClick(onClick: () -> Unit): Modifier = composed {
    // remember inside composed keeps one interaction source per call site across recompositions.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

// Ignores further clicks for 1.5 s after one is handled.
@SuppressLint("CheckResult")
fun View.throttleClick(onClick: (View) -> Unit) {
    // The emitted Unit is ignored; onClick always receives the receiver view.
    clicks()
        .throttleFirst(1500, TimeUnit.MILLISECONDS)
        .subscribe { onClick(this) }
}

/** The same throttled click, in the form the homework pages call it. */
@JvmName("throttleClickOn")
fun throttleClick(view: View, onClick: (View) -> Unit) = view.throttleClick(onClick)

/**
 * Null content shows nothing; ToastUtil2 takes no context, so the receiver only scopes the call.
 */
fun Context.showToast(content: String?) {
    content?.let {
        ToastUtil2.show(it)
    }
}

fun Fragment.showToast(content: String?) {
    content?.let {
        ToastUtil2.show(it)
    }
}

/** showToast under the name the scanner and the scan list call it by. */
fun Fragment.showFragmentToast(content: String?) = showToast(content)

/**
 * Unlike dimenOf, gives whole pixels, as getDimensionPixelSize rounds the scaled value.
 */
fun getPixelSize(id: Int): Float = BaseApplication.getContext().resources.getDimensionPixelSize(id).toFloat()

/** captureView, as the share helper calls it with the view. */
@JvmName("captureViewOf")
fun captureView(view: View): Bitmap = view.captureView()

fun View.captureView(): Bitmap {
    // createBitmap throws IllegalArgumentException when width or height is 0, so the view must
    // already be laid out.
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}
