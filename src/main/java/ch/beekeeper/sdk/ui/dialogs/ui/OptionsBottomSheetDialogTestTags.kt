package ch.beekeeper.sdk.ui.dialogs.ui

/**
 * Test tags of [OptionsBottomSheetDialogContent], one per option and part, built from the
 * option's id.
 */
object OptionsBottomSheetDialogTestTags {

    fun item(optionId: String): String = "OptionsBottomSheetDialogItem_$optionId"

    fun icon(optionId: String): String = "OptionsBottomSheetDialogIcon_$optionId"

    fun label(optionId: String): String = "OptionsBottomSheetDialogLabel_$optionId"
}
