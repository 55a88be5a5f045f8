package app.member

/** PremiumCallback under the name the premium tab imports it by. */
internal typealias OperatingCallback = PremiumCallback
