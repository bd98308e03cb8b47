/*
 * Parcelable record of one stream's id, name, nullable icon path and disabled flag, storable in
 * Bundles.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedStreamResult(
    val id: Int,
    val name: String,
    val iconPath: String?,
    val isDisabled: Boolean,
) : Parcelable
