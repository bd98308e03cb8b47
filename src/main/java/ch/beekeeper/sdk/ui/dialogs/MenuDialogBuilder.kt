package ch.beekeeper.sdk.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R

/**
 * A class that allow to build and display a custom dialog containing a list of [Entry]. Each [Entry]
 * has a [label], an optional [action] that will be triggered on entry selection, and an [itemStyle].
 *
 * If no entries are added, the dialog is not displayed by [showIfHasEntries].
 *
 * Example of use:
 * ```
 * MenuDialogBuilder(context).apply {
 *     addEntry(R.string.save) {
 *         saveFile()
 *     }
 *     addEntry(R.string.delete, ItemStyle.DESTRUCTIVE) {
 *         deleteFile()
 *     }
 * }.showIfHasEntries()
 * ```
 */
public class MenuDialogBuilder constructor(context: Context) : AlertDialog.Builder(context) {

    private val entries: MutableList<Entry> = mutableListOf()

    /**
     * Add an [Entry] to the list.
     */
    public fun addEntry(
        label: CharSequence,
        itemStyle: ItemStyle = ItemStyle.DEFAULT,
        action: (() -> Unit)? = null,
    ): MenuDialogBuilder = apply {
        entries.add(Entry(label, itemStyle, action))
    }

    /**
     * Add an [Entry] to the list.
     */
    public fun addEntry(
        @StringRes labelResource: Int,
        itemStyle: ItemStyle = ItemStyle.DEFAULT,
        action: (() -> Unit)? = null,
    ): MenuDialogBuilder = addEntry(context.getString(labelResource), itemStyle, action)

    private fun hasEntries(): Boolean = entries.isNotEmpty()

    /**
     * With entries, the list view is inflated and passed to setView before super.create(), so it
     * becomes part of the dialog. The adapter is attached afterwards because it needs the created
     * dialog to dismiss it. Without entries a plain dialog is built.
     */
    override fun create(): AlertDialog {
        return if (entries.isNotEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.menu_dialog, null, false)
            setView(view)
            val dialog = super.create()
            view.findViewById<ListView>(R.id.beekeeper_menu_dialog_list).apply {
                adapter = MenuListAdapter(context, entries, dialog)
            }
            dialog
        } else {
            super.create()
        }
    }

    /**
     * Build and display the dialog if it has entries.
     */
    public fun showIfHasEntries() {
        // An empty menu is never shown.
        if (!hasEntries()) return
        showIfPossible()
    }

    private inner class MenuListAdapter(
        context: Context,
        objects: List<Entry>,
        private val dialog: Dialog,
    ) : ArrayAdapter<Entry>(context, 0, objects) {

        private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * Text color read from the first inflated item's theme; 0 marks it as not yet read.
         */
        private var defaultColor = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled views keep the previous entry's color, alpha and click listener, so all
            // three are set on every bind.
            val view = convertView as TextView? ?: (layoutInflater.inflate(R.layout.menu_dialog_item, parent, false) as TextView)
                .also { if (defaultColor == 0) defaultColor = it.textColors.defaultColor }

            val entry = getItem(position)!!
            view.text = entry.label

            // Holds a resolved color value, not a resource id.
            val labelColorId = when (entry.itemStyle) {
                ItemStyle.DEFAULT -> defaultColor
                ItemStyle.DESTRUCTIVE -> context.getColor(R.color.action_warning)
            }
            view.setTextColor(labelColorId)

            // Entries without an action are dimmed to half opacity and do not respond to clicks.
            if (entry.action == null) {
                view.alpha = ALPHA_DISABLED
                view.setOnClickListener(null)
            } else {
                view.alpha = ALPHA_ENABLED
                // Dismisses before running the action, so the action runs with the menu already
                // closed.
                view.setOnClickListener {
                    dialog.dismiss()
                    entry.action.invoke()
                }
            }
            return view
        }
    }

    private inner class Entry(
        val label: CharSequence,
        val itemStyle: ItemStyle,
        val action: (() -> Unit)?,
    )

    public enum class ItemStyle {
        /**
         * The entry is displayed normally.
         */
        DEFAULT,

        /**
         * The entry is displayed with the warning color.
         */
        DESTRUCTIVE,
    }

    companion object {
        private const val ALPHA_DISABLED = 0.5f
        private const val ALPHA_ENABLED = 1f
    }
}
