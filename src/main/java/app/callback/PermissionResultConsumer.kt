package app.callback

/** CallbackDispatcher2 under the name the paper basket's clear confirmation gives it (kind 23). */
typealias PermissionResultConsumer = CallbackDispatcher2
