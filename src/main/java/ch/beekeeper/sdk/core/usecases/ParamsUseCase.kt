/*
 * Base for use cases that take one input. Calling invoke forwards to buildUseCase, so each call
 * builds a new result and nothing is cached.
 */
package ch.beekeeper.sdk.core.usecases

abstract class ParamsUseCase<in Params, out T> {

    operator fun invoke(params: Params): T = buildUseCase(params)

    protected abstract fun buildUseCase(params: Params): T
}
