/*
 * Provides a Glide encoder that writes ByteBuffer data to a file, along with a companion of static
 * helpers that are used independently. The helpers cover colour blending in linear light, hex
 * conversion, recursive deletion through okio, hiding the soft keyboard, finding line boundaries
 * in text, building and encoding URLs, a saveable remember for Compose, grouping animators, and
 * small geometry maths. blendColor relies on srgbToLinear and linearToSrgb, and deleteRecursively
 * calls itself for subdirectories. The companion also holds mutable static fields, of which
 * appContext is set here only by initAppContext.
 */
package app.answersheet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale
import androidx.compose.runtime.saveable.SaverScope
import app.compose.support.Logger
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil
import okio.FileSystem
import okio.Path

/**
 * encode reports failure by returning false only for IOException. A value that is not a
 * ByteBuffer throws ClassCastException at the cast, and that is not caught.
 */
open class AppUtils : Encoder<Any> {
    /**
     * Writes the whole buffer into file through ByteBufferUtil.toFile and returns true once the
     * write completes; options are not read.
     */
    override fun encode(any: Any, file: File, options: Options): Boolean {
        try {
            ByteBufferUtil.toFile(any as ByteBuffer, file)
            return true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for this tag.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            return false
        }
    }

    companion object {
        // 在线性色彩空间中对两个 ARGB 颜色插值
        @JvmStatic
        fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Identical colours skip conversion, and fraction is effectively clamped, so -0.3
            // returns startColor and 1.7 returns endColor.
            if (startColor == endColor) return startColor
            if (fraction <= 0.0f) return startColor
            if (fraction >= 1.0f) return endColor
            // Channels are unpacked from the ARGB bits and scaled to 0..1. Colour channels go
            // through srgbToLinear so the mix happens in linear light, while alpha is interpolated
            // directly.
            val startA = (startColor shr 24 and 255) / 255.0f
            val startR = srgbToLinear((startColor shr 16 and 255) / 255.0f)
            val startG = srgbToLinear((startColor shr 8 and 255) / 255.0f)
            val startB = srgbToLinear((startColor and 255) / 255.0f)
            val endR = srgbToLinear((endColor shr 16 and 255) / 255.0f)
            val endG = srgbToLinear((endColor shr 8 and 255) / 255.0f)
            val endB = srgbToLinear((endColor and 255) / 255.0f)
            val a = ((endColor shr 24 and 255) / 255.0f - startA) * fraction + startA
            val r = (endR - startR) * fraction + startR
            val g = (endG - startG) * fraction + startG
            val b = (endB - startB) * fraction + startB
            // Example: opaque black blended into opaque white at 0.5 gives linear 0.5 per channel,
            // which linearToSrgb maps to about 0.735, so each channel rounds to 188 and the result
            // is 0xFFBCBCBC rather than 0xFF808080.
            val red = linearToSrgb(r) * 255.0f
            val green = linearToSrgb(g) * 255.0f
            val blue = linearToSrgb(b) * 255.0f
            val alpha = a * 255.0f
            // Alpha lands in the top byte, so an alpha of 255 makes the packed Int negative, which
            // is the normal ARGB form.
            return (Math.round(red) shl 16) or (Math.round(alpha) shl 24) or (Math.round(green) shl 8) or Math.round(blue)
        }

