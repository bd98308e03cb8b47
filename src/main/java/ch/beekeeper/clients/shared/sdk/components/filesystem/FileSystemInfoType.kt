package ch.beekeeper.clients.shared.sdk.components.filesystem

/**
 * Where on the device a file system manager keeps its files. Relative paths given to the manager
 * are resolved under [absoluteDirPath].
 */
interface FileSystemInfoType {
    val absoluteDirPath: String
}
