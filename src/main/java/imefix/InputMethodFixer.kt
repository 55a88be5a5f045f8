package imefix

import java.lang.reflect.Field

/**
 * State of the InputMethodManager leak fix in BaseActivity.onDestroy: the cached field, and whether
 * the fix still applies (false once the field is found missing).
 */
object InputMethodFixer {
    @JvmField
    var enabled = true

    @JvmField
    var leakField: Field? = null
}
