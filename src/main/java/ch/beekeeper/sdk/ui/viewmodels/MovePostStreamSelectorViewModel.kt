package ch.beekeeper.sdk.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

/**
 * The stream the user picked to move a post to (null: none yet), kept across configuration
 * changes.
 */
class MovePostStreamSelectorViewModel : ViewModel() {

    val selectedStream = MutableLiveData<StreamRealmModel?>(null)
}
