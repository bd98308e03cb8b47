/*
 * Renders a help and support form as one scrolling lazy list: intro text, four text fields, an
 * attachments block with animated rows, and a submit button. All state is owned by the caller and
 * passed in as MutableTextFieldState objects, an attachment model and an isFormValid flag. The
 * screen only reads values and their readOnly and hasError flags, and it hands edits and clicks
 * back through listeners and callbacks. A LaunchedEffect keyed on the number of visible
 * attachments scrolls to the bottom whenever that number changes to a value above zero.
 */
package ch.beekeeper.sdk.ui.domains.support

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewLightDark

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.SectionTitle
import ch.beekeeper.sdk.ui.customviews.composable.modern.ThemedButtonPrimary
import ch.beekeeper.sdk.ui.customviews.composable.modern.ThemedTextField
import ch.beekeeper.sdk.ui.domains.support.composables.AddAttachmentButton
import ch.beekeeper.sdk.ui.domains.support.composables.SupportAttachment
import ch.beekeeper.sdk.ui.domains.support.uimodel.SupportAttachmentUIModels
import ch.beekeeper.sdk.ui.utils.compose.MutableTextFieldState

import kotlin.time.Duration.Companion.milliseconds

/**
 * Single-line fields use the same value for minLines and maxLines, so their height stays at
 * exactly one line.
 */
private const val INPUT_LINES_DEFAULT = 1
/**
 * The description field is held at six lines by using this value for both minLines and maxLines,
 * so it neither grows nor shrinks with its text.
 */
private const val INPUT_LINES_DESCRIPTION = 6
/**
 * Shared length for the attachment enter and exit animations; half of it, 100 ms, is used as the
 * delay that staggers the two parts of each transition.
 */
private val ATTACHMENT_ANIM_DURATION = 200.milliseconds

/**
 * Stateless entry point that lays out the list in a fixed order: intro, form, attachments, submit.
 * Validation is not done here, and the submit button only reflects the isFormValid value the
 * caller computes.
 */
@Composable
fun HelpAndSupportScreen(
    name: MutableTextFieldState,
    email: MutableTextFieldState,
    subject: MutableTextFieldState,
    description: MutableTextFieldState,
    attachments: SupportAttachmentUIModels,
    isFormValid: Boolean,
    modifier: Modifier = Modifier,
    onAddAttachmentClicked: () -> Unit = {},
    onSubmitClicked: () -> Unit = {},
    onDeleteAttachmentClicked: (id: String) -> Unit = {},
) {
    // The list state is created here so that the effect below can drive scrolling on the same
    // list.
    val listState = rememberLazyListState()
    // Attachments with isVisible false still occupy a list slot and are only collapsed by
    // AnimatedVisibility, so they are left out of this count.
    val visibleAttachments = attachments.data.count { it.isVisible }
    // Scroll to the end of the list whenever the number of visible attachments changes
    LaunchedEffect(visibleAttachments) {
        // A drop to zero does not scroll, but any other change does. For example, going from 0 to
        // 1 or from 2 to 1 scrolls, while going from 1 to 0 does not.
        if (visibleAttachments > 0) {
            // The target index is the item count: one intro item, one form item, one attachments
            // header, one row per attachment and one submit item. With two attachments that is 6,
            // one past the last index 5, so the list heads to its end.
            listState.animateScrollToItem(listState.layoutInfo.totalItemsCount)
        }
    }
    LazyColumn(
        modifier = modifier
            .testTag("helpAndSupportColumn")
            .fillMaxWidth()
            .background(LocalBeekeeperSemanticColors.current.surface),
        state = listState
    ) {
        item { HelpAndSupportInitialTextSection() }
        formSection(
            name = name,
            email = email,
            subject = subject,
            description = description,
        )
        attachmentsSection(
            attachments = attachments,
            onAddAttachmentClicked = onAddAttachmentClicked,
            onDeleteAttachmentClicked = onDeleteAttachmentClicked,
        )
        // The button is disabled until the caller reports the form as valid.
        item {
            ThemedButtonPrimary(
                text = stringResource(id = R.string.button_help_support_submit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialDimensions.standard16),
                iconResource = R.drawable.ic_arrow_right,
                onClick = onSubmitClicked,
                enabled = isFormValid,
            )
        }
    }
}

/**
 * The title and all four fields sit in a single lazy item, so they compose and scroll as one
 * block, not as separate list entries.
 */
