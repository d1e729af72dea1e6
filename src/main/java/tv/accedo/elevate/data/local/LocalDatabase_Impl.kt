/*
 * Sets up a Room database holding two tables, anon_local_asset and user_local_asset, which share
 * one seventeen-column layout keyed by asset_id. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, validates and opens this schema at version 15, and passes it to the SQLite
 * open helper factory from the configuration. When the database opens, the delegate stores the
 * handle and starts the invalidation tracker from createInvalidationTracker, which watches both
 * tables. One lazily built LocalAssetDao_Impl serves every DAO request, and clearAllTables empties
 * both tables inside a single transaction.
 */
package tv.accedo.elevate.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import tv.accedo.elevate.data.local.dao.LocalAssetDao
import tv.accedo.elevate.data.local.dao.LocalAssetDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class LocalDatabase_Impl : LocalDatabase() {
  /**
   * Built on the first assetDao() call and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls still end up with one instance.
   */
  private val _localAssetDao: Lazy<LocalAssetDao> = lazy {
    LocalAssetDao_Impl(this)
  }

  /**
   * Joins the schema delegate and the two identity hashes into one RoomOpenHelper callback, then
   * asks the factory in config for a helper bound to the configured context and file name.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(15) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Both tables get the same columns; only mpegStreamDetails and genres may hold NULL, which
        // onValidateSchema mirrors by passing notNull false for exactly those two.
        db.execSQL("CREATE TABLE IF NOT EXISTS `anon_local_asset` (`asset_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `season_id` TEXT NOT NULL, `season_number` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `watched_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `images` TEXT NOT NULL, `asset_type` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `subtype` TEXT NOT NULL, `premiumContentType` TEXT NOT NULL, `mpegStreamDetails` TEXT, `genres` TEXT, PRIMARY KEY(`asset_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_local_asset` (`asset_id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `season_id` TEXT NOT NULL, `season_number` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `watched_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `images` TEXT NOT NULL, `asset_type` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `subtype` TEXT NOT NULL, `premiumContentType` TEXT NOT NULL, `mpegStreamDetails` TEXT, `genres` TEXT, PRIMARY KEY(`asset_id`))")
        // Stores the schema identity hash so a later open can compare it with the hash passed to
        // RoomOpenHelper below; INSERT OR REPLACE keeps a single row even if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c8436a0883ff06c6dfef375d35f7aa5')")
      }

      // Drops both asset tables first and then reports the destructive migration to each
      // registered callback, in list order, on the same db handle.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `anon_local_asset`")
        db.execSQL("DROP TABLE IF EXISTS `user_local_asset`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Runs only when a new file has just been created; each registered callback is told in list
      // order, and nothing happens when no callbacks were registered.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      // The handle is stored and the invalidation tracker initialized before user callbacks run,
      // so any work they do on db already has tracking in place.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected description of each table and compares it with what TableInfo.read
      // finds in the file. The first table that differs returns an invalid result whose message
      // shows both descriptions, so user_local_asset is checked only after anon_local_asset
      // matches.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAnonLocalAsset: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        // Arguments are name, SQL type, NOT NULL flag, position in the primary key and default
        // value; asset_id is the only key column, at position 1, and 0 marks every other column as
        // non-key.
        _columnsAnonLocalAsset.put("asset_id", TableInfo.Column("asset_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("show_id", TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("season_id", TableInfo.Column("season_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("season_number", TableInfo.Column("season_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("episode_number", TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("watched_position", TableInfo.Column("watched_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("last_watched_at", TableInfo.Column("last_watched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("subtitle", TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("asset_type", TableInfo.Column("asset_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("subtype", TableInfo.Column("subtype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("premiumContentType", TableInfo.Column("premiumContentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches the nullable TEXT declaration in createAllTables; changing only
        // one of the two would make every newly created database fail this check.
        _columnsAnonLocalAsset.put("mpegStreamDetails", TableInfo.Column("mpegStreamDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnonLocalAsset.put("genres", TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the table is expected to have no foreign keys and no indices, so an
        // index added to the file by other SQL makes the comparison fail.
        val _foreignKeysAnonLocalAsset: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAnonLocalAsset: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAnonLocalAsset: TableInfo = TableInfo("anon_local_asset", _columnsAnonLocalAsset,
            _foreignKeysAnonLocalAsset, _indicesAnonLocalAsset)
        val _existingAnonLocalAsset: TableInfo = TableInfo.read(db, "anon_local_asset")
        // Example: a file whose genres column was declared TEXT NOT NULL reads back with notNull
        // true, the Column entries differ, and opening is rejected with this message.
        if (!_infoAnonLocalAsset.equals(_existingAnonLocalAsset)) {
          return RoomOpenHelper.ValidationResult(false, """
              |anon_local_asset(tv.accedo.elevate.data.local.model.AnonLocalAssetEntity).
              | Expected:
              |""".trimMargin() + _infoAnonLocalAsset + """
              |
              | Found:
              |""".trimMargin() + _existingAnonLocalAsset)
        }
        val _columnsUserLocalAsset: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsUserLocalAsset.put("asset_id", TableInfo.Column("asset_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("show_id", TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("season_id", TableInfo.Column("season_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("season_number", TableInfo.Column("season_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("episode_number", TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("watched_position", TableInfo.Column("watched_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("last_watched_at", TableInfo.Column("last_watched_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("subtitle", TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("asset_type", TableInfo.Column("asset_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("subtype", TableInfo.Column("subtype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("premiumContentType", TableInfo.Column("premiumContentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("mpegStreamDetails", TableInfo.Column("mpegStreamDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocalAsset.put("genres", TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLocalAsset: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserLocalAsset: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserLocalAsset: TableInfo = TableInfo("user_local_asset", _columnsUserLocalAsset,
            _foreignKeysUserLocalAsset, _indicesUserLocalAsset)
        val _existingUserLocalAsset: TableInfo = TableInfo.read(db, "user_local_asset")
        if (!_infoUserLocalAsset.equals(_existingUserLocalAsset)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_local_asset(tv.accedo.elevate.data.local.model.UserLocalAssetEntity).
              | Expected:
              |""".trimMargin() + _infoUserLocalAsset + """
              |
              | Found:
              |""".trimMargin() + _existingUserLocalAsset)
        }
        // Both tables matched, so no message is needed.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8c8436a0883ff06c6dfef375d35f7aa5", "3f59afc4d2d5cdce0af9d67d3eb846a3")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views exist here, so both maps are empty and only the two named tables are
   * tracked; writes to either one notify observers registered for that table.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "anon_local_asset", "user_local_asset")
  }

  /**
   * Deletes every row but keeps the tables; assertNotMainThread rejects a call from the main
   * thread before the writable database is opened.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both DELETE statements share one transaction, so if the second fails, the first is rolled
      // back too.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `anon_local_asset`")
      _db.execSQL("DELETE FROM `user_local_asset`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs even after a failure and rolls back unless setTransactionSuccessful
      // was reached; the WAL checkpoint then writes the changes into the main database file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so reclaiming space is skipped when the caller
      // still has an outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns the shared instance held by _localAssetDao.
   */
  public override fun assetDao(): LocalAssetDao {
    return _localAssetDao.value
  }

  /**
   * Keyed by the DAO interface so Room can check that every converter class LocalAssetDao_Impl
   * reports was supplied when the database was built.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(LocalAssetDao::class.java, LocalAssetDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so the set stays empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Arrays.asList() with no arguments yields an empty fixed-size list, meaning no automatic
    // migrations are declared for this schema.
    val _autoMigrations: MutableList<Migration> = Arrays.asList()
    return _autoMigrations
  }
}
