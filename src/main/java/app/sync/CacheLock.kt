package app.sync

/** Monitor object that AndroidLocaleProvider synchronizes its cached locale list on. */
class CacheLock
