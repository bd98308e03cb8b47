package ch.beekeeper.sdk.core.database

/**
 * Default uncaught exception handler put in front of the previous one: when the crash comes from
 * an unreadable Realm file, the database files are discarded first (the next start opens fresh
 * ones), then the crash is handed on as before.
 */
class RealmCorruptionHandler(
    private val previousHandler: Thread.UncaughtExceptionHandler?,
    private val discardRealmFiles: () -> Unit,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (isRealmCorruption(throwable)) {
            runCatching { discardRealmFiles() }
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {

        private val CORRUPTION_ERRORS = setOf("RealmFileException", "RealmError")

        /**
         * True when the throwable or one of its causes is one of Realm's file or core errors.
         */
        fun isRealmCorruption(throwable: Throwable): Boolean =
            generateSequence(throwable) { error -> error.cause?.takeIf { it !== error } }
                .any { it.javaClass.name.startsWith("io.realm.") && it.javaClass.simpleName in CORRUPTION_ERRORS }
    }
}
