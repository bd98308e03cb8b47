package ch.beekeeper.sdk.ui.utils.support

/**
 * Who support requests are sent as: the name and address the user entered in the support form
 * (the help desk has no account of the user).
 */
object ZendeskUtils {

    data class Identity(val name: String, val email: String)

    @Volatile
    var identity: Identity? = null
        private set

    @JvmStatic
    fun setIdentity(name: String, email: String) {
        identity = Identity(name.trim(), email.trim())
    }
}
