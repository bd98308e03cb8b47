/*
 * Shows one profile field as its label plus a value area filled by a type-specific FieldWrapper,
 * and stays hidden until a field with a wrapper is set. setField makes a new wrapper only when the
 * field type changes, gives the wrapper the field, and then refreshes the views unless the label
 * and text value are unchanged. updateViews fills the label and required marker, lets the wrapper
 * set up the value container, and adds or removes the click handler depending on editability.
 * commitValue passes the commit to the wrapper.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.fields.FieldWrapper
import javax.inject.Inject
import kotterknife.bindView

/**
 * A view wrapping a [ProfileField][ProfileFieldRealmModel], consisting of the field name, and the value.
 * Can be used to interact with ProfileFields.
 */
class ProfileFieldView(context: Context) :
    LinearLayout(context) {

    /**
     * Injected in init, before any wrapper is made, because FieldWrapper.newInstance needs it.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    private val baseView: View
    private val nameView by bindView<TextView>(R.id.profile_field_name)
    private val valueContainerView by bindView<ViewGroup>(R.id.profile_field_value_container)
    private val requiredWarning by bindView<View>(R.id.profile_field_required_warning)
    private val requiredIndicator by bindView<View>(R.id.profile_field_required_indicator)

    private var fieldWrapper: FieldWrapper? = null
    private var field: ProfileFieldRealmModel? = null
    private var editable = false

    init {
        provideUIComponent(context).inject(this)

        // The click handler goes on this inflated root rather than on the LinearLayout itself.
        baseView = setContentView(this, R.layout.customviews_profile_field_view)
        orientation = VERTICAL

        // Hidden at start; only updateViews makes it visible.
        setVisible(this, false)
    }

    /**
     * A same-type field keeps the old wrapper and the onFieldClick it was made with; a new
     * onFieldClick takes effect only when the type changes or the previous field was null.
     */
    fun setField(field: ProfileFieldRealmModel?, editable: Boolean, onFieldClick: (() -> Unit)? = null) {
        // Only change FieldWrapper when the field type changes
        if (field == null) {
            fieldWrapper = null
        } else if (this.field == null || field.type != this.field?.type) {
            fieldWrapper = FieldWrapper.newInstance(context, colors, field.type, onFieldClick)
        }
        fieldWrapper?.let {
            // The wrapper is non-null here only when field is non-null, and it gets the new field
            // even if the view refresh below is skipped.
            it.profileField = field!!
        }

        // Skip updating views if value and label are the same, unless it is a user profile field
        val skipViewUpdate = this.field != null &&
            field != null &&
            this.field?.valueAsText == field.valueAsText &&
            this.field?.label == field.label &&
            !(this.field?.isUserProfileField ?: false)

        // The skip check reads the old field, so it must run before this assignment. When the
        // check skips, a change in editable alone is stored but not shown until a later refresh.
        this.field = field
        this.editable = editable

        if (!skipViewUpdate) {
            updateViews()
        }
    }

    private fun updateViews() {
        // A null field or wrapper hides the whole view.
        if (field == null || fieldWrapper == null) {
            setVisible(this, false)
            return
        }
        setVisible(this, true)
        nameView.text = field!!.label
        // The required marker appears only for required fields in editable mode.
        setVisible(requiredIndicator, field!!.isRequired && editable)

        // Update wrapper
        fieldWrapper!!.setup(valueContainerView, editable)
        updateClickListener()
    }

    private fun updateClickListener() {
        if (editable) {
            // The wrapper is looked up at click time, so a wrapper swapped in later still receives
            // the click.
            ViewUtils.setOnClickListener(baseView, {
                if (fieldWrapper != null) {
                    fieldWrapper!!.onClick()
                }
            })
        } else {
            ViewUtils.setOnClickListener(baseView, null)
        }
    }

    /**
     * Commits the wrapper's value to the current [ProfileField][ProfileFieldRealmModel]
     */
    fun commitValue() {
        // Without a field there is nothing to commit.
        if (field == null) {
            return
        }
        fieldWrapper?.commitValue()
    }

    /**
     * updateViews never touches the warning; only these two methods show or hide it.
     */
    fun showRequiredWarning() {
        setVisible(requiredWarning, true)
    }

    fun hideRequiredWarning() {
        setVisible(requiredWarning, false)
    }
}
