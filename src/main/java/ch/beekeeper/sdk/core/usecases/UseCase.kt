package ch.beekeeper.sdk.core.usecases

abstract class UseCase<out T> {

    /**
     * invoke is not declared as an operator, so callers must call invoke() by name.
     */
    fun invoke(): T = buildUseCase()

    protected abstract fun buildUseCase(): T
}
