/*
 * Builds the one query shared by every DAO operation. It selects all navigation extension records
 * unfiltered and sorts them ascending by localPosition, so results follow the order the API
 * returned.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.kotlin.where

internal object NavigationExtensionQueries {

    fun getNavigationExtensions(realm: Realm): RealmQuery<NavigationExtensionRealmModel> {
        return realm.where<NavigationExtensionRealmModel>()
            .sort(NavigationExtensionRealmModel.FIELD_LOCAL_POSITION, Sort.ASCENDING)
    }
}
