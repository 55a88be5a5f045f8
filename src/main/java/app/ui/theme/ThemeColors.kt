package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Properties and the init block run once, top to bottom, on first access to ThemeColors, so later
 * values are built after earlier ones.
 */
object ThemeColors {
    public val ColorPink: Color = Color(0xFFF297A2)
    public val ColorRose: Color = Color(0xFFEA6D7E)
    public val ColorCoral: Color = Color(0xFFDD0D3C)
    public val ColorPeach: Color = Color(0xFFD00036)

    /**
     * Placed between ColorPeach and ColorWhite, so this conversion runs during first access, after
     * the four values above it.
     */
    init {
        // The result of this conversion is not stored.
        Color(0xFFC20029)
    }

    public val ColorWhite: Color = Color(0xFFFFFFFF)
    public val ColorIvory: Color = Color(0xFFFAFBFA)
    public val ColorNavy: Color = Color(0xFF2877FF)
    public val ColorBlue: Color = Color(0xFF333333)
    public val ColorSkyBlue: Color = Color(0xFF666666)
    public val ColorTeal: Color = Color(0xFF888888)
    public val ColorGreen: Color = Color(0xFF999999)
    public val ColorLime: Color = Color(0xFFCCCCCC)
    public val ColorYellow: Color = Color(0xFFFF4C3B)
    public val ColorGold: Color = Color(0xFFF7F8F9)
    public val ColorAmber: Color = Color(0xFFF5F6FB)
    public val ColorOrange: Color = Color(0xFFC44E0F)
    public val ColorBeige: Color = Color(0xFFDF480D)
    public val ColorSlate: Color = Color(0xFF28B987)
    public val ColorCream: Color = Color(0xFFF2F2F2)
    public val ColorGray: Color = Color(0xFF454545)
    public val ColorLinen: Color = Color(0xFFF4F4F4)
    public val ColorFallback: Color = Color(0xFF70000000)

    /** The smart paper's and spec table's pages: white cells, titles, action links, items and buttons. */
    @get:JvmName("whiteColor")
    public val White: Color = Color(0xFFFFFFFF)
    public val TextTitle: Color = Color(0xFF333333)
    public val titleText: Color = Color(0xFF333333)
    public val TextAction: Color = Color(0xFF2877FF)
    public val itemBackground: Color = Color(0xFFF5F6FB)
    public val cardBackground: Color = Color(0xFFFFFFFF)
    public val ColorButtonBorder: Color = Color(0xFF2877FF)
    public val ColorButtonBackground: Color = Color(0xFFF1FAFF)

    /** The tab rows: their background, the bar under the selected tab, and the tab titles. */
    public val ColorTabBackground: Color = Color(0xFFFFFFFF)
    public val ColorTabIndicator: Color = Color(0xFF2877FF)
    public val ColorTabText: Color = Color(0xFF888888)
    public val ColorTabTextSelected: Color = Color(0xFF333333)

    /** The entrance-exam page chips' titles: the chosen page's (on its light blue chip) and the others'. */
    public val selectedText: Color = Color(0xFF2877FF)
    public val normalText: Color = Color(0xFF333333)

    /** The empty circle of a knowledge point not yet picked. */
    public val ColorSurface: Color = Color(0xFFFFFFFF)

    /**
     * These return the same stored instances as the properties, so callers may use either form.
     */
    public fun getCream(): Color = ColorCream

    public fun getBlue(): Color = ColorBlue
    public fun getGreen(): Color = ColorGreen
    public fun getWhite(): Color = ColorWhite
}
