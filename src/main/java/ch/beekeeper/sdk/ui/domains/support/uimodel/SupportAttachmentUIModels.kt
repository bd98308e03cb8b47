package ch.beekeeper.sdk.ui.domains.support.uimodel

import androidx.compose.runtime.Immutable

/**
 * The attachment rows of the support form, wrapped so that Compose treats the list as stable.
 */
@Immutable
data class SupportAttachmentUIModels(val data: List<SupportAttachmentUIModel>)
