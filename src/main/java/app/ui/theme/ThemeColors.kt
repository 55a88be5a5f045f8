package app.ui.theme

import graphics.ColorConverter
import graphics.ColorValue

/**
 * Properties and the init block run once, top to bottom, on first access to ThemeColors, so later
 * values are built after earlier ones.
 */
object ThemeColors {
    public val ColorPink: ColorValue = ColorConverter.fromArgb(0xFFF297A2)
    public val ColorRose: ColorValue = ColorConverter.fromArgb(0xFFEA6D7E)
    public val ColorCoral: ColorValue = ColorConverter.fromArgb(0xFFDD0D3C)
    public val ColorPeach: ColorValue = ColorConverter.fromArgb(0xFFD00036)

    /**
     * Placed between ColorPeach and ColorWhite, so this conversion runs during first access, after
     * the four values above it.
     */
    init {
        // The result of this conversion is not stored.
        ColorConverter.fromArgb(0xFFC20029)
    }

    public val ColorWhite: ColorValue = ColorConverter.fromArgb(0xFFFFFFFF)
    public val ColorIvory: ColorValue = ColorConverter.fromArgb(0xFFFAFBFA)
    public val ColorNavy: ColorValue = ColorConverter.fromArgb(0xFF2877FF)
    public val ColorBlue: ColorValue = ColorConverter.fromArgb(0xFF333333)
    public val ColorSkyBlue: ColorValue = ColorConverter.fromArgb(0xFF666666)
    public val ColorTeal: ColorValue = ColorConverter.fromArgb(0xFF888888)
    public val ColorGreen: ColorValue = ColorConverter.fromArgb(0xFF999999)
    public val ColorLime: ColorValue = ColorConverter.fromArgb(0xFFCCCCCC)
    public val ColorYellow: ColorValue = ColorConverter.fromArgb(0xFFFF4C3B)
    public val ColorGold: ColorValue = ColorConverter.fromArgb(0xFFF7F8F9)
    public val ColorAmber: ColorValue = ColorConverter.fromArgb(0xFFF5F6FB)
    public val ColorOrange: ColorValue = ColorConverter.fromArgb(0xFFC44E0F)
    public val ColorBeige: ColorValue = ColorConverter.fromArgb(0xFFDF480D)
    public val ColorSlate: ColorValue = ColorConverter.fromArgb(0xFF28B987)
    public val ColorCream: ColorValue = ColorConverter.fromArgb(0xFFF2F2F2)
    public val ColorGray: ColorValue = ColorConverter.fromArgb(0xFF454545)
    public val ColorLinen: ColorValue = ColorConverter.fromArgb(0xFFF4F4F4)
    public val ColorFallback: ColorValue = ColorConverter.fromArgb(0xFF70000000)

    /**
     * These return the same stored instances as the properties, so callers may use either form.
     */
    public fun getCream(): ColorValue = ColorCream

    public fun getBlue(): ColorValue = ColorBlue
    public fun getGreen(): ColorValue = ColorGreen
    public fun getWhite(): ColorValue = ColorWhite
}
