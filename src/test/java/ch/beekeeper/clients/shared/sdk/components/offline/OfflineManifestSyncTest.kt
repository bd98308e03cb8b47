/*
 * Exercises the offline web-content sync with hand-written fakes, and tests
 * PrepareWebContentForOfflineUseCase, ProcessOfflineManifestUseCase,
 * FetchAndStoreManifestFilesUseCase and OfflineManifestRepository each on its own. Each fake
 * appends a label to the shared steps list when it is called, so a test can assert the order in
 * which the real use case drives its collaborators. The Sync helper wires every collaborator of
 * the top-level use case to such a fake. It has settings for whether the manifest is outdated, a
 * queue of fetch results and the process result. The later regions use in-memory Cache, Server,
 * ManifestDao and ManifestServer fakes instead. JUnit builds a new instance of the test class for
 * each test, so steps starts empty every time.
 */
package ch.beekeeper.clients.shared.sdk.components.offline

import ch.beekeeper.clients.shared.database.OfflineManifestModel
import ch.beekeeper.clients.shared.sdk.components.filesystem.models.FileMetadata
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkException
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.network.services.WebSyncServiceType
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository.DirectoryType
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.dao.OfflineManifestDao
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.FetchedFile
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifestDTO
import ch.beekeeper.clients.shared.sdk.components.offline.models.toDbModel
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepository
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CleanManifestDirectoryUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.CleanManifestTempDirectoryUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchAndStoreManifestFilesUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchAndStoreManifestFilesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.FetchOfflineManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.IsManifestOutdatedUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.ManifestSyncError
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.MoveTempToTargetDirectoryUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.ProcessOfflineManifestUseCase
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.ProcessOfflineManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.StoreManifestUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceMetrics
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.isFailure
import com.github.kittinunf.result.isSuccess
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How the offline web content is synced: when a sync runs, the order of its steps, what a failed
 * step leaves behind, and how manifests and their files are fetched and reused.
 */
class OfflineManifestSyncTest {

    /**
     * Fixed instant given to every manifest built by manifest() and returned by clock. The age
     * checks in the repository tests therefore compare against a known time.
     */
    private val now = LocalDateTime(2024, 5, 1, 8, 0)
    /**
     * Call log shared by all fakes in this class. The ordering assertions read it, and each fake
     * adds its label before it returns.
     */
    private val steps = mutableListOf<String>()

    /**
     * Builds a manifest with only the fields a test cares about. The default endpoint equals
     * ENDPOINT, and the default tag is v1 with no previous tag, so in
     * FetchAndStoreManifestFilesUseCase a default manifest is treated as changed.
     */
    private fun manifest(
        endpoint: String = "/forms/offline-manifest.json",
        tag: String = "v1",
        previousTag: String? = null,
        data: List<String> = emptyList(),
        assets: List<String> = emptyList(),
        nested: List<String> = emptyList(),
    ) = OfflineManifest(tag, previousTag, endpoint, data, assets, nested, now, USER)

    // region PrepareWebContentForOfflineUseCase

