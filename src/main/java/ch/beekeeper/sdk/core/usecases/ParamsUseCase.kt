package ch.beekeeper.sdk.core.usecases

abstract class ParamsUseCase<in Params, out T> {

    /**
     * invoke is not declared as an operator, so callers must name it: invoke(params).
     */
    fun invoke(params: Params): T = buildUseCase(params)

    protected abstract fun buildUseCase(params: Params): T
}
