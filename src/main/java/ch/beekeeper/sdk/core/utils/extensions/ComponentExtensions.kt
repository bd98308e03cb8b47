/*
 * Gives code that holds only a Context the core dependency graph: the core component is reached
 * through the Application behind any context, so an activity, service or worker context all lead
 * to it, and the service and worker subcomponents are asked of that component.
 */
package ch.beekeeper.sdk.core.utils.extensions

import android.app.Application
import android.content.Context
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.dagger.components.CoreComponentProvider
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreServiceSubcomponent
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreWorkerSubcomponent

/**
 * The app-wide core component, built on first use.
 */
fun provideCoreComponent(context: Context): CoreComponent =
    CoreComponentProvider.get(context.applicationContext as Application)

fun provideCoreServiceSubcomponent(context: Context): CoreServiceSubcomponent =
    provideCoreComponent(context).getCoreServiceSubcomponent()

fun provideCoreWorkerSubcomponent(context: Context): CoreWorkerSubcomponent =
    provideCoreComponent(context).getCoreWorkerSubcomponent()

/**
 * The JVM name is needed because this receiver form and the top-level function of the same name
 * both compile to one static method taking a Context.
 */
@JvmName("provideCoreWorkerSubcomponentFor")
fun Context.provideCoreWorkerSubcomponent(): CoreWorkerSubcomponent = provideCoreWorkerSubcomponent(this)
