package ch.beekeeper.sdk.core.utils

import android.content.Context

/**
 * A piece of set-up that a module runs once when the app starts (registering routes, tabs, sharing
 * targets...).
 */
interface BaseInitializer {

    fun create(context: Context)
}