    private inner class Sync(
        var outdated: Boolean = true,
        var fetchResults: MutableList<Result<OfflineManifest, Throwable>> = mutableListOf(Result.success(manifest())),
        var processResult: Result<List<OfflineManifest>, Throwable>? = null,
    ) {
        // Each error the use case reports through the error handler, with its type, in call order.
        // The retry test expects exactly one entry here.
        val errors = mutableListOf<Pair<OfflineSyncErrorHandlerType.ErrorType, Throwable>>()
        // Manifests passed to the store step, in call order. The ordering test checks their
        // endpoints against the process result.
        val stored = mutableListOf<OfflineManifest>()

        // The fakes read outdated, fetchResults and processResult when they are called, not when
        // the use case is built, so a test can change those values after construction.
        val useCase = PrepareWebContentForOfflineUseCase(
            isManifestOutdated = object : IsManifestOutdatedUseCaseType {
                // The outdatedness check records no step. An empty steps list after an up-to-date
                // run therefore shows that nothing after this check ran.
                override suspend fun invoke(manifestEndpoint: String, userId: String) = Result.success(outdated)
            },
            fetchManifest = object : FetchOfflineManifestUseCaseType {
                override suspend fun invoke(manifestEndpoint: String, userId: String): Result<OfflineManifest, Throwable> {
                    steps += "fetch"
                    // Removes and returns queued results until one is left, then returns that last
                    // one on every call. A single failure therefore fails every retry, while
                    // failure followed by success fails once and then succeeds.
                    return if (fetchResults.size > 1) fetchResults.removeAt(0) else fetchResults.first()
                }
            },
            processManifest = object : ProcessOfflineManifestUseCaseType {
                override suspend fun invoke(manifest: OfflineManifest): Result<List<OfflineManifest>, Throwable> {
                    steps += "process"
                    // Without a set result, processing returns just the fetched manifest, which
                    // leads to a single store step.
                    return processResult ?: Result.success(listOf(manifest))
                }
            },
            moveManifestTempDirectoryToTarget = object : MoveTempToTargetDirectoryUseCaseType {
                override suspend fun invoke(userId: String): Result<Unit, Throwable> = Result.success(Unit).also { steps += "move" }
            },
            cleanManifestDirectory = object : CleanManifestDirectoryUseCaseType {
                override suspend fun invoke(userId: String): Result<Unit, Throwable> = Result.success(Unit).also { steps += "cleanTarget" }
            },
            cleanManifestTempDirectory = object : CleanManifestTempDirectoryUseCaseType {
                override suspend fun invoke(userId: String): Result<Unit, Throwable> = Result.success(Unit).also { steps += "cleanTemp" }
            },
            storeManifestUseCase = object : StoreManifestUseCaseType {
                override suspend fun invoke(manifest: OfflineManifest): Result<Unit, Throwable> {
                    steps += "store"
                    stored += manifest
                    return Result.success(Unit)
                }
            },
            offlineSyncErrorHandler = object : OfflineSyncErrorHandlerType {
                override fun getObserver(errorType: OfflineSyncErrorHandlerType.ErrorType): Flow<Throwable> = emptyFlow()
                // Records each reported error instead of emitting it. getObserver returns an empty
                // flow because no test subscribes.
                override fun emitError(type: OfflineSyncErrorHandlerType.ErrorType, error: Throwable) {
                    errors += type to error
                }
                override fun reset(errorType: OfflineSyncErrorHandlerType.ErrorType) = Unit
                override fun reset() = Unit
            },
            performanceTracking = NoPerformanceTracking,
        )
    }

    /**
     * With outdated = false, a run that is not forced succeeds without calling any step. forceSync
     * = true skips the check and reaches the fetch.
     */
    @Test
    fun `an up-to-date manifest is only synced when forced`() = runTest {
        val sync = Sync(outdated = false)

        assertTrue(sync.useCase(USER, forceSync = false).isSuccess())
        assertEquals(emptyList<String>(), steps)

        assertTrue(sync.useCase(USER, forceSync = true).isSuccess())
        assertTrue("fetch" in steps)
    }

    /**
     * Asserts the full order. The temp directory is cleaned first, and the target is cleaned and
     * the temp content moved only after fetch and process succeed. Then there is one store per
     * processed manifest, in list order, and the temp directory is cleaned again at the end.
     */
    @Test
    fun `files reach the target directory only after everything was fetched, and the manifests are stored after the move`() = runTest {
        val nested = manifest(endpoint = "/forms/nested.json")
        val sync = Sync(processResult = Result.success(listOf(manifest(), nested)))

        assertTrue(sync.useCase(USER, forceSync = false).isSuccess())

        assertEquals(listOf("cleanTemp", "fetch", "process", "cleanTarget", "move", "store", "store", "cleanTemp"), steps)
        assertEquals(listOf("/forms/offline-manifest.json", "/forms/nested.json"), sync.stored.map { it.endpointUrl })
        assertTrue(sync.errors.isEmpty())
    }

    /**
     * The fake fails every fetch, and the use case is expected to stop after four fetch calls. It
     * must not clean or move into the target directory and must store nothing. It must report
     * exactly one SYNC_MANIFEST_ERROR that carries ManifestSyncError, not the server exception.
     */
    @Test
    fun `a failed fetch keeps the old content, is retried, and is reported once as a manifest sync error`() = runTest {
        val sync = Sync(fetchResults = mutableListOf(Result.failure(IllegalStateException("server error"))))

        assertTrue(sync.useCase(USER, forceSync = false).isFailure())

        assertEquals(4, steps.count { it == "fetch" })
        assertFalse("move" in steps)
        assertFalse("store" in steps)
        assertFalse("cleanTarget" in steps)
        assertEquals(listOf(OfflineSyncErrorHandlerType.ErrorType.SYNC_MANIFEST_ERROR to ManifestSyncError), sync.errors)
    }

