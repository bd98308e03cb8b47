package ch.beekeeper.sdk.ui.utils.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.activities.Activity

/**
 * A helper class for picking visual media items (images and videos) from the gallery.
 *
 * This class should be instantiated directly as a member variable within your Activity or Fragment to survive
 * lifecycle transitions and handle results.
 *
 * **Note**: Instantiate this class like this:
 * ```
 * private val galleryPicker = GalleryPicker(...) { uris ->
 *     // Do something with picked images
 * }
 * ```
 *
 * Then call [pick] when you want to launch the picker.
 *
 * @param registry       The activity result registry.
 * @param lifecycleOwner The lifecycle owner (Activity or Fragment) to observe.
 * @param multiple       True if multi-select is allowed.
 * @param callback       Callback invoked when one or more URIs are selected. Will not be called if no item is selected.
 */
public class GalleryPicker(
    private val registry: ActivityResultRegistry,
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val multiple: Boolean = true,
    private val callback: (List<Uri>) -> Unit,
) : DefaultLifecycleObserver {

    /** Creates a picker for the specified [activity]. */
    public constructor(
        activity: Activity,
        multiple: Boolean = true,
        callback: (List<Uri>) -> Unit = {},
    ) : this(
        registry = activity.activityResultRegistry,
        lifecycleOwner = activity,
        context = activity,
        multiple = multiple,
        callback = callback,
    )

    /** Creates a picker for the specified [fragment]. */
    public constructor(
        fragment: Fragment,
        multiple: Boolean = true,
        callback: (List<Uri>) -> Unit = {},
    ) : this(
        registry = fragment.requireActivity().activityResultRegistry,
        lifecycleOwner = fragment,
        context = fragment.requireContext(),
        multiple = multiple,
        callback = callback,
    )

    private var pickMediaResult: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Registration waits for onCreate. The registry rejects a lifecycle owner that is already
     * STARTED, so build the picker as a member field.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The single-item contract yields a Uri or null. The multiple one yields a List<Uri>,
        // which is empty when cancelled.
        val contract = if (multiple) {
            ActivityResultContracts.PickMultipleVisualMedia()
        } else {
            ActivityResultContracts.PickVisualMedia()
        }

        // Each instance registers under KEY plus its owner's class and its order within that owner.
        val index = registrationCounts[owner] ?: 0
        registrationCounts[owner] = index + 1
        val key = "$KEY#${owner.javaClass.name}#$index"
        pickMediaResult = registry.register(key, owner, contract) { result ->
            val uris: List<Uri> = when (result) {
                is Uri -> listOf(result)
                is List<*> -> result.filterIsInstance<Uri>()
                else -> {
                    // A cancelled single pick gives null, which is logged here and becomes an
                    // empty list.
                    logError("Unexpected result from gallery picker: $result")
                    emptyList()
                }
            }

            // Persistable read access keeps the URIs readable after the process restarts.
            uris.forEach {
                setPermissions(it, context)
            }

            // Nothing is delivered when the selection is empty or cancelled.
            if (uris.isNotEmpty()) {
                callback(uris)
            }
        }
    }

    private fun setPermissions(uri: Uri, context: Context) {
        // The resolver throws when the provider grants no persistable permission. That is logged,
        // and the URI is still passed to the callback.
        try {
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Throwable) {
            Logging.exception(javaClass.name, e)
        }
    }

    /**
     * Trigger the gallery picker for the specified media type.
     *
     * @param type The type of media to choose (Image or Video).
     */
    public fun pick(type: ActivityResultContracts.PickVisualMedia.VisualMediaType = ImageOnly) {
        // The launcher exists only after onCreate, so calling pick earlier throws
        // IllegalStateException.
        pickMediaResult?.launch(PickVisualMediaRequest(type))
            ?: error("Register must be called before pick")
    }


    private companion object {
        @Deprecated("")
        public const val KEY: String = "gallery_picker"

        private val registrationCounts = WeakHashMap<LifecycleOwner, Int>()
    }
}
