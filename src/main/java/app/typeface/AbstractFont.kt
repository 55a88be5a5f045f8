package app.typeface

/**
 * Sealed base for font kinds that are also CardSubjectOption values.
 */
sealed class AbstractFont : CardSubjectOption()