    /**
     * NoInternetException fails after a single fetch, with no retry. One failure followed by a
     * success takes two fetches and reports no error. steps is cleared so that the second count
     * covers only the second sync.
     */
    @Test
    fun `a sync without internet is not retried, and a retry that works succeeds`() = runTest {
        val offline = Sync(fetchResults = mutableListOf(Result.failure(NoInternetException)))
        assertTrue(offline.useCase(USER, forceSync = true).isFailure())
        assertEquals(1, steps.count { it == "fetch" })

        steps.clear()
        val flaky = Sync(fetchResults = mutableListOf(Result.failure(IllegalStateException("once")), Result.success(manifest())))
        assertTrue(flaky.useCase(USER, forceSync = true).isSuccess())
        assertEquals(2, steps.count { it == "fetch" })
        assertTrue(flaky.errors.isEmpty())
    }

    // endregion

    // region ProcessOfflineManifestUseCase

    @Test
    fun `nested manifests are fetched and processed before the manifest's own files`() = runTest {
        val manifests = mapOf(
            "/root.json" to manifest("/root.json", nested = listOf("/a.json")),
            "/a.json" to manifest("/a.json", nested = listOf("/b.json")),
            "/b.json" to manifest("/b.json"),
        )
        // fetchManifest looks endpoints up with getValue, so a request for any endpoint that is
        // not in the map throws instead of returning a result.
        val useCase = ProcessOfflineManifestUseCase(
            fetchManifest = object : FetchOfflineManifestUseCaseType {
                override suspend fun invoke(manifestEndpoint: String, userId: String) =
                    Result.success(manifests.getValue(manifestEndpoint)).also { steps += "fetch $manifestEndpoint" }
            },
            fetchAndStoreManifestFiles = object : FetchAndStoreManifestFilesUseCaseType {
                override suspend fun invoke(manifest: OfflineManifest): List<Result<Unit, Throwable>> {
                    steps += "files ${manifest.endpointUrl}"
                    return listOf(Result.success(Unit))
                }
            },
        )

        // Only the nested endpoints are fetched. The root manifest is passed in directly and never
        // appears as a fetch step.
        val result = useCase(manifests.getValue("/root.json"))

        // The result lists the root first and then its nested manifests in the order they were
        // found.
        assertEquals(listOf("/root.json", "/a.json", "/b.json"), result.get().map { it.endpointUrl })
        // Files are fetched only after all nesting is resolved, and from the innermost manifest
        // outward: /b.json first, then /a.json, then the root.
        assertEquals(listOf("fetch /a.json", "fetch /b.json", "files /b.json", "files /a.json", "files /root.json"), steps)
    }

    @Test
    fun `one file that cannot be fetched fails the whole manifest`() = runTest {
        // fetchManifest throws if it is called, which shows that a manifest without nested entries
        // never requests one.
        val useCase = ProcessOfflineManifestUseCase(
            fetchManifest = object : FetchOfflineManifestUseCaseType {
                override suspend fun invoke(manifestEndpoint: String, userId: String): Result<OfflineManifest, Throwable> =
                    error("no nested manifests here")
            },
            fetchAndStoreManifestFiles = object : FetchAndStoreManifestFilesUseCaseType {
                override suspend fun invoke(manifest: OfflineManifest) =
                    listOf(Result.success(Unit), Result.failure(IllegalStateException("404")))
            },
        )

        // One failed file among successful ones makes the result for the whole manifest a failure.
        assertTrue(useCase(manifest()).isFailure())
    }

    // endregion

    // region FetchAndStoreManifestFilesUseCase

    private class Cache : OfflineCacheRepositoryType {
        /**
         * In-memory cache keyed by directory type and URL. A read of a missing key fails with
         * FileNotFoundException, and the use case has to handle that.
         */
        val files = mutableMapOf<Pair<DirectoryType, String>, CachedFile>()
        override suspend fun moveFilesFromTempToFinalDirectory(userId: String) = Result.success(Unit)
        override suspend fun readFromOfflineCache(resourceUrl: String, directoryType: DirectoryType, userId: String): Result<CachedFile, Throwable> =
            files[directoryType to resourceUrl]?.let { Result.success(it) } ?: Result.failure(java.io.FileNotFoundException(resourceUrl))
        override suspend fun removeOfflineCacheDirectory(directoryType: DirectoryType, userId: String) = Result.success(Unit)
        override suspend fun writeToOfflineCache(cachedFile: CachedFile, directoryType: DirectoryType): Result<Unit, Throwable> {
            files[directoryType to cachedFile.metadata.url] = cachedFile
            return Result.success(Unit)
        }
    }

