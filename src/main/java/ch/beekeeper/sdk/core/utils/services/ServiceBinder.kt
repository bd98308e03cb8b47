/*
 * A Binder holding a typed Service, so whoever receives it can read the instance.
 */
package ch.beekeeper.sdk.core.utils.services

import android.app.Service
import android.os.Binder
import android.os.IBinder

internal class ServiceBinder<T : Service>(
    val service: T,
) : Binder(), IBinder
