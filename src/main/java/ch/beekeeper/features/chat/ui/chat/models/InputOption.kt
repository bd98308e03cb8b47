package ch.beekeeper.features.chat.ui.chat.models

import com.google.gson.annotations.SerializedName

/**
 * One button of a bot's custom keyboard: an element of the "options" array of the chat's
 * "input_options" addon, shown with its [prompt]. What a tap does is read from the same element
 * when it is selected (see CustomKeyboardOptionSelectedUseCase).
 */
data class InputOption(
    @SerializedName("prompt") val prompt: String = "",
)

/**
 * The custom keyboard of a chat: its options, the icon name shown beside them and the prompt
 * above them ("input_options" addon data).
 */
data class InputOptions(
    @SerializedName("options") val options: List<InputOption> = emptyList(),
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("prompt") val prompt: String? = null,
)
