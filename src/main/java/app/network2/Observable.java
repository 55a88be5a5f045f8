/*
 * Base reactive stream type. Factories (just, zip) and operators (flatMap, observeOn, subscribeOn)
 * each return a new operator object wrapping this source, and buffer sizes come from
 * BufferSizeHolder. Arguments are checked when the chain is built, not when it is subscribed.
 * Every subscription passes through the final subscribe(Observer), which calls the subclass's
 * subscribeActual and funnels its failures into a NullPointerException.
 */
package app.network2;

import app.util.CommonUtils;

import disposables.Disposable;

import functions.BiFunction;
import functions.Function;
import functions.PermissionCallback;

import fusion.ScalarSupplier;

import internal.Functions;
import internal.Preconditions;

import observers.CallbackObserver;

import operators.CommonSnackBarViewKt;
import operators.ComposerNodeApplier;
import operators.ConstantsHolder;
import operators.DelegateInvokeLambda;
import operators.ImagePicker;
import operators.IndividualEliteItemLambda;
import operators.ObservableZip;

import plugins.ErrorHandlers;

public abstract class Observable<T> implements ObservableSource<T> {
    public abstract void subscribeActual(Observer<? super T> observer);

    /**
     * A null item is rejected at once instead of being delivered to subscribers.
     */
    public static <T> Observable<T> just(T item) {
        if (item == null) {
            throw new NullPointerException("item is null");
        }
        return new IndividualEliteItemLambda<>(item);
    }

    /**
     * The BiFunction is wrapped in a ZipCombiner, and the two sources are handed over as a
     * two-element array with the shared buffer size.
     */
    public static <T1, T2, R> Observable<R> zip(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        Functions.ZipCombiner zc = new Functions.ZipCombiner<>(zipper);
        int bufferSize = BufferSizeHolder.bufferSize;
        ObservableSource[] sources = {source1, source2};
        Preconditions.checkPositive(bufferSize, "bufferSize");
        return new ObservableZip<>(sources, zc, bufferSize);
    }

    /**
     * The callback is paired with Functions.emptyConsumer inside a CallbackObserver, which is
     * returned so the caller holds it as the subscription's Disposable.
     */
    public final Disposable subscribe(PermissionCallback<? super T> onNext) {
        Functions.Consumer consumer = Functions.emptyConsumer;
        CallbackObserver callbackObserver = new CallbackObserver<>(onNext, consumer);
        subscribe(callbackObserver);
        return callbackObserver;
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        // NullPointerExceptions pass through unchanged. Any other throwable first goes to
        // CommonUtils.rethrowFatal and ErrorHandlers.onError, then becomes the cause of a new
        // NullPointerException. Unless those calls throw, subscribe throws only
        // NullPointerException.
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable th) {
            CommonUtils.rethrowFatal(th);
            ErrorHandlers.onError(th);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(th);
            throw npe;
        }
    }

    public final Observable flatMap(Function function, int maxConcurrency) {
        int bufferSize = BufferSizeHolder.bufferSize;
        Preconditions.checkPositive(maxConcurrency, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        // A ScalarSupplier source is read immediately: a null value gives
        // ComposerNodeApplier.INSTANCE, and any other value gives a ScalarPublisher pairing it
        // with the mapper; every other source gets the general CommonSnackBarViewKt operator.
        if (this instanceof ScalarSupplier) {
            Object obj = ((ScalarSupplier) this).call();
            return obj == null ? ComposerNodeApplier.INSTANCE : new ConstantsHolder.ScalarPublisher(obj, function);
        }
        return new CommonSnackBarViewKt(this, function, maxConcurrency, bufferSize);
    }

    public final Observable<T> observeOn(Scheduler scheduler) {
        int bufferSize = BufferSizeHolder.bufferSize;
        // The scheduler is checked for null before the buffer size is validated.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Preconditions.checkPositive(bufferSize, "bufferSize");
        return new DelegateInvokeLambda<>(this, scheduler, bufferSize);
    }

    public final Observable<T> subscribeOn(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new ImagePicker(this, scheduler);
    }

    public final <R> Observable<R> flatMap(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        // Integer.MAX_VALUE still passes checkPositive, so this overload places no limit on
        // concurrency.
        return flatMap(mapper, Integer.MAX_VALUE);
    }
}
