package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import io.realm.RealmObject

/**
 * One choice of a dropdown profile field: the field stores the [key], the user sees the [value].
 * An option without a key stands for "nothing selected".
 */
open class DropdownOptionRealmModel(
    var key: Int? = null,
    var value: String? = null,
) : RealmObject() {

    /**
     * Adapters show an option by its text.
     */
    override fun toString(): String = value.orEmpty()
}
