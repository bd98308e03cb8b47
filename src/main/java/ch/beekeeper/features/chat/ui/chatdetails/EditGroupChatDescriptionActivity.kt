/*
 * Screen for editing a group chat description. `IntentBuilder` passes the current text in, and
 * `onCreate` puts it in a length-limited field with the cursor at the end and opens the keyboard.
 * The save menu action returns the trimmed text as `RESULT_OK` and then finishes. The same extra
 * key carries the text both in and out.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard

/**
 * Edits the description of a group chat; saving hands the text back as the result (extra
 * "description"), leaving closes without result.
 */
class EditGroupChatDescriptionActivity : BaseActivity() {

    private lateinit var descriptionInput: EditText

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_group_chat_description_activity)
        setTitle(R.string.title_edit_group_chat_description)
        descriptionInput = findViewById(R.id.description_input)
        // The character limit comes from a resource. Text typed or pasted beyond it is cut off by
        // the filter.
        descriptionInput.filters = arrayOf(InputFilter.LengthFilter(integer(R.integer.group_chat_description_character_limit)))
        // Seeded only on first creation. After recreation the `EditText` restores its own content,
        // and seeding again would overwrite the user's edits.
        if (savedInstanceState == null) {
            val description = intent.getStringExtra(EXTRA_DESCRIPTION).orEmpty()
            descriptionInput.setText(description)
            descriptionInput.setSelection(description.length)
        }
        descriptionInput.requestFocus()
        descriptionInput.showSoftKeyboard()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.action_save, Menu.NONE, R.string.btn_save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items, such as the up button, are left to the base class.
        if (item.itemId != R.id.action_save) return super.onOptionsItemSelected(item)
        // Whitespace-only input comes back as an empty string; nothing here rejects an empty
        // result.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DESCRIPTION, descriptionInput.text.toString().trim()))
        finish()
        return true
    }

    class IntentBuilder(description: String) : ActivityIntentBuilder(EditGroupChatDescriptionActivity::class.java) {
        init {
            intent.putExtra(EXTRA_DESCRIPTION, description)
        }
    }

    companion object {
        /**
         * The description given to the editor and handed back.
         */
        const val EXTRA_DESCRIPTION = "description"
    }
}
