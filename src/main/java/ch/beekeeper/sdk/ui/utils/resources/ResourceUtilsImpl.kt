/*
 * Reads integer resources through the injected context; an unknown id throws
 * Resources.NotFoundException.
 */
package ch.beekeeper.sdk.ui.utils.resources

import android.content.Context
import javax.inject.Inject

class ResourceUtilsImpl @Inject constructor(private val context: Context) : ResourceUtils {

    override fun getIntegerValue(id: Int): Int = context.resources.getInteger(id)
}
