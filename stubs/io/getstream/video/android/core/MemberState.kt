// Stand-in for io.getstream.video.android.core.MemberState of the Stream Video SDK, which the
// registry does not serve: a member of a call (invited, whether or not they joined).
package io.getstream.video.android.core

import io.getstream.video.android.model.User

data class MemberState(
    val user: User,
    val role: String? = null,
)
