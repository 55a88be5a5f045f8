package helper

/** The page-view report (util.ARouterUtils) under the name PaperDetailFragment imports it by. */
typealias TrackHelper = util.ARouterUtils
