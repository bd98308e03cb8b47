package ch.beekeeper.sdk.core.utils

import java.util.Locale

object SystemUtils {

    const val sdkVersion = "11.4.0b369"

    val userAgent: String by lazy {
        val userAgentSystem = System.getProperty("http.agent") ?: ""
        val start = userAgentSystem.indexOf("(")
        val end = userAgentSystem.indexOf(")")
        // Only the parenthesized part of the system agent is kept, so "X/1 (a; b)" yields
        // "BriteRel/$sdkVersion (a; b)". A missing or malformed property falls back to the
        // bare SDK token.
        if (start != -1 && end != -1 && start <= end) {
            val userAgentAndroid = userAgentSystem.substring(start, end + 1)
            "BriteRel/$sdkVersion $userAgentAndroid"
        } else {
            "BriteRel/$sdkVersion"
        }
    }

    /**
     * Locale.ROOT avoids locale-specific case mapping.
     */
    val sdkPlatform = "Android".lowercase(Locale.ROOT)

    val deviceName: String = encodeAscii(DeviceInfo.getName())

    private fun encodeAscii(string: String): String {
        val sb = StringBuilder()

        for (c in string) {
            val charVal = c.toInt()
            if (charVal <= 127) {
                sb.append(c)
            } else {
                sb.append("\\u")
                sb.append(String.format("%04x", charVal))
            }
        }

        return sb.toString()
    }
}
