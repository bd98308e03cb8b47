/*
 * Declares Dagger members-injection methods for the chat feature's fragments, which the framework
 * recreates through their no-argument constructors. A fragment passes itself to its overload to
 * have its @Inject fields filled, and those fields stay unset until that call returns.
 */
package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.ui.chat.ChatFragment
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberFragment
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsFragment
import ch.beekeeper.features.chat.ui.creation.ChatCreationFragment
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationFragment
import ch.beekeeper.features.chat.ui.inbox.ArchiveFragment
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.features.chat.ui.inbox.InboxFragment
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationFragment
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationFragment

import dagger.Subcomponent

/**
 * Injects the chat's fragments; their view models come from the chat graph's factory.
 */
@Subcomponent
interface ChatFragmentSubcomponent {

    /**
     * Each overload covers exactly the fragment type it names, so ArchiveFragment,
     * ChatsTabFragment and InboxFragment each need their own, even if they share a base class.
     */
    fun inject(chatFragment: ChatFragment)

    fun inject(addChatMemberFragment: AddChatMemberFragment)

    fun inject(chatDetailsFragment: ChatDetailsFragment)

    fun inject(chatCreationFragment: ChatCreationFragment)

    fun inject(groupChatCreationFragment: GroupChatCreationFragment)

    fun inject(archiveFragment: ArchiveFragment)

    fun inject(chatsTabFragment: ChatsTabFragment)

    fun inject(inboxFragment: InboxFragment)

    fun inject(sendFilesConfirmationFragment: SendFilesConfirmationFragment)

    fun inject(sendGalleryMediaConfirmationFragment: SendGalleryMediaConfirmationFragment)
}
