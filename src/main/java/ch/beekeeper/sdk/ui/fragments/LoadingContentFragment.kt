package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * A placeholder that shows a loading indicator in the place of content that is not ready yet
 * (e.g. a tab whose data is still being fetched).
 */
class LoadingContentFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.loading_content_fragment

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    class Builder : FragmentBuilder<LoadingContentFragment> {
        override fun build() = LoadingContentFragment()
    }
}
