/*
 * Injects the tenant colours and paints the smooth progress drawable with the link colour.
 * Visibility and animation are driven only through isInProgress, either directly, through
 * showInProgress from Java, or from a LoadingIndicator's stream once attachLoadingIndicator is
 * called. That stream updates the view until the returned handle is destroyed.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The thin indeterminate progress bar below toolbars, in the tenant's colour. It is shown only
 * while in progress.
 */
class ThemedSmoothProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SmoothProgressBar(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * The setter runs on every assignment, even an unchanged one. The bar becomes visible before
     * the animation starts, and hides only after the stop begins. INVISIBLE keeps the bar's space
     * in the layout, so views below it do not move.
     */
    var isInProgress: Boolean = false
        set(value) {
            field = value
            if (value) {
                visibility = VISIBLE
                progressiveStart()
            } else {
                progressiveStop()
                visibility = INVISIBLE
            }
        }

    init {
        provideUIComponent(context).inject(this)
        setSmoothProgressDrawableColor(colors.link)
        visibility = INVISIBLE
    }

    /**
     * A Kotlin property named isInProgress already gets a JVM setter called setInProgress, so this
     * method needs another JVM name to avoid the clash.
     */
    @JvmName("showInProgress")
    fun setInProgress(inProgress: Boolean) {
        isInProgress = inProgress
    }

    /**
     * Follows [loadingIndicator] until the returned handle is destroyed.
     */
    fun attachLoadingIndicator(loadingIndicator: LoadingIndicator): Destroyable {
        // The setter changes the view, so values are moved to the main thread first. The
        // subscription holds on to this view until it is disposed.
        val disposable = loadingIndicator.onChanged
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isInProgress = it }
        return object : Destroyable {
            override fun destroy() = disposable.dispose()
        }
    }
}
