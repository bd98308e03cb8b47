package ch.beekeeper.clients.shared.sdk.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import ch.beekeeper.clients.shared.sdk.network.networkModule as platformNetworkModule

/**
 * The Android side of the shared modules: the network engine configuration (OkHttp) that every
 * NetworkClient of the shared network module is built with.
 */
fun platformModule(): List<Module> = listOf(platformNetworkModule)

/**
 * The dispatcher of the shared code's blocking work (network, database, files) on Android.
 */
internal fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
