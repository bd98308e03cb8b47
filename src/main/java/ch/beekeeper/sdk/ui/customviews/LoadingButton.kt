/*
 * Shows a text button that swaps its label for a progress spinner while a Completable wrapped by
 * transformer() runs. LoadingIndicator tracks progress, and the Restarter subscribes to its
 * onChanged stream so that updateViews runs on each change. start and stop are forwarded to the
 * Restarter, which owns that subscription. Visibility changes also rerun updateViews.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.CompletableTransformer
import javax.inject.Inject
import kotterknife.bindView

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Restartable {

    @Inject
    lateinit var colors: BeekeeperColors

    private val loadingView: ThemedProgressSpinner by bindView(R.id.beekeeper_loading_button_loading)

    private val textView: TextView by bindView(R.id.beekeeper_loading_button_text)

    private val loadingIndicator = LoadingIndicator()
    private val restarter = Restarter()

    init {
        context.provideUIComponent().inject(this)
        setContentView(R.layout.loading_button)
        textView.setTextColor(colors.link)
        // The restarter owns this subscription, so it follows start and stop rather than the
        // view's lifetime.
        restarter own RestarterUtil.attach(loadingIndicator.onChanged) { updateViews() }
    }

    /**
     * This is applied to the Completable whose progress should show the spinner.
     */
    fun transformer(): CompletableTransformer = loadingIndicator.transformer()

    fun setText(@StringRes textId: Int) {
        textView.setText(textId)
    }

    override fun setVisibility(visibility: Int) {
        // super runs first so updateViews reads the new visibility.
        super.setVisibility(visibility)
        updateViews()
    }

    private fun updateViews() {
        // While the button is visible, only one of the text or the spinner shows, and neither
        // shows while it is hidden.
        textView.setVisible(!loadingIndicator.isInProgress && visibility == VISIBLE)
        loadingView.setVisible(loadingIndicator.isInProgress && visibility == VISIBLE)
    }

    override fun start() {
        restarter.start()
    }

    override fun stop() {
        restarter.stop()
    }
}
