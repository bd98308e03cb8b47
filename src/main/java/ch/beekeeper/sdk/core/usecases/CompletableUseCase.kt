/*
 * No-argument use case whose result is an RxJava Completable, built again on each invoke.
 */
package ch.beekeeper.sdk.core.usecases

import io.reactivex.Completable

abstract class CompletableUseCase : UseCase<Completable>()
