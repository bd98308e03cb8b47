package ch.beekeeper.features.chat.usecases.featureFlags

import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import javax.inject.Inject

/**
 * Whether the user may start group chats: chat creation must be on, and group chats allowed.
 */
class CanCreateGroupChatUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
) : UseCase<Boolean>() {

    override fun buildUseCase(): Boolean = featureFlags.isChatCreationEnabled() && featureFlags.canCreateGroupChat()
}
