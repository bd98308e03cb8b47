package ch.beekeeper.clients.shared.sdk.utils.strings

import kotlinx.io.files.SystemPathSeparator

internal fun String.appendFilePath(path: String): String {
    /*
   * We also consider the case that path starts with SystemPathSeparator and that this String ends with SystemPathSeparator
   * The function expects this String to be a FOLDER path without a file name!
   *  */
    val normalizedPath: String =
        this.dropLastWhile { it == SystemPathSeparator }
    val normalizedFileName: String =
        path.dropWhile { it == SystemPathSeparator }
            .takeIf { it.isNotEmpty() } ?: ""
    // With "/" as separator, "a//" and "/b.txt" give "a/b.txt"; an empty path leaves "a/".
    return normalizedPath + SystemPathSeparator + normalizedFileName
}
