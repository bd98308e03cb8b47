package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * The onboarding tour: markers shown one after another beside the views they explain, in the
 * tenant's link colour. A marker is opened (tracked), then either confirmed with "Got it" (the next
 * one follows) or discarded by tapping elsewhere (the tour ends, tracked as discarded); "Done" on
 * the last marker, or skipping, ends the tour. A tour that ended is not shown again until the
 * onboarding is restarted (see [OnboardingUtils.resetOnboarding]).
 */
class OnboardingManager(private val context: Context) {

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * A step of the tour: its name (as tracked), the view it explains and its text.
     */
    data class Marker(val name: String, val anchor: View, @StringRes val text: Int)

    private var pendingMarkers: List<Marker> = emptyList()
    private var currentMarker: Marker? = null
    private var popup: PopupWindow? = null

    init {
        context.provideUIComponent().inject(this)
    }

    val isTourPending: Boolean
        get() = !appPreferences.onboardingTourShown

    val isShowing: Boolean
        get() = currentMarker != null

    /**
     * Starts the tour with [markers]; false (and nothing shown) when the tour was already shown, a
     * tour is running or there are no markers.
     */
    fun startTour(markers: List<Marker>): Boolean {
        if (!isTourPending || isShowing || markers.isEmpty()) return false
        pendingMarkers = markers
        showNext()
        return true
    }

    /**
     * Ends the tour at the current marker, tracked as skipped.
     */
    fun skipTour() {
        val marker = currentMarker ?: return
        onboardingAnalytics.trackOnboardingMarkerSkipped(marker.name)
        finishTour()
    }

    private fun showNext() {
        val marker = pendingMarkers.firstOrNull()
        if (marker == null) {
            finishTour()
            return
        }
        pendingMarkers = pendingMarkers.drop(1)
        currentMarker = marker
        val isLast = pendingMarkers.isEmpty()
        popup = createPopup(marker, isLast).also { window ->
            window.showAsDropDown(marker.anchor, 0, 0, Gravity.CENTER_HORIZONTAL)
        }
        onboardingAnalytics.trackOnboardingMarkerOpened(marker.name)
    }

    private fun createPopup(marker: Marker, isLast: Boolean): PopupWindow {
        val padding = (context.resources.displayMetrics.density * PADDING_DP).toInt()
        val linkColor = colors.link
        val text = TextView(context).apply {
            setText(marker.text)
            setTextColor(colors.linkContrast)
        }
        val button = TextView(context).apply {
            setText(if (isLast) R.string.btn_done else R.string.btn_got_it)
            setTextColor(colors.linkContrast)
            setPadding(0, padding, 0, 0)
            gravity = Gravity.END
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(linkColor)
                cornerRadius = padding.toFloat()
            }
            addView(text)
            addView(button)
        }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        var confirmed = false
        button.setOnClickListener {
            confirmed = true
            window.dismiss()
        }
        window.setOnDismissListener {
            popup = null
            if (confirmed) {
                showNext()
            } else if (currentMarker == marker) {
                onboardingAnalytics.trackOnboardingMarkerDiscarded(marker.name)
                finishTour()
            }
        }
        return window
    }

    private fun finishTour() {
        currentMarker = null
        pendingMarkers = emptyList()
        popup?.let { window ->
            popup = null
            window.dismiss()
        }
        appPreferences.onboardingTourShown = true
    }

    private companion object {
        const val PADDING_DP = 12
    }
}
