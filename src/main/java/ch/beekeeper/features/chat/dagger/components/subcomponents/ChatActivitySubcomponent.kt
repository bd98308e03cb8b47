package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity

import dagger.Subcomponent

/**
 * Injects the chat's activities: their BaseActivity members, with the chat graph's view model
 * factory.
 */
@Subcomponent
interface ChatActivitySubcomponent {

    fun inject(chatActivity: ChatActivity)

    fun inject(addChatMemberActivity: AddChatMemberActivity)

    fun inject(groupChatCreationActivity: GroupChatCreationActivity)
}
