package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.properties.ReadOnlyProperty

// Property delegates that read a fragment's arguments or an activity's intent extras on first
// access (and keep the value). "Argument"/"Extra" must be present (else
// RequiredArgumentMissingException) unless a default is given; the "Optional" forms give null for
// a missing value, and the "WithTransformation" forms map a present value.

@Suppress("DEPRECATION", "UNCHECKED_CAST")
private fun <T> Bundle?.read(key: String): T? = this?.get(key) as T?

private fun Activity.extrasBundle(): Bundle? = intent?.extras

fun <T> Fragment.bindArgument(key: String): ReadOnlyProperty<Fragment, T> =
    LazyWithTarget { fragment, _ ->
        fragment.arguments.read<T>(key)
            ?: throw RequiredArgumentMissingException(fragment.javaClass.simpleName, key)
    }

fun <T> Fragment.bindArgument(key: String, defaultValue: T): ReadOnlyProperty<Fragment, T> =
    LazyWithTarget { fragment, _ -> fragment.arguments.read<T>(key) ?: defaultValue }

fun <T> Fragment.bindOptionalArgument(key: String): ReadOnlyProperty<Fragment, T?> =
    LazyWithTarget { fragment, _ -> fragment.arguments.read<T>(key) }

fun <R> Fragment.bindOptionalArgumentWithTransformation(
    key: String,
    transformation: (String) -> R?,
): ReadOnlyProperty<Fragment, R?> =
    LazyWithTarget { fragment, _ -> fragment.arguments.read<String>(key)?.let(transformation) }

fun <T> Activity.bindExtra(key: String): ReadOnlyProperty<Activity, T> =
    LazyWithTarget { activity, _ ->
        activity.extrasBundle().read<T>(key)
            ?: throw RequiredArgumentMissingException(activity.javaClass.simpleName, key)
    }

fun <T> Activity.bindExtra(key: String, defaultValue: T): ReadOnlyProperty<Activity, T> =
    LazyWithTarget { activity, _ -> activity.extrasBundle().read<T>(key) ?: defaultValue }

fun <T> Activity.bindOptionalExtra(key: String): ReadOnlyProperty<Activity, T?> =
    LazyWithTarget { activity, _ -> activity.extrasBundle().read<T>(key) }

fun <T, R> Activity.bindOptionalExtraWithTransformation(
    key: String,
    transformation: (T) -> R?,
): ReadOnlyProperty<Activity, R?> =
    LazyWithTarget { activity, _ -> activity.extrasBundle().read<T>(key)?.let(transformation) }
