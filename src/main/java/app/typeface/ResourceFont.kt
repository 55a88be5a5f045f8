/*
 * Font given by file name; toString throws unless name was set first.
 */
package app.typeface

class ResourceFont : AbstractFont() {
    lateinit var fileName : String
    lateinit var name : String

    override fun toString(): String {
        return name
    }
}
