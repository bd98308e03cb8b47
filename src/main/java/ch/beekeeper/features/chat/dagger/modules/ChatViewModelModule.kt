/*
 * Registers each chat view model in Dagger's map multibinding through abstract @Binds methods,
 * which Dagger never calls: each one only aliases the concrete class's binding under the ViewModel
 * type, at the map key named by @ViewModelKey. Each concrete view model therefore needs a binding
 * of its own, such as an @Inject constructor, and all of its dependencies must be available in the
 * graph. ChatModule's factory provider receives the resulting map.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.features.chat.dagger.modules

import androidx.lifecycle.ViewModel
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewmodels.SendGalleryMediaConfirmationViewModel
import ch.beekeeper.features.chat.ui.sharing.viewmodels.SharingViewModel
import ch.beekeeper.sdk.ui.dagger.modules.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models of the chat graph, each bound into the map that ChatViewModelProviderFactory
 * creates them from.
 */
@Module
abstract class ChatViewModelModule {

    /**
     * The key is the view model class that a screen asks for; a second binding with the same key
     * anywhere in the graph is a Dagger compile error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InboxViewModel::class)
    abstract fun bindInboxViewModel(viewModel: InboxViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ArchiveViewModel::class)
    abstract fun bindArchiveViewModel(viewModel: ArchiveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatsTabViewModel::class)
    abstract fun bindChatsTabViewModel(viewModel: ChatsTabViewModel): ViewModel

    /**
     * Binding ChatViewModel pulls its constructor dependencies into the chat graph; a missing one
     * is reported when the graph is compiled.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    abstract fun bindChatViewModel(viewModel: ChatViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatCreationViewModel::class)
    abstract fun bindChatCreationViewModel(viewModel: ChatCreationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GroupChatCreationViewModel::class)
    abstract fun bindGroupChatCreationViewModel(viewModel: GroupChatCreationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatDetailsViewModel::class)
    abstract fun bindChatDetailsViewModel(viewModel: ChatDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddChatMemberViewModel::class)
    abstract fun bindAddChatMemberViewModel(viewModel: AddChatMemberViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SendFilesConfirmationViewModel::class)
    abstract fun bindSendFilesConfirmationViewModel(viewModel: SendFilesConfirmationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SendGalleryMediaConfirmationViewModel::class)
    abstract fun bindSendGalleryMediaConfirmationViewModel(viewModel: SendGalleryMediaConfirmationViewModel): ViewModel

    /**
     * A view model that is not listed in this module is absent from the map, whatever its
     * constructor looks like.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SharingViewModel::class)
    abstract fun bindSharingViewModel(viewModel: SharingViewModel): ViewModel
}
