/*
 * Converts values that Realm cannot store into Gson JSON strings and back again. Every reader
 * hands its parse step to read, which returns null for null, empty or unparsable text instead of
 * throwing. List types are parsed through TypeToken instances so that Gson keeps the element type.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The JSON forms in which the chat models store values that Realm cannot hold. A stored value that
 * cannot be read back counts as absent.
 */
internal object RealmJson {

    private val gson = Gson()
    /**
     * The anonymous TypeToken subclass keeps List<TreeNode> at runtime, which a plain class
     * literal would erase. It is built once and reused.
     */
    private val treeNodesType = object : TypeToken<List<TreeNode>>() {}.type
    private val chatStateAddonsType = object : TypeToken<List<ChatStateAddon>>() {}.type
    private val messageAddonsType = object : TypeToken<List<MessageAddon>>() {}.type

    /**
     * Null stays null, so an absent value becomes a null column rather than the JSON text "null".
     */
    fun toJson(value: Any?): String? = value?.let(gson::toJson)

    fun reply(json: String?): Reply? = read(json) { gson.fromJson(it, Reply::class.java) }

    fun mentions(json: String?): Mentions? = read(json) { gson.fromJson(it, Mentions::class.java) }

    fun treeNodes(json: String?): List<TreeNode>? = read(json) { gson.fromJson(it, treeNodesType) }

    fun chatStateAddons(json: String?): List<ChatStateAddon>? = read(json) { gson.fromJson(it, chatStateAddonsType) }

    fun messageAddons(json: String?): List<MessageAddon>? = read(json) { gson.fromJson(it, messageAddonsType) }

    /**
     * Empty text is treated like null. runCatching turns any exception from parse, such as
     * malformed JSON, into null.
     */
    private fun <T> read(json: String?, parse: (String) -> T?): T? =
        json?.takeIf { it.isNotEmpty() }?.let { runCatching { parse(it) }.getOrNull() }
}
