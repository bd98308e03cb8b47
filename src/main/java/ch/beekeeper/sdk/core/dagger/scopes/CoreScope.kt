package ch.beekeeper.sdk.core.dagger.scopes

import javax.inject.Scope

/**
 * Dagger scope of the core component: a binding marked with it is created once per
 * CoreComponent and shared by everything injected from that component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreScope
