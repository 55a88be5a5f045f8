package com.callalio.common.view

/** WrapLayoutManager under the name the first commit's files import it by. */
typealias AutoWrapLayoutManager = com.callalio.common.view.WrapLayoutManager
