package com.callalio.common.fragment

import kotlin.jvm.internal.Lambda

// Callback that stores the received position on the fragment.
class FragmentValueSetter(private val fragment: MemberFragment) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(value: Int) {
        // Each call replaces the previous position; this method applies no range check.
        fragment.selectedPosition = value
    }
}
