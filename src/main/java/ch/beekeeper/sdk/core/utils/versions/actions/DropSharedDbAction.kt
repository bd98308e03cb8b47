package ch.beekeeper.sdk.core.utils.versions.actions

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseType
import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion
import ch.beekeeper.clients.shared.sdk.components.updates.models.VersionUpgradeAction
import javax.inject.Inject

/**
 * Deletes the shared SDK's database on the update to [TARGET_VERSION], whose schema it cannot
 * migrate; the data is fetched again from the server.
 */
class DropSharedDbAction @Inject constructor(
    private val context: Context,
) : VersionUpgradeAction {

    override val targetVersion: AppVersion = TARGET_VERSION

    override val previousVersion: AppVersion? = null

    override suspend fun execute() {
        context.deleteDatabase(DatabaseType.DEFAULT_DB_NAME)
    }

    override fun toString(): String = "DropSharedDbAction"

    private companion object {
        val TARGET_VERSION = AppVersion(11, 4, 0)
    }
}
