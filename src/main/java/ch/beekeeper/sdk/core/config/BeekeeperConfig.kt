/*
 * Reads the app's debug flag and custom tenant URL from the Context once, at injection.
 */
package ch.beekeeper.sdk.core.config

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.AppUtil
import javax.inject.Inject

@CoreScope
class BeekeeperConfig @Inject constructor(context: Context) {

    val isDebug: Boolean = AppUtil.isDebugApp(context)
    val customAppTenantUrl: Uri? = AppUtil.getCustomAppTenantUrl(context)
    /**
     * Recomputed on each access from the stored URL. Null means self-service.
     */
    val isSelfServiceApp: Boolean get() = customAppTenantUrl == null
}
