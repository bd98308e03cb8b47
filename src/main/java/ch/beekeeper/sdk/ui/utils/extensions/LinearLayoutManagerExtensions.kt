/*
 * Gives nullable first and last visible positions, mapping RecyclerView.NO_POSITION, for example
 * when nothing is shown, to null.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
internal val LinearLayoutManager.firstVisiblePosition
    get() = findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }

@Suppress("unused")
internal val LinearLayoutManager.lastVisiblePosition
    get() = findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
