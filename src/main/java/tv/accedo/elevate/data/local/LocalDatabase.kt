/*
 * Declares the Room database for the anonymous and user asset tables, registering Converters and
 * exposing one DAO.
 */
package tv.accedo.elevate.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import tv.accedo.elevate.data.local.dao.LocalAssetDao
import tv.accedo.elevate.data.local.model.AnonLocalAssetEntity
import tv.accedo.elevate.data.local.model.UserLocalAssetEntity

/**
 * Any entity change needs a higher version here, and existing databases then need a migration.
 */
@Database(
    entities = [
        AnonLocalAssetEntity::class, UserLocalAssetEntity::class
    ],
    version = 3,
    exportSchema = true,
)
@TypeConverters(
    value = [
        Converters::class
    ]
)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun assetDao(): LocalAssetDao
}
