/*
 * Declares Dagger members-injection methods for the chat feature's activities, which Android
 * creates itself and so cannot take constructor injection. Each inject overload fills the @Inject
 * fields of the activity type it names, including those of its supertypes, from the bindings of
 * this subcomponent and of the component it is created from.
 */
package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity
import ch.beekeeper.features.chat.ui.chatdetails.EditGroupChatDescriptionActivity
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationActivity
import ch.beekeeper.features.chat.ui.sharing.SharingActivity

import dagger.Subcomponent

/**
 * Injects the chat's activities: their BaseActivity members, with the chat graph's view model
 * factory, and what an activity declares of its own.
 */
@Subcomponent
interface ChatActivitySubcomponent {

    /**
     * Dagger injects by the declared parameter type, so a new activity needs its own overload;
     * passing it through another activity's overload leaves its own fields unset.
     */
    fun inject(chatActivity: ChatActivity)

    fun inject(addChatMemberActivity: AddChatMemberActivity)

    fun inject(chatDetailsActivity: ChatDetailsActivity)

    fun inject(editGroupChatDescriptionActivity: EditGroupChatDescriptionActivity)

    fun inject(chatCreationActivity: ChatCreationActivity)

    fun inject(groupChatCreationActivity: GroupChatCreationActivity)

    fun inject(messageInfoActivity: MessageInfoActivity)

    fun inject(sendFilesConfirmationActivity: SendFilesConfirmationActivity)

    fun inject(sendGalleryMediaConfirmationActivity: SendGalleryMediaConfirmationActivity)

    fun inject(sharingActivity: SharingActivity)
}
