package lambdas

import androidx.compose.runtime.internal.ComposableLambda

/** A layout node's modifier content as compiled code invokes it (what Compose's materializerOf gives: measure.Layouts). */
typealias ContentLambda = ComposableLambda
