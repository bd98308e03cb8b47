package ch.beekeeper.clients.shared.sdk.utils

import java.util.Locale

private const val BYTES_PER_UNIT = 1024.0
private val SIZE_UNITS = listOf("B", "KB", "MB", "GB", "TB")

/**
 * This byte count in the largest unit that keeps the number at least 1, with at most one decimal:
 * 52428800 gives "50 MB", 1536 gives "1.5 KB", 300 gives "300 B".
 */
fun Long.formattedSize(): String {
    var size = coerceAtLeast(0L).toDouble()
    var unitIndex = 0
    while (size >= BYTES_PER_UNIT && unitIndex < SIZE_UNITS.lastIndex) {
        size /= BYTES_PER_UNIT
        unitIndex++
    }
    val rounded = Math.round(size * 10) / 10.0
    val number = if (rounded % 1.0 == 0.0) {
        rounded.toLong().toString()
    } else {
        String.format(Locale.US, "%.1f", rounded)
    }
    return "$number ${SIZE_UNITS[unitIndex]}"
}
