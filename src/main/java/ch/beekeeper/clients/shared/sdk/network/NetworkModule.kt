/*
 * Registers a Koin factory that gives a new NetworkClient.EngineConfig, the Ktor OkHttp engine
 * plus its settings, on each request.
 */
package ch.beekeeper.clients.shared.sdk.network

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import java.util.concurrent.TimeUnit
import org.koin.dsl.module

val networkModule = module {
    factory<NetworkClient.EngineConfig> {
        NetworkClient.EngineConfig(OkHttp, OkHttpConfig().apply {
            config {
                // Connect, read and write each time out after 20 seconds.
                connectTimeout(20000L, TimeUnit.MILLISECONDS)
                readTimeout(20000L, TimeUnit.MILLISECONDS)
                writeTimeout(20000L, TimeUnit.MILLISECONDS)

                followRedirects(true)

                // Also follows redirects that switch between HTTP and HTTPS.
                followSslRedirects(true)
            }
        })
    }
}
