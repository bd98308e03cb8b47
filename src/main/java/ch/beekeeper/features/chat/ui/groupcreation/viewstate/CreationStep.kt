package ch.beekeeper.features.chat.ui.groupcreation.viewstate

/**
 * The steps of creating a group chat: picking its members, then its title and picture.
 */
enum class CreationStep {
    USER_SELECTION,
    META_DATA_INPUT,
}
