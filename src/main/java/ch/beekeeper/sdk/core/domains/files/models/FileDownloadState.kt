package ch.beekeeper.sdk.core.domains.files.models

/**
 * State of a download handed to the system DownloadManager. Stored by [index], so the order of
 * the entries must not change.
 */
enum class FileDownloadState(val index: Int) {
    DOWNLOADING(0),
    FAILED(1),
    FINISHED(2);

    companion object {
        /**
         * An unknown index reads as DOWNLOADING, the state every download starts in.
         */
        fun fromIndex(index: Int): FileDownloadState =
            entries.firstOrNull { it.index == index } ?: DOWNLOADING
    }
}
