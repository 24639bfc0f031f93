package com.solvino.db;

import android.content.Context;

import converters.Converters;

import dao.CallDao;
import dao.CallDao_Impl;
import dao.ParticipantDao;
import dao.ParticipantDao_Impl;

import f4.e_2;
import f4.j_2;
import f4.k;
import f4.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DialpadMeetingsDatabase_Impl extends DialpadMeetingsDatabase {
  public static final int DEFAULT_VALUE;

  public volatile CallDao_Impl callDao;

  public volatile ParticipantDao_Impl participantDao;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public final k4.b_2 f(e_2 config) {
    // The 11 passed here is the schema version, and the two hash strings after the callback are
    // the identity hashes; they must change together with any table or column change, or opening
    // an existing file fails validation.
    final l_2 _openCallback = new l_2(config, new l_2.a_2(11) {
      @Override
      public final void a(final l4.a_2 _db) {
        // The four statements run in this order on first creation; IF NOT EXISTS makes a rerun
        // harmless. Room's master table records the identity hash checked later.
        android.support.v4.media.session.a_2.c(_db, "CREATE TABLE IF NOT EXISTS `Call` (`id` TEXT NOT NULL, `cohosts` TEXT, `endDate` INTEGER NOT NULL, `isFull` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isMutingAll` INTEGER NOT NULL, `isRecording` INTEGER NOT NULL, `isVoiceaiEnabled` INTEGER NOT NULL, `hasChat` INTEGER NOT NULL, `hasRecordings` INTEGER NOT NULL, `participants` TEXT, `startDate` INTEGER NOT NULL, `title` TEXT, `durationMinutes` INTEGER NOT NULL, `uniqueRoomName` TEXT, `isRemoteMutePermitted` INTEGER NOT NULL, `isRemoteUnmutePermitted` INTEGER NOT NULL, `isScreensharePermitted` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ucContactId` TEXT, `conferenceCount` INTEGER NOT NULL, `dialpadContactDict` TEXT, `displayName` TEXT NOT NULL, `emailAddresses` TEXT, `imageUrl` TEXT, `isFrequent` INTEGER NOT NULL, `isRecent` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `organization` TEXT, `phoneNumbers` TEXT, `recentOrdering` INTEGER NOT NULL, `source` TEXT, `sourceId` TEXT, `sourceType` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT)", "CREATE TABLE IF NOT EXISTS `ScheduledConference` (`instanceId` TEXT NOT NULL, `callOut` INTEGER NOT NULL, `isHugeMeeting` INTEGER NOT NULL, `contacts` TEXT, `duration` INTEGER NOT NULL, `id` TEXT NOT NULL, `meetingId` TEXT, `participantInfo` TEXT, `participantPin` TEXT, `recurrence` TEXT, `roomPath` TEXT, `sipUri` TEXT, `startTimestamp` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`, `instanceId`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single slot Room reads; the hash here must equal the first hash passed
        // to the open callback.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfd8bb5593ae092ef128326fc19c9922')");
      }

      @Override
      public final void b(final l4.a_2 _db) {
        // Drops every entity table, used when the schema is rebuilt destructively; all stored rows
        // are lost.
        _db.p("DROP TABLE IF EXISTS `Call`");
        _db.p("DROP TABLE IF EXISTS `Contact`");
        _db.p("DROP TABLE IF EXISTS `ScheduledConference`");
        int defaultValue = DialpadMeetingsDatabase_Impl.DEFAULT_VALUE;
        ArrayList callbacks = DialpadMeetingsDatabase_Impl.this.h;
        if (callbacks != null) {
          // Callbacks are only touched here, so nothing is forwarded to them on a drop.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((k.b_2) DialpadMeetingsDatabase_Impl.this.h.get(_i)).getClass();
          }
        }
      }

      @Override
      public final void c() {
        int defaultValue = DialpadMeetingsDatabase_Impl.DEFAULT_VALUE;
        ArrayList callbacks = DialpadMeetingsDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((k.b_2) DialpadMeetingsDatabase_Impl.this.h.get(_i)).getClass();
          }
        }
      }

      @Override
      public final void d(final l4.a_2 _db) {
        int defaultValue = DialpadMeetingsDatabase_Impl.DEFAULT_VALUE;
        // The open database is stored before i(_db) and the callbacks run, so code they trigger
        // already sees it.
        DialpadMeetingsDatabase_Impl.this.a = _db;
        DialpadMeetingsDatabase_Impl.this.i(_db);
        ArrayList callbacks = DialpadMeetingsDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((k.b_2) DialpadMeetingsDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public final void e(final l4.a_2 _db) {
      }

      @Override
      public final void f(final l4.a_2 _db) {
        // Runs before migrations; what this call does is not visible here.
        i4.b_2.a(_db);
      }

      // Compares the expected shape of each table against the one read from the file. The first
      // mismatch returns a failure whose message holds both shapes, and later tables are not
      // checked.
      @Override
      public final l_2.b_2 g(final l4.a_2 _db) {
        final HashMap<String, i4.d_2.a_2> _columnsCall = new HashMap<String, i4.d_2.a_2>(18);
        // Arguments are name, type, not-null flag, position in the primary key (0 means not part
        // of it), default value and a source flag; these must match the CREATE statement exactly.
        _columnsCall.put("id", new i4.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCall.put("cohosts", new i4.d_2.a_2("cohosts", "TEXT", false, 0, null, 1));
        _columnsCall.put("endDate", new i4.d_2.a_2("endDate", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isFull", new i4.d_2.a_2("isFull", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isLocked", new i4.d_2.a_2("isLocked", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isMutingAll", new i4.d_2.a_2("isMutingAll", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isRecording", new i4.d_2.a_2("isRecording", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isVoiceaiEnabled", new i4.d_2.a_2("isVoiceaiEnabled", "INTEGER", true, 0, null, 1));
        _columnsCall.put("hasChat", new i4.d_2.a_2("hasChat", "INTEGER", true, 0, null, 1));
        _columnsCall.put("hasRecordings", new i4.d_2.a_2("hasRecordings", "INTEGER", true, 0, null, 1));
        _columnsCall.put("participants", new i4.d_2.a_2("participants", "TEXT", false, 0, null, 1));
        _columnsCall.put("startDate", new i4.d_2.a_2("startDate", "INTEGER", true, 0, null, 1));
        _columnsCall.put("title", new i4.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsCall.put("durationMinutes", new i4.d_2.a_2("durationMinutes", "INTEGER", true, 0, null, 1));
        _columnsCall.put("uniqueRoomName", new i4.d_2.a_2("uniqueRoomName", "TEXT", false, 0, null, 1));
        _columnsCall.put("isRemoteMutePermitted", new i4.d_2.a_2("isRemoteMutePermitted", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isRemoteUnmutePermitted", new i4.d_2.a_2("isRemoteUnmutePermitted", "INTEGER", true, 0, null, 1));
        _columnsCall.put("isScreensharePermitted", new i4.d_2.a_2("isScreensharePermitted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCall = new HashSet<>(0);
        final HashSet _indicesCall = new HashSet<>(0);
        final i4.d_2 _infoCall = new i4.d_2("Call", _columnsCall, _foreignKeysCall, _indicesCall);
        final i4.d_2 _existingCall = i4.d_2.a(_db, "Call");
        if (!_infoCall.equals(_existingCall)) {
          return new l_2.b_2("Call(com.solvino.db.CallEntity).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall, false);
        }
        final HashMap<String, i4.d_2.a_2> _columnsContact = new HashMap<String, i4.d_2.a_2>(18);
        // contactId is the only key column here and is AUTOINCREMENT, so ids are never reused
        // after a delete.
        _columnsContact.put("contactId", new i4.d_2.a_2("contactId", "INTEGER", true, 1, null, 1));
        _columnsContact.put("ucContactId", new i4.d_2.a_2("ucContactId", "TEXT", false, 0, null, 1));
        _columnsContact.put("conferenceCount", new i4.d_2.a_2("conferenceCount", "INTEGER", true, 0, null, 1));
        _columnsContact.put("dialpadContactDict", new i4.d_2.a_2("dialpadContactDict", "TEXT", false, 0, null, 1));
        _columnsContact.put("displayName", new i4.d_2.a_2("displayName", "TEXT", true, 0, null, 1));
        _columnsContact.put("emailAddresses", new i4.d_2.a_2("emailAddresses", "TEXT", false, 0, null, 1));
        _columnsContact.put("imageUrl", new i4.d_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsContact.put("isFrequent", new i4.d_2.a_2("isFrequent", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isRecent", new i4.d_2.a_2("isRecent", "INTEGER", true, 0, null, 1));
        _columnsContact.put("isValid", new i4.d_2.a_2("isValid", "INTEGER", true, 0, null, 1));
        _columnsContact.put("organization", new i4.d_2.a_2("organization", "TEXT", false, 0, null, 1));
        _columnsContact.put("phoneNumbers", new i4.d_2.a_2("phoneNumbers", "TEXT", false, 0, null, 1));
        _columnsContact.put("recentOrdering", new i4.d_2.a_2("recentOrdering", "INTEGER", true, 0, null, 1));
        _columnsContact.put("source", new i4.d_2.a_2("source", "TEXT", false, 0, null, 1));
        _columnsContact.put("sourceId", new i4.d_2.a_2("sourceId", "TEXT", false, 0, null, 1));
        _columnsContact.put("sourceType", new i4.d_2.a_2("sourceType", "INTEGER", true, 0, null, 1));
        _columnsContact.put("firstName", new i4.d_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsContact.put("lastName", new i4.d_2.a_2("lastName", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContact = new HashSet<>(0);
        final HashSet _indicesContact = new HashSet<>(0);
        final i4.d_2 _infoContact = new i4.d_2("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final i4.d_2 _existingContact = i4.d_2.a(_db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new l_2.b_2("Contact(com.solvino.model.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact, false);
        }
        final HashMap<String, i4.d_2.a_2> _columnsScheduledConference = new HashMap<String, i4.d_2.a_2>(14);
        // Composite key: id is position 1 and instanceId position 2, matching PRIMARY KEY(`id`,
        // `instanceId`). Reversing the positions fails validation.
        _columnsScheduledConference.put("instanceId", new i4.d_2.a_2("instanceId", "TEXT", true, 2, null, 1));
        _columnsScheduledConference.put("callOut", new i4.d_2.a_2("callOut", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("isHugeMeeting", new i4.d_2.a_2("isHugeMeeting", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("contacts", new i4.d_2.a_2("contacts", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("duration", new i4.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("id", new i4.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsScheduledConference.put("meetingId", new i4.d_2.a_2("meetingId", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("participantInfo", new i4.d_2.a_2("participantInfo", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("participantPin", new i4.d_2.a_2("participantPin", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("recurrence", new i4.d_2.a_2("recurrence", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("roomPath", new i4.d_2.a_2("roomPath", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("sipUri", new i4.d_2.a_2("sipUri", "TEXT", false, 0, null, 1));
        _columnsScheduledConference.put("startTimestamp", new i4.d_2.a_2("startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsScheduledConference.put("title", new i4.d_2.a_2("title", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysScheduledConference = new HashSet<>(0);
        final HashSet _indicesScheduledConference = new HashSet<>(0);
        final i4.d_2 _infoScheduledConference = new i4.d_2("ScheduledConference", _columnsScheduledConference, _foreignKeysScheduledConference, _indicesScheduledConference);
        final i4.d_2 _existingScheduledConference = i4.d_2.a(_db, "ScheduledConference");
        if (!_infoScheduledConference.equals(_existingScheduledConference)) {
          return new l_2.b_2("ScheduledConference(com.solvino.model.ScheduledConference).\n"
                  + " Expected:\n" + _infoScheduledConference + "\n"
                  + " Found:\n" + _existingScheduledConference, false);
        }
        // A null message with true means every table matched.
        return new l_2.b_2(null, true);
      }
    }, "dfd8bb5593ae092ef128326fc19c9922", "9a56d7c39cac648e867006067d2e854c");
    final Context _context = config.b;
    // A null context is rejected here before the SQLite helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The final false is passed on as-is to the helper config; config.c is given as the database
    // name.
    final k4.b_2.b_3 _sqliteConfig = new k4.b_2.b_3(_context, config.c, _openCallback, false);
    return config.a.a(_sqliteConfig);
  }

  @Override
  public final j_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables to observe for change notifications; a new entity table must be added here
    // too, or observers of it never fire.
    return new j_2(this, _shadowTablesMap, _viewTables, "Call","Contact","ScheduledConference");
  }

  @Override
  public final void d() {
    // Clears every table inside one transaction so a failure leaves earlier rows in place.
    super.a();
    final k4.a_2 _db = d.t0();
    try {
      super.c();
      _db.p("DELETE FROM `Call`");
      _db.p("DELETE FROM `Contact`");
      _db.p("DELETE FROM `ScheduledConference`");
      super.l();
    } finally {
      // The transaction is always ended, even on failure. A full WAL checkpoint then moves the log
      // into the main file, and its cursor is closed at once.
      super.h();
      _db.u0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
      if (!_db.F0()) {
        _db.p("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> g() {
    // Both DAOs depend on the same Converters class to map non-primitive columns such as the TEXT
    // lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallDao.class, Arrays.<Class<?>>asList(Converters.class));
    _typeConvertersMap.put(ParticipantDao.class, Arrays.<Class<?>>asList(Converters.class));
    return _typeConvertersMap;
  }

  @Override
  public final CallDao callDao() {
    // Double-checked lazy creation; the volatile field makes a fully built DAO visible to other
    // threads without the lock, and the second check stops two threads from each creating one.
    if (callDao != null) {
      return callDao;
    } else {
      synchronized(this) {
        if(callDao == null) {
          callDao = new CallDao_Impl(this);
        }
        return callDao;
      }
    }
  }

  @Override
  public final ParticipantDao participantDao() {
    // Same lazy pattern as callDao, locking on the same object, so creating one DAO can briefly
    // block creating the other.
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
