/*
 * Both choices reported by the start fragment through StartOnboardingListener set
 * onboardingVideoShown and then close the screen. The flag is what HomeActivity's
 * showOnboardingIfNeeded checks. Starting plays the video in VideoActivity, built with
 * onboardingVideoUri and the language from OnboardingUtils. Skipping and leaving with back are
 * each reported to onboarding analytics under ONBOARDING_MARKER.
 */
package ch.beekeeper.sdk.ui.activities

import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment
import ch.beekeeper.sdk.ui.utils.OnboardingUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import javax.inject.Inject

/**
 * The start of the onboarding: the user chooses to watch the intro video (in the device's
 * language) or to skip it. Either way the intro counts as shown.
 */
internal class OnboardingVideoActivity : BaseFragmentActivity<OnboardingStartFragment>(), OnboardingStartFragment.StartOnboardingListener {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    private val onboardingUtils by lazy { OnboardingUtils(this) }

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val hasCrossHomeIcon: Boolean = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe call: if the base class has no fragment at this point, no listener is set.
        fragment?.listener = this
    }

    override fun buildFragment(): OnboardingStartFragment = OnboardingStartFragment.Builder().build()

    override fun startVideo() {
        // The flag is stored before the video starts. The screen then finishes, so going back from
        // the video does not return here.
        appPreferences.onboardingVideoShown = true
        VideoActivity.IntentBuilder(onboardingVideoUri(onboardingUtils.videoLanguage)).startActivity(this)
        finish()
    }

    override fun skipVideo() {
        appPreferences.onboardingVideoShown = true
        onboardingAnalytics.trackOnboardingVideoSkipped()
        onboardingAnalytics.trackOnboardingMarkerSkipped(ONBOARDING_MARKER)
        finish()
    }

    override fun onBackButton() {
        // The discard is tracked before the base class handles back. Backing out does not set
        // onboardingVideoShown itself.
        onboardingAnalytics.trackOnboardingMarkerDiscarded(ONBOARDING_MARKER)
        super.onBackButton()
    }

    class IntentBuilder : ActivityIntentBuilder(OnboardingVideoActivity::class.java)

    companion object {
        /**
         * The onboarding marker of the intro video, as onboarding analytics names it.
         */
        const val ONBOARDING_MARKER = "onboarding_video"

        /**
         * For the language "de", onboardingVideoUri appends the segments onboarding and
         * intro-de.mp4 to the https base URL of the Beekeeper domain.
         */
        private const val VIDEO_PATH = "onboarding"

        /**
         * The intro video on Beekeeper's site, one per language.
         */
        fun onboardingVideoUri(language: String): Uri =
            BeekeeperUrls.getBaseUrl(BeekeeperUrls.BEEKEEPER_DOMAIN, https = true).buildUpon()
                .appendPath(VIDEO_PATH)
                .appendPath("intro-$language.mp4")
                .build()
    }
}
