package app.lambda

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.filter2.StringItemList

/** A row of titles' item (StringItemList) as the lazy row's item content, under its group key. */
object ComposableLambdaFactory {
    fun create(key: Int, tracked: Boolean, block: StringItemList): @Composable LazyItemScope.(Int) -> Unit = { block.renderItem(this, it) }
}
