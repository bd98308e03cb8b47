/*
 * Time of the current user's latest mention, held by an inbox entry.
 */
package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

data class LastCurrentUserMentionDTO(val timestamp: Date)
