/*
 * Maps the shared module's action id to this module's ActionId. Contact support is the only case
 * handled.
 */
package ch.beekeeper.sdk.ui.domains.more.mappers

import ch.beekeeper.clients.shared.sdk.components.more.support.models.MoreActionId
import ch.beekeeper.sdk.ui.domains.more.models.ActionId

fun MoreActionId.toActionId(): ActionId = when (this) {
    MoreActionId.CONTACT_SUPPORT -> ActionId.CONTACT_SUPPORT
}
