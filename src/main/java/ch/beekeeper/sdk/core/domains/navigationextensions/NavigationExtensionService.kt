package ch.beekeeper.sdk.core.domains.navigationextensions

import ch.beekeeper.sdk.core.domains.navigationextensions.dbmodels.NavigationExtensionRealmModel
import retrofit2.Call
import retrofit2.http.GET

internal interface NavigationExtensionService {

    /**
     * Sections and their links, each section followed by its links.
     */
    @GET("navigation_extensions")
    fun getNavigationExtensions(): Call<List<NavigationExtensionRealmModel>>
}
