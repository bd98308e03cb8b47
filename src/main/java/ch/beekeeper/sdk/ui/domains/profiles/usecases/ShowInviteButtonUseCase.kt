/*
 * Decides whether the invite button is shown. It reads the feature flag first and fetches the
 * current user only when the flag is on, so only global admins see the button.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import io.reactivex.Single
import javax.inject.Inject

class ShowInviteButtonUseCase @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val featureFlags: FeatureFlags,
) : UseCase<Single<Boolean>>() {

    /**
     * fromCallable defers the flag read until subscription, so each subscription reads the flag
     * again.
     */
    override fun buildUseCase(): Single<Boolean> =
        Single.fromCallable {
            featureFlags.shouldShowInviteUserInUserDirectory()
        }.flatMap { isFeatureFlagOn ->
            if (isFeatureFlagOn) {
                getCurrentUserUseCase.invoke()
                    .map { it.isGlobalAdmin }
            } else {
                Single.just(false)
            }
        }
}
