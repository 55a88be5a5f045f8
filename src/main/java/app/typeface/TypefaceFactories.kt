package app.typeface

import android.graphics.Typeface

/** From API 28: a typeface of the font's family at the exact weight, italic for style 1. */
class LoadPaperSuspendLambda : TypefaceFactory {
    override fun createTypeface(font: ResourceFont, weight: FontWeight, style: Int): Typeface =
        Typeface.create(Typeface.create(font.name, Typeface.NORMAL), weight.weight, style == 1)

    override fun createDefaultTypeface(weight: FontWeight, style: Int): Typeface =
        Typeface.create(Typeface.DEFAULT, weight.weight, style == 1)
}

/** Before API 28: bold from weight 600 on, italic for style 1. */
class ImagePicker : TypefaceFactory {
    override fun createTypeface(font: ResourceFont, weight: FontWeight, style: Int): Typeface =
        Typeface.create(font.name, styleOf(weight, style))

    override fun createDefaultTypeface(weight: FontWeight, style: Int): Typeface =
        Typeface.defaultFromStyle(styleOf(weight, style))

    private fun styleOf(weight: FontWeight, style: Int): Int {
        val bold = weight >= FontWeight.SemiBold
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
