package ch.beekeeper.clients.shared.sdk

/**
 * The name the shared components and the DI modules use for [CoroutinesScopeProvider]; both name
 * one type, so one registered provider serves either.
 */
typealias CoroutinesScopeProviderType = CoroutinesScopeProvider
