package ch.beekeeper.clients.shared.sdk.components.support.models

/**
 * What kind of file an attachment is; decides how the form previews it.
 */
enum class FileType {
    IMAGE,
    VIDEO,
    PDF,
    DEFAULT,
}
