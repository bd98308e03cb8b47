/*
 * Parameterised use case returning an RxJava Single. U is bounded by Any because a Single cannot
 * emit null.
 */
package ch.beekeeper.sdk.core.usecases

import io.reactivex.Single

abstract class SingleParamsUseCase<in T, U : Any> : ParamsUseCase<T, Single<U>>()
