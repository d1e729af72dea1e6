/*
 * Keeps local asset records in two SQLite tables with the same columns, anon_local_asset and
 * user_local_asset, and reads them back. Nearly every DAO method comes in a pair that differs only
 * in the table it touches and the entity class it builds. Writes run inside a Room transaction
 * started through CoroutinesRoom.execute: a single upsert, a list upsert or a delete of the whole
 * table either commits as a unit or rolls back. One-shot reads bind their arguments into a pooled
 * RoomSQLiteQuery, map the cursor column by column and return the query to the pool; the observe
 * methods return Flows that Room re-runs after every change to their table. Images, premium type,
 * stream details and genres are stored as strings through the Converters object, and each database
 * callable opens a Sentry child span when a parent span is active.
 */
package tv.accedo.elevate.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import tv.accedo.elevate.data.local.Converters;
import tv.accedo.elevate.data.local.model.AnonLocalAssetEntity;
import tv.accedo.elevate.data.local.model.UserLocalAssetEntity;
import tv.accedo.elevate.domain.model.Genre;
import tv.accedo.elevate.domain.model.Image;
import tv.accedo.elevate.domain.model.StreamDetails;
import tv.accedo.elevate.domain.model.subscription.PremiumContentType;

/**
 * Implements LocalAssetDao on one RoomDatabase. The constructor builds the two insertion adapters
 * and the two shared delete statements once, and every call reuses them. Each suspend method hands
 * a Callable to CoroutinesRoom and returns the suspend result Kotlin expects; each Flow method
 * returns a flow built around one bound query that lives as long as the flow's callable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalAssetDao_Impl implements LocalAssetDao {
  // The database that every transaction, shared statement and cursor in this class runs against.
  // It is also passed to CoroutinesRoom, which uses it to choose the query or transaction executor
  // and, for the observe methods, to watch the listed table for changes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE for anon_local_asset and knows how to bind one
  // AnonLocalAssetEntity to it. The single and list upserts for the anonymous table both go
  // through this one object, so its column list and its bind code together define how an anonymous
  // entity is stored.
  private final EntityInsertionAdapter<AnonLocalAssetEntity> __insertionAdapterOfAnonLocalAssetEntity;

  // User-table counterpart of the anonymous insertion adapter, used by insertOrUpdateUser and
  // insertOrUpdateListUser. Its SQL and bind order match the anonymous adapter index for index,
  // which is what lets both tables be read with the same column names.
  private final EntityInsertionAdapter<UserLocalAssetEntity> __insertionAdapterOfUserLocalAssetEntity;

  // Reusable statement that empties anon_local_asset. deleteAllAnon acquires it before its
  // transaction and releases it afterwards, so repeated calls reuse the prepared statement instead
  // of preparing a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAnon;

  // Reusable statement that empties user_local_asset, acquired and released by deleteAllUser in
  // the same order as the anonymous delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

  // Only creates the four statement holders and stores the database. Each holder supplies its SQL
  // through createQuery, and a shared statement prepares that SQL on acquire rather than here, so
  // building the DAO does no database work.
  public LocalAssetDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnonLocalAssetEntity = new EntityInsertionAdapter<AnonLocalAssetEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order that bind fills: position 1 is asset_id, 8
        // is last_watched_at, 13 is is_favorite and 17 is genres. Adding, removing or reordering a
        // column here must be matched in the bind indices below and in the read code. OR REPLACE
        // turns the insert into an upsert: when the new row collides with an existing row on a
        // primary key or unique constraint, SQLite deletes the old row and inserts this one, so
        // saving the same asset twice overwrites every listed column instead of failing.
        return "INSERT OR REPLACE INTO `anon_local_asset` (`asset_id`,`show_id`,`season_id`,`season_number`,`episode_number`,`watched_position`,`duration`,`last_watched_at`,`title`,`subtitle`,`images`,`asset_type`,`is_favorite`,`subtype`,`premiumContentType`,`mpegStreamDetails`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 17 placeholders from one anonymous entity. The adapter calls it once per insert;
      // for a list it is called once per element on the same statement, and each call sets every
      // position again, so no value from the previous element is left bound.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AnonLocalAssetEntity entity) {
        // A null id is bound as SQL NULL instead of going through bindString, which does not
        // accept null. Every nullable text column and every converter result below is guarded the
        // same way.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getShowId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShowId());
        }
        if (entity.getSeasonId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSeasonId());
        }
        // Season number, episode number, watched position, total duration and update date come
        // from primitive getters, so they cannot be null and go straight to bindLong; the two int
        // values widen to long, so season 3 is bound as 3L.
        statement.bindLong(4, entity.getSeasonNumber());
        statement.bindLong(5, entity.getEpisodeNumber());
        // watched_position is the column the latest-watched and by-show flows test with
        // watched_position > 0, so a row saved with position 0 stays out of those lists but is
        // still returned by the get and favorites reads.
        statement.bindLong(6, entity.getWatchedPosition());
        statement.bindLong(7, entity.getTotalDuration());
        // getBookmarkUpdateDate is written to last_watched_at, the column that
        // observeLatestWatchedItemsAnon and observeWatchedEpisodesByShowAnon sort on, newest
        // first.
        statement.bindLong(8, entity.getBookmarkUpdateDate());
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        // The entity's description is written to the column named subtitle; every read maps
        // subtitle back to description in the same constructor position.
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescription());
        }
        // Converters is a singleton reached through its INSTANCE field, and the one reference
        // taken here serves all four converted columns of this bind.
        final Converters _converters = Converters.INSTANCE;
        // fromList turns the image list into one string, which is stored in images exactly as
        // returned; if the converter returns null, the column is set to NULL instead.
        final String _tmp = _converters.fromList(entity.getImages());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        // getType is written to asset_type, the column the one-shot lookups match together with
        // asset_id or show_id.
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Because
        // this adapter only ever writes those two values, the is_favorite=1 filter in the
        // favorites queries selects exactly the rows saved with true.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        if (entity.getSubtype() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSubtype());
        }
        // The premium content type, the stream details and the genre list each pass through their
        // own converter and are bound at 15, 16 and 17, the order in which the column list names
        // them.
        final String _tmp_2 = _converters.fromPremiumContentType(entity.getPremiumContentType());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        final String _tmp_3 = _converters.fromStreamingDetails(entity.getMpegStreamDetails());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        final String _tmp_4 = _converters.fromGenre(entity.getGenres());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
      }
    };
    // Same shape as the anonymous adapter but bound to user_local_asset. The two must stay column
    // for column identical, because the read code for both tables looks up the same seventeen
    // column names and passes the values to constructors with the same argument order.
    this.__insertionAdapterOfUserLocalAssetEntity = new EntityInsertionAdapter<UserLocalAssetEntity>(__db) {
      @Override
      public String createQuery() {
        // Keeps exactly the 17-column order of the anonymous INSERT, so the bind indices below
        // mirror those above; OR REPLACE gives the user table the same upsert behavior on a
        // constraint conflict.
        return "INSERT OR REPLACE INTO `user_local_asset` (`asset_id`,`show_id`,`season_id`,`season_number`,`episode_number`,`watched_position`,`duration`,`last_watched_at`,`title`,`subtitle`,`images`,`asset_type`,`is_favorite`,`subtype`,`premiumContentType`,`mpegStreamDetails`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds a UserLocalAssetEntity with the same index-to-getter map as the anonymous bind: 1
      // asset_id, 2 show_id, 3 season_id, 6 watched_position, 8 last_watched_at, 10 subtitle, 12
      // asset_type, 13 is_favorite and 17 genres.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserLocalAssetEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getShowId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShowId());
        }
        if (entity.getSeasonId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSeasonId());
        }
        // The five numeric values need no null branch because their getters return primitives;
        // season and episode numbers are ints, and position, duration and update date are bound as
        // longs.
        statement.bindLong(4, entity.getSeasonNumber());
        statement.bindLong(5, entity.getEpisodeNumber());
        statement.bindLong(6, entity.getWatchedPosition());
        statement.bindLong(7, entity.getTotalDuration());
        statement.bindLong(8, entity.getBookmarkUpdateDate());
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescription());
        }
        // The converter calls run in bind order. If one of them throws, the exception leaves
        // insert before the row is written and passes up through the transaction in
        // insertOrUpdateUser or insertOrUpdateListUser, whose finally block then rolls back.
        final Converters _converters = Converters.INSTANCE;
        final String _tmp = _converters.fromList(entity.getImages());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        if (entity.getType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getType());
        }
        // true becomes 1 and false becomes 0; observeFavoriteUser reads this column back and
        // treats any nonzero value as true.
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        if (entity.getSubtype() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSubtype());
        }
        final String _tmp_2 = _converters.fromPremiumContentType(entity.getPremiumContentType());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        final String _tmp_3 = _converters.fromStreamingDetails(entity.getMpegStreamDetails());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        // genres fills the last of the 17 question marks in the VALUES list, so a new column needs
        // both its name in the list and a new placeholder before it can be bound at position 18.
        final String _tmp_4 = _converters.fromGenre(entity.getGenres());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
      }
    };
    // Removes every row of anon_local_asset; the statement has no WHERE clause and no
    // placeholders, so deleteAllAnon executes it without binding anything.
    this.__preparedStmtOfDeleteAllAnon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM anon_local_asset";
        return _query;
      }
    };
    // Same delete for user_local_asset; clearing one table never removes rows from the other.
    this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_local_asset";
        return _query;
      }
    };
  }

  // Upserts one anonymous asset. Passing true to CoroutinesRoom.execute runs the callable on
  // Room's transaction executor and suspends the caller until it returns Unit; an exception from
  // the callable is rethrown to the caller after the transaction has been rolled back.
  @Override
  public Object insertOrUpdateAnon(final AnonLocalAssetEntity localAsset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan gives the span active in the current scope, or null when there is none; a
        // child span is started only in the non-null case, and every later span call checks for
        // null.
        final ISpan _sentry_tracer = Sentry.getSpan();
        // The child span records db.sql.room as its operation and the DAO interface name as its
        // description. Every method in this class uses the same pair, so the description does not
        // tell one method's spans from another's.
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        // The insert runs inside an explicit transaction. endTransaction in the finally block
        // commits only if setTransactionSuccessful was reached, otherwise it rolls back, so a
        // failed insert leaves the table as it was before the call.
        __db.beginTransaction();
        try {
          // The adapter takes its shared statement, binds the entity, runs the insert and releases
          // the statement; a row that collides with an existing one replaces it through the OR
          // REPLACE clause.
          __insertionAdapterOfAnonLocalAssetEntity.insert(localAsset);
          // Reached only after the insert returned; an exception from insert skips this call, and
          // the rollback follows in the finally block.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            // OK is set on the success path only; on an exception the span is still finished below
            // but without this status.
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and the exception path, so the transaction never stays open
          // once the callable exits. The span is finished after endTransaction, so its duration
          // includes the commit or rollback.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Upserts one user asset with the same transaction, rollback and span handling as
  // insertOrUpdateAnon, through the user insertion adapter.
  @Override
  public Object insertOrUpdateUser(final UserLocalAssetEntity localAsset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        __db.beginTransaction();
        try {
          // A conflicting user row is replaced rather than rejected, so calling this twice with
          // entities of the same key leaves the second one stored.
          __insertionAdapterOfUserLocalAssetEntity.insert(localAsset);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Upserts a whole list in one transaction, so the list is all or nothing: if the third of five
  // entities fails to bind or insert, the first two are rolled back with it. An empty list opens
  // and commits a transaction that writes nothing.
  @Override
  public Object insertOrUpdateListAnon(final List<AnonLocalAssetEntity> localAssetList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        __db.beginTransaction();
        try {
          // The list overload of insert writes the elements in list order on one prepared
          // statement, binding each entity in turn. If two elements collide on the table's key,
          // the later element is the one left stored, because its insert replaces the earlier row.
          __insertionAdapterOfAnonLocalAssetEntity.insert(localAssetList);
          // Marking success after the whole list is written means a failure on any element
          // discards every row written before it.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Upserts a list of user assets as one transaction, with the same all-or-nothing commit as
  // insertOrUpdateListAnon.
  @Override
  public Object insertOrUpdateListUser(final List<UserLocalAssetEntity> localAssetList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        __db.beginTransaction();
        try {
          // With three entities A, B and A2 where A2 collides with A, the inserts run A, B, A2 and
          // the table ends up holding B and A2; a failure on B would roll back A as well.
          __insertionAdapterOfUserLocalAssetEntity.insert(localAssetList);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Empties the anonymous table inside a write transaction and suspends the caller until that
  // transaction ends. After the commit, Room's table tracking marks anon_local_asset as changed,
  // so active anonymous flows re-run and see the empty table.
  @Override
  public Object deleteAllAnon(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        // The shared delete statement is acquired before the transaction begins and given back in
        // the finally block after endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAnon.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed, but the count is dropped and
          // the method resolves to Unit either way, including when the table was already empty.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Releasing lets the next deleteAllAnon reuse the same prepared statement instead of
          // preparing another.
          __preparedStmtOfDeleteAllAnon.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties user_local_asset with the same acquire, transaction, finally and release sequence as
  // deleteAllAnon; the anonymous table is not touched.
  @Override
  public Object deleteAllUser(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returned to the shared holder last, after the transaction has ended and the span has
          // finished.
          __preparedStmtOfDeleteAllUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one anonymous row by asset id and asset type and resolves to the entity, or to null
  // when no row matches. Passing false to CoroutinesRoom.execute runs the read without opening a
  // transaction, since it is a single SELECT.
  @Override
  public Object getEpisodeAnon(final String assetId, final String assetType,
      final Continuation<? super AnonLocalAssetEntity> $completion) {
    // Both conditions must hold. A null argument is bound as NULL, and since NULL = NULL is not
    // true in SQL, a call with a null assetId or assetType matches no row and resolves to null.
    final String _sql = "SELECT * FROM anon_local_asset WHERE asset_id=? AND asset_type=?";
    // acquire takes a query object from Room's pool sized for two arguments; it is returned to the
    // pool in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders count from 1: index 1 is asset_id and index 2 is asset_type, in the order they
    // appear in the SQL.
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex = 2;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The callable runs on Room's query executor, and its return value, the entity or null,
    // resumes the suspended caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnonLocalAssetEntity>() {
      @Override
      public AnonLocalAssetEntity call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        // The false argument tells DBUtil not to copy the result into an in-memory cursor, so the
        // mapping below reads straight from the database cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws when a name is missing, so renaming a column in the table
          // without changing these names makes every read of that table fail here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final AnonLocalAssetEntity _result;
          // moveToFirst is false for an empty result, which gives null. When it is true only the
          // first row is mapped, so if several rows share this id and type, the others are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // Each nullable text column is checked with isNull first, so a NULL column becomes a
            // Java null rather than whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            // The numeric columns are read without a null check because the entity fields they
            // feed are primitives; season and episode numbers come back as int and the three
            // time-related columns as long, matching the getters the insert adapter bound.
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // The images column is read as a raw string, NULL included, and handed to toList; how
            // that string is decoded is up to Converters, so a change to its format there must
            // still read rows already stored.
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            // Any nonzero value reads as true: a stored 1 gives true and a stored 0 gives false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            // INSTANCE is fetched again under a new local name for each converted column; every
            // one of these locals refers to the same Converters object.
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            // Arguments follow the entity constructor's order, which differs from the column names
            // in four places: subtitle feeds description, duration feeds totalDuration,
            // last_watched_at feeds bookmarkUpdateDate and asset_type feeds type.
            _result = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed, the span finished and the query returned to the pool on every
          // exit, including a throw from getColumnIndexOrThrow or from a converter.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Released here because this read runs once; the Flow methods keep their query bound
          // across re-runs and release it only in finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads a single user-table row by asset id and asset type and resolves to the entity, or to
  // null when no row matches; a null argument matches nothing, and only the first of several
  // matches is used.
  @Override
  public Object getEpisodeUser(final String assetId, final String assetType,
      final Continuation<? super UserLocalAssetEntity> $completion) {
    // Only the table name differs from the anonymous lookup; both values are bound as strings, so
    // the type passed in must match the text stored in asset_type.
    final String _sql = "SELECT * FROM user_local_asset WHERE asset_id=? AND asset_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex = 2;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs on the query executor without a transaction, and the resulting entity or null resumes
    // the suspended caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserLocalAssetEntity>() {
      @Override
      public UserLocalAssetEntity call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The user table is read with the same seventeen column names as the anonymous table,
          // which is why both insert adapters must keep identical column lists.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final UserLocalAssetEntity _result;
          // An empty cursor gives null rather than an exception, so callers have to handle a
          // missing record themselves.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            // The user entity is built with the same 17-argument order as the anonymous one, so a
            // new field has to be added to both entity classes and both mapping blocks.
            _result = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returning the pooled query in the finally block means a failure while mapping does not
          // keep the pool entry from being released.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Collects every anonymous row of one show with the given asset type and resolves to a list,
  // empty when nothing matches, never null. The SQL has no ORDER BY, so list order is whatever
  // SQLite returns, and there is no watched_position filter, so rows at position 0 are included.
  @Override
  public Object getWatchedEpisodesAnon(final String showId, final String type,
      final Continuation<? super List<AnonLocalAssetEntity>> $completion) {
    // Matches on show_id instead of asset_id. With show S1 and type T, two S1 rows of type T and
    // one S1 row of another type give a two-element list; a row whose show_id is NULL never
    // matches.
    final String _sql = "SELECT * FROM anon_local_asset WHERE show_id=? AND asset_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The second parameter is named type here but is bound to asset_type at index 2, the same
    // column the single-row lookups filter with assetType.
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs on the query executor without a transaction; the finished list resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnonLocalAssetEntity>>() {
      @Override
      public List<AnonLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // The list is sized up front to the cursor's row count, so appending items never has to
          // grow it; with zero rows it starts and stays empty.
          final List<AnonLocalAssetEntity> _result = new ArrayList<AnonLocalAssetEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs for an empty result.
          while (_cursor.moveToNext()) {
            final AnonLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            // Each row becomes a new entity, built with the same argument order as the single-row
            // reads.
            _item = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            // Items are appended in cursor order, so list order is the order SQLite returned the
            // rows.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // The pooled query is released after the cursor is closed and the span finished, on both
          // the normal and the exception path.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns all user rows of one show with the given asset type, in SQLite's order since the SQL
  // has no ORDER BY; the list is empty, not null, when nothing matches, and rows at position 0 are
  // included.
  @Override
  public Object getWatchedEpisodesUser(final String showId, final String type,
      final Continuation<? super List<UserLocalAssetEntity>> $completion) {
    // A null showId or type is bound as NULL and therefore matches no row, giving an empty list.
    final String _sql = "SELECT * FROM user_local_asset WHERE show_id=? AND asset_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserLocalAssetEntity>>() {
      @Override
      public List<UserLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // Sized to the number of matching user rows before any of them is mapped.
          final List<UserLocalAssetEntity> _result = new ArrayList<UserLocalAssetEntity>(_cursor.getCount());
          // One pass over the cursor builds one UserLocalAssetEntity per row.
          while (_cursor.moveToNext()) {
            final UserLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            // Same 17-argument order as every other user mapping in this class.
            _item = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returns the pooled query once the list has been built or mapping has failed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves once to every favorite anonymous row. The query has no arguments, so the pooled query
  // is acquired with zero slots and nothing is bound. observeFavoritesAnon runs the same SQL as a
  // flow that follows later changes.
  @Override
  public Object getFavoritesAnon(final Continuation<? super List<AnonLocalAssetEntity>> $completion) {
    // is_favorite=1 matches the 1 the insert adapter writes for true; rows saved with false hold 0
    // and are skipped.
    final String _sql = "SELECT * FROM anon_local_asset WHERE is_favorite=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnonLocalAssetEntity>>() {
      @Override
      public List<AnonLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // Holds every favorite anonymous row; the list is empty, not null, when no asset is
          // marked.
          final List<AnonLocalAssetEntity> _result = new ArrayList<AnonLocalAssetEntity>(_cursor.getCount());
          // No ORDER BY is given, so favorites come back in the order SQLite returns them.
          while (_cursor.moveToNext()) {
            final AnonLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returned to the pool whether or not mapping succeeded, as in every one-shot read here.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves once to every favorite user row, with no arguments to bind and an empty list when no
  // user asset is marked.
  @Override
  public Object getFavoritesUser(final Continuation<? super List<UserLocalAssetEntity>> $completion) {
    // Selects only rows whose flag equals exactly 1, which is the value the user insertion adapter
    // writes for true.
    final String _sql = "SELECT * FROM user_local_asset WHERE is_favorite=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserLocalAssetEntity>>() {
      @Override
      public List<UserLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // Sized to the favorite count, so a user with no favorites gets an empty list.
          final List<UserLocalAssetEntity> _result = new ArrayList<UserLocalAssetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that, once collected, emits the anonymous row with this asset id, or null, and
  // emits again after every change to anon_local_asset. The filter is asset_id alone, so a row of
  // any asset type can match, and only the first of several matches is mapped.
  @Override
  public Flow<AnonLocalAssetEntity> observeWatchedMovieAnon(final String assetId) {
    final String _sql = "SELECT * FROM anon_local_asset WHERE asset_id=?";
    // Acquired and bound once, when the flow is built, and reused by every re-run of call; that is
    // why call does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    // createFlow watches the listed table while the flow is collected and re-runs the callable
    // after each change to it. Room tracks changes per table, not per row, so a write to an
    // unrelated anonymous asset also re-runs this query and the same value can be emitted again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"anon_local_asset"}, new Callable<AnonLocalAssetEntity>() {
      @Override
      public AnonLocalAssetEntity call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        // Each run opens a new cursor on the same bound query and closes it in finally; the query
        // object outlives the run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final AnonLocalAssetEntity _result;
          // An absent row maps to null, so the flow emits null until the asset is saved and again
          // after deleteAllAnon removes it.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _result = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed and the span finished here; the query stays bound for the
          // next re-run.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // finalize releases the pooled query when the garbage collector reclaims this callable,
      // which can happen only after the flow built from it is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the user row with this asset id, or null, and re-emits after every change to
  // user_local_asset; any asset type matches, and only the first of several matches is mapped.
  @Override
  public Flow<UserLocalAssetEntity> observeWatchedMovieUser(final String assetId) {
    final String _sql = "SELECT * FROM user_local_asset WHERE asset_id=?";
    // The asset id is bound once here and held for the flow's life; observing another asset needs
    // a new call and a new pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    // Watches user_local_asset only, so writes to the anonymous table never wake this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_local_asset"}, new Callable<UserLocalAssetEntity>() {
      @Override
      public UserLocalAssetEntity call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final UserLocalAssetEntity _result;
          // A missing user row maps to null, so collectors see null before the first upsert for
          // this id and after deleteAllUser.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _result = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the user query to the pool once the garbage collector reclaims this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the anonymous rows that have a watched position above zero, newest first, and emits a
  // new list after every change to anon_local_asset.
  @Override
  public Flow<List<AnonLocalAssetEntity>> observeLatestWatchedItemsAnon() {
    // watched_position > 0 leaves out rows at position 0 and ORDER BY last_watched_at DESC puts
    // the latest first. With positions 0, 120 and 3000 and last_watched_at values 5, 9 and 7, the
    // flow emits the 120 row, then the 3000 row, and never the 0 row; rows with equal
    // last_watched_at have no defined order between them.
    final String _sql = "SELECT * FROM anon_local_asset WHERE watched_position > 0 ORDER BY last_watched_at DESC";
    // No placeholders, yet the query is still held for the flow's life and released in finalize,
    // like the bound observe queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to anon_local_asset re-runs the query, including a new upsert or deleteAllAnon, so
    // the emitted list follows both progress updates and clears.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"anon_local_asset"}, new Callable<List<AnonLocalAssetEntity>>() {
      @Override
      public List<AnonLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // A new list is built on every re-run, so each emission is a separate list object.
          final List<AnonLocalAssetEntity> _result = new ArrayList<AnonLocalAssetEntity>(_cursor.getCount());
          // Rows arrive already sorted by the SQL, and the loop keeps that order without sorting
          // again.
          while (_cursor.moveToNext()) {
            final AnonLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Frees the pooled query only when the garbage collector reclaims this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the started user rows, newest last_watched_at first, after every change to
  // user_local_asset; rows at position 0 are left out.
  @Override
  public Flow<List<UserLocalAssetEntity>> observeLatestWatchedItemsUser() {
    // Same filter and sort as the anonymous query; a user row saved again with position 0 drops
    // out of the next emitted list.
    final String _sql = "SELECT * FROM user_local_asset WHERE watched_position > 0 ORDER BY last_watched_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-run on any change to user_local_asset, including writes to rows that would not appear in
    // the list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_local_asset"}, new Callable<List<UserLocalAssetEntity>>() {
      @Override
      public List<UserLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // A fresh list per run, empty when no user row has a position above zero.
          final List<UserLocalAssetEntity> _result = new ArrayList<UserLocalAssetEntity>(_cursor.getCount());
          // Walks the rows in the SQL's last_watched_at order without reordering.
          while (_cursor.moveToNext()) {
            final UserLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the user query to the pool once the garbage collector reclaims this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one show's anonymous rows with a position above zero, newest first, and emits again
  // after every change to anon_local_asset. Unlike getWatchedEpisodesAnon it does not filter on
  // asset type, but it does leave out rows at position 0.
  @Override
  public Flow<List<AnonLocalAssetEntity>> observeWatchedEpisodesByShowAnon(final String showId) {
    // For show S1 with two rows at positions 0 and 45 and a row of show S2 at position 900, the
    // flow emits a one-element list holding the position-45 row.
    final String _sql = "SELECT * FROM anon_local_asset WHERE show_id=? AND watched_position > 0 ORDER BY last_watched_at DESC";
    // The show id is bound once, when the flow is built; a different show needs a new call, which
    // acquires its own pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // A write to another show's anonymous row also re-runs this query, since changes are tracked
    // per table; the emitted list then holds the same rows as before.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"anon_local_asset"}, new Callable<List<AnonLocalAssetEntity>>() {
      @Override
      public List<AnonLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // A new list per run, empty when the show has no started anonymous rows.
          final List<AnonLocalAssetEntity> _result = new ArrayList<AnonLocalAssetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnonLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the show query to the pool when this callable is reclaimed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one show's user rows with a position above zero, newest first, after every change to
  // user_local_asset; asset type is not part of the filter.
  @Override
  public Flow<List<UserLocalAssetEntity>> observeWatchedEpisodesByShowUser(final String showId) {
    // A null showId is bound as NULL, and since show_id = NULL is never true, that flow emits an
    // empty list every time it runs.
    final String _sql = "SELECT * FROM user_local_asset WHERE show_id=? AND watched_position > 0 ORDER BY last_watched_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // Watches user_local_asset only; writes to the anonymous table do not re-run it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_local_asset"}, new Callable<List<UserLocalAssetEntity>>() {
      @Override
      public List<UserLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // Sized to the started rows of the show found on this run.
          final List<UserLocalAssetEntity> _result = new ArrayList<UserLocalAssetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the user show query to the pool when this callable is reclaimed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only the favorite flag of one anonymous asset: true or false while the row exists, and
  // null when there is no row or its is_favorite is NULL. Every change to anon_local_asset re-runs
  // the query.
  @Override
  public Flow<Boolean> observeFavoriteAnon(final String contentId) {
    // Selects a single column, so the cursor's only column sits at index 0 and is read by position
    // without a name lookup.
    final String _sql = "SELECT is_favorite FROM anon_local_asset WHERE asset_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // contentId is bound to asset_id; a null id matches no row, so the flow emits null.
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"anon_local_asset"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Three outcomes: no row gives null, a NULL flag gives null, and otherwise nonzero gives
          // true and zero gives false, so a stored 1 emits true.
          if (_cursor.moveToFirst()) {
            // Read into a boxed Integer so that a NULL column can be told apart from a stored 0.
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query stays bound for the next re-run; only the cursor and span end here.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the pooled query when this callable is reclaimed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the favorite flag of one user asset, null when the row is missing or the flag is NULL,
  // re-running after every change to user_local_asset.
  @Override
  public Flow<Boolean> observeFavoriteUser(final String contentId) {
    // One column from the user table, read by position 0 below.
    final String _sql = "SELECT is_favorite FROM user_local_asset WHERE asset_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_local_asset"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // No row gives null, a NULL flag gives null, and any other value gives true unless it is
          // 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the user favorite query to the pool when this callable is reclaimed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Flow form of getFavoritesAnon: the same SQL, re-run after every change to anon_local_asset, so
  // setting or clearing one asset's flag emits the whole favorites list again.
  @Override
  public Flow<List<AnonLocalAssetEntity>> observeFavoritesAnon() {
    // The 1 in the filter is the value the insert adapter writes for true, so an upsert with
    // isFavorite false removes that asset from the next emitted list.
    final String _sql = "SELECT * FROM anon_local_asset WHERE is_favorite=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on every write to the anonymous table, including position updates to assets that are
    // not favorites.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"anon_local_asset"}, new Callable<List<AnonLocalAssetEntity>>() {
      @Override
      public List<AnonLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // A new list per emission, empty when no anonymous asset is marked.
          final List<AnonLocalAssetEntity> _result = new ArrayList<AnonLocalAssetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnonLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the favorites query to the pool when this callable is reclaimed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Flow form of getFavoritesUser: all user rows with is_favorite=1, emitted again after every
  // change to user_local_asset.
  @Override
  public Flow<List<UserLocalAssetEntity>> observeFavoritesUser() {
    final String _sql = "SELECT * FROM user_local_asset WHERE is_favorite=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the user table only, so anonymous favorites never appear here or trigger an
    // emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_local_asset"}, new Callable<List<UserLocalAssetEntity>>() {
      @Override
      public List<UserLocalAssetEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          // Sized to the current number of user favorites.
          final List<UserLocalAssetEntity> _result = new ArrayList<UserLocalAssetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserLocalAssetEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _item = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the user favorites query to the pool when this callable is reclaimed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL, binding and mapping as getEpisodeAnon: it resolves to the one anonymous row
  // with this id and type, or to null, reading only the first match.
  @Override
  public Object getMovieAnon(final String assetId, final String assetType,
      final Continuation<? super AnonLocalAssetEntity> $completion) {
    // The asset type has to be passed in; a row stored under another type is not found even when
    // the id matches.
    final String _sql = "SELECT * FROM anon_local_asset WHERE asset_id=? AND asset_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex = 2;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs on the query executor without a transaction, and the entity or null resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnonLocalAssetEntity>() {
      @Override
      public AnonLocalAssetEntity call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final AnonLocalAssetEntity _result;
          // An empty result gives null; otherwise only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _result = new AnonLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returned to the pool in finally, as in every one-shot lookup here.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same SQL, binding and mapping as getEpisodeUser: the single user row with this id and type, or
  // null when there is none.
  @Override
  public Object getMovieUser(final String assetId, final String assetType,
      final Continuation<? super UserLocalAssetEntity> $completion) {
    // Both values are bound as strings, and a null in either matches no row.
    final String _sql = "SELECT * FROM user_local_asset WHERE asset_id=? AND asset_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex = 2;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserLocalAssetEntity>() {
      @Override
      public UserLocalAssetEntity call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "tv.accedo.elevate.data.local.dao.LocalAssetDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfWatchedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_position");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBookmarkUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_watched_at");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfPremiumContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumContentType");
          final int _cursorIndexOfMpegStreamDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mpegStreamDetails");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final UserLocalAssetEntity _result;
          // Maps the first matching user row, or gives null for an empty cursor.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            }
            final String _tmpSeasonId;
            if (_cursor.isNull(_cursorIndexOfSeasonId)) {
              _tmpSeasonId = null;
            } else {
              _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
            }
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final long _tmpWatchedPosition;
            _tmpWatchedPosition = _cursor.getLong(_cursorIndexOfWatchedPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpBookmarkUpdateDate;
            _tmpBookmarkUpdateDate = _cursor.getLong(_cursorIndexOfBookmarkUpdateDate);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<Image> _tmpImages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImages);
            }
            final Converters _converters = Converters.INSTANCE;
            _tmpImages = _converters.toList(_tmp);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
            }
            final PremiumContentType _tmpPremiumContentType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPremiumContentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPremiumContentType);
            }
            final Converters _converters_1 = Converters.INSTANCE;
            _tmpPremiumContentType = _converters_1.toPremiumContentType(_tmp_2);
            final StreamDetails _tmpMpegStreamDetails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMpegStreamDetails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMpegStreamDetails);
            }
            final Converters _converters_2 = Converters.INSTANCE;
            _tmpMpegStreamDetails = _converters_2.toStreamingDetails(_tmp_3);
            final List<Genre> _tmpGenre;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGenre);
            }
            final Converters _converters_3 = Converters.INSTANCE;
            _tmpGenre = _converters_3.toGenre(_tmp_4);
            _result = new UserLocalAssetEntity(_tmpId,_tmpShowId,_tmpSeasonId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpWatchedPosition,_tmpTotalDuration,_tmpBookmarkUpdateDate,_tmpTitle,_tmpDescription,_tmpImages,_tmpType,_tmpIsFavorite,_tmpSubtype,_tmpPremiumContentType,_tmpMpegStreamDetails,_tmpGenre);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Returned to the pool once the cursor is closed and the span finished.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because no converter instance has to be supplied to this DAO: every use
  // reaches Converters through its static INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
