package ch.beekeeper.sdk.ui.webviews

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.localizable
import ch.beekeeper.sdk.ui.utils.localization.asLocalizable
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * State of a web page screen that outlives its view: the file upload waiting for a permission and
 * the options menu (the page's own items set with [updateContextMenu], then the app's items made
 * by [makeMenuItems]).
 */
class WebViewModel : ViewModel() {

    /**
     * A file upload the page asked for: the picker's title, the accepted mime types (null: any) and
     * whether several files may be picked.
     */
    data class FileUploadConfig(
        val title: CharSequence?,
        val mimeTypes: List<String>?,
        val multiple: Boolean,
    )

    /**
     * One item of the options menu; [icon] set: shown as an action.
     */
    data class MenuEntry(
        val id: Int,
        val title: Localizable,
        @DrawableRes val icon: Int? = null,
        internal val event: WebViewMenuItemEvent,
    )

    var fileUploadConfig: FileUploadConfig? = null

    private val bridgeEventsFlow = MutableSharedFlow<WebViewMenuItemEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * What the picked menu items ask for.
     */
    val bridgeEvents: Flow<WebViewMenuItemEvent> = bridgeEventsFlow.asSharedFlow()

    private var pageItems: List<MenuEntry> = emptyList()
    private var appItems: List<MenuEntry> = emptyList()

    val menuItems: List<MenuEntry>
        get() = pageItems + appItems

    /**
     * The app's own items: a page shown on its own screen (not embedded in another one) can be
     * closed from the menu.
     */
    fun makeMenuItems(isEmbedded: Boolean) {
        appItems = if (isEmbedded) {
            emptyList()
        } else {
            listOf(
                MenuEntry(
                    id = MENU_ID_CLOSE,
                    title = localizable(R.string.btn_close),
                    event = WebViewMenuItemEvent.MenuBridgeEvent(BridgeEvent.CloseEvent),
                )
            )
        }
    }

    /**
     * The page's items replace its earlier ones; an item without an event message is left out, as
     * picking it could do nothing.
     */
    fun updateContextMenu(items: List<SelectableOption>) {
        pageItems = items.mapNotNull { option ->
            option.event?.let { message -> option to message }
        }.mapIndexed { index, (option, message) ->
            MenuEntry(
                id = FIRST_PAGE_MENU_ID + index,
                title = option.text.asLocalizable(),
                event = WebViewMenuItemEvent.MenuBridgeEventMessage(message),
            )
        }
    }

    /**
     * Emits what the item with [id] asks for; false when no item has that id.
     */
    fun onMenuItemSelected(id: Int): Boolean {
        val entry = menuItems.firstOrNull { it.id == id } ?: return false
        bridgeEventsFlow.tryEmit(entry.event)
        return true
    }

    companion object {
        const val MENU_ID_CLOSE = 0x7e_b0_01
        const val FIRST_PAGE_MENU_ID = 0x7e_b1_00
    }
}
