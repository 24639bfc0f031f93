/*
 * Implements the Room database that holds one table, ActiveCall, keyed by the text column uuid,
 * with a unique index on id. createOpenHelper wires a RoomOpenHelper delegate at schema version 1.
 * That delegate creates the table on a fresh file, checks the existing table against the expected
 * columns and index, and records the open database before notifying callbacks. The invalidation
 * tracker watches only ActiveCall. clearAllTables empties that table inside a transaction, then
 * checkpoints and vacuums the file.
 */
package com.garbeno.core.data.store;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.garbeno.core.data.store.dao.ActiveCallDao;

public final class ActiveCallDatabase_Impl extends ActiveCallDatabase {

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views are declared, so both maps stay empty. Only "ActiveCall"
        // is passed as an observed table name.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ActiveCall");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's version argument 1 is the schema version RoomOpenHelper compares with the
        // version stored in the file. A mismatch sends the open through the migration hooks below.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column names, types and NOT NULL flags here must agree with the TableInfo map
                // built in onValidateSchema, or validation of a freshly created file would fail.
                // Names such as entry_point_* and transferred_from* are stored flat in this one
                // table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ActiveCall` (`uuid` TEXT NOT NULL, `adminCallRecording` INTEGER, `adminCallRecordingOverride` INTEGER, `allowPauseRecording` INTEGER, `callAiActive` INTEGER, `callAiPausable` INTEGER, `callerIdVerification` TEXT, `contactKey` TEXT NOT NULL, `callType` TEXT, `dateStarted` INTEGER NOT NULL, `deviceType` TEXT, `direction` TEXT NOT NULL, `displayPhoneNumber` TEXT NOT NULL, `duration` INTEGER NOT NULL, `entryPointInternalEndpoint` TEXT, `entryPointCallId` INTEGER, `entryPointRecording` INTEGER, `entryPointTargetKey` TEXT, `entryPointTargetShortKey` TEXT, `errorCode` INTEGER NOT NULL, `externalLegId` TEXT, `e2eCallsTimestamp` TEXT NOT NULL, `groupRecordingToggleable` INTEGER NOT NULL, `hasCallAi` INTEGER, `id` INTEGER NOT NULL, `internalEndpoint` TEXT, `internalLegIds` TEXT NOT NULL, `isAutoRecording` INTEGER, `isEmergencyCall` INTEGER NOT NULL, `isCoachable` INTEGER, `isRecording` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `participants` TEXT, `proxyTargetKey` TEXT, `proxyTargetShortKey` TEXT, `operatorKey` TEXT, `phoneNumber` TEXT NOT NULL, `targetKey` TEXT NOT NULL, `targetShortKey` TEXT, `transferTo` TEXT, `transferredFromKey` TEXT, `transferredToKey` TEXT, `localCallState` TEXT NOT NULL, `remoteCallState` TEXT NOT NULL, `dateConnected` INTEGER, `dateEnded` INTEGER, `dateFirstRang` INTEGER, `dateQueued` INTEGER, `dateRang` INTEGER, `companyId` INTEGER, `companyName` TEXT, `displayName` TEXT, `displayPrimaryPhone` TEXT, `imageUrl` TEXT, `jobTitle` TEXT, `key` TEXT, `primaryEmail` TEXT, `primaryPhone` TEXT, `shortName` TEXT, `type` TEXT, `entry_point_key` TEXT, `entry_point_short_key` TEXT, `entry_point_type` TEXT, `entry_point_abbr` TEXT, `entry_point_date_modified` INTEGER, `entry_point_display_name` TEXT, `entry_point_display_primary_phone` TEXT, `entry_point_display_uber_phone` TEXT, `entry_point_dial_string` TEXT, `entry_point_primary_email` TEXT, `entry_point_primary_phone` TEXT, `entry_point_uber_phone` TEXT, `entry_point_image_url` TEXT, `entry_point_office_id` INTEGER, `longitude` REAL, `latitude` REAL, `bssid` TEXT, `ssid` TEXT, `rssi` INTEGER, `transferred_fromkey` TEXT, `transferred_fromshortKey` TEXT, `transferred_fromtype` TEXT, `transferred_fromabbr` TEXT, `transferred_fromdateModified` INTEGER, `transferred_fromdisplayName` TEXT, `transferred_fromdisplayPrimaryPhone` TEXT, `transferred_fromdisplayUberPhone` TEXT, `transferred_fromdialString` TEXT, `transferred_fromprimaryEmail` TEXT, `transferred_fromprimaryPhone` TEXT, `transferred_fromuberPhone` TEXT, `transferred_fromimage_url` TEXT, `transferred_fromlocale` TEXT, `transferred_fromofficeId` INTEGER, PRIMARY KEY(`uuid`))");
                // Makes id unique alongside the uuid primary key. An insert that repeats an
                // existing id fails, even with a new uuid.
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ActiveCall_id` ON `ActiveCall` (`id`)");
                // Room keeps its schema identity in room_master_table. RoomOpenHelper later reads
                // the stored hash back and compares it with the identity hash passed to its
                // constructor.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row key 42 makes INSERT OR REPLACE keep a single row, overwritten on
                // each create. The stored value must equal the first hash argument of the
                // RoomOpenHelper constructor.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f12414136d5ddce1b50f460b87d4586a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only the entity table. room_master_table is not dropped here.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ActiveCall`");
                List<? extends RoomDatabase.Callback> list = ActiveCallDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActiveCallDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after createAllTables on a brand-new database file. It reads the shared
                // mCallbacks list, which may be null when no callbacks were registered.
                List<? extends RoomDatabase.Callback> list = ActiveCallDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActiveCallDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned before the invalidation tracker is initialised, because
                // the tracker is given this same database. Registered callbacks are notified last,
                // so their onOpen sees a database that is already set up.
                ActiveCallDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                ActiveCallDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = ActiveCallDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    // Callbacks are visited in list order, each receiving the same open database.
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActiveCallDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Nothing needs to run before a migration for this schema.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's FTS content-sync triggers after a migration. This schema declares
                // no FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Builds the expected shape of ActiveCall and compares it with what TableInfo.read
            // finds in the file. The result tells RoomOpenHelper whether the existing table can be
            // used as is.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Capacity 94 matches the 94 columns.
                HashMap hashMap = new HashMap(94);
                // TableInfo.Column arguments are name, declared type, notNull, primary-key
                // position, default value and the created-from marker 1. uuid is the only column
                // with position 1, matching PRIMARY KEY(`uuid`). Every other column uses 0.
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap.put("adminCallRecording", new TableInfo.Column("adminCallRecording", "INTEGER", false, 0, null, 1));
                hashMap.put("adminCallRecordingOverride", new TableInfo.Column("adminCallRecordingOverride", "INTEGER", false, 0, null, 1));
                hashMap.put("allowPauseRecording", new TableInfo.Column("allowPauseRecording", "INTEGER", false, 0, null, 1));
                hashMap.put("callAiActive", new TableInfo.Column("callAiActive", "INTEGER", false, 0, null, 1));
                hashMap.put("callAiPausable", new TableInfo.Column("callAiPausable", "INTEGER", false, 0, null, 1));
                hashMap.put("callerIdVerification", new TableInfo.Column("callerIdVerification", "TEXT", false, 0, null, 1));
                // contactKey is declared TEXT NOT NULL in createAllTables, so notNull is true
                // here. A file where the column allows NULL would fail validation.
                hashMap.put("contactKey", new TableInfo.Column("contactKey", "TEXT", true, 0, null, 1));
                hashMap.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, 1));
                // Dates are INTEGER columns. dateStarted is NOT NULL, while dateConnected,
                // dateEnded and the other date columns further down allow NULL.
                hashMap.put("dateStarted", new TableInfo.Column("dateStarted", "INTEGER", true, 0, null, 1));
                hashMap.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
                hashMap.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
                hashMap.put("displayPhoneNumber", new TableInfo.Column("displayPhoneNumber", "TEXT", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("entryPointInternalEndpoint", new TableInfo.Column("entryPointInternalEndpoint", "TEXT", false, 0, null, 1));
                hashMap.put("entryPointCallId", new TableInfo.Column("entryPointCallId", "INTEGER", false, 0, null, 1));
                hashMap.put("entryPointRecording", new TableInfo.Column("entryPointRecording", "INTEGER", false, 0, null, 1));
                hashMap.put("entryPointTargetKey", new TableInfo.Column("entryPointTargetKey", "TEXT", false, 0, null, 1));
                hashMap.put("entryPointTargetShortKey", new TableInfo.Column("entryPointTargetShortKey", "TEXT", false, 0, null, 1));
                hashMap.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, 1));
                hashMap.put("externalLegId", new TableInfo.Column("externalLegId", "TEXT", false, 0, null, 1));
                hashMap.put("e2eCallsTimestamp", new TableInfo.Column("e2eCallsTimestamp", "TEXT", true, 0, null, 1));
                hashMap.put("groupRecordingToggleable", new TableInfo.Column("groupRecordingToggleable", "INTEGER", true, 0, null, 1));
                hashMap.put("hasCallAi", new TableInfo.Column("hasCallAi", "INTEGER", false, 0, null, 1));
                // id is a non-null INTEGER but not part of the primary key, so its position is 0.
                // Its uniqueness is checked through the index added below, not through this entry.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap.put("internalEndpoint", new TableInfo.Column("internalEndpoint", "TEXT", false, 0, null, 1));
                // internalLegIds and participants are plain TEXT columns, so any list they hold
                // must be encoded as a string before it reaches the table.
                hashMap.put("internalLegIds", new TableInfo.Column("internalLegIds", "TEXT", true, 0, null, 1));
                hashMap.put("isAutoRecording", new TableInfo.Column("isAutoRecording", "INTEGER", false, 0, null, 1));
                hashMap.put("isEmergencyCall", new TableInfo.Column("isEmergencyCall", "INTEGER", true, 0, null, 1));
                hashMap.put("isCoachable", new TableInfo.Column("isCoachable", "INTEGER", false, 0, null, 1));
                hashMap.put("isRecording", new TableInfo.Column("isRecording", "INTEGER", true, 0, null, 1));
                hashMap.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
                hashMap.put("participants", new TableInfo.Column("participants", "TEXT", false, 0, null, 1));
                hashMap.put("proxyTargetKey", new TableInfo.Column("proxyTargetKey", "TEXT", false, 0, null, 1));
                hashMap.put("proxyTargetShortKey", new TableInfo.Column("proxyTargetShortKey", "TEXT", false, 0, null, 1));
                hashMap.put("operatorKey", new TableInfo.Column("operatorKey", "TEXT", false, 0, null, 1));
                hashMap.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                hashMap.put("targetKey", new TableInfo.Column("targetKey", "TEXT", true, 0, null, 1));
                hashMap.put("targetShortKey", new TableInfo.Column("targetShortKey", "TEXT", false, 0, null, 1));
                hashMap.put("transferTo", new TableInfo.Column("transferTo", "TEXT", false, 0, null, 1));
                hashMap.put("transferredFromKey", new TableInfo.Column("transferredFromKey", "TEXT", false, 0, null, 1));
                hashMap.put("transferredToKey", new TableInfo.Column("transferredToKey", "TEXT", false, 0, null, 1));
                // Both call-state columns are required, so a row can never store a missing local
                // or remote state.
                hashMap.put("localCallState", new TableInfo.Column("localCallState", "TEXT", true, 0, null, 1));
                hashMap.put("remoteCallState", new TableInfo.Column("remoteCallState", "TEXT", true, 0, null, 1));
                hashMap.put("dateConnected", new TableInfo.Column("dateConnected", "INTEGER", false, 0, null, 1));
                hashMap.put("dateEnded", new TableInfo.Column("dateEnded", "INTEGER", false, 0, null, 1));
                hashMap.put("dateFirstRang", new TableInfo.Column("dateFirstRang", "INTEGER", false, 0, null, 1));
                hashMap.put("dateQueued", new TableInfo.Column("dateQueued", "INTEGER", false, 0, null, 1));
                hashMap.put("dateRang", new TableInfo.Column("dateRang", "INTEGER", false, 0, null, 1));
                // From companyId through type, every column is nullable, so a row can omit that
                // whole group.
                hashMap.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
                hashMap.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
                hashMap.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                hashMap.put("displayPrimaryPhone", new TableInfo.Column("displayPrimaryPhone", "TEXT", false, 0, null, 1));
                hashMap.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                hashMap.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
                hashMap.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                hashMap.put("primaryEmail", new TableInfo.Column("primaryEmail", "TEXT", false, 0, null, 1));
                hashMap.put("primaryPhone", new TableInfo.Column("primaryPhone", "TEXT", false, 0, null, 1));
                hashMap.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                // The entry_point_* columns use snake_case names in the table. Any query or
                // migration must use these exact names, not camelCase forms.
                hashMap.put("entry_point_key", new TableInfo.Column("entry_point_key", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_short_key", new TableInfo.Column("entry_point_short_key", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_type", new TableInfo.Column("entry_point_type", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_abbr", new TableInfo.Column("entry_point_abbr", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_date_modified", new TableInfo.Column("entry_point_date_modified", "INTEGER", false, 0, null, 1));
                hashMap.put("entry_point_display_name", new TableInfo.Column("entry_point_display_name", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_display_primary_phone", new TableInfo.Column("entry_point_display_primary_phone", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_display_uber_phone", new TableInfo.Column("entry_point_display_uber_phone", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_dial_string", new TableInfo.Column("entry_point_dial_string", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_primary_email", new TableInfo.Column("entry_point_primary_email", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_primary_phone", new TableInfo.Column("entry_point_primary_phone", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_uber_phone", new TableInfo.Column("entry_point_uber_phone", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_image_url", new TableInfo.Column("entry_point_image_url", "TEXT", false, 0, null, 1));
                hashMap.put("entry_point_office_id", new TableInfo.Column("entry_point_office_id", "INTEGER", false, 0, null, 1));
                // longitude and latitude are the only REAL columns. Changing either declared type
                // would make the comparison fail.
                hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                hashMap.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0, null, 1));
                hashMap.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
                hashMap.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, 1));
                // The transferred_from* columns join a prefix directly to the field name without a
                // separator. That yields names such as transferred_fromkey and
                // transferred_fromimage_url, which must be matched character for character.
                hashMap.put("transferred_fromkey", new TableInfo.Column("transferred_fromkey", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromshortKey", new TableInfo.Column("transferred_fromshortKey", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromtype", new TableInfo.Column("transferred_fromtype", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromabbr", new TableInfo.Column("transferred_fromabbr", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromdateModified", new TableInfo.Column("transferred_fromdateModified", "INTEGER", false, 0, null, 1));
                hashMap.put("transferred_fromdisplayName", new TableInfo.Column("transferred_fromdisplayName", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromdisplayPrimaryPhone", new TableInfo.Column("transferred_fromdisplayPrimaryPhone", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromdisplayUberPhone", new TableInfo.Column("transferred_fromdisplayUberPhone", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromdialString", new TableInfo.Column("transferred_fromdialString", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromprimaryEmail", new TableInfo.Column("transferred_fromprimaryEmail", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromprimaryPhone", new TableInfo.Column("transferred_fromprimaryPhone", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromuberPhone", new TableInfo.Column("transferred_fromuberPhone", "TEXT", false, 0, null, 1));
                hashMap.put("transferred_fromimage_url", new TableInfo.Column("transferred_fromimage_url", "TEXT", false, 0, null, 1));
                // The locale field appears only in the transferred_from group. The entry_point
                // group has no locale column.
                hashMap.put("transferred_fromlocale", new TableInfo.Column("transferred_fromlocale", "TEXT", false, 0, null, 1));
                // The 94th column; the foreign keys are an empty set, since the table declares none.
                hashMap.put("transferred_fromofficeId", new TableInfo.Column("transferred_fromofficeId", "INTEGER", false, 0, null, 1));
                // The table declares no foreign keys, so the expected set is empty.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                // Expects exactly one unique index named index_ActiveCall_id on id in ascending
                // order. This must match the CREATE UNIQUE INDEX statement in createAllTables.
                indices.add(new TableInfo.Index("index_ActiveCall_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("ActiveCall", hashMap, foreignKeys, indices);
                // Reads the live column, foreign-key and index data for ActiveCall from the open
                // database. The expected TableInfo must equal it.
                TableInfo found = TableInfo.read(supportSQLiteDatabase, "ActiveCall");
                // Any difference fails validation, for example a missing column, a changed NOT
                // NULL flag or a missing index. The message prints both shapes so the mismatch can
                // be compared.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActiveCall(com.garbeno.core.data.store.model.ActiveCall).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f12414136d5ddce1b50f460b87d4586a", "931e4522267beffaa68a5966b1e63f38");
        // The context comes from the DatabaseConfiguration. A null context is rejected before any
        // helper is built.
        Context context = config.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The trailing false, false arguments turn off the no-backup directory and data loss on
        // recovery. config.name is passed through as the file name.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        // The configured factory builds the actual SQLite helper. RoomOpenHelper is installed as
        // its callback, so the delegate above runs on create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls on the main thread, since the delete, checkpoint and VACUUM below do
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside a Room transaction, so it either empties the whole table or,
            // if setTransactionSuccessful is not reached, leaves it unchanged.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ActiveCall`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed even if the DELETE
            // throws.
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file before compaction. The
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. When clearAllTables is called
            // within an outer transaction, the table is still emptied but the file is not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap m = new HashMap();
        // ActiveCallDao is registered with an empty list, so Room supplies it no type converters.
        m.put(ActiveCallDao.class, Collections.emptyList());
        return m;
    }
}
