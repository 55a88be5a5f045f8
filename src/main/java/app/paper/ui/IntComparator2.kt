package app.paper.ui

/** Orders by int value */
class IntComparator2<T> : Comparator<T> {
    /**
     * Both values must be Numbers or a ClassCastException is thrown; fractions are truncated by
     * toInt.
     */
    override fun compare(o1: T, o2: T): Int =
        Integer.compare((o1 as Number).toInt(), (o2 as Number).toInt())
}
