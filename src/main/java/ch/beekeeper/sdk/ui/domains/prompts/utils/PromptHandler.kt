/*
 * Turns a prompt whose trigger fires into an in-app route Uri. handlePrompt checks the trigger,
 * dispatches on the type name, and for "url" prompts has urlPromptEntryPoint wrap the target URL,
 * tagged with prompt id, user id and dismissible flag, into a fixed entry-point path. Every other
 * outcome gives null.
 */
package ch.beekeeper.sdk.ui.domains.prompts.utils

import android.net.Uri

import ch.beekeeper.sdk.core.domains.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.toUri

import javax.inject.Inject

class PromptHandler @Inject constructor() {
    internal fun handlePrompt(prompt: Prompt, triggerContext: PromptTrigger.TriggerContext): Uri? {
        // A null trigger and a trigger that evaluates to false both fail this check, so such
        // prompts return null.
        if (prompt.trigger?.evaluate(triggerContext) == true) {
            return when (prompt.typeName) {
                "url" -> {
                    val properties = prompt.properties
                    // An empty url counts as missing, the same as absent properties.
                    if (properties == null || properties.url.isEmpty()) {
                        logWarn(message = "Prompt of type ${prompt.typeName} is missing properties")
                        null
                    } else {
                        return urlPromptEntryPoint(
                            url = properties.url,
                            promptId = prompt.id,
                            userId = prompt.userId,
                            dismissible = prompt.dismissible
                        )
                    }
                }
                else -> {
                    logWarn(message = "Prompt type ${prompt.typeName} not recognized")
                    null
                }
            }
        }

        return null
    }

    // resulting url:
    // <URL_PROMPT_ENTRY_POINT_PREFIX>?url=<URL with prompt-id, user-id and dismissible query parameters>
    companion object {
        private const val URL_PROMPT_ENTRY_POINT_PREFIX = "/__user-prompts/web/"

        private fun urlPromptEntryPoint(url: String, promptId: String, userId: String, dismissible: Boolean): Uri {
            // The tagged URL becomes a single query value, so Uri.Builder encodes its own ? and &
            // instead of merging them into the outer query; e.g. target /p with prompt id 7, user
            // u and dismissible true gives /__user-prompts/web/?url= followed by the encoded form
            // of /p?prompt-id=7&user-id=u&dismissible=true.
            return URL_PROMPT_ENTRY_POINT_PREFIX.toUri().buildUpon()
                .appendQueryParameter(
                    "url",
                    url.toUri()
                        .buildUpon()
                        .appendQueryParameter("prompt-id", promptId)
                        .appendQueryParameter("user-id", userId)
                        .appendQueryParameter("dismissible", dismissible.toString())
                    .toString()
                ).build()
        }
    }
}
