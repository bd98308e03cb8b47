package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * The onboarding (intro video and tour) as the user can restart it from the More tab.
 */
class OnboardingUtils(context: Context) {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var languageUtils: LanguageUtils

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * The language the intro video is shown in: the device's.
     */
    val videoLanguage: String
        get() = languageUtils.getDeviceLanguage()

    /**
     * Makes the intro video and the tour show again, as on the first start.
     */
    fun resetOnboarding() {
        appPreferences.onboardingVideoShown = false
        appPreferences.onboardingTourShown = false
    }

    fun trackOnboardingRestart() {
        onboardingAnalytics.trackOnboardingTourRestart()
    }
}
