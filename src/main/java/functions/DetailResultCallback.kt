package functions

import io.reactivex.functions.BiFunction

/** Combines two detail results (e.g. the download check and the paper detail) into one, as Single.zip asks. */
interface DetailResultCallback<A, B, R> : BiFunction<A, B, R> {
    fun handleDetailResult(arg1: A, arg2: B): R

    override fun apply(t1: A, t2: B): R = handleDetailResult(t1, t2)
}
