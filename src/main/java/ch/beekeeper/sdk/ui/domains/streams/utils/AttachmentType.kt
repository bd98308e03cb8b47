package ch.beekeeper.sdk.ui.domains.streams.utils

import android.content.Context
import ch.beekeeper.sdk.ui.customviews.AttachmentView
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView
import ch.beekeeper.sdk.ui.customviews.LinkView
import com.bumptech.glide.RequestManager

/**
 * The kinds of attachments a post lists below its text, each with the view that shows one.
 */
enum class AttachmentType {
    FILE {
        override fun createView(context: Context, glide: RequestManager): AttachmentView<*> = FileAttachmentView(context)
    },
    LINK {
        override fun createView(context: Context, glide: RequestManager): AttachmentView<*> = LinkView(context, glide)
    };

    abstract fun createView(context: Context, glide: RequestManager): AttachmentView<*>
}
