package ch.beekeeper.sdk.ui.pushnotifications

import android.net.Uri

import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

/**
 * The senders shown in conversation notifications. One sender (name and avatar) is always the
 * same [Person], so the system groups their messages; an avatar that could not be loaded this
 * time keeps the one loaded before.
 */
internal class PersonCache {

    private val persons = mutableMapOf<String, Person>()

    @Synchronized
    fun getPerson(name: String, avatarUri: Uri?, icon: IconCompat?): Person {
        val key = "$name|${avatarUri ?: ""}"
        val cached = persons[key]
        if (cached != null && (icon == null || cached.icon != null)) {
            return cached
        }
        return Person.Builder()
            .setKey(key)
            .setName(name)
            .setIcon(icon ?: cached?.icon)
            .setUri(avatarUri?.toString())
            .build()
            .also { persons[key] = it }
    }
}
