package ch.beekeeper.sdk.core.utils.extensions

import java.util.Date
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * The moment that lies [this] time from now, e.g. the end of a mute that lasts one hour.
 */
fun TimeValue.toDateFromNow(): Date = Date(System.currentTimeMillis() + toMilliseconds)
