/*
 * Shows the first onboarding screen, with one button to start the intro video and one to skip it.
 * Both taps are passed on to a StartOnboardingListener that the host sets.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

import kotterknife.bindView

internal class OnboardingStartFragment : BaseFragment() {

    private val startVideoButton by bindView<Button>(R.id.start_video_onboarding_video_button)

    private val skipVideoButton by bindView<Button>(R.id.skip_video_onboarding_video_button)

    override val layoutResource = R.layout.onboarding_start_fragment

    /**
     * Set by the host. While it is null, taps on either button do nothing.
     */
    var listener: StartOnboardingListener? = null

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startVideoButton.setOnClickListener { listener?.startVideo() }
        skipVideoButton.setOnClickListener { listener?.skipVideo() }
    }

    interface StartOnboardingListener {
        fun startVideo()
        fun skipVideo()
    }

    /**
     * Takes no arguments, so the fragment needs no argument bundle.
     */
    class Builder : FragmentBuilder<OnboardingStartFragment> {
        override fun build() = OnboardingStartFragment()
    }
}
