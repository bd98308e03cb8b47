/*
 * Builds and refreshes a bottom-sheet dialog that shows a list of selectable rows under an
 * optional title. build creates the sheet, reports cancellation to the WithDialog owner and
 * inflates the layout, then fills it through setContent. update takes an existing sheet and runs
 * setContent again with a new config. Each row click sends that item's clickEvent to the owner,
 * tagged with the config's dialogId.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.EmojiTextView
import ch.beekeeper.sdk.ui.dialogs.configs.SelectableListBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.tint
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotterknife.bindView

object SelectableListBottomSheetDialogBuilder {

    fun build(
        context: Context,
        withDialog: WithDialog,
        config: SelectableListBottomSheetDialogConfig<*, *>,
    ): Dialog {
        return BottomSheetDialog(context)
            .apply {
                // Cancelling the sheet by back press or outside tap reports the dialog id, so the
                // owner learns the sheet is gone.
                setOnCancelListener {
                    withDialog.onDialogCancelled(config.dialogId)
                }
                // The layout must be set before setContent runs, because setContent finds the list
                // and title by id; without it both lookups return null and the safe calls leave
                // the sheet blank.
                setContentView(R.layout.list_drawer_with_bottom_sheet)
            }
            .setContent(
                withDialog = withDialog,
                context = context,
                config = config,
            )
    }

    fun update(
        dialog: Dialog,
        withDialog: WithDialog,
        config: SelectableListBottomSheetDialogConfig<*, *>,
    ): BottomSheetDialog {
        // The dialog must be a BottomSheetDialog, such as one made by build; any other Dialog
        // fails this cast with a ClassCastException.
        return (dialog as BottomSheetDialog)
            .setContent(
                withDialog = withDialog,
                context = dialog.context,
                config = config,
            )
    }

    private fun BottomSheetDialog.setContent(
        withDialog: WithDialog,
        context: Context,
        config: SelectableListBottomSheetDialogConfig<*, *>,
    ): BottomSheetDialog {
        val itemsList = findViewById<RecyclerView>(R.id.items_list)
        val titleView = findViewById<TextView>(R.id.title)

        // A fresh adapter and layout manager are attached on every call, so an update replaces the
        // list's adapter instead of feeding new items to the old one.
        val adapter = ListAdapter(
            dialogId = config.dialogId,
            withDialog = withDialog,
        )
        val layoutManager = NPALinearLayoutManager(context)

        itemsList?.adapter = adapter
        itemsList?.layoutManager = layoutManager

        // The title is shown only when it localizes to a non-empty string; a null title or an
        // empty result hides the view.
        val title = config.title?.localize(context)
        titleView?.setVisible(title.isNullOrEmpty().not())
        titleView?.setText(title)

        // Items are assigned after the adapter is attached, so the list renders them once they are
        // set.
        adapter.items = config.items

        return this
    }

    private class ListAdapter(
        private val dialogId: String,
        private val withDialog: WithDialog,
    ) : DiffAdapter<SelectableListBottomSheetDialogConfig.ListItem<*, *>>() {

        override fun areItemsTheSame(
            oldItem: SelectableListBottomSheetDialogConfig.ListItem<*, *>,
            newItem: SelectableListBottomSheetDialogConfig.ListItem<*, *>,
        ): Boolean {
            // Two items count as the same row only when equals holds for the whole item.
            return oldItem == newItem
        }

        override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every holder gets a callback that prefixes its event with this adapter's dialogId
            // before forwarding it to the owner.
            return ItemViewHolder(parent) { event -> withDialog.onDialogEvent(dialogId, event) }
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItemAt(position)
            (holder as ItemViewHolder).applyItem(item)
        }

        class ItemViewHolder(
            parent: ViewGroup,
            private val onClick: (event: WithDialog.DialogEvent) -> Unit,
        ) : BaseViewHolder(R.layout.selectable_list_bottom_sheet_dialog_list_item, parent) {

            private val label: EmojiTextView by bindView(R.id.filter_title)
            private val icon: ImageView by bindView(R.id.icon)
            private val selectionCheckMark: ImageView by bindView(R.id.selection_check_mark)

            /**
             * Assigned on each bind, and the click listener reads it at click time, so a recycled
             * holder reports the item it was last bound to.
             */
            private lateinit var item: SelectableListBottomSheetDialogConfig.ListItem<*, *>

            init {
                itemView.setOnClickListener { onClick(item.clickEvent) }
            }

            fun applyItem(item: SelectableListBottomSheetDialogConfig.ListItem<*, *>) {
                this.item = item
                label.setText(item.title)
                // Falls back to the high-emphasis text colour when the item sets no title colour.
                label.setTextColor(color(context, item.titleColor ?: R.color.text_high_emphasis))
                icon.setImageResource(item.iconRes)
                // A tint is applied only when the item sets one.
                item.iconTintColor?.let { iconTintColor ->
                    ImageViewCompat.setImageTintList(
                        icon,
                        tint(color(context, iconTintColor)),
                    )
                }
                // The check mark is visible only for selected items.
                selectionCheckMark.setVisible(item.isSelected)
            }
        }
    }
}
