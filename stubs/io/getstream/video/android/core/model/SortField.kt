// Stand-in for io.getstream.video.android.core.model.SortField of the Stream Video SDK, which the
// registry does not serve: how a query of calls is sorted.
package io.getstream.video.android.core.model

import io.getstream.android.video.generated.models.SortParamRequest

sealed class SortField(val field: String, val direction: Int) {
    class Asc(field: String) : SortField(field, ASCENDING)
    class Desc(field: String) : SortField(field, DESCENDING)

    companion object {
        const val ASCENDING = 1
        const val DESCENDING = -1
    }
}

fun SortField.toRequest(): SortParamRequest = SortParamRequest(direction = direction, field = field)
