/*
 * Gives activities a typed data binding that, the first time binding is read, sets the content
 * view from getLayoutId.
 */
package com.callalio.common.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

@Suppress("UNCHECKED_CAST")
abstract class BaseBindingActivity<VDB : ViewDataBinding> : BaseActivity() {
    protected val binding: VDB by lazy { DataBindingUtil.setContentView<VDB>(this, getLayoutId()) }

}