    private class Server : OfflineManifestRepositoryType {
        /**
         * Every data endpoint fetched, in call order. Tests use it to tell downloaded files from
         * files copied out of the cache.
         */
        val fetched = mutableListOf<String>()
        override suspend fun fetchOfflineManifest(manifestEndpoint: String, userId: String): Result<OfflineManifest, Throwable> = error("unused")
        override suspend fun isOutdated(manifestEndpoint: String, userId: String): Result<Boolean, Throwable> = error("unused")
        override suspend fun fetchData(dataEndpoint: String): Result<FetchedFile, Throwable> {
            fetched += dataEndpoint
            // Answers each fetch with the endpoint's own bytes, an OK status and an etag header,
            // so every endpoint succeeds.
            return Result.success(FetchedFile(dataEndpoint.toByteArray(), HttpStatusCode.OK, mapOf("etag" to listOf("x")), dataEndpoint))
        }
        override suspend fun storeOfflineManifest(manifest: OfflineManifest) = Result.success(Unit)
        override suspend fun removeCachedOfflineManifests(userId: String) = Result.success(Unit)
    }

    /**
     * A cached file in the FINAL directory owned by USER, like a file a previous sync left behind.
     */
    private fun cachedAsset(url: String) = CachedFile(FileMetadata(url, 200, emptyMap(), "$url.cached", DirectoryType.FINAL, USER), url.toByteArray())

    /**
     * Equal tag and previous tag mean the manifest is unchanged. The asset is copied from FINAL
     * into TEMP without a download. The data endpoint is fetched anyway and written to TEMP with
     * USER as its owner.
     */
    @Test
    fun `assets of an unchanged manifest are copied from the last sync, data is always fetched`() = runTest {
        val cache = Cache().apply { files[DirectoryType.FINAL to "https://t.example/app.js"] = cachedAsset("https://t.example/app.js") }
        val server = Server()
        val useCase = FetchAndStoreManifestFilesUseCase(cache, server)

        val results = useCase(manifest(tag = "v1", previousTag = "v1", data = listOf("/api/forms"), assets = listOf("https://t.example/app.js")))

        assertTrue(results.all { it.isSuccess() })
        assertEquals(listOf("/api/forms"), server.fetched)
        assertTrue((DirectoryType.TEMP to "https://t.example/app.js") in cache.files)
        assertEquals(USER, cache.files.getValue(DirectoryType.TEMP to "/api/forms").metadata.userId)
    }

    /**
     * A null previous tag forces the asset to be downloaded. With equal tags but no FINAL copy,
     * the cache read fails, and the use case downloads the asset instead and still ends with one
     * success.
     */
    @Test
    fun `assets are fetched again when the manifest changed or the old copies are gone`() = runTest {
        val changed = Server()
        FetchAndStoreManifestFilesUseCase(Cache(), changed)(manifest(tag = "v2", previousTag = null, assets = listOf("/a.css")))
        assertEquals(listOf("/a.css"), changed.fetched)

        val missingCopy = Server()
        val results = FetchAndStoreManifestFilesUseCase(Cache(), missingCopy)(manifest(tag = "v1", previousTag = "v1", assets = listOf("/a.css")))
        assertEquals(listOf("/a.css"), missingCopy.fetched)
        assertTrue(results.single().isSuccess())
    }

    // endregion

    // region OfflineManifestRepository

    private class ManifestDao : OfflineManifestDao {
        /**
         * Keyed by endpoint only; the userId is ignored. That is enough here because each test
         * uses one user.
         */
        val manifests = mutableMapOf<String, OfflineManifestModel>()
        override suspend fun getOfflineManifest(endpointUrl: String, userId: String) = manifests[endpointUrl]
        override suspend fun removeAllOfflineManifests(userId: String) = manifests.clear()
        override suspend fun saveOfflineManifest(manifest: OfflineManifestModel) {
            manifests[manifest.endpointUrl] = manifest
        }
    }

