package ch.beekeeper.sdk.ui.initialization

import android.content.Context
import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Brings up the shared SDK at start: injecting [briteRel] creates it, which starts its dependency
 * container and logger, so everything that later asks the shared SDK finds it ready.
 */
class BriteRelInitializer : BaseInitializer {

    @Inject
    lateinit var briteRel: BriteRel

    override fun create(context: Context) {
        provideUIComponent(context).inject(this)
    }
}
