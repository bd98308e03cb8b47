package ch.beekeeper.sdk.ui.dagger.scopes

import javax.inject.Scope

/**
 * Dagger scope of the UI component: a binding marked with it is created once per UIComponent,
 * which lives as long as the application.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UIScope