        /**
         * Decodes a 0..1 sRGB channel to linear light: a straight division by 12.92 up to 0.04045,
         * and a 2.4 power curve above it; 0.5 becomes about 0.214.
         */
        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        /**
         * Inverse of srgbToLinear: multiplies by 12.92 up to 0.0031308, otherwise raises to the
         * float of 1/2.4, scales by 1.055 and subtracts 0.055; 0.214 maps back to about 0.5.
         */
        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else {
                (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        /**
         * Interpolates the arguments into fixed query parameters in the order shown; the values
         * are inserted verbatim, and no percent-encoding is applied here.
         */
        @JvmStatic
        fun buildMakeCardUrl(
            userId: Int,
            scene: String,
            source: String,
            subjectId: Int,
            eduId: Int,
            authToken: String,
        ): String {
            return "https://app.example/app-h5/html/answer-sheet/make-card.html?userId=$userId&scene=$scene&source=$source&subjectId=$subjectId&eduId=$eduId&authToken=$authToken"
        }

        /**
         * Masks each signed byte to 0..255 and emits two lowercase hex digits, padding a single
         * digit with a leading zero. Null or empty input gives an empty string. Example: {10, -1}
         * becomes "0aff".
         */
        @JvmStatic
        fun bytesToHex(
            bytes: ByteArray?,
        ): String {
            if (bytes == null || bytes.size <= 0) {
                return ""
            }
            val sb: StringBuilder = StringBuilder()
            for (b in bytes) {
                val hexString: String = Integer.toHexString(b.toInt() and 255)
                if (hexString.length == 1) {
                    sb.append('0')
                }
                sb.append(hexString)
            }
            return sb.toString()
        }

        // 删除目录下的全部内容，最后抛出遇到的第一个异常
        @JvmStatic
        fun deleteRecursively(store: FileSystem, parentUri: Path) {
            // Only the first failure is kept, so one bad entry does not stop deletion of its
            // siblings.
            var exception: IOException? = null
            try {
                // A FileNotFoundException from listing parentUri ends the call quietly; any other
                // IOException from listing propagates.
                val iterator: Iterator<Path> = store.list(parentUri).iterator()
                while (iterator.hasNext()) {
                    val next: Path = iterator.next()
                    try {
                        // Directories are emptied by recursion before being deleted. If the
                        // recursion throws, its exception is recorded and that directory's delete
                        // is skipped. parentUri itself is never deleted, only its contents.
                        if (store.metadata(next).isDirectory) {
                            deleteRecursively(store, next)
                        }
                        store.delete(next)
                    } catch (e: IOException) {
                        if (exception == null) {
                            exception = e
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                return
            }
            if (exception != null) {
                throw exception
            }
        }

        /**
         * "input_method" is the InputMethodManager service name. The decor view's window token
         * picks the window to hide the keyboard from, and a missing service makes the call do
         * nothing.
         */
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val inputMethodManager =
                activity.getSystemService("input_method") as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }

        /**
         * Scanning starts at offset + 1, so a newline at offset itself is skipped; the text length
         * is returned when no newline follows. Example with "ab\ncd": offset 0 gives 2, and offset
         * 2 gives 5.
         */
        @JvmStatic
        fun nextLineBreak(
            charSequence: CharSequence,
            offset: Int,
        ): Int {
            val length: Int = charSequence.length
            for (index in offset + 1 until length) {
                if (charSequence[index] == '\n') {
                    return index
                }
            }
            return charSequence.length
        }

        // 返回 offset 之前最近一个换行符之后的位置，没有则返回 0
        @JvmStatic
        fun previousLineStart(
            charSequence: CharSequence,
            offset: Int,
        ): Int {
            // index is the candidate line start and index - 1 is the character tested, so the
            // character at offset - 1 is never examined. Example with "ab\ncd": offset 5 gives 3,
            // while offset 3 gives 0.
            for (index in offset - 1 downTo 1) {
                if (charSequence[index - 1] == '\n') {
                    return index
                }
            }
            return 0
        }

        /**
         * Null or empty input and every caught failure give an empty array, never a partial one.
         * Upper-casing uses Locale.ENGLISH so that locale-specific case rules cannot alter the
         * letters.
         */
        @JvmStatic
        fun hexToBytes(
            hexString: String?,
        ): ByteArray {
            if (TextUtils.isEmpty(hexString)) {
                return ByteArray(0)
            }
            val upperCase: String
            try {
                upperCase = hexString!!.toUpperCase(Locale.ENGLISH)
            } catch (e: Throwable) {
                Logger.e("HexUtil", "hex string toUpperCase exception : ${e.message}")
                return ByteArray(0)
            }
            // Two characters form one byte and an odd trailing character is ignored, so "ABC"
            // yields one byte.
            val length: Int = upperCase.length / 2
            val result = ByteArray(length)
            try {
                val hexBytes = upperCase.toByteArray(charset = Charsets.UTF_8)
                for (i in 0 until length) {
                    val pos: Int = i * 2
                    // Each digit is decoded on its own; the high digit is shifted left four bits
                    // and xor-combined with the low one. Example: "a1" becomes 0xA0 xor 0x01 =
                    // 0xA1, stored as -95. A non-hex digit throws NumberFormatException, which is
                    // caught below.
                    val high = (java.lang.Byte.decode(
                        "0x" + String(byteArrayOf(hexBytes[pos]), charset = Charsets.UTF_8)
                    ).toInt() shl 4).toByte()
                    result[i] = (high.toInt() xor java.lang.Byte.decode(
                        "0x" + String(byteArrayOf(hexBytes[pos + 1]), charset = Charsets.UTF_8)
                    ).toInt()).toByte()
                }
                return result
            } catch (e: NumberFormatException) {
                Logger.e("HexUtil", "hex string 2 byte array exception : ${e.message}")
                return ByteArray(0)
            }
        }

        /**
         * Only the first non-null context is kept, and it is stored as its application context
         * rather than the Activity itself; later calls change nothing.
         */
        @JvmStatic
        fun initAppContext(context: Context?) {
            if (context != null && appContext == null) {
                appContext = context.applicationContext
            }
        }

        /**
         * True only for content URIs whose authority is exactly "media". The comparisons are
         * case-sensitive, and a null URI gives false.
         */
        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Matches only the exact values 90 and 270, so -90 or 450 return false.
         */
        @JvmStatic
        fun isRotated90Or270(rotation: Int): Boolean {
            val i: Int = rotation
            return i == 90 || i == 270
        }

        // 按输入键记住值，并通过 SaveableStateRegistry 保存与恢复
        @Composable
        @JvmStatic
        fun <T : Any> rememberSaveableValue(
            inputs: Array<Any>,
            stateSaver: Saver<T, out Any> = autoSaver(),
            init: () -> T,
        ): T {
            // The composition position hash, written in base 36, serves as the save key, so the
            // saved value is tied to where this call sits in the composition.
            val key = currentCompositeKeyHash.toString(36)
            @Suppress("UNCHECKED_CAST")
            stateSaver as Saver<T, Any>
            val registry = LocalSaveableStateRegistry.current
            // The block reruns whenever an input changes. consumeRestored hands back a saved value
            // at most once, so a rerun after restoration falls through to init().
            val value = remember(*inputs) {
                var restored: T? = null
                if (registry != null) {
                    val saved = registry.consumeRestored(key)
                    if (saved != null) {
                        restored = stateSaver.restore(saved)
                    }
                }
                restored ?: init()
            }
            // These states let the provider read the latest saver and value without re-registering
            // on every recomposition.
            val saverState = rememberUpdatedState(stateSaver)
            val valueState = rememberUpdatedState(value)
            if (registry != null) {
                // Registration is keyed on registry and key and is undone on dispose. At save time
                // the value goes through the saver, and canBeSaved decides which results the
                // registry accepts.
                DisposableEffect(registry, key) {
                    val entry = registry.registerProvider(key) {
                        with(saverState.value) { SaverScope { registry.canBeSaved(it) }.save(valueState.value) }
                    }
                    onDispose { entry.unregister() }
                }
            }
            return value
        }

        /**
         * Percent-encodes everything except Uri's default unescaped characters and the listed
         * ones; because % and the query separators stay literal, existing escapes pass through.
         * Example: "a b?c=d" becomes "a%20b?c=d".
         */
        @JvmStatic
        fun encodeUrl(str: String): String {
            return Uri.encode(str, "-![.:/,%?&=]")
        }

        /**
         * Not clamped: fraction 0 gives start, 1 gives stop, and values outside 0..1 extrapolate.
         * Example: lerp(10, 20, 0.25) = 12.5.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1.0f - fraction) * start
        }

        // 在列表最前面加入一个时长覆盖全部动画的空动画，再一起播放
        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: MutableList<Animator>) {
            // The span is the latest end time, taken as duration plus startDelay. Example: an
            // animator of 300 ms delayed 100 ms and one of 350 ms give 400 ms.
            var maxDuration = 0L
            val size = animators.size
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                maxDuration = Math.max(maxDuration, animator.duration + startDelay)
            }
            val animator = ValueAnimator.ofInt(0, 0).apply {
                duration = maxDuration
            }
            // This mutates the caller's list: the padding animator goes in at index 0, and each
            // call adds another one.
            animators.add(0, animator)
            animatorSet.playTogether(animators)
        }

        /**
         * Math.hypot computes the Euclidean distance in double without overflowing intermediate
         * squares; (0, 0) to (3, 4) gives 5.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        /**
         * Null until initAppContext first receives a non-null context.
         */
        @JvmField
        var appContext: Context? = null

        @JvmField
        var pendingCount: Int = 0
    }
}
