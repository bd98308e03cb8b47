package ch.beekeeper.sdk.core.utils.workers

import androidx.work.ListenableWorker

/**
 * Success gives a successful worker, any failure a failed one (WorkManager does not retry it).
 */
fun Result<*>.toWorkerResult(): ListenableWorker.Result =
    if (isSuccess) ListenableWorker.Result.success() else ListenableWorker.Result.failure()
