package app.io

import android.util.Log
import android.view.View
import internals.ChannelSentinels
import geometry.CoordinateParser
import placement.CoordinatesHolder
import reedsolomon.LayoutParams
import util.ContinuationUtils
import util.MathUtils
import result.OutcomeUtils
import result.UnitValue
import collections.ArrayUtils
import collections.EmptySetValue
import continuations.Continuation
import continuations.CoroutineContext
import continuations.Interceptor
import intrinsics.CoroutineSingletons
import functions.ComposableFunction
import functions.Function1
import handles.Handle
import handles.HandleImpl
import coroutines.BufferedChannelImpl
import coroutines.CancellableContinuation
import coroutines.Channel
import coroutines.CompletedWithHandler
import coroutines.DefaultDelay
import coroutines.Delay
import coroutines.Failed
import coroutines.RendezvousChannelImpl
import coroutines.Task
import channels.BufferedChannel
import channels.ChannelApi
import channels.ConflatedChannel
import channels.OverflowPolicy
import channels.RendezvousChannel
import channels.UnlimitedChannel
import segments.ChannelSegment
import errors.ExceptionUtils
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Field
import java.util.Collections

open class ViewUtilsBase {
    companion object {
        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var viewFlagsFetched = false

        @JvmStatic
        fun <E> createChannel(capacity: Int = 0, onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND): ChannelApi<E> = when (capacity) {
            // rendezvous
            0 -> when (onBufferOverflow) {
                // Capacity 0 with a non-suspending policy gets a one-element BufferedChannel
                // instead.
                OverflowPolicy.SUSPEND -> RendezvousChannel<E>(null)
                else -> BufferedChannel<E>(1, onBufferOverflow, null)
            }
            // conflated
            -1 -> {
                // Throws IllegalArgumentException for conflated capacity with any policy but
                // SUSPEND.
                require(onBufferOverflow == OverflowPolicy.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                ConflatedChannel<E>(null)
            }
            // unlimited
            Int.MAX_VALUE -> UnlimitedChannel<E>(null)
            // buffered
            -2 -> when (onBufferOverflow) {
                // SUSPEND gets DEFAULT_CAPACITY here; other policies fall back to one element.
                OverflowPolicy.SUSPEND -> BufferedChannel<E>(ChannelApi.Factory.DEFAULT_CAPACITY, onBufferOverflow, null)
                else -> BufferedChannel<E>(1, onBufferOverflow, null)
            }
            else -> if (capacity == 1 && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
                // Keeping one element and dropping the oldest keeps only the latest, as a
                // conflated channel does.
                ConflatedChannel<E>(null)
            } else {
                BufferedChannel<E>(capacity, onBufferOverflow, null)
            }
        }

        @JvmStatic
        fun layoutView(view: View, layoutParams: LayoutParams) {
            // Coordinates are read only after normalizing the packed bounds.
            val packed = CoordinatesHolder.normalize(layoutParams.bounds.packed)
            val x = MathUtils.roundToInt(CoordinateParser.getX(packed))
            val y = MathUtils.roundToInt(CoordinateParser.getY(packed))
            // Right and bottom are offsets plus measured size: x=10, width=100 gives 10..110.
            view.layout(
                x,
                y,
                view.measuredWidth + x,
                view.measuredHeight + y
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun <T> appendValue(appendable: Appendable, value: T, transform: Function1<T, CharSequence>?) {
            // A transform wins over every type check, including null and CharSequence.
            if (transform != null) {
                appendable.append(transform.invoke(value))
            } else if (value == null || value is CharSequence) {
                // Appendable.append with a null CharSequence appends the four characters "null".
                appendable.append(value as CharSequence?)
            } else if (value is Char) {
                // A Char is appended as one character rather than through toString.
                appendable.append(value)
            } else {
                appendable.append(value.toString())
            }
        }


        @JvmStatic
        fun Closeable?.closeFinally(cause: Throwable?) = when {
            this == null -> {}
            cause == null -> close()
            else -> try {
                close()
            } catch (closeException: Throwable) {
                ExceptionUtils.addSuppressedSafe(cause, closeException)
            }
        }

        @JvmStatic
        fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? {
            // Zero or negative delays return at once without suspending.
            if (timeMillis <= 0L) return UnitValue.INSTANCE // don't delay
            val cancellable = CancellableContinuation<Any?>(ContinuationUtils.intercepted(continuation), 1)
            cancellable.initCancellability()
            // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
            if (timeMillis < Long.MAX_VALUE) {
                cancellable.context.delay.scheduleResumeAfterDelay(timeMillis, cancellable)
            }
            val result = cancellable.getResult()
            // Suspended callers get the marker back; otherwise the delay already finished and
            // returns Unit.
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result
            }
            return UnitValue.INSTANCE
        }


        @JvmStatic
        val CoroutineContext.delay: Delay get() = this.get(Interceptor.Key) as? Delay ?: DefaultDelay.INSTANCE
        @JvmStatic
        fun Any?.unwrap(): Any? = if (this is Failed) ExceptionUtils.failure(this.exception) else this
        @JvmStatic
        public fun Any?.wrapResult(onCancellation: Function1<Throwable, Unit>?): Any? {
            // Failures become Failed; successes carry the cancellation handler only when one is
            // given.
            return when (val exception = OutcomeUtils.exceptionOrNull(this)) {
                null ->
                    if (onCancellation != null)
                        CompletedWithHandler(this, onCancellation)
                    else
                        this

                else -> Failed(exception)
            }
        }

        @JvmStatic
        fun createRendezvousChannel(): Channel = RendezvousChannelImpl(null)
        @JvmStatic
        fun createBufferedChannel(): Channel = BufferedChannelImpl(null)
        @JvmStatic
        fun CoroutineContext.cancelContextJob() { this.get(Task.Key)?.cancel(null) }
        /**
         * Throws the job's own cancellation exception once it is no longer active.
         */
        @JvmStatic
        fun ensureJobActive(job: Task) { if (!job.isActive()) throw job.getCancellationException() }
        /**
         * No-op when the context has no Task.
         */
        @JvmStatic
        fun CoroutineContext.ensureActive() { this.get(Task.Key)?.let { ensureJobActive(it) } }
        @JvmStatic
        val CoroutineContext.job: Task
            get() = this.get(Task.Key) ?: throw IllegalStateException("Current context doesn't contain Job in it: $this")
        /**
         * Reports false rather than throwing when there is no Task, unlike the job getter.
         */
        @JvmStatic
        val CoroutineContext.isActive: Boolean
            get() = this.get(Task.Key)?.isActive() ?: false

        @JvmStatic
        fun createHandle(block: ComposableFunction): Handle = HandleImpl(block)
        @JvmStatic
        val Any?.toSegment: ChannelSegment? get() {
            // The NO_SEGMENT sentinel throws IllegalStateException; null passes through as null.
            check(this !== ChannelSentinels.NO_SEGMENT) { "Does not contain segment" }
            return this as ChannelSegment?
        }
        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> {
            // An empty vararg returns the shared empty set instead of allocating one.
            if (elements.size > 0) return ArrayUtils.toSet(elements)
            return EmptySetValue.INSTANCE
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    }

    fun setVisibility(v: View, value: Int) {
        // The lookup runs once; the flag is set even when the field is missing, so later calls
        // skip reflection.
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        // With no field found, visibility is left unchanged.
        viewFlagsField?.run {
            // Access failures are swallowed, leaving the flags as they were.
            try {
                val flags = getInt(v)
                // 0xc covers the visibility bits of the view flags
                setInt(v, value or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
