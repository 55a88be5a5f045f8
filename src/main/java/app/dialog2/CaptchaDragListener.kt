package app.dialog2

/** OpenVipClickListener (the class filter's first option tab) under the name the class filter dialog calls it by. */
typealias CaptchaDragListener = OpenVipClickListener
