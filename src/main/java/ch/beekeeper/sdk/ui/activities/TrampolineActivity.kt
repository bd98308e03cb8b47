package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.os.Bundle
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import javax.inject.Inject

/**
 * A screen without content between the login and the home screen: the login finishes its whole
 * task after starting it, so this one waits for the session of the account just added and then
 * opens the home screen in its place.
 */
class TrampolineActivity : Activity(), ActivityNotProtectedByPinCode, ActivityAuthManager.EventListener {

    @Inject
    lateinit var activityAuthManagerFactory: ActivityAuthManagerFactory

    private val activityAuthManager: ActivityAuthManager by lazy {
        activityAuthManagerFactory.create(this, this)
    }

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.Fade

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityAuthManager.startAuthentication()
    }

    override fun onUserAuthenticated() {
        Intent(this, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .let(::startActivity)
        finish()
    }

    /**
     * The session could not be started after all; the auth manager goes back to the login.
     */
    override fun onUserNotAuthenticated() {
        finish()
    }
}
