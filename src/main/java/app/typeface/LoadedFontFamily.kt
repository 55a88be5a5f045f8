/*
 * Wraps an already loaded Typeface as a CardSubjectOption; two instances are equal, and hash
 * alike, exactly when their Typeface objects are equal.
 */
package app.typeface

import android.graphics.Typeface

class LoadedFontFamily(val typeface: Typeface) : CardSubjectOption() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false
        if (typeface != other.typeface) return false
        return true
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=$typeface)"
    }
}
