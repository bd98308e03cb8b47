package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.utils.gson.GsonUtil

/**
 * Serializes with the app's [GsonUtil.gson]; null gives "null".
 */
fun Any?.toJson(): String = GsonUtil.gson.toJson(this)

@JvmName("toJsonOf")
fun toJson(value: Any?): String = value.toJson()
