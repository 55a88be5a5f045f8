package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** kotlinx's flow { } builder under the class name the decompiled callers construct it by. */
class QueryFlow<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
