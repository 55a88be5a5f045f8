/*
 * Immutable data class bundling one paper's preview parameters, with value-based equality.
 */
package app.login.model

data class PaperPreviewQListEvent(
    val subjectId: String,
    val title: String,
    val userTypeId: Int,
    val auth: Int,
    val paperId: String,
    val fresh: Boolean,
    val downloadPaperType: String
)
