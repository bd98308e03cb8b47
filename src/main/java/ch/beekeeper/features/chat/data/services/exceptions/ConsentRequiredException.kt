package ch.beekeeper.features.chat.data.services.exceptions

/**
 * Gets thrown when the user needs to give consent
 * and is not yet ready to use chat
 **/
class ConsentRequiredException : Exception()
