package reflect

/** Kotlin's KClassifier (what a KClass is) under the scrambled name app.util11.ParallelUtilKt names it by. */
typealias IndividualEliteItemLambda = kotlin.reflect.KClassifier
