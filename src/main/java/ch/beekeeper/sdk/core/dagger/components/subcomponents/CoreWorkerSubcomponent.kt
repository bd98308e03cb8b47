/*
 * Member-injects the four core workers that WorkManager creates. Each inject overload fills the
 * given worker's @Inject fields from the core graph, so a worker must call it before using those
 * fields.
 */
package ch.beekeeper.sdk.core.dagger.components.subcomponents

import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveWorker
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadWorker
import ch.beekeeper.sdk.core.domains.offline.workers.OfflineModeSyncWorker

import dagger.Subcomponent

/**
 * Injects the core workers, which WorkManager instantiates.
 */
@Subcomponent
interface CoreWorkerSubcomponent {

    fun inject(fileDownloadWorker: FileDownloadWorker)

    fun inject(fileUploadAssistiveWorker: FileUploadAssistiveWorker)

    fun inject(offlineModeSyncWorker: OfflineModeSyncWorker)

    fun inject(fileUploadWorker: FileUploadWorker)
}
