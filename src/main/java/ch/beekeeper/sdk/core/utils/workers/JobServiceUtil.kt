/*
 * Schedules a BaseUserInitiatedJobService subclass as a user-initiated job that needs any network,
 * carrying optional notification details inside its extras so the service can read them when it
 * starts.
 */
package ch.beekeeper.sdk.core.utils.workers

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.util.Log
import ch.beekeeper.sdk.core.utils.extensions.logError
import javax.inject.Inject

class JobServiceUtil @Inject constructor(private val context: Context) {

    fun <T : BaseUserInitiatedJobService> scheduleUserInitiatedJob(
        serviceClass: Class<T>,
        jobId: JobId,
        notificationDetails: ServiceNotificationDetails? = null,
        extras: PersistableBundle? = null
    ) {
        // Errors from building or scheduling are logged, not thrown; if the system service is not
        // a JobScheduler, nothing is scheduled.
        runCatching {
            val jobInfo = JobInfo.Builder(jobId.id, ComponentName(context, serviceClass))
                .setUserInitiated(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setEstimatedNetworkBytes(JobInfo.NETWORK_BYTES_UNKNOWN.toLong(), JobInfo.NETWORK_BYTES_UNKNOWN.toLong())
                .run {
                    (extras ?: PersistableBundle()).apply {
                        // A supplied extras bundle is changed in place, not copied, before it is
                        // set on the builder.
                        addNotificationDetails(notificationDetails)
                    }.let {
                        setExtras(it)
                    }
                }
                .build()
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)
                ?.apply { schedule(jobInfo) }
        }
            .onFailure { logError("Failed to schedule job: ${Log.getStackTraceString(it)}") }
    }
}
