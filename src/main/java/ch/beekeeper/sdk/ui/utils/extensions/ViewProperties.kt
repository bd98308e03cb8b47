package ch.beekeeper.sdk.ui.utils.extensions

import android.view.View

/**
 * Property form of [setVisible]: VISIBLE when true, GONE when false.
 */
var View.visible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("setIsVisibleProperty") set(value) = setVisible(value)
