package ch.beekeeper.features.chat.data.models

import ch.beekeeper.features.chat.data.dbmodels.ChatMessage

/**
 * A chat message of any origin (stored or still being sent).
 */
typealias Message = ChatMessage
