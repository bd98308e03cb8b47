/*
 * Takes a URI, asks `UrlDecider` how to treat it, and then does one of three things: runs an
 * in-app route, opens the internal browser, or hands the URI to another app. A single
 * `LinkHandler` is created on first use and kept in the companion object, and the UI component
 * injects it. The public `handle` in the companion catches any failure, shows a snackbar when the
 * context is an `Activity`, and logs every failure except a missing target app. For external
 * handling, external-app URIs launch that app or its store page. Other URIs open with
 * `ACTION_VIEW`, and links to Beekeeper or the current tenant are pinned to the default browser.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.extensions.trueOrNull
import ch.beekeeper.sdk.core.utils.extensions.withoutQueryParameter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter
import ch.beekeeper.sdk.ui.urls.MatchedUrl
import ch.beekeeper.sdk.ui.urls.UrlDecider
import ch.beekeeper.sdk.ui.urls.UrlHandlingChoice
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler
import javax.inject.Inject

/**
 * The constructor is private, so instances come only from `getInstance`.
 */
class LinkHandler private constructor(context: Context) {

    @Inject
    internal lateinit var router: BeekeeperRouter

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * `lazy` is required because property initializers run before the `init` injection, and an
     * eager `UrlDecider` would read `router` and `featureFlags` before they are set.
     */
    private val decider by lazy { UrlDecider(router, featureFlags) }

    init {
        context.provideUIComponent().inject(this)
    }

    @Throws(ActivityNotFoundException::class)
    private fun handle(context: Context, uri: Uri, performer: IntentHandler.Performer?, isAppEntry: Boolean) {
        logInfo("Handling URL: $uri")

        val decision = decider.makeDecision(context, uri)

        // `decision.targetUri` may differ from the incoming `uri`, and only the browser and
        // external paths use it.
        when (val choice = decision.choice) {
            is UrlHandlingChoice.Router -> executeRoute(context, performer, choice.matchedUrl, isAppEntry)
            is UrlHandlingChoice.InApp -> openInInternalBrowser(context, decision.targetUri, choice.isEmbedded)
            UrlHandlingChoice.Externally -> openExternally(context, decision.targetUri)
        }
    }

    private fun executeRoute(
        context: Context,
        performer: IntentHandler.Performer?,
        matchedUrl: MatchedUrl,
        isAppEntry: Boolean
    ) {
        // Only when a performer is present does the route also receive `isAppEntry`.
        if (performer != null) {
            matchedUrl.execute(context, performer, isAppEntry)
        } else {
            matchedUrl.execute(context)
        }
    }

    private fun openInInternalBrowser(context: Context, uri: Uri, isEmbedded: Boolean) {
        InternalBrowserActivity.IntentBuilder(uri)
            .setEmbedded(isEmbedded)
            .startActivity(context)
    }

    private fun openExternally(context: Context, uri: Uri) {
        if (BeekeeperUrls.isExternalAppUri(uri)) {
            // For external-app URIs, the host is taken as the package name to launch.
            openExternalApp(context, uri.host!!)
        } else {
            // The `bkpr_title` parameter is removed before the URI is passed to another app.
            openUri(context, uri.withoutQueryParameter("bkpr_title"))
        }
    }

    /**
     * If the package is not installed, `getLaunchIntentForPackage` returns null and a store page
     * for that package is opened instead.
     */
    private fun openExternalApp(context: Context, packageName: String) {
        val intent = context.packageManager
            .getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW)
                .setData("market://details?id=$packageName".toUri())

        // `FLAG_ACTIVITY_NEW_TASK` lets the launch work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .startActivity(context)
    }

    private fun openUri(context: Context, uri: Uri) {
        val isBeekeeperUri = BeekeeperUrls.isBeekeeperUri(uri)
        val isThisBeekeeperTenantUri = BeekeeperUrls.isCurrentTenantUri(uri, userSession.userCredentials)
        val shouldOpenInsideIntendedBeekeeperApp = isBeekeeperUri || isThisBeekeeperTenantUri

        // The default browser is looked up only for Beekeeper or current-tenant URIs; any other
        // URI leaves it null, so the system picks the handler.
        val defaultBrowserPackage = shouldOpenInsideIntendedBeekeeperApp.trueOrNull()?.let {
            getDefaultBrowserPackageName(context)
        }

        logDebug("Opening URI in external browser: $defaultBrowserPackage")

        // When no single default browser is set, resolution returns the system's own "android"
        // package, so a chooser is shown instead of pinning the intent to it.
        if (defaultBrowserPackage == ANDROID_PACKAGE_NAME) {
            Intent(Intent.ACTION_VIEW, uri)
                .let { Intent.createChooser(it, context.getString(R.string.dialog_title_open_with)) }
                .startActivity(context)
        } else {
            Intent(Intent.ACTION_VIEW, uri)
                .apply { defaultBrowserPackage?.let { setPackage(it) } }
                .startActivity(context)
        }
    }

    private fun getDefaultBrowserPackageName(context: Context): String? = context.packageManager
        .resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DEFAULT_BROWSER_URL)), PackageManager.MATCH_DEFAULT_ONLY)
        ?.activityInfo
        ?.applicationInfo
        ?.packageName

    companion object {
        /**
         * The first `LinkHandler` built is reused for every later call, whatever context those
         * calls pass.
         */
        private var instance: LinkHandler? = null
        private const val DEFAULT_BROWSER_URL = "https://"
        private const val ANDROID_PACKAGE_NAME = "android"

        fun handle(
            context: Context,
            uri: Uri,
            performer: IntentHandler.Performer? = null,
            isAppEntry: Boolean = false
        ) {
            try {
                // If no performer is passed, the context itself is used when it implements
                // `IntentHandler.Performer`.
                getInstance(context).handle(context, uri, performer ?: context as? IntentHandler.Performer, isAppEntry)
            } catch (exception: ActivityNotFoundException) {
                if (context is Activity) {
                    SnackbarUtil.show(context.baseView!!, R.string.error_no_application_for_link)
                }
            } catch (exception: Exception) {
                if (context is Activity) {
                    SnackbarUtil.show(context.baseView!!, R.string.error_action_failed)
                }
                logException(exception)
            }
        }

        /**
         * String form, which converts with `toUri` and uses the default performer and
         * `isAppEntry`.
         */
        fun handle(context: Context, url: String) {
            handle(context, url.toUri())
        }

        private fun getInstance(context: Context): LinkHandler = instance ?: LinkHandler(context).also {
            instance = it
        }

        /**
         * A function value for places that take a `(Context, String)` callback rather than a
         * method reference.
         */
        val handleUrlAction: (Context, String) -> Unit = { context, url ->
            handle(context, url)
        }
    }
}
