package ch.beekeeper.sdk.core.dagger.modules

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Coroutine dispatchers and the application-wide scopes. The scopes are bound in CoreScope by the
 * component, so the whole process shares one IO scope and one main scope; a SupervisorJob keeps
 * one failed child from cancelling the others.
 */
@Module
object DispatcherModule {

    /**
     * One thread for the whole process, created on first use: work handed to this dispatcher runs
     * strictly one task after the other, whoever asks for it.
     */
    private val singleThreadDispatcher: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "beekeeper-single-thread").apply { isDaemon = true }
        }.asCoroutineDispatcher()
    }

    @Provides
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    fun provideSingleThreadDispatcher(): CoroutineDispatcher = singleThreadDispatcher

    @Provides
    fun provideIOApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    fun provideMainApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
