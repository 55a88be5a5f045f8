package app.locale

/**
 * The device's locale list at one moment, as LocaleProvider.getLocales returns it.
 */
class LocaleSnapshot(val locales: List<LocaleItem>)
