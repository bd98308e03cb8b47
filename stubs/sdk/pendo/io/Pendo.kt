// Stand-in for the Pendo Android SDK (sdk.pendo.io:pendoIO), which the registry does not serve.
// Pendo shows in-app guides and records the visitor's sessions on Pendo's servers; this stand-in
// only keeps the app key and the current visitor, account and their data, so the app can run.
package sdk.pendo.io

import android.content.Context

object Pendo {

    private var appKey: String? = null
    private var visitorId: String? = null
    private var accountId: String? = null
    private var visitorData: Map<String, Any?> = emptyMap()
    private var accountData: Map<String, Any?> = emptyMap()

    /**
     * Prepares the SDK for [appKey]; the two further arguments (options and a pending intent)
     * are not used here.
     */
    @JvmStatic
    @Synchronized
    fun setup(context: Context, appKey: String, options: Any?, pendingIntent: Any?) {
        this.appKey = appKey
    }

    /**
     * Starts a session of [visitorId] in [accountId], ending the one running before.
     */
    @JvmStatic
    @Synchronized
    fun startSession(
        visitorId: String?,
        accountId: String?,
        visitorData: Map<String, Any?>?,
        accountData: Map<String, Any?>?,
    ) {
        check(appKey != null) { "Pendo.setup must be called before Pendo.startSession" }
        this.visitorId = visitorId
        this.accountId = accountId
        this.visitorData = visitorData.orEmpty().toMap()
        this.accountData = accountData.orEmpty().toMap()
    }

    @JvmStatic
    @Synchronized
    fun endSession() {
        visitorId = null
        accountId = null
        visitorData = emptyMap()
        accountData = emptyMap()
    }

    /** The visitor of the running session, null when none runs. */
    @JvmStatic
    @Synchronized
    fun getVisitorId(): String? = visitorId

    /** The account of the running session, null when none runs. */
    @JvmStatic
    @Synchronized
    fun getAccountId(): String? = accountId
}
