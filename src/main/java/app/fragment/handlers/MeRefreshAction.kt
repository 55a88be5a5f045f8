/*
 * When invoked, calls requestStoragePermissions on the MeNewFragment it holds.
 */
package app.fragment.handlers

import com.callalio.main.fragment.MeNewFragment

@Suppress("UNCHECKED_CAST")
class MeRefreshAction(private val fragment: MeNewFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestStoragePermissions()
    }
}
