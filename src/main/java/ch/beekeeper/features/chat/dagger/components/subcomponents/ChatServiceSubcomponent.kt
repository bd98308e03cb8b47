@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.workers.sending.FileUploadBroadcastReceiver
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker
import ch.beekeeper.features.chat.workers.sending.usecases.MessageSendingSchedulerUseCase
import ch.beekeeper.features.chat.workers.sync.ChatSyncServiceV2
import ch.beekeeper.features.chat.workers.sync.ChatsSyncWorkerV2
import ch.beekeeper.features.chat.xmpp.XMPPSessionService

import dagger.Subcomponent

/**
 * Injects what the system or WorkManager creates for the chat: the XMPP session service, the
 * message sending and chat sync workers and services, and the upload receiver.
 */
@Subcomponent
interface ChatServiceSubcomponent {

    fun inject(xmppSessionService: XMPPSessionService)

    fun inject(fileUploadBroadcastReceiver: FileUploadBroadcastReceiver)

    fun inject(messageSendingWorker: MessageSendingWorker)

    fun inject(startMessageSendingWorker: MessageSendingSchedulerUseCase.StartMessageSendingWorker)

    fun inject(chatSyncServiceV2: ChatSyncServiceV2)

    fun inject(chatsSyncWorkerV2: ChatsSyncWorkerV2)
}
