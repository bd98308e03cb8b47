package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.bumptech.glide.RequestManager

/**
 * A [ProfileAdapter] that takes its colours from the UI graph of [context]'s application, for
 * screens that have no [ch.beekeeper.sdk.ui.config.BeekeeperColors] at hand. Kept apart from the
 * adapter so that the adapter does not need the UI graph.
 */
fun ProfileAdapter(context: Context, glide: RequestManager): ProfileAdapter =
    ProfileAdapter(glide).also { context.provideUIComponent().inject(it) }
