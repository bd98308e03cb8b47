package ch.beekeeper.features.chat.dagger.scopes

import javax.inject.Scope

/**
 * Dagger scope of the chat component: a binding marked with it is created once per
 * ChatComponent and shared by the chat screens, services and workers.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ChatScope
