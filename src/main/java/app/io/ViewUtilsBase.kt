/*
 * Gathers static helpers for coroutine channels, contexts and jobs, text appending, closing
 * resources and small sets, plus one instance method that rewrites a View's visibility bits
 * through reflection. The companion members share no state except the two reflection fields, which
 * setVisibility fills on its first call and then reuses for every instance. The context helpers
 * all look up the Job element and differ only in how they treat its absence: throwing, returning
 * false or doing nothing.
 */
package app.io

import android.util.Log
import android.view.View
import continuations.CoroutineContext
import functions.Function1
import coroutines.Task
import channels.ChannelApi
import channels.OverflowPolicy

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Field
import java.util.Collections

open class ViewUtilsBase {
    companion object {
        /**
         * Cached reflective handle to View's flags field; stays null if the lookup failed or has
         * not run yet.
         */
        @JvmField
        var viewFlagsField: Field? = null
        /**
         * Set after the first lookup attempt, whether it succeeded or not, so the reflective
         * search runs at most once.
         */
        @JvmField
        var viewFlagsFetched = false

        /**
         * Maps the special capacities 0, -1, -2 and Int.MAX_VALUE to the library's channel kinds.
         * A non-suspending policy on 0 or -2 gives a one-slot buffer instead, so (0, DROP_OLDEST)
         * yields Channel(1, DROP_OLDEST). Capacity 1 with DROP_OLDEST becomes conflated.
         */
        @JvmStatic
        fun <E> createChannel(capacity: Int = 0, onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND): ChannelApi<E> = when (capacity) {
            // rendezvous
            0 -> when (onBufferOverflow) {
                OverflowPolicy.SUSPEND -> Channel<E>(Channel.RENDEZVOUS)
                else -> Channel<E>(1, onBufferOverflow)
            }
            // conflated
            -1 -> {
                // A conflated channel keeps only the latest element, so any other overflow policy
                // is rejected with IllegalArgumentException.
                require(onBufferOverflow == OverflowPolicy.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                Channel<E>(Channel.CONFLATED)
            }
            // unlimited
            Int.MAX_VALUE -> Channel<E>(Channel.UNLIMITED)
            // buffered
            -2 -> when (onBufferOverflow) {
                OverflowPolicy.SUSPEND -> Channel<E>(Channel.BUFFERED)
                else -> Channel<E>(1, onBufferOverflow)
            }
            else -> if (capacity == 1 && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
                Channel<E>(Channel.CONFLATED)
            } else {
                Channel<E>(capacity, onBufferOverflow)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun <T> appendValue(appendable: Appendable, value: T, transform: Function1<T, CharSequence>?) {
            // A given transform takes priority over the value's type; otherwise char sequences and
            // chars are appended directly and anything else through toString.
            if (transform != null) {
                appendable.append(transform.invoke(value))
            } else if (value == null || value is CharSequence) {
                appendable.append(value as CharSequence?)
            } else if (value is Char) {
                appendable.append(value)
            } else {
                appendable.append(value.toString())
            }
        }


        /**
         * A non-null cause keeps priority: a failure from close is added to it as suppressed
         * rather than replacing it. With no cause, the close exception propagates.
         */
        @JvmStatic
        fun Closeable?.closeFinally(cause: Throwable?) = when {
            this == null -> {}
            cause == null -> close()
            else -> try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }

        /** Suspends for [timeMillis]; zero or negative returns at once (kotlinx.coroutines.delay). */
        @JvmStatic
        suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

        @JvmStatic
        fun createRendezvousChannel(): Channel<Any?> = Channel(Channel.RENDEZVOUS)
        @JvmStatic
        fun createBufferedChannel(): Channel<Any?> = Channel(Channel.BUFFERED)
        @JvmStatic
        fun CoroutineContext.cancelContextJob() { this[Job]?.cancel(null) }
        /**
         * Throws the job's own cancellation exception once it is no longer active.
         */
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun ensureJobActive(job: Job) { if (!job.isActive) throw job.getCancellationException() }
        /**
         * A context without a Job counts as active and passes.
         */
        @JvmStatic
        fun CoroutineContext.ensureActive() { this[Job]?.let { ensureJobActive(it) } }
        /**
         * Unlike isActive below, a missing Job is an error here.
         */
        @JvmStatic
        val CoroutineContext.job: Task
            get() = this[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $this")
        /**
         * Reports false, not an error, when the context has no Job.
         */
        @JvmStatic
        val CoroutineContext.isActive: Boolean
            get() = this[Job]?.isActive ?: false

        @JvmStatic
        fun createHandle(block: () -> Unit): DisposableHandle = DisposableHandle { block() }

        /**
         * Duplicates collapse through toSet; no arguments give an empty set.
         */
        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> {
            if (elements.size > 0) return elements.toSet()
            return emptySet()
        }

        /**
         * The returned set is immutable and holds exactly the one element, which may be null.
         */
        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    }

    /**
     * Writes value into the View's flags field directly; if the field cannot be found, the call
     * does nothing.
     */
    fun setVisibility(v: View, value: Int) {
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                // The field is not public, so without this getInt and setInt would throw
                // IllegalAccessException.
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        viewFlagsField?.run {
            try {
                // Keeps every bit outside the mask and ORs in value. For example, flags 0b10101
                // with value 0b1000 gives 0b10001 or 0b1000 = 0b11001.
                val flags = getInt(v)
                // 0xc covers the visibility bits of the view flags
                setInt(v, value or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
