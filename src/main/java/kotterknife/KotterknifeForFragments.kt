package kotterknife

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Casts to the given [View] type and throws an exception if not present.
 */
fun <V : View> Fragment.bindView(
    @IdRes id: Int
): ReadOnlyProperty<Fragment, V> {
    // Reading the property while the fragment has no view throws IllegalStateException, because
    // the finder then returns null.
    return required(id, viewFinder)
}

//==========================================
//  Internal
//==========================================

private fun <T, V : View> required(
    @IdRes id: Int,
    finder: T.(Int) -> View?
) = LazyNoCache<T, V> { thisRef, desc ->
    thisRef.finder(id) as? V ?: viewNotFound(id, desc)
}

/**
 * The message names the property as well as the id.
 */
private fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

// Looks the view up in the fragment the delegate is read from; null while the fragment has no view
private val Fragment.viewFinder: Fragment.(Int) -> View?
    get() = { id -> view?.findViewById(id) }
