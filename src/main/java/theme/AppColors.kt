package theme

import androidx.compose.ui.graphics.Color

/** Colours of the Compose widgets: a selected option's border and text, and an unselected one's text. */
object AppColors {
    val Selected = Color(0xFF1E88E5)
    val Normal = Color(0xFF333333)

    /** The photo-search records: a record's card, its footer link, the list behind the cards and the empty list's text. */
    val cardBackground = Color(0xFFFFFFFF)
    val footerTextColor = Color(0xFF2877FF)
    val listBackground = Color(0xFFF5F6FB)
    val emptyTextColor = Color(0xFF999999)

    /** The wrong-question list: its text, secondary text, links and the counts it stresses. */
    val textPrimary = Color(0xFF333333)
    val textSecondary = Color(0xFF999999)
    val accent = Color(0xFF2877FF)
    val highlight = Color(0xFFFF5A5A)

    /** The spec-table home: its cards and rows, texts, the primary colour and the bottom bar. */
    @get:JvmName("getCardBackgroundColor")
    val CardBackground = Color(0xFFFFFFFF)
    val ItemBackground = Color(0xFFFFFFFF)
    val Background = Color(0xFFFFFFFF)
    val BottomBarBackground = Color(0xFFFFFFFF)
    @get:JvmName("getTextPrimaryColor")
    val TextPrimary = Color(0xFF333333)
    val TitleText = Color(0xFF333333)
    val SecondaryText = Color(0xFF999999)
    val Primary = Color(0xFF2877FF)

    /** The spec-table home's title card (PaperTitleItemLambda) and its label. */
    @get:JvmName("getPageBackgroundColor")
    val pageBackground = Color(0xFFFFFFFF)
    @get:JvmName("getTitleTextColor")
    val titleText = Color(0xFF333333)

    /** The famous schools' paper page behind its filter bar and list. */
    @get:JvmName("getPageBackground")
    val background = Color(0xFFF5F6F8)
}
