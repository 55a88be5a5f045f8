package app.typeface

/** A font family, the base of ResourceFont (through AbstractFont) and LoadedFontFamily, as these files name it. */
abstract class CardSubjectOption
