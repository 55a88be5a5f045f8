/*
 * Output file types, each with a label equal to its constant name.
 */
package app.option

enum class FileType(val label :String){
    DOC("DOC"),
    DOCX("DOCX"),
    PDF("PDF")
}
