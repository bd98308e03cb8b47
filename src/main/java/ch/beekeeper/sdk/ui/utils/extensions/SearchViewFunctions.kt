@file:JvmName("SearchViewFunctions")

package ch.beekeeper.sdk.ui.utils.extensions

import android.view.Menu
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering

/**
 * Function form of [Menu.bindSearchView].
 */
fun bindSearchView(menu: Menu, @IdRes searchActionId: Int, destroyable: Destroyer, viewModel: WithFiltering): SearchView? =
    menu.bindSearchView(searchActionId, destroyable, viewModel)
