/*
 * Shows the details of one stream: its name, an optional description, the cover image, the
 * highlighted labels and a button that switches between muting and unmuting notifications. The
 * stream id goes from Builder into the fragment arguments, is read back through bindArgument and
 * is handed to the view model in onCreate. Once the view exists, the fragment tints and wires the
 * views, forwards clicks to the view model, and redraws the screen for each emitted view state,
 * while events go to handleEvent. initViews must run before subscribeObservers because the
 * observer uses labelAdapter, which is lateinit.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.FlowLayout
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotlin.reflect.KProperty
import kotterknife.bindView

class StreamDetailsFragment : BaseFragment() {
    companion object {
        private const val ARG_STREAM_ID =
            "ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment.stream_id"
    }

    class Builder(streamId: Int) : FragmentBuilder<StreamDetailsFragment> {
        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_STREAM_ID, streamId)
        }

        override fun build(): StreamDetailsFragment {
            val fragment = StreamDetailsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Created in initViews, so any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var labelAdapter: PostLabelAdapter

    override val layoutResource: Int = R.layout.stream_details_fragment

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    // Resolved through the injected view model factory on first access
    private val viewModel: StreamDetailsViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(StreamDetailsViewModel::class.java)
    }

    private val streamImage: AvatarView by bindView(R.id.stream_image)
    private val streamName: TextView by bindView(R.id.stream_name)
    private val streamDescription: TextView by bindView(R.id.stream_description)
    private val streamDescriptionContainer: View by bindView(R.id.stream_description_container)
    private val notificationsButton: IconButton by bindView(R.id.btn_stream_notification_settings)
    private val highlightedLabelsContainer: View by bindView(R.id.stream_highlighted_labels_container)
    private val highlightedLabelsView: FlowLayout by bindView(R.id.stream_highlighted_labels)
    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    /**
     * Expects the stream image drawable to be a LayerDrawable, with layer 0 as the default
     * background and layer 1 as the default icon, and both layers are tinted once in initViews.
     * The cast throws if the layout supplies another drawable type.
     */
    private val defaultStreamImageBackground by lazy { (streamImage.drawable as LayerDrawable).getDrawable(0) }
    private val defaultStreamImage by lazy { (streamImage.drawable as LayerDrawable).getDrawable(1) }
    private val streamIconBackgroundColor by lazy { colors.getLinkLowOpacity() }
    private val streamIconColor by lazy { colors.getLink() }
    private val horizontalLabelSpacing by lazy { dimen(R.dimen.label_spacing_horizontal) }
    private val verticalLabelSpacing by lazy { dimen(R.dimen.label_spacing_vertical) }

    private val streamId: Int by bindArgument(ARG_STREAM_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so this runs once per fragment instance and
        // not again each time the view is recreated.
        viewModel.initialize(streamId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        defaultStreamImageBackground.setTint(streamIconBackgroundColor)
        defaultStreamImage.setTint(streamIconColor)
        labelAdapter = PostLabelAdapter(requireContext())
        highlightedLabelsView.apply {
            adapter = labelAdapter
            paddingHorizontal = horizontalLabelSpacing
            paddingVertical = verticalLabelSpacing
        }
    }

    private fun bindUserInputListeners() {
        notificationsButton.setOnClickListener { viewModel.onNotificationsButtonClicked() }
        streamImage.setOnClickListener { viewModel.onStreamImageClicked() }
    }

    private fun subscribeObservers() {
        // Every state updates the progress bar from loading.data. The stream fields are applied
        // only when stream.data is non-null, so a state without a stream leaves the last shown
        // values in place.
        viewModel.viewState.observe(viewLifecycleOwner) {
            progressBar.setInProgress(it.loading.data)
            it.stream.data?.let { stream ->
                streamName.text = stream.name
                // Only a null description hides the container. The labels container below is
                // hidden in the same way when highlightedLabels is empty.
                streamDescriptionContainer.setVisible(stream.description != null)
                streamDescription.text = stream.description
                streamImage.setAvatarUrl(stream.coverImage, glide)
                labelAdapter.setStreamId(streamId)
                labelAdapter.setLabels(stream.highlightedLabels)
                highlightedLabelsContainer.setVisible(stream.highlightedLabels.isNotEmpty())
                setNotificationButtonState(stream.subscribed)
            }
        }
        // Events are also observed with viewLifecycleOwner, so both subscriptions end when the
        // view is destroyed and are not duplicated when the view is recreated.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    /**
     * A subscribed stream offers muting, shown with the bell-off icon, and an unsubscribed stream
     * offers unmuting, shown with the filled bell icon.
     */
    private fun setNotificationButtonState(subscribed: Boolean) {
        notificationsButton.setMainText(
            if (subscribed) R.string.btn_mute_notifications
            else R.string.btn_unmute_notifications
        )

        notificationsButton.setIcon(
            if (subscribed) R.drawable.ic_bell_off_filled
            else R.drawable.ic_bell_filled
        )
    }

}
