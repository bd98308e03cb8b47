/*
 * Closed event set for the chats tab; its single case dismisses the bulk-action toolbar.
 */
package ch.beekeeper.features.chat.ui.inbox.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

sealed class ChatsTabEvent: BaseActivityEvent() {

    object DismissBulkActionToolbar : ChatsTabEvent()
}
