/*
 * Inflates fragment layouts through data binding; onCreateView is final, so every subclass builds
 * its view this way.
 */
package com.callalio.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

@Suppress("UNCHECKED_CAST")
abstract class BaseBindingFragment<VDB : ViewDataBinding> : BaseFragment() {

    final override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the root to the fragment manager, and the container only
        // supplies layout parameters.
        val binding = DataBindingUtil.inflate<VDB>(inflater, getLayoutId(), container, false)
        return binding.root
    }

}
