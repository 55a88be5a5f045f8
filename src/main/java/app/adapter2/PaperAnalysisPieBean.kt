/*
 * Immutable record of one item: id, name and question count.
 */
package app.adapter2

data class PaperAnalysisPieBean (
    val id:String,
    val name:String,
    val quesCount:Int
)
