package net

/** The app's request helper under the name the archive screen gives it. */
typealias NetHelper = network.RequestHelper
