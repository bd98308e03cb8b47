/*
 * Builds name-keyed lookup maps of every drawable, string, string array, plural and font resource.
 * Each map is filled once, on first read, and is then shared. The public Res extensions below just
 * return these maps. Only the drawable and font maps call a filler, so the string, string array
 * and plural maps stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package briterel.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Built on first access. The filler stores each drawable under its bare name, so this map holds
 * the single key "ic_robot".
 */
private val allDrawableResourcesLazy: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().also {
        _collectCommonMainDrawable0Resources(it)
    }
}

private val allStringResourcesLazy: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().also {
    }
}

private val allStringArrayResourcesLazy: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().also {
    }
}

private val allPluralStringResourcesLazy: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().also {
    }
}

private val allFontResourcesLazy: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>().also {
        // Adds four entries keyed by font name. Building this map also runs each font's lazy
        // initializer.
        _collectCommonMainFont0Resources(it)
    }
}

public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy

public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy

public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy
