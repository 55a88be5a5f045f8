package viewmodel

/** QuesCollectViewModel under the name the hot-question screen imports it by. */
typealias BasketViewModel = QuesCollectViewModel
