package picker

/** The dialogs' window placement (display.ImagePicker) under the name the centre dialogs import. */
typealias ImagePicker = display.ImagePicker
