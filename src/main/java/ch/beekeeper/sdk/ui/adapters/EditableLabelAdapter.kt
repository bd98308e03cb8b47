/*
 * Extends a label list with adding, removing and duplicate highlighting. A label that matches an
 * existing one, ignoring case, is not added again; its index is emitted on highlightedIndexes
 * instead. Any change to labelField is followed by dataChanged, and clicking a label asks for
 * confirmation before removing it.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EditableLabelAdapter(context: Context) : LabelAdapter(context) {
    /**
     * As a PublishSubject it sends highlight indexes only to current subscribers and replays none
     * of them.
     */
    private val highlightedIndexesSubject = PublishSubject.create<Int>()

    init {
        context.provideUIComponent().inject(this)
    }

    val highlightedIndexes: Observable<Int> = highlightedIndexesSubject

    fun updateLabels(labelList: List<String>) {
        val addedLabels = labelList.filterNot { labels.contains(it) }
        // Indexes are looked up before addAll, so only an added label that matches an existing
        // entry, ignoring case, yields one.
        val updatedLabels = addedLabels.mapNotNull { labelList ->
            indexOf(labelList)
        }

        if (addedLabels.isNotEmpty()) {
            labelField.addAll(addedLabels)
            dataChanged()
        }
        updatedLabels.forEach { highlightedIndexesSubject.onNext(it) }
    }

    fun addLabel(label: String) {
        // Empty text is neither added nor highlighted.
        if (label.isEmpty()) return
        val highlightIndex = indexOf(label)

        if (highlightIndex != null) highlightedIndexesSubject.onNext(highlightIndex)
        else {
            labelField.add(label)
            dataChanged()
        }
    }

    private fun indexOf(label: String) =
        labels.withIndex().firstOrNull { it.value.equals(label, true) }?.index

    fun removeLabel(label: String) {
        labelField.remove(label)
        // This is called even if no label was removed.
        dataChanged()
    }

    fun removeLastLabel() {
        if (labelField.isNotEmpty()) {
            labelField.removeAt(labels.size - 1)
            dataChanged()
        }
    }

    fun hasLabel(label: String) = indexOf(label) != null

    override fun onLabelClick(label: String) {
        val message = context.getString(R.string.warning_confirm_delete_label)
        AlertDialog.Builder(context)
            .setMessage(StringFormatter.format(message, label))
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                removeLabel(label)
            }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()
    }
}
