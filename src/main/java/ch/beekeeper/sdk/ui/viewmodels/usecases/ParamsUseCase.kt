package ch.beekeeper.sdk.ui.viewmodels.usecases

/**
 * The UI's use cases with parameters are the core's: one type under both names.
 */
typealias ParamsUseCase<Params, T> = ch.beekeeper.sdk.core.usecases.ParamsUseCase<Params, T>
