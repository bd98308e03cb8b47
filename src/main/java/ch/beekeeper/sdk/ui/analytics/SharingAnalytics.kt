package ch.beekeeper.sdk.ui.analytics

import javax.inject.Inject
import ly.iterative.itly.Itly
import ly.iterative.itly.SharingExtensionChannelSelected

/**
 * Content shared into the app from another app: the share starting, the channel it goes to, a
 * share refused for lack of a logged-in account, and the content finally posted.
 */
class SharingAnalytics @Inject constructor() {

    fun trackSharingInitiated() {
        Itly.sharingExtensionInitiated()
    }

    fun trackChannelSelected(channel: SharingExtensionChannelSelected.Channel) {
        Itly.sharingExtensionChannelSelected(channel = channel)
    }

    fun trackNotAuthenticated() {
        Itly.sharingExtensionNotAuthenticated()
    }

    /**
     * Counts are sent as given; files and a title length are optional in the plan and only sent
     * when known.
     */
    fun trackContentShared(
        messageCharacters: Int,
        images: Int,
        videos: Int,
        files: Int? = null,
        titleCharacters: Int? = null,
    ) {
        Itly.sharingExtensionContentShared(
            attachedImages = images,
            attachedVideos = videos,
            bodyLength = messageCharacters,
            attachedFiles = files,
            titleLength = titleCharacters,
        )
    }
}
