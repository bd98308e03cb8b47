package kotterknife

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Finds a view by id and sets it as the value of the delegated property.
 *
 * @throws IllegalStateException if propertyDelegate.getValue is called and the id
 * is not found.
 */
fun <V : View> View.bindView(@IdRes id: Int): ReadOnlyProperty<View, V> {
    return required(id, viewFinder)
}

/**
 * Finds a view by id and sets it as the value of the delegated property.
 *
 * @throws IllegalStateException if propertyDelegate.getValue is called and the id
 * is not found.
 */
fun <V : View> Activity.bindView(@IdRes id: Int): ReadOnlyProperty<Activity, V> {
    return required(id, viewFinder)
}

/**
 * Finds a view by id and sets it as the value of the delegated property.
 *
 * @throws IllegalStateException if propertyDelegate.getValue is called and the id
 * is not found.
 */
fun <V : View> Dialog.bindView(@IdRes id: Int): ReadOnlyProperty<Dialog, V> {
    return required(id, viewFinder)
}

/**
 * Finds a view by id and sets it as the value of the delegated property.
 *
 * @throws IllegalStateException if propertyDelegate.getValue is called and the id
 * is not found.
 */
fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> {
    return required(id, viewFinder)
}

//==========================================
//  Internal
//==========================================

private fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

/**
 * V is erased at runtime, so the as? cast yields null only when the finder returns null. A view of
 * the wrong type fails later, where the property is used as V.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(@IdRes id: Int, finder: T.(Int) -> View?) =
    LazyWithTarget<T, V> { thisRef, desc -> thisRef.finder(id) as? V ?: viewNotFound(id, desc) }

/**
 * Reading the property before the content view is set finds nothing and throws.
 */
private val Activity.viewFinder: Activity.(Int) -> View?
    get() = { id -> findViewById(id) }

private val Dialog.viewFinder: Dialog.(Int) -> View?
    get() = { id -> findViewById(id) }

/**
 * The lookup can match this view itself as well as its descendants.
 */
private val View.viewFinder: View.(Int) -> View?
    get() = { id -> findViewById(id) }

/**
 * The search covers only itemView and its descendants.
 */
private val RecyclerView.ViewHolder.viewFinder: RecyclerView.ViewHolder.(Int) -> View?
    get() = { id -> itemView.findViewById(id) }
