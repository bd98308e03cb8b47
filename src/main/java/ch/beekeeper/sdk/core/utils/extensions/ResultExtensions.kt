package ch.beekeeper.sdk.core.utils.extensions

import com.github.kittinunf.result.Result as MultiplatformResult

/*
 * Conversions between Kotlin's Result and the Result type of the shared (multiplatform) SDK.
 */

fun <T> Result<T>.toMultiplatformResult(): MultiplatformResult<T, Throwable> = fold(
    onSuccess = { MultiplatformResult.success(it) },
    onFailure = { MultiplatformResult.failure(it) },
)

fun <T> MultiplatformResult<T, Throwable>.toKotlinResult(): Result<T> = fold(
    { Result.success(it) },
    { Result.failure(it) },
)

/**
 * True stays true; false and null give null, e.g. for optional analytics properties that are sent
 * only when set.
 */
fun Boolean?.trueOrNull(): Boolean? = if (this == true) true else null
