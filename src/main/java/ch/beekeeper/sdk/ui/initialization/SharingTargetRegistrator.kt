/*
 * Registers, at initialization, a share target for the POST share type. When chosen, it opens the
 * stream selector without badges and without read-only streams, and asks for a result under
 * HomeActivity's REQUEST_SELECT_STREAM_FOR_SHARING request code.
 */
package ch.beekeeper.sdk.ui.initialization

import android.content.Context

import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity
import ch.beekeeper.sdk.ui.sharing.SharingTargetConfig
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

class SharingTargetRegistrator : BaseInitializer {

    @Inject
    lateinit var sharingTargetProvider: SharingTargetProvider

    override fun create(context: Context) {
        createSharingTarget(context)
    }

    private fun createSharingTarget(context: Context) {
        // Injection must run before the lateinit provider is read below, otherwise that access
        // throws.
        provideUIComponent(context).inject(this)

        sharingTargetProvider.registerTarget(SharingTargetConfig(SharingTargetConfig.ShareType.POST) { executionContext, _, _ ->
            StreamSelectorActivity.IntentBuilder()
                .title(context.getString(R.string.title_select_stream_for_sharing))
                .badges(false)
                .excludeReadonly(true)
                .startActivity(executionContext, HomeActivity.REQUEST_SELECT_STREAM_FOR_SHARING)
        })
    }
}
