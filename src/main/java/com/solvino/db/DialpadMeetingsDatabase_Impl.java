/*
 * A Room database implementation backing three tables: `Call`, `Contact` and
 * `ScheduledConference`. `createOpenHelper` hands the SQLite layer a `RoomOpenHelper` whose
 * delegate creates, drops and validates those tables at schema version 11. On open, the delegate
 * records the connection and starts invalidation tracking before user callbacks run.
 * `clearAllTables` empties the three tables in one transaction and then compacts the file. The two
 * DAO accessors each build their implementation lazily, at most once per database instance, using
 * double-checked locking on volatile fields.
 */
package com.solvino.db;

import android.content.Context;

import converters.Converters;

import dao.CallDao;
import dao.CallDao_Impl;
import dao.ParticipantDao;
import dao.ParticipantDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DialpadMeetingsDatabase_Impl extends DialpadMeetingsDatabase {
  public static final int DEFAULT_VALUE;

  /**
   * Stays null until the first `callDao()` call. It is volatile so the unlocked read in
   * `callDao()` sees a fully built instance once another thread has set it.
   */
  public volatile CallDao_Impl callDao;

  public volatile ParticipantDao_Impl participantDao;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // `RoomOpenHelper` compares its identity-hash argument with the value stored in
    // `room_master_table` to decide whether the on-disk schema matches. `createAllTables` writes
    // the same string that is passed as that argument.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase _db) {
        // `id` is the sole primary key. Flag-like and date fields are `INTEGER NOT NULL`, while
        // the TEXT columns without `NOT NULL` (`cohosts`, `participants`, `title`,
        // `uniqueRoomName`) accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Call` (`id` TEXT NOT NULL, `cohosts` TEXT, `endDate` INTEGER NOT NULL, `isFull` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isMutingAll` INTEGER NOT NULL, `isRecording` INTEGER NOT NULL, `isVoiceaiEnabled` INTEGER NOT NULL, `hasChat` INTEGER NOT NULL, `hasRecordings` INTEGER NOT NULL, `participants` TEXT, `startDate` INTEGER NOT NULL, `title` TEXT, `durationMinutes` INTEGER NOT NULL, `uniqueRoomName` TEXT, `isRemoteMutePermitted` INTEGER NOT NULL, `isRemoteUnmutePermitted` INTEGER NOT NULL, `isScreensharePermitted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // With `AUTOINCREMENT`, SQLite assigns `contactId` when none is given and never reuses the
        // id of a deleted row. `displayName` is the only TEXT column that must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ucContactId` TEXT, `conferenceCount` INTEGER NOT NULL, `dialpadContactDict` TEXT, `displayName` TEXT NOT NULL, `emailAddresses` TEXT, `imageUrl` TEXT, `isFrequent` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `organization` TEXT, `phoneNumbers` TEXT, `recentOrdering` INTEGER NOT NULL, `source` TEXT, `sourceId` TEXT, `sourceType` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT)");
        // The primary key is the pair (`id`, `instanceId`), so one `id` can appear in several rows
        // as long as each row has a different `instanceId`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduledConference` (`instanceId` TEXT NOT NULL, `callOut` INTEGER NOT NULL, `isHugeMeeting` INTEGER NOT NULL, `contacts` TEXT, `duration` INTEGER NOT NULL, `id` TEXT NOT NULL, `meetingId` TEXT, `participantInfo` TEXT, `participantPin` TEXT, `recurrence` TEXT, `roomPath` TEXT, `sipUri` TEXT, `startTimestamp` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`, `instanceId`))");
        // `room_master_table` holds a single row, keyed 42, with the schema identity hash. `INSERT
        // OR REPLACE` keeps it at one row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfd8bb5593ae092ef128326fc19c9922')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped here; `room_master_table` is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Call`");
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduledConference`");
        int defaultValue = DialpadMeetingsDatabase_Impl.DEFAULT_VALUE;
        List<? extends RoomDatabase.Callback> callbacks = DialpadMeetingsDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DialpadMeetingsDatabase_Impl.this.mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
        int defaultValue = DialpadMeetingsDatabase_Impl.DEFAULT_VALUE;
        List<? extends RoomDatabase.Callback> callbacks = DialpadMeetingsDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DialpadMeetingsDatabase_Impl.this.mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase _db) {
        int defaultValue = DialpadMeetingsDatabase_Impl.DEFAULT_VALUE;
        // Stores the open connection on the database object so later `RoomDatabase` operations use
        // it. Invalidation tracking is set up on the same connection before any registered
        // callback's `onOpen` runs.
        DialpadMeetingsDatabase_Impl.this.mDatabase = _db;
        DialpadMeetingsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> callbacks = DialpadMeetingsDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) DialpadMeetingsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any Room FTS content-sync triggers before migrations change tables, so they
        // cannot fire during the migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each `TableInfo.Column` records the name, declared type, whether it is `NOT NULL`, and
        // its position in the primary key (0 means not part of the key). The map size matches the
        // 18 columns of `Call`.
        final HashMap<String, TableInfo.Column> _columnsCall = new HashMap<String, TableInfo.Column>(18);
        // `id` is `NOT NULL` and the first and only primary-key column, matching `PRIMARY
        // KEY(id)`.
        _columnsCall.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCall.put("cohosts", new TableInfo.Column("cohosts", "TEXT", false, 0, null, 1));
        _columnsCall.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isFull", new TableInfo.Column("isFull", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isMutingAll", new TableInfo.Column("isMutingAll", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isRecording", new TableInfo.Column("isRecording", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isVoiceaiEnabled", new TableInfo.Column("isVoiceaiEnabled", "INTEGER", true, 0, null, 1));
        _columnsCall.put("hasChat", new TableInfo.Column("hasChat", "INTEGER", true, 0, null, 1));
        _columnsCall.put("hasRecordings", new TableInfo.Column("hasRecordings", "INTEGER", true, 0, null, 1));
        _columnsCall.put("participants", new TableInfo.Column("participants", "TEXT", false, 0, null, 1));
        _columnsCall.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsCall.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCall.put("durationMinutes", new TableInfo.Column("durationMinutes", "INTEGER", true, 0, null, 1));
        _columnsCall.put("uniqueRoomName", new TableInfo.Column("uniqueRoomName", "TEXT", false, 0, null, 1));
        _columnsCall.put("isRemoteMutePermitted", new TableInfo.Column("isRemoteMutePermitted", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isRemoteUnmutePermitted", new TableInfo.Column("isRemoteUnmutePermitted", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isScreensharePermitted", new TableInfo.Column("isScreensharePermitted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCall = new HashSet<>(0);
        final HashSet _indicesCall = new HashSet<>(0);
        final TableInfo _infoCall = new TableInfo("Call", _columnsCall, _foreignKeysCall, _indicesCall);
        // Reads the live schema of `Call` from the open database. `equals` compares the columns,
        // foreign keys and indices with the expected ones. Any difference, such as a changed type
        // or nullability, returns a failed result. `RoomOpenHelper` treats that as a broken
        // migration, with the expected and found schemas in the message.
        final TableInfo _existingCall = TableInfo.read(_db, "Call");
        if (!_infoCall.equals(_existingCall)) {
          return new RoomOpenHelper.ValidationResult(false, "Call(com.solvino.db.CallEntity).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall);
        }
        // Built the same way as `Call`. `contactId` is the only key column, and `displayName` is
        // the only TEXT column marked non-null.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(18);
        _columnsContact.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
        _columnsContact.put("ucContactId", new TableInfo.Column("ucContactId", "TEXT", false, 0, null, 1));
        _columnsContact.put("conferenceCount", new TableInfo.Column("conferenceCount", "INTEGER", true, 0, null, 1));
        _columnsContact.put("dialpadContactDict", new TableInfo.Column("dialpadContactDict", "TEXT", false, 0, null, 1));
        _columnsContact.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsContact.put("emailAddresses", new TableInfo.Column("emailAddresses", "TEXT", false, 0, null, 1));
        _columnsContact.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsContact.put("isFrequent", new TableInfo.Column("isFrequent", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isRecent", new TableInfo.Column("isRecent", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, 1));
        _columnsContact.put("organization", new TableInfo.Column("organization", "TEXT", false, 0, null, 1));
        _columnsContact.put("phoneNumbers", new TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, 1));
        _columnsContact.put("recentOrdering", new TableInfo.Column("recentOrdering", "INTEGER", true, 0, null, 1));
        _columnsContact.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsContact.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, 1));
        _columnsContact.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, 1));
        _columnsContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContact = new HashSet<>(0);
        final HashSet _indicesContact = new HashSet<>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(com.solvino.model.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // `id` has key position 1 and `instanceId` has key position 2, mirroring the column order
        // in `PRIMARY KEY(id, instanceId)`. Swapping those positions would make validation fail
        // against a table created by `createAllTables`.
        final HashMap<String, TableInfo.Column> _columnsScheduledConference = new HashMap<String, TableInfo.Column>(14);
        _columnsScheduledConference.put("instanceId", new TableInfo.Column("instanceId", "TEXT", true, 2, null, 1));
        _columnsScheduledConference.put("callOut", new TableInfo.Column("callOut", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("isHugeMeeting", new TableInfo.Column("isHugeMeeting", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("contacts", new TableInfo.Column("contacts", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsScheduledConference.put("meetingId", new TableInfo.Column("meetingId", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("participantInfo", new TableInfo.Column("participantInfo", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("participantPin", new TableInfo.Column("participantPin", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("recurrence", new TableInfo.Column("recurrence", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("roomPath", new TableInfo.Column("roomPath", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("sipUri", new TableInfo.Column("sipUri", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysScheduledConference = new HashSet<>(0);
        final HashSet _indicesScheduledConference = new HashSet<>(0);
        final TableInfo _infoScheduledConference = new TableInfo("ScheduledConference", _columnsScheduledConference, _foreignKeysScheduledConference, _indicesScheduledConference);
        final TableInfo _existingScheduledConference = TableInfo.read(_db, "ScheduledConference");
        if (!_infoScheduledConference.equals(_existingScheduledConference)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduledConference(com.solvino.model.ScheduledConference).\n"
                  + " Expected:\n" + _infoScheduledConference + "\n"
                  + " Found:\n" + _existingScheduledConference);
        }
        // Reached only when all three tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dfd8bb5593ae092ef128326fc19c9922", "9a56d7c39cac648e867006067d2e854c");
    final Context _context = config.context;
    // Fails early with `IllegalArgumentException` when the configuration has no context, before
    // any SQLite helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The actual helper comes from the factory held in `config`, so whoever built the
    // configuration chooses the SQLite implementation. `_openCallback` receives the create, open
    // and migrate events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches the three entity tables for changes. There are no FTS shadow tables or views, so
    // both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Call","Contact","ScheduledConference");
  }

  @Override
  public final void clearAllTables() {
    // Refuses to run on the main thread, because deleting and vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so after a failure either every table is emptied
      // or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Call`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `ScheduledConference`");
      super.setTransactionSuccessful();
    } finally {
      // `endTransaction` sits in `finally` so an exception still closes the transaction, rolling
      // it back when it was not marked successful.
      super.endTransaction();
      // The checkpoint copies write-ahead-log content into the main database file so `VACUUM` can
      // shrink it. `VACUUM` is skipped while an enclosing transaction is still open, because
      // SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs depend on `Converters`. Room uses this map to check that an instance of each
    // required converter is available when a DAO is built.
    _typeConvertersMap.put(CallDao.class, Arrays.<Class<?>>asList(Converters.class));
    _typeConvertersMap.put(ParticipantDao.class, Arrays.<Class<?>>asList(Converters.class));
    return _typeConvertersMap;
  }

  @Override
  public final CallDao callDao() {
    // Fast path: once the DAO exists, it is returned without taking the lock.
    if (callDao != null) {
      return callDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two threads that both saw null on the fast path do not each
        // create a DAO. The second thread receives the instance the first one stored.
        if(callDao == null) {
          callDao = new CallDao_Impl(this);
        }
        return callDao;
      }
    }
  }

  @Override
  public final ParticipantDao participantDao() {
    // Same lazy, double-checked creation as `callDao()`, guarded by the same lock on `this`, so
    // creating either DAO briefly blocks creation of the other.
    if (participantDao != null) {
      return participantDao;
    } else {
      synchronized(this) {
        if(participantDao == null) {
          participantDao = new ParticipantDao_Impl(this);
        }
        return participantDao;
      }
    }
  }
}
