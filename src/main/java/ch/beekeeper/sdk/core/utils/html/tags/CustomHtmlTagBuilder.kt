/*
 * Builds the markup for a mention as a mention element whose profile-id attribute holds the id,
 * with the display name as its text.
 */
package ch.beekeeper.sdk.core.utils.html.tags

internal object CustomHtmlTagBuilder {

    const val MENTION_TAG_NAME = "mention"
    const val MENTION_ATTRIBUTE_PROFILE_ID = "profile-id"

    fun buildMentionTag(profileId: String, displayName: String): String =
        "<$MENTION_TAG_NAME $MENTION_ATTRIBUTE_PROFILE_ID=\"$profileId\">$displayName</$MENTION_TAG_NAME>"
}
