/*
 * Parameterised use case whose result is an RxJava Completable, which signals only completion or
 * error.
 */
package ch.beekeeper.sdk.core.usecases

import io.reactivex.Completable

abstract class CompletableParamsUseCase<in T> : ParamsUseCase<T, Completable>()
