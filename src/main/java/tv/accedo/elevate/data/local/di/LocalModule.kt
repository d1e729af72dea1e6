package tv.accedo.elevate.data.local.di

import android.content.Context
import android.os.Debug
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.repository2.LocalAnalyticsDataSourceHelper
import app.repository2.LocalDataSource
import app.repository2.LocalUserAuthDataSource
import javax.inject.Singleton
import tv.accedo.elevate.data.local.LocalDatabase
import tv.accedo.elevate.data.local.dao.LocalAssetDao
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl

/**
 * Dagger module for providing local data-related dependencies for the app.
 */
@Module
abstract class LocalModule {

    /**
     * Binds the [LocalDataSourceImpl] to the [LocalDataSource] abstraction.
     *
     * @param localDataSource The local data source instance.
     * @return The bound [LocalDataSource].
     */
    @Binds
    abstract fun bindLocalDataSource(localDataSource: LocalDataSourceImpl): LocalDataSource

    /**
     * Binds the [LocalUserAuthDataSourceImpl] to the [LocalUserAuthDataSource] abstraction.
     *
     * @param localUserAccountDataSource The local user account data source instance.
     * @return The bound [LocalUserAuthDataSource].
     */
    @Binds
    abstract fun bindLocalUserAccountDataSource(
        localUserAccountDataSource: LocalUserAuthDataSourceImpl
    ): LocalUserAuthDataSource

    /**
     * Binds the [LocalAnalyticsDataSourceHelperImpl] to the [LocalAnalyticsDataSourceHelper] abstraction.
     *
     * @param localUserAccountDataSource The local analytics data source helper instance.
     * @return The bound [LocalAnalyticsDataSourceHelper].
     */
    @Binds
    abstract fun bindLocalAnalyticsDataSourceHelper(
        localUserAccountDataSource: LocalAnalyticsDataSourceHelperImpl
    ): LocalAnalyticsDataSourceHelper

    /**
     * Room runs each migration below in sequence when the stored schema version is older than the
     * current one. fallbackToDestructiveMigration drops and recreates the tables when no path
     * exists, so a database below version 7 loses its local assets.
     */
    companion object {
        /**
         * The on-disk file name. Changing it starts a new empty database rather than migrating the
         * old one.
         */
        private const val DATABASE_NAME = "local_asset"
        /**
         * Both asset tables get the same column so user and anonymous rows keep one shape.
         * Existing rows receive an empty JSON array.
         */
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user_local_asset ADD COLUMN cue_points TEXT NOT NULL DEFAULT '[]'")
                database.execSQL("ALTER TABLE anon_local_asset ADD COLUMN cue_points TEXT NOT NULL DEFAULT '[]'")
            }
        }

        /**
         * Both tables lose the column added in 7 to 8.
         */
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Any error is discarded, so Room still records version 9 even if a DROP fails.
                runCatching {
                    database.execSQL("ALTER TABLE user_local_asset DROP COLUMN cue_points")
                    database.execSQL("ALTER TABLE anon_local_asset DROP COLUMN cue_points")
                }
            }
        }

        /**
         * Existing rows default to the text 'false', not a boolean, because the column is TEXT.
         */
        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // If either ALTER throws, the error is dropped and the second statement may not
                // run.
                runCatching {
                    database.execSQL("ALTER TABLE user_local_asset ADD COLUMN 'is_premium' TEXT NOT NULL DEFAULT 'false'")
                    database.execSQL("ALTER TABLE anon_local_asset ADD COLUMN 'is_premium' TEXT NOT NULL DEFAULT 'false'")
                }
            }
        }

        /**
         * Existing rows get an empty string for genres, which differs from the '[]' default used
         * for cue_points.
         */
        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Errors are swallowed here as in the earlier migrations.
                runCatching {
                    database.execSQL("ALTER TABLE user_local_asset ADD COLUMN 'genres' TEXT NOT NULL DEFAULT ''")
                    database.execSQL("ALTER TABLE anon_local_asset ADD COLUMN 'genres' TEXT NOT NULL DEFAULT ''")
                }
            }
        }

        /**
         * Provides the [LocalDatabase] instance.
         *
         * @param context The context used to build the database.
         * @return The [LocalDatabase] instance.
         */
        @Provides
        @Singleton
        fun provideLocalDatabase(context: Context): LocalDatabase =
            Room.databaseBuilder(context, LocalDatabase::class.java, DATABASE_NAME)
                .addMigrations(MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11)
                .fallbackToDestructiveMigration()
                .apply {
                    // Main-thread queries are allowed only while a debugger is attached. Otherwise
                    // Room throws if a query runs on the main thread.
                    if (Debug.isDebuggerConnected()) {
                        allowMainThreadQueries()
                    }
                }.build()

        /**
         * Provides the [LocalAssetDao].
         *
         * @param db The [LocalDatabase] instance.
         * @return The [LocalAssetDao].
         */
        @Provides
        fun provideLocalAssetDao(db: LocalDatabase): LocalAssetDao = db.assetDao()
    }
}
