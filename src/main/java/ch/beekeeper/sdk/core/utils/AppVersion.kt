/*
 * Turns version names of the form "major.minor.patchbBuild" into Long codes that can be compared.
 */
package ch.beekeeper.sdk.core.utils

object AppVersion {
    const val CURRENT_VERSION_NAME: String = "11.4.0b369"

    /**
     * Returns false when either name fails to parse, so an unparseable version never counts as
     * newer.
     */
    fun String.isNewerThan(versionName: String): Boolean {
        val newVersion = convertToVersionCode(this) ?: return false
        val originalVersion = convertToVersionCode(versionName) ?: return false
        return newVersion > originalVersion
    }

    fun convertToVersionCode(version: String): Long? {
        // A name without a "b" build suffix has no second part, so it yields null.
        val versions = version.split("b")

        val tag = versions.getOrNull(0)
            ?.split(".")

        val major = tag?.getOrNull(0)?.toLongOrNull() ?: return null
        val minor = tag.getOrNull(1)?.toLongOrNull() ?: return null
        val patch = tag.getOrNull(2)?.toLongOrNull() ?: return null
        val build = versions.getOrNull(1)?.toLongOrNull() ?: return null

        // Each part is weighted so that it outweighs the lower parts. For "11.4.0b369" the code is
        // 11*10,000,000 + 4*100,000 + 0*1000 + 369 = 110,400,369.
        return major * MAX_BUILDS_AMOUNT * MAX_MINOR_VERSION_AMOUNT * MAX_PATCH_VERSIONS_AMOUNT +
                minor * MAX_BUILDS_AMOUNT * MAX_PATCH_VERSIONS_AMOUNT +
                patch * MAX_BUILDS_AMOUNT + build
    }

    private const val MAX_BUILDS_AMOUNT = 1000
    private const val MAX_MINOR_VERSION_AMOUNT = 100
    private const val MAX_PATCH_VERSIONS_AMOUNT = 100
}