private fun LazyListScope.formSection(
    name: MutableTextFieldState,
    email: MutableTextFieldState,
    subject: MutableTextFieldState,
    description: MutableTextFieldState,
) {
    item {
        SectionTitle(
            title = stringResource(id = R.string.section_title_submit_bug_report),
            modifier = Modifier.testTag("helpAndSupportSectionTitle")
        )
        // The value is passed as a property reference, so the field reads it when needed. The
        // listener is wrapped in remember without keys, which keeps the one captured when this
        // item is first composed.
        ThemedTextField(
            valueProvider = name::value,
            onValueChange = remember { name.onTextChangedListener },
            label = stringResource(id = R.string.title_help_support_your_name),
            placeholder = stringResource(id = R.string.title_help_support_your_name),
            enabled = !name.readOnly,
            minLines = INPUT_LINES_DEFAULT,
            maxLines = INPUT_LINES_DEFAULT,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
        )
        // Email input uses the email keyboard and no automatic capitalization. ImeAction.Next
        // moves focus on to the subject field.
        ThemedTextField(
            valueProvider = email::value,
            onValueChange = remember { email.onTextChangedListener },
            label = stringResource(id = R.string.title_help_support_email_address),
            placeholder = stringResource(id = R.string.title_help_support_email_address),
            enabled = !email.readOnly,
            minLines = INPUT_LINES_DEFAULT,
            maxLines = INPUT_LINES_DEFAULT,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
        )
        // The error text is only set when the state reports hasError. A null value means no error
        // is shown, and the supporting clue text is still passed separately.
        ThemedTextField(
            valueProvider = subject::value,
            onValueChange = remember { subject.onTextChangedListener },
            label = stringResource(id = R.string.title_help_support_subject),
            supportingText = stringResource(id = R.string.label_help_support_subject_clue),
            placeholder = stringResource(id = R.string.title_help_support_subject_hint),
            errorText = if (subject.hasError) stringResource(id = R.string.error_label_text_field) else null,
            enabled = !subject.readOnly,
            minLines = INPUT_LINES_DEFAULT,
            maxLines = INPUT_LINES_DEFAULT,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
        )
        // No imeAction is given here, so the keyboard action falls back to the KeyboardOptions
        // default for this last, multi-line field.
        ThemedTextField(
            valueProvider = description::value,
            onValueChange = remember { description.onTextChangedListener },
            label = stringResource(id = R.string.title_help_support_description),
            supportingText = stringResource(id = R.string.label_help_support_description_clue),
            placeholder = stringResource(id = R.string.title_help_support_description_hint),
            errorText = if (description.hasError) stringResource(id = R.string.error_label_text_field) else null,
            enabled = !description.readOnly,
            minLines = INPUT_LINES_DESCRIPTION,
            maxLines = INPUT_LINES_DESCRIPTION,
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
        )
    }
}

/**
 * Adds a fixed header item followed by one item per attachment, including hidden ones, so the row
 * count always equals attachments.data.size.
 */
private fun LazyListScope.attachmentsSection(
    attachments: SupportAttachmentUIModels,
    onAddAttachmentClicked: () -> Unit = {},
    onDeleteAttachmentClicked: (id: String) -> Unit = {},
) {
    // The header groups the title, the hint and the add button in one item, with no bottom
    // padding, so spacing below it comes from the first attachment row.
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialDimensions.standard16,
                    top = MaterialDimensions.standard8,
                    end = MaterialDimensions.standard16,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.title_help_support_file_upload),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = MaterialDimensions.standard8),
                style = LocalBeekeeperTypography.current.bodySmall(
                    type = FontType.MEDIUM,
                )
            )
            Text(
                text = stringResource(id = R.string.title_help_support_file_upload_hint),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        bottom = MaterialDimensions.standard8,
                    ),
                style = LocalBeekeeperTypography.current.bodySmall(
                    color = LocalBeekeeperSemanticColors.current.textLight,
                )
            )
            AddAttachmentButton(
                onClick = onAddAttachmentClicked,
            )
        }
    }
    // Rows are keyed by attachment id, so each row keeps its own animation state when others are
    // added or removed. Ids must be unique, because LazyColumn rejects duplicate keys.
    items(
        count = attachments.data.size,
        key = { index ->
            attachments.data[index].id
        }
    ) { index ->
        val attachment = attachments.data[index]
        // The first row gets 16 of top padding to separate it from the add button, and later rows
        // get 8. This is decided by list index, so it applies even when row 0 is hidden.
        val topPadding = if (index == 0) {
            MaterialDimensions.standard16
        } else {
            MaterialDimensions.standard8
        }
        // On enter, the row expands over 0–200 ms while the fade-in runs from 100 to 300 ms. On
        // exit, it fades out over 0–200 ms while shrinking from 100 to 300 ms. Content is mostly
        // faded before the row collapses and only fades in once space has opened.
        AnimatedVisibility(
            visible = attachment.isVisible,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = ATTACHMENT_ANIM_DURATION.inWholeMilliseconds.toInt(),
                    delayMillis = ATTACHMENT_ANIM_DURATION.inWholeMilliseconds.toInt() / 2
                )
            ) + expandVertically(
                animationSpec = tween(
                    durationMillis = ATTACHMENT_ANIM_DURATION.inWholeMilliseconds.toInt(),
                )
            ),
            exit = shrinkVertically(
                animationSpec = tween(
                    durationMillis = ATTACHMENT_ANIM_DURATION.inWholeMilliseconds.toInt(),
                    delayMillis = ATTACHMENT_ANIM_DURATION.inWholeMilliseconds.toInt() / 2
                )
            ) + fadeOut(
                animationSpec = tween(
                    durationMillis = ATTACHMENT_ANIM_DURATION.inWholeMilliseconds.toInt(),
                )
            )
        ) {
            // animateItem animates placement changes of the keyed row within the list. onDelete is
            // given the delete callback directly, so the attachment id is passed on to the caller.
            SupportAttachment(
                id = attachment.id,
                fileName = attachment.fileName,
                fileSize = attachment.formattedSize,
                isValid = attachment.isValid,
                modifier = Modifier.animateItem().padding(
                    start = MaterialDimensions.standard16,
                    top = topPadding,
                    end = MaterialDimensions.standard16,
                ),
                onDelete = onDeleteAttachmentClicked,
                iconRes = attachment.iconId,
                iconUrl = attachment.iconPath,
            )
        }
    }
}

/**
 * The preview uses an empty attachment list, so the scroll effect never fires, and it keeps the
 * default no-op callbacks.
 */
@PreviewLightDark
@Composable
private fun HelpAndSupportScreenPreview() {
    BeekeeperComposePreview {
        HelpAndSupportScreen(
            attachments = SupportAttachmentUIModels(emptyList()),
            name = MutableTextFieldState("name"),
            email = MutableTextFieldState("email.here.com"),
            subject = MutableTextFieldState(""),
            description = MutableTextFieldState("description"),
            modifier = Modifier,
            isFormValid = true,
        )
    }
}
