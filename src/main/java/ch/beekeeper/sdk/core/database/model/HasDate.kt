package ch.beekeeper.sdk.core.database.model

import java.util.Date

/**
 * A database object with a date of its own (created, sent ...), used to order and age it.
 */
interface HasDate {

    val date: Date
}
