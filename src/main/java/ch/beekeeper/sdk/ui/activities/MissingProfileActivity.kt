package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import kotterknife.bindView

/**
 * Shown in place of a profile that does not exist (any more), e.g. of a deleted colleague opened
 * from an old link or mention.
 */
class MissingProfileActivity : BaseActivity() {

    private val illustration: Illustration by bindView(R.id.missing_profile_illustration)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.missing_profile_activity)
        illustration.setIconWithColor(R.drawable.illustration_not_found)
        illustration.setTitle(R.string.title_missing_profile)
        illustration.setSubtitle(R.string.message_missing_profile)
    }

    class IntentBuilder : ActivityIntentBuilder(MissingProfileActivity::class.java)
}
