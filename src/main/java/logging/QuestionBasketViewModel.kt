@file:OptIn(ExperimentalFoundationApi::class)

package logging

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/** The entrance-exam home's year pager, under the name its pieces take it by. */
typealias QuestionBasketViewModel = PagerState
