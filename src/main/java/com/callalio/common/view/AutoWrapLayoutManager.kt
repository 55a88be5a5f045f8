package com.callalio.common.view

/** WrapLayoutManager under the name its callers import it by. */
typealias AutoWrapLayoutManager = com.callalio.common.view.WrapLayoutManager
