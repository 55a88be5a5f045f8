/*
 * Builds Typefaces from a ResourceFont or the default font, given a weight and an integer style.
 */
package app.typeface

import android.graphics.Typeface

interface TypefaceFactory {
    fun createTypeface(font: ResourceFont, weight: FontWeight, style: Int): Typeface
    fun createDefaultTypeface(weight: FontWeight, style: Int): Typeface
}
