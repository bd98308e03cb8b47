/*
 * Looks up the Android string resource for a key through a lazily injected Koin mapper, then fills
 * its placeholders with arguments that are themselves localized strings, each localized
 * recursively.
 */
package ch.beekeeper.clients.shared.sdk.utils.strings

import android.content.Context

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal data class ResourceLocalizedString(
    val key: StringKey,
    val args: List<LocalizedString>? = null,
) : LocalizedString, KoinComponent {

    private val mapper: StringKeyMapper by inject()

    override fun localize(context: Context): String {
        var result = context.getString(mapper.getResourceId(key))

        // A null or empty argument list leaves the resource text unformatted; otherwise arguments
        // fill placeholders in order of appearance, so [a, b] turns "[[2]] of [[1]]" into "a of
        // b".
        args?.takeIf { it.isNotEmpty() }
            ?.let {
                val localizedArgs = localizeArguments(context, it)
                result = StringFormatter.format(result, *localizedArgs)
            }

        return result
    }

    private fun localizeArguments(context: Context, args: List<LocalizedString>): Array<String> {
        return args
            .map { it.localize(context) }
            .toTypedArray()
    }

}
