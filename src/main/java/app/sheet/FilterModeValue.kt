package app.sheet

/** The bottom sheet's value (hidden, half or fully shown) under the name the book's home takes it by. */
typealias FilterModeValue = androidx.compose.material.ModalBottomSheetValue
