/*
 * Offers profile suggestions for @-mentions: text qualifies once it starts with '@' and has at
 * least one more character, the rest becomes the query, and matching profiles are fetched by
 * blocking on the profile service. Each suggestion is bound into a user suggestion row with
 * display name, extension and avatar. A chosen suggestion is written as "key|value" and read back
 * through the companion's deserializer, so the two formats must stay in step.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.AvatarView
import com.bumptech.glide.RequestManager
import java.io.IOException

class StreamMentionSuggestionAdapter(
    context: Context,
    glide: RequestManager,
    private val profileService: ProfileServiceProvider,
) : BaseMentionSuggestionAdapter(context, glide) {

    companion object {
        /**
         * Only the first '|' splits, so "ann|Ann|B" gives username "ann" and display name "Ann|B".
         */
        fun deserializeFromSuggestionString(suggestionString: String): SuggestionDTO {
            val parts = suggestionString.split("|", limit = 2)
            return SuggestionDTO(
                parts[0],
                parts[1]
            )
        }

        class SuggestionDTO(
            val username: String,
            val displayName: String,
        )
    }

    /**
     * Blocks the calling thread until the service returns its list; an IOException, whether thrown
     * directly or as the cause of a RuntimeException, yields an empty list, and any other runtime
     * error is rethrown.
     */
    override fun fetchSuggestions(query: String): List<Suggestion> = try {
        profileService.fetchProfileSuggestions(query)
            .blockingGet()
    } catch (e: IOException) {
        emptyList()
    } catch (e: RuntimeException) {
        if (e.cause is IOException) emptyList() else throw e
    }

    override fun enableFilter(text: CharSequence): Boolean {
        // "@a" enables filtering, while "@" alone or "a" do not.
        return text.length > 1 && (text[0] == '@')
    }

    public override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it contains display_name, which marks a row inflated
        // from this layout; otherwise a fresh row is inflated.
        val view =
            convertView?.takeIf { it.findViewById<View>(R.id.display_name) != null } ?: LayoutInflater.from(
                context
            ).inflate(R.layout.user_suggestion_item, parent, false)

        getItem(position).let {
            view.findViewById<TextView>(R.id.display_name).text = it.value
            view.findViewById<TextView>(R.id.display_name_extension).text = it.extension
            // The avatar is set only for a non-null, non-empty URL.
            it.avatar
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    view.findViewById<AvatarView>(R.id.beekeeper_user_suggestion_avatar)
                        .setAvatarUrl(
                            it,
                            glide,
                        )
                }
        }
        return view
    }

    override fun getQueryString(text: CharSequence): String =
        text.subSequence(1, text.length).toString()

    /**
     * Null key or value becomes empty, so the result always holds a '|' for
     * deserializeFromSuggestionString to split.
     */
    override fun serializeToSuggestionString(suggestion: Suggestion): String =
        "${suggestion.key.orEmpty()}|${suggestion.value.orEmpty()}"
}
