package ch.beekeeper.app.dagger

import javax.inject.Scope

/**
 * Dagger scope of the application component: a binding marked with it is created once per
 * AppComponent, that is once per process.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