    private class ManifestServer(private val answer: Result<OfflineManifestDTO, Throwable>) : WebSyncServiceType {
        /**
         * Starts with a non-null marker, so a null tag that was actually sent can be told apart
         * from no call at all.
         */
        var sentTag: String? = "nothing sent"
        override suspend fun getOfflineManifest(manifestEndpoint: String, entityTag: String?): Result<OfflineManifestDTO, Throwable> {
            sentTag = entityTag
            return answer
        }
        override suspend fun getResponseBytesWithMetadata(dataEndpoint: String): Result<FetchedFile, Throwable> = error("unused")
    }

    /**
     * Returns now as the current time, so a manifest built by manifest() is zero minutes old.
     */
    private val clock = object : Clock {
        override fun date() = now
        override fun monotonicTime() = 0L
    }

    /**
     * A stored manifest with tag v7 makes the repository send v7 as the entity tag. When the
     * server answers 304, the repository returns the stored content, and isSameEntityTag() is
     * true.
     */
    @Test
    fun `the server's not-modified answer gives the stored manifest, marked as unchanged`() = runTest {
        val dao = ManifestDao().apply { manifests[ENDPOINT] = manifest(ENDPOINT, tag = "v7", assets = listOf("/a.js")).toDbModel() }
        val server = ManifestServer(Result.failure(NetworkException(HttpStatusCode.NotModified, "304")))

        val result = OfflineManifestRepository(server, dao, clock).fetchOfflineManifest(ENDPOINT, USER).get()

        assertEquals("v7", server.sentTag)
        assertEquals(listOf("/a.js"), result.assets)
        assertTrue(result.isSameEntityTag())
    }

    /**
     * The DTO carries both a body entity tag and an etag header. The result takes the header
     * value, quotes included, and counts as changed. A 304 with nothing stored has nothing to
     * return, so the fetch fails.
     */
    @Test
    fun `a new manifest takes the etag of the response, and without a stored manifest a 304 is a failure`() = runTest {
        val fresh = OfflineManifestRepository(
            ManifestServer(Result.success(OfflineManifestDTO(entityTag = "body", data = listOf("/d"), etag = "\"header\""))),
            ManifestDao(),
            clock,
        ).fetchOfflineManifest(ENDPOINT, USER).get()
        assertEquals("\"header\"", fresh.entityTag)
        assertFalse(fresh.isSameEntityTag())

        val notModified = OfflineManifestRepository(
            ManifestServer(Result.failure(NetworkException(HttpStatusCode.NotModified, "304"))),
            ManifestDao(),
            clock,
        ).fetchOfflineManifest(ENDPOINT, USER)
        assertTrue(notModified.isFailure())
    }

    /**
     * With nothing stored, the manifest is outdated. Once a manifest dated now is stored, it is
     * not. A clock six minutes later, using the same dao, makes it outdated again, which is past
     * the five-minute limit the test name states.
     */
    @Test
    fun `a manifest is outdated when none is stored or it is older than five minutes`() = runTest {
        val dao = ManifestDao()
        val repository = OfflineManifestRepository(ManifestServer(Result.failure(IllegalStateException())), dao, clock)
        assertTrue(repository.isOutdated(ENDPOINT, USER).get())

        repository.storeOfflineManifest(manifest(ENDPOINT))
        assertFalse(repository.isOutdated(ENDPOINT, USER).get())

        val later = object : Clock {
            override fun date() = LocalDateTime(2024, 5, 1, 8, 6)
            override fun monotonicTime() = 0L
        }
        assertTrue(OfflineManifestRepository(ManifestServer(Result.failure(IllegalStateException())), dao, later).isOutdated(ENDPOINT, USER).get())
    }

    // endregion

    private object NoPerformanceTracking : PerformanceTrackingServiceType {
        /**
         * Every tracking call does nothing. The use cases under test need this dependency, but no
         * test checks it.
         */
        override fun startTransaction(transactionType: PerformanceTransaction) = Unit
        override fun startSubSpan(transactionName: PerformanceTransaction, subSpanType: PerformanceSubSpan) = Unit
        override fun finishSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan) = Unit
        override fun finishTransaction(transaction: PerformanceTransaction, status: PerformanceSpanStatusType) = Unit
        override fun recordMetric(transactionType: PerformanceTransaction?, metric: PerformanceMetrics, value: Number) = Unit
    }

    /**
     * USER owns every manifest and cached file. ENDPOINT matches the default endpoint of
     * manifest(), so stored manifests and lookups agree.
     */
    private companion object {
        const val USER = "user-1"
        const val ENDPOINT = "/forms/offline-manifest.json"
    }
}
