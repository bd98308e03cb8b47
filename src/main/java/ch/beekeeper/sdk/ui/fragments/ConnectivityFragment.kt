package ch.beekeeper.sdk.ui.fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * A fragment without a view that a screen adds (see [attachTo]) to resume the file transfers when
 * the device is online again: pending downloads and uploads then start anew, as they did not
 * while offline. It does so only while the app is in the foreground.
 */
class ConnectivityFragment : Fragment() {

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    internal lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var fileDownloadWorkerStarter: FileDownloadWorker.Starter

    @Inject
    lateinit var fileUploadStarter: FileUploadStarter

    override fun onAttach(context: Context) {
        context.provideUIFragmentSubcomponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                network.connectivityState
                    .distinctUntilChanged()
                    // The state current when the screen starts is no change.
                    .drop(1)
                    .filter { isConnected -> isConnected }
                    .collect { resumeTransfers() }
            }
        }
    }

    private fun resumeTransfers() {
        if (!appLifecycleObserver.isAppInForeground) return
        fileDownloadWorkerStarter.start()
        fileUploadStarter.start()
    }

    companion object {
        private const val TAG = "ch.beekeeper.sdk.ui.fragments.ConnectivityFragment"

        /**
         * Adds the fragment to [activity] once; later calls leave the one added.
         */
        fun attachTo(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                fragmentManager.beginTransaction().add(ConnectivityFragment(), TAG).commitAllowingStateLoss()
            }
        }
    }
}
