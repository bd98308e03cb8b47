/*
 * Resolves from Koin the use case that marks an uploaded file for deletion.
 */
package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class FilesComponent: KoinComponent {
    public fun provideMarkUploadedFileForDeletionUseCase(): MarkUploadedFileForDeletionUseCaseType {
        return get()
    }
}
