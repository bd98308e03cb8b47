package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Inflated without attaching to parent, because RecyclerView attaches item views itself.
 */
abstract class BaseViewHolder(layout: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    init {
        // Clear any tint on the item background so it is drawn untinted
        itemView.background?.setTintList(null)
    }

    val context: Context
        get() = itemView.context
}
