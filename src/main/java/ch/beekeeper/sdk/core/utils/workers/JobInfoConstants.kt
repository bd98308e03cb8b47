package ch.beekeeper.sdk.core.utils.workers

object JobInfoConstants {

    /**
     * Assign unique JobIds to new services
     */
    val JOB_ID_RANGES = 1..999

    /**
     * IDs must stay unique and within JOB_ID_RANGES. Scheduling a job with an existing ID replaces
     * the pending one.
     */
    const val FILE_UPLOADER_JOB_ID = 1
    const val CHAT_SYNC = 2
    const val OFFLINE_MODE_SYNC = 3
}
