/*
 * Dagger module that provides the account and app RealmFactory instances, each built from the
 * application context and its matching Realm file manager.
 */
package ch.beekeeper.sdk.core.dagger.modules

import android.content.Context

import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager

import dagger.Module
import dagger.Provides

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic

@Module
object DatabaseModule {

    /**
     * The two qualifier annotations keep binary retention, so they stay in the class files but are
     * not visible through reflection at runtime.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AccountRealmFactory

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AppRealmFactory

    /**
     * Unscoped, so every injection creates a new factory.
     */
    @Provides
    @JvmStatic
    fun provideAccountRealmFactory(
        context: Context,
        realmFileManager: AccountRealmFileManager
    ): RealmFactory {
        // Written with the fully qualified name because, inside this object, the simple name
        // AccountRealmFactory means the qualifier annotation declared above.
        return ch.beekeeper.sdk.core.database.factory.AccountRealmFactory(context, realmFileManager)
    }

    @Provides
    @JvmStatic
    fun provideAppRealmFactory(
        context: Context,
        realmFileManager: AppRealmFileManager
    ): RealmFactory {
        // Fully qualified for the same reason: AppRealmFactory inside this object names the
        // qualifier annotation.
        return ch.beekeeper.sdk.core.database.factory.AppRealmFactory(context, realmFileManager)
    }
}
