package app.paper.parallel

import geometry.CoordinateParser
import app.text.MutableIntState
import layout.CoordinatesHolder
import layout.CoordinatesMap
import util.CollectionUtils

class PageOffsetSetter(private val state: MutableIntState<Int>) : (CoordinatesMap) -> Unit {
    override fun invoke(coordinates: CoordinatesMap) {
        // Chains extract, parse and toOffset; every coordinates callback overwrites the state
        // value.
        state.value = CollectionUtils.toOffset(CoordinateParser.parse(CoordinatesHolder.extract(coordinates)))
    }
}
