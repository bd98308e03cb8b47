package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import ch.beekeeper.sdk.ui.utils.DateUtils
import kotlin.time.Duration

/**
 * A duration shown as a clock reading, e.g. 0:42 or 1:05:09.
 */
data class DurationLocalizable(val duration: Duration) : Localizable {

    override fun localize(context: Context): CharSequence = DateUtils.formatDuration(duration)
}
