package ch.beekeeper.sdk.ui.dialogs.configs

import android.app.Dialog
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.SelectableListBottomSheetDialogBuilder
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * A bottom sheet with a list of entries, the selected ones checked (e.g. filters). A tap reports
 * the entry's [ListItem.clickEvent].
 *
 * [ClickDataType] is what an entry carries for the listener, [DataIdType] the id of the data the
 * entry applies to.
 */
data class SelectableListBottomSheetDialogConfig<ClickDataType, DataIdType>(
    val id: String = "",
    val items: List<ListItem<ClickDataType, DataIdType>>,
    val title: Localizable? = null,
) : DialogConfig {

    override val dialogId: String
        get() = id

    abstract class ListItem<ClickDataType, DataIdType>(
        open val title: Localizable,
        @DrawableRes open val iconRes: Int,
        val clickDataType: ClickDataType,
        val dataId: DataIdType? = null,
    ) {
        open val isSelected: Boolean = false

        /**
         * Colour of the title; null for the default text colour.
         */
        @ColorRes
        open val titleColor: Int? = null

        /**
         * Tint of the icon; null leaves the icon as drawn.
         */
        @ColorRes
        open val iconTintColor: Int? = null

        open val clickEvent: ItemClicked<ClickDataType, DataIdType>
            get() = ItemClicked(this)
    }

    open class ItemClicked<ClickDataType, DataIdType>(
        val item: ListItem<ClickDataType, DataIdType>,
    ) : WithDialog.DialogEvent

    override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog =
        SelectableListBottomSheetDialogBuilder.build(context, actionListener, this)

    override fun updateDialog(context: Context, dialog: Dialog, actionListener: WithDialog) {
        SelectableListBottomSheetDialogBuilder.update(dialog, actionListener, this)
    }
}
