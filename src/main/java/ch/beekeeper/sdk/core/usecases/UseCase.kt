/*
 * No-argument use case base: invoke calls buildUseCase each time, so every call gets a newly built
 * result.
 */
package ch.beekeeper.sdk.core.usecases

abstract class UseCase<out T> {

    operator fun invoke(): T = buildUseCase()

    protected abstract fun buildUseCase(): T
}
