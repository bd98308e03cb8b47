package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.domains.status.models.ApplicationStatus

/**
 * The status the app observes: the application status as the API last reported it.
 */
typealias BeekeeperStatus = ApplicationStatus
