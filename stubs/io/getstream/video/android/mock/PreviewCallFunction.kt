// Part of the stand-in for io.getstream.video.android.mock of the Stream Video SDK
// (io.getstream:stream-video-android-previewdata), which the registry does not serve: the sample
// call of two, function form.
package io.getstream.video.android.mock

import io.getstream.video.android.core.Call

fun getPreviewCall(): Call = StreamPreviewDataUtils.call
