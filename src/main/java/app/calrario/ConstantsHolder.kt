package app.calrario

class ConstantsHolder(private val items: List<Any?>) {
    // Every item gets no content type
    operator fun invoke(index: Int): Any? {
        // Still throws for an index outside items; the result is always null.
        items[index]
        return null
    }
}
