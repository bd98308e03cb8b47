package ch.beekeeper.sdk.core.utils.workers

/**
 * The ids of the app's user-initiated jobs; each id names one job service, so a second schedule
 * under the same id replaces the pending job.
 */
enum class JobId(val id: Int) {
    FILE_UPLOADER(JobInfoConstants.FILE_UPLOADER_JOB_ID),
    CHAT_SYNC(JobInfoConstants.CHAT_SYNC),
    OFFLINE_MODE_SYNC(JobInfoConstants.OFFLINE_MODE_SYNC),
}
