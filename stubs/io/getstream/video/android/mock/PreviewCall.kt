// Part of the stand-in for io.getstream.video.android.mock of the Stream Video SDK
// (io.getstream:stream-video-android-previewdata), which the registry does not serve: the sample
// call of two as a property and as a function (each in a file of its own, as both compile to
// getPreviewCall()).
package io.getstream.video.android.mock

import io.getstream.video.android.core.Call

val previewCall: Call
    get() = StreamPreviewDataUtils.call
