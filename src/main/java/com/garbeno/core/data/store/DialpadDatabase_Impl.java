/*
 * Defines the Room database behind the app's local store. It lists 34 tables for change tracking,
 * and it supplies the SQL that creates, drops and checks them. createOpenHelper wraps these steps
 * in a RoomOpenHelper delegate, and that helper picks which step runs when the file is opened:
 * create on a new file, migrate with trigger handling around it, or open and check the identity
 * hash. Two FTS4 tables index columns of BaseContact and ContactAffinity. Triggers on those two
 * content tables keep the indexes current, so any change to one table's columns must be mirrored
 * in its triggers, its FTS definition and the validation code.
 */
package com.garbeno.core.data.store;

import android.content.Context;

import converter.DatabaseConverters;

import dao.BaseContactDao;
import dao.ChannelDao;
import dao.CompanyDao;
import dao.ContactAffinityDao;
import dao.ContactAssistantDao;
import dao.ContactExecutiveDao;
import dao.ContactTranslationSettingsDao;
import dao.ContactWorkingHoursDao;
import dao.DraftMessageDao;
import dao.DutyStatusReasonDao;
import dao.FeedItemDao;
import dao.FeedItemTranslationDao;
import dao.GroupDao;
import dao.HomeScreenSectionDao;
import dao.LocalReactionDao;
import dao.OperatorOfGroupDao;
import dao.PagingGroupDao;
import dao.PhoneNumberDao;
import dao.RecordingDao;
import dao.RemoteUpdateDao;
import dao.ShadowMappingDao;
import dao.SipConfigDao;
import dao.ThreadMemberDao;
import dao.UserDao;
import dao.UserDutySetterDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Final implementation of DialpadDatabase, wired to Room's base class through these overrides.
 * Every table name, column and index below must match the entity classes exactly. A mismatch in
 * createAllTables against onValidateSchema would make a migrated database fail validation on open,
 * while a freshly created one would pass.
 */
public final class DialpadDatabase_Impl extends DialpadDatabase {
  /**
   * Builds the tracker that Room uses to tell observers (LiveData, Flow, paging sources) which
   * tables changed after a write. Observers can only watch table names that appear in this list or
   * in the shadow map. Room rejects a name not listed here with IllegalArgumentException when an
   * observer is registered.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Maps each FTS table to its content table. An observer of SearchBaseContactFts is then woken
    // by writes to BaseContact, which is where the data actually changes; the triggers in
    // createAllTables copy those changes into the index. The capacity of 2 matches the two entries
    // put below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(2);
    _shadowTablesMap.put("SearchBaseContactFts", "BaseContact");
    _shadowTablesMap.put("SearchContactAffinityFts", "ContactAffinity");
    // No database views are declared, so the view-to-table map is empty and no view name can be
    // observed.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names every table, FTS tables included, in the same order as createAllTables. Adding a table
    // to the schema without adding it here leaves queries on it unobserved, and an observer that
    // names it is rejected when it registers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BaseContact","Channel","Company","ContactAffinity","ContactAssistant","ContactExecutive","ContactTranslationSettings","ContactWorkingHours","DraftMessage","DutyStatusReason","FeedItem","FeedItemContact","FeedItemTranslation","Group","License","LocalReaction","MemberOfCoachingTeam","OfficeDetails","OperatorOfGroup","PagingGroup","PhoneNumber","RecentSearchTerm","Recording","SearchBaseContactFts","SearchContactAffinityFts","SipConfig","ThreadMember","User","UserFlag","UserChecksum","UserDutySetter","HomeScreenSection","ShadowMapping","RemoteUpdate");
  }

  /**
   * Creates the SupportSQLiteOpenHelper Room opens the file through. The anonymous delegate holds
   * all schema knowledge: creating, dropping, checking and migration hooks. RoomOpenHelper decides
   * which of these to call based on the stored version and identity hash.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 84 given to the Delegate is the schema version; RoomOpenHelper compares it with the
    // file's user_version to choose create, upgrade or plain open. The two strings passed after
    // the delegate are the identity hash, which is also written at the end of createAllTables, and
    // a second hash the helper also accepts. An open whose stored hash matches neither fails with
    // IllegalStateException, so these strings must change together with any schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(84) {
      // Runs only on a brand-new file, inside the helper's create transaction, and again after
      // dropAllTables during a destructive migration. IF NOT EXISTS on every statement lets a
      // partly created file be completed instead of failing on the first table already present.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Primary key is key alone. The id column is NOT NULL but not unique, so two rows may
        // share an id. The table keeps SQLite's implicit rowid, and the FTS triggers below copy
        // that rowid as docid, so BaseContact must never be made WITHOUT ROWID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaseContact` (`companyId` INTEGER, `companyName` TEXT, `contactId` TEXT, `dateModified` INTEGER NOT NULL, `dialString` TEXT, `dids` TEXT NOT NULL, `displayName` TEXT, `displayPrimaryFax` TEXT, `displayPrimaryPhone` TEXT, `editable` INTEGER NOT NULL, `emails` TEXT NOT NULL, `extension` TEXT, `firstName` TEXT, `groupKeys` TEXT NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT, `isDialbot` INTEGER, `isShared` INTEGER, `jobTitle` TEXT, `key` TEXT NOT NULL, `lastName` TEXT, `localId` TEXT, `localUpdateTimestamp` INTEGER NOT NULL, `location` TEXT, `owner` TEXT, `phones` TEXT NOT NULL, `presence` TEXT, `primaryEmail` TEXT, `primaryFax` TEXT, `primaryPhone` TEXT, `shortName` TEXT, `state` TEXT NOT NULL, `statusMessage` TEXT, `timezone` TEXT, `timezoneLongFormat` TEXT, `type` TEXT NOT NULL, `urls` TEXT NOT NULL, `userId` INTEGER, `usersOnly` INTEGER NOT NULL, `vmDisabled` INTEGER, PRIMARY KEY(`key`))");
        // Channel rows are keyed by key. memberId, memberKey and shortKey are NOT NULL, so every
        // insert through the entity must supply them even for a channel with no member details.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`count` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `description` TEXT, `displayName` TEXT, `displayPrimaryPhone` TEXT, `favorite` INTEGER NOT NULL, `hashtag` TEXT, `imageUrl` TEXT, `isActive` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `key` TEXT NOT NULL, `officeId` INTEGER, `ownerKey` TEXT, `type` TEXT NOT NULL, `dateAccessed` INTEGER, `dateModified` INTEGER, `memberCount` INTEGER NOT NULL, `memberId` TEXT NOT NULL, `memberKey` TEXT NOT NULL, `mentionCount` INTEGER NOT NULL, `notify` TEXT NOT NULL, `privacy` TEXT NOT NULL, `shortKey` TEXT NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // A single INTEGER column named in PRIMARY KEY makes id an alias of SQLite's rowid.
        // Inserting a Company with id 5 therefore stores it at rowid 5, and a second insert with
        // id 5 conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Company` (`accountType` TEXT NOT NULL, `displayName` TEXT, `id` INTEGER NOT NULL, `imageUrl` TEXT, `messagingDisabled` INTEGER NOT NULL, `name` TEXT NOT NULL, `primaryOfficeKey` TEXT NOT NULL, `type` TEXT NOT NULL, `userCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (contactKey, targetKey): one contact can hold one affinity row per target.
        // For example, ("c1", "t1") and ("c1", "t2") coexist, while a second ("c1", "t1")
        // conflicts. The implicit rowid of each row feeds SearchContactAffinityFts through the
        // triggers further down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactAffinity` (`affinity` INTEGER NOT NULL, `blockedNumbers` TEXT, `canSms` INTEGER NOT NULL, `contactKey` TEXT NOT NULL, `dateDescription` INTEGER, `deletable` INTEGER NOT NULL, `description` TEXT, `editable` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `smsErrorDetails` TEXT, `spamNumbers` TEXT, `tags` TEXT NOT NULL, `targetKey` TEXT NOT NULL, `unread` INTEGER NOT NULL, `direction` TEXT, `type` TEXT, PRIMARY KEY(`contactKey`, `targetKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactAffinity_contactKey` ON `ContactAffinity` (`contactKey`)");
        // targetKey is the second column of the primary key, so the key's own index cannot serve a
        // lookup by targetKey alone. This separate index lets such a WHERE clause avoid scanning
        // the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactAffinity_targetKey` ON `ContactAffinity` (`targetKey`)");
        // Link table with pair key (key, assistantKey): a contact may have many assistants, but
        // each pair is stored once. ContactExecutive below has the same shape with executiveKey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactAssistant` (`key` TEXT NOT NULL, `assistantKey` TEXT NOT NULL, PRIMARY KEY(`key`, `assistantKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactExecutive` (`key` TEXT NOT NULL, `executiveKey` TEXT NOT NULL, PRIMARY KEY(`key`, `executiveKey`))");
        // One settings row per (contactKey, targetKey) pair, with both key columns also indexed
        // singly below. incomingTranslation and outgoingTranslation are NOT NULL integers, so
        // booleans must be written as 0 or 1, never left null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactTranslationSettings` (`contactKey` TEXT NOT NULL, `contactLanguage` TEXT, `incomingTranslation` INTEGER NOT NULL, `outgoingTranslation` INTEGER NOT NULL, `targetKey` TEXT NOT NULL, PRIMARY KEY(`contactKey`, `targetKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactTranslationSettings_contactKey` ON `ContactTranslationSettings` (`contactKey`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactTranslationSettings_targetKey` ON `ContactTranslationSettings` (`targetKey`)");
        // One row per key with workingHours held as NOT NULL text. Any conversion to and from that
        // text happens outside this file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactWorkingHours` (`key` TEXT NOT NULL, `workingHours` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite record the largest id ever used, so a
        // deleted draft's id is not handed out again. An insert with id 0 or null lets SQLite pick
        // the next value; for example, after ids 1 to 3 and deleting 3, the next insert gets 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DraftMessage` (`contactKey` TEXT NOT NULL, `parentFeedKey` TEXT, `targetKey` TEXT NOT NULL, `text` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Reasons are unique by name; type may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DutyStatusReason` (`name` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`name`))");
        // FeedItem is keyed by feedKey. The columns key, id, targetKey and senderKey are NOT NULL
        // but carry no uniqueness, so many items may share them. With no secondary index, queries
        // filtering on those columns scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedItem` (`callerIdVerification` TEXT, `category` TEXT, `contactId` TEXT, `contactKey` TEXT NOT NULL, `date` INTEGER, `dateEdited` INTEGER, `dateModified` INTEGER, `dateReplied` INTEGER, `deliveryMethod` TEXT, `deliveryResultCode` TEXT, `deliveryResultLink` TEXT, `direction` TEXT, `displayEntryPoint` TEXT, `displayExternalEndpoint` TEXT, `duration` INTEGER, `entryPointCallId` INTEGER, `entryPointTargetKey` TEXT, `faxError` TEXT, `faxNumPages` INTEGER, `faxResultCode` INTEGER, `faxStatus` TEXT, `faxTransferredPages` INTEGER, `faxUrl` TEXT, `feedDate` INTEGER NOT NULL, `feedKey` TEXT NOT NULL, `feedParentKey` TEXT, `feedTags` TEXT, `feedTarget` TEXT NOT NULL, `feedType` TEXT, `fromPhone` TEXT, `hasRecap` INTEGER NOT NULL, `hasSummary` INTEGER NOT NULL, `id` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `internalEndpoint` TEXT, `isFlagged` INTEGER NOT NULL, `key` TEXT NOT NULL, `lastDeliveryStatus` TEXT, `messageId` INTEGER, `mmsUrl` TEXT NOT NULL, `numReplies` INTEGER, `numUsers` INTEGER, `operatorTarget` TEXT, `orientation` TEXT, `ownerDisplayName` TEXT, `ownerKey` TEXT, `requestTimestamp` INTEGER, `reactions` TEXT, `recentContacts` TEXT, `recentReplies` TEXT, `recordingId` TEXT, `richMedia` TEXT NOT NULL, `senderDisplayName` TEXT, `senderKey` TEXT NOT NULL, `senderShortKey` TEXT, `sendState` TEXT NOT NULL, `systemAction` TEXT, `targetKey` TEXT NOT NULL, `text` TEXT NOT NULL, `transferTo` TEXT, `transferredFrom` TEXT, `transferredTo` TEXT, `transferredToState` TEXT, `newValue` TEXT, `oldValue` TEXT, `type` TEXT, PRIMARY KEY(`feedKey`))");
        // Contact summaries keyed by key; id is a nullable integer, unlike the TEXT id of
        // BaseContact.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedItemContact` (`displayName` TEXT, `id` INTEGER, `imageUrl` TEXT, `key` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`key`))");
        // feedKey is the sole key, so one feed item holds at most one stored translation. A
        // translation into another language must replace the existing row, since inserting
        // alongside it would conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedItemTranslation` (`feedKey` TEXT NOT NULL, `date` INTEGER NOT NULL, `sourceLanguage` TEXT NOT NULL, `targetLanguage` TEXT NOT NULL, `text` TEXT, PRIMARY KEY(`feedKey`))");
        // Group is an SQL keyword, so the backticks around the table name are required in this and
        // every other statement that names it, including DAO queries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`id` TEXT NOT NULL, `adminAllowedToEavesdrop` INTEGER, `allowQueuing` INTEGER, `callerId` TEXT, `canEdit` INTEGER, `canSetAgentAvailability` INTEGER, `country` TEXT, `didsDetails` TEXT, `displayCallerId` TEXT, `displayName` TEXT, `displayPrimaryFax` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, `extension` TEXT, `groupId` INTEGER, `imageUrl` TEXT, `isAdmin` INTEGER NOT NULL, `isDigital` INTEGER, `isTarget` INTEGER, `isTrainee` INTEGER, `key` TEXT NOT NULL, `mayPark` INTEGER NOT NULL, `name` TEXT, `officeId` INTEGER, `primaryFax` TEXT, `primaryPhone` TEXT, `principalKey` TEXT, `shortKey` TEXT, `shortName` TEXT, `state` TEXT, `tabName` TEXT NOT NULL, `type` TEXT, `uberPhone` TEXT, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // License, MemberOfCoachingTeam, OperatorOfGroup and RecentSearchTerm each hold one key
        // column, so each works as a set of distinct strings where a repeated value conflicts on
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `License` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))");
        // Reactions are keyed by reactionCode, with count and lastUsed NOT NULL, so one row per
        // code records how often and when it was last used.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalReaction` (`count` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, `reactionCode` TEXT NOT NULL, PRIMARY KEY(`reactionCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MemberOfCoachingTeam` (`teamId` TEXT NOT NULL, PRIMARY KEY(`teamId`))");
        // OfficeDetails stores five NOT NULL integer flags per office id, so each must be written
        // as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfficeDetails` (`id` TEXT NOT NULL, `allowCcAdminUpdateAgentStatus` INTEGER NOT NULL, `allowCcSupervisorUpdateAgentStatus` INTEGER NOT NULL, `blockCallerIdDisabled` INTEGER NOT NULL, `canUserDeletePersonalFeed` INTEGER NOT NULL, `setCallerIdDisabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OperatorOfGroup` (`groupId` TEXT NOT NULL, PRIMARY KEY(`groupId`))");
        // PagingGroup id is an INTEGER primary key, so it aliases rowid as in Company. ipAddress
        // and port are both required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PagingGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `port` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Key (number, contactKey) lets the same number belong to several contacts, one row each.
        // The contactKey index below serves lookups by contact, since contactKey is the second key
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneNumber` (`areaCode` TEXT, `country` TEXT, `display` TEXT, `isTollfree` INTEGER NOT NULL, `label` TEXT, `labelEdited` INTEGER NOT NULL, `messages_notification` INTEGER NOT NULL, `number` TEXT NOT NULL, `contactKey` TEXT NOT NULL, PRIMARY KEY(`number`, `contactKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PhoneNumber_contactKey` ON `PhoneNumber` (`contactKey`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchTerm` (`term` TEXT NOT NULL, PRIMARY KEY(`term`))");
        // Recordings are keyed by the text recordingId. Every other column is nullable, so a row
        // can exist before its URL or transcription is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recording` (`recordingDate` INTEGER, `recordingDuration` INTEGER, `recordingId` TEXT NOT NULL, `recordingUrl` TEXT, `transcriptionText` TEXT, PRIMARY KEY(`recordingId`))");
        // External-content FTS4 table: it stores only the search index and reads column values
        // from BaseContact by matching docid to BaseContact's rowid. Nothing writes to it
        // directly, so without the four triggers that follow, searches would return stale or
        // missing rows.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `SearchBaseContactFts` USING FTS4(`key` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, content=`BaseContact`)");
        // The two BEFORE triggers drop the old index entry and the two AFTER triggers add the new
        // one. For example, updating the BaseContact row at rowid 7 first deletes docid 7 from the
        // index, then inserts docid 7 with the row's new key and jobTitle. An insert only adds,
        // and a delete only removes.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_BEFORE_UPDATE BEFORE UPDATE ON `BaseContact` BEGIN DELETE FROM `SearchBaseContactFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_BEFORE_DELETE BEFORE DELETE ON `BaseContact` BEGIN DELETE FROM `SearchBaseContactFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_AFTER_UPDATE AFTER UPDATE ON `BaseContact` BEGIN INSERT INTO `SearchBaseContactFts`(`docid`, `key`, `jobTitle`) VALUES (NEW.`rowid`, NEW.`key`, NEW.`jobTitle`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_AFTER_INSERT AFTER INSERT ON `BaseContact` BEGIN INSERT INTO `SearchBaseContactFts`(`docid`, `key`, `jobTitle`) VALUES (NEW.`rowid`, NEW.`key`, NEW.`jobTitle`); END");
        // Same external-content setup for ContactAffinity, indexing contactKey and tags. It relies
        // on the rowid of the composite-key table in the same way.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `SearchContactAffinityFts` USING FTS4(`contactKey` TEXT NOT NULL, `tags` TEXT, content=`ContactAffinity`)");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_BEFORE_UPDATE BEFORE UPDATE ON `ContactAffinity` BEGIN DELETE FROM `SearchContactAffinityFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_BEFORE_DELETE BEFORE DELETE ON `ContactAffinity` BEGIN DELETE FROM `SearchContactAffinityFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_AFTER_UPDATE AFTER UPDATE ON `ContactAffinity` BEGIN INSERT INTO `SearchContactAffinityFts`(`docid`, `contactKey`, `tags`) VALUES (NEW.`rowid`, NEW.`contactKey`, NEW.`tags`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_AFTER_INSERT AFTER INSERT ON `ContactAffinity` BEGIN INSERT INTO `SearchContactAffinityFts`(`docid`, `contactKey`, `tags`) VALUES (NEW.`rowid`, NEW.`contactKey`, NEW.`tags`); END");
        // One SIP configuration per userKey. password, user, username, stunServers and turnServers
        // are NOT NULL text, while ports are stored as nullable TEXT, not INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SipConfig` (`userKey` TEXT NOT NULL, `mediaEncryptionMode` TEXT, `outboundProxyPort` TEXT, `password` TEXT NOT NULL, `phone` TEXT, `port` TEXT, `realm` TEXT, `register` INTEGER NOT NULL, `registerExpires` INTEGER, `sipTransportType` TEXT, `stunServers` TEXT NOT NULL, `turnServers` TEXT NOT NULL, `url` TEXT, `user` TEXT NOT NULL, `username` TEXT NOT NULL, PRIMARY KEY(`userKey`))");
        // Keyed by feedKey, so one row per thread feed. Counts and dateAccessed are NOT NULL
        // integers, while dateModified and memberNames may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThreadMember` (`count` INTEGER NOT NULL, `dateAccessed` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER, `feedKey` TEXT NOT NULL, `feedTargetKey` TEXT NOT NULL, `id` TEXT NOT NULL, `memberKey` TEXT NOT NULL, `memberNames` TEXT, `memberShortKey` TEXT NOT NULL, `mentionsCount` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`feedKey`))");
        // The primary key is key; shortKey and userId are indexed below but not unique. Every
        // column prefixed user_device_, including the user_device_device_details_ group, is
        // nullable, so a User row can be stored with none of those fields set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`abbr` TEXT NOT NULL, `adminCallRecording` INTEGER, `adminCallRecordingOverride` INTEGER, `allowCallai` INTEGER NOT NULL, `autodialerEnabled` INTEGER NOT NULL, `avatarType` TEXT, `callerId` TEXT, `canRecord` INTEGER NOT NULL, `canSms` INTEGER NOT NULL, `canTransferInternational` INTEGER NOT NULL, `coaching` INTEGER, `companyId` INTEGER, `connectedEndpoint` TEXT, `country` TEXT NOT NULL, `dateFirstLogin` INTEGER, `dateModified` INTEGER, `dialString` TEXT, `dids` TEXT NOT NULL, `directoryPhones` TEXT NOT NULL, `displayCallerId` TEXT, `displayName` TEXT, `displayPrimaryFax` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, `displaySolvinoNumber` TEXT, `doNotDisturb` INTEGER NOT NULL, `dutyStatusReason` TEXT, `emails` TEXT NOT NULL, `experiments` TEXT NOT NULL, `externalTransferEnabled` INTEGER NOT NULL, `extension` TEXT, `firstName` TEXT, `forwardContactKey` TEXT, `groupDetails` TEXT, `hasCallai` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT, `internationalCallingDisabled` INTEGER NOT NULL, `isAdmin` INTEGER, `isAvailable` INTEGER, `isBetaTester` INTEGER, `isCallCenterOperator` INTEGER, `isDialpadistan` INTEGER, `isFree` INTEGER, `isGoogleAdmin` INTEGER, `isManaging` INTEGER, `isMicrosoftAdmin` INTEGER, `isOnDuty` INTEGER, `isOnline` INTEGER, `isOperator` INTEGER, `isPersonalWorkingHoursOn` INTEGER, `isRegionalAdmin` INTEGER, `isSuperAdmin` INTEGER, `ivrLanguage` TEXT, `jobTitle` TEXT, `key` TEXT NOT NULL, `language` TEXT, `lastName` TEXT, `locale` TEXT, `location` TEXT, `muted` INTEGER NOT NULL, `name` TEXT, `noAnswerAction` TEXT, `officeId` TEXT, `officeKey` TEXT, `onDutyStatus` TEXT, `outboundTransferEnabled` INTEGER NOT NULL, `phones` TEXT NOT NULL, `pin` TEXT, `planState` TEXT, `presence` TEXT NOT NULL, `primaryFax` TEXT, `primaryEmail` TEXT, `primaryPhone` TEXT, `ringSeconds` INTEGER, `ringSettings` INTEGER, `shortKey` TEXT NOT NULL, `shortName` TEXT, `snoozeDuration` REAL, `snoozeEndTime` INTEGER, `state` TEXT, `statusMessage` TEXT, `timezone` TEXT, `theme` TEXT NOT NULL, `uberPhone` TEXT NOT NULL, `solvinoId` TEXT, `solvinoLineType` TEXT, `solvinoNumber` TEXT, `solvinoPin` TEXT, `solvinoTosAccepted` INTEGER NOT NULL, `solvinoUrl` TEXT, `userId` INTEGER NOT NULL, `userPin` INTEGER, `user_device_alwaysUseVoip` INTEGER, `user_device_appVersion` TEXT, `user_device_autoProvision` TEXT, `user_device_carrierOnly` INTEGER, `user_device_deviceId` TEXT, `user_device_displayName` TEXT, `user_device_domain` TEXT, `user_device_id` TEXT, `user_device_key` TEXT, `user_device_phoneNumber` TEXT, `user_device_ringNotification` INTEGER, `user_device_type` TEXT, `user_device_userId` INTEGER, `user_device_username` TEXT, `user_device_voipOnly` INTEGER, `user_device_device_details_channelMessagesNotification` INTEGER, `user_device_device_details_messagesNotification` INTEGER, `user_device_device_details_missedCallNotification` INTEGER, `user_device_device_details_ringNotification` INTEGER, `user_device_device_details_voicemailNotification` INTEGER, PRIMARY KEY(`key`))");
        // Non-unique indexes on shortKey and userId speed lookups by those columns, but two User
        // rows may still share either value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_User_shortKey` ON `User` (`shortKey`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_User_userId` ON `User` (`userId`)");
        // The primary key is flag alone, with userKey only NOT NULL. So a given flag string
        // occupies one row whatever userKey it carries, and inserting the same flag for a second
        // userKey conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserFlag` (`userKey` TEXT NOT NULL, `flag` TEXT NOT NULL, PRIMARY KEY(`flag`))");
        // UserChecksum and UserDutySetter each allow one row per userKey; dutySetter may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserChecksum` (`userKey` TEXT NOT NULL, `checksum` TEXT NOT NULL, PRIMARY KEY(`userKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDutySetter` (`userKey` TEXT NOT NULL, `dutySetter` TEXT, PRIMARY KEY(`userKey`))");
        // order is an SQL keyword, so the column must stay backtick-quoted in every query. Rows
        // are keyed by type, giving one row per section type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeScreenSection` (`isExpanded` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // COLLATE NOCASE on country makes comparisons and the index_ShadowMapping_country index
        // ignore ASCII case, so WHERE country = 'us' matches a row stored as 'US'. The key
        // (externalEndpoint, targetKey) allows one shadowDid per endpoint and target pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShadowMapping` (`country` TEXT COLLATE NOCASE, `date` INTEGER NOT NULL, `externalEndpoint` TEXT NOT NULL, `shadowDid` TEXT NOT NULL, `targetKey` TEXT NOT NULL, PRIMARY KEY(`externalEndpoint`, `targetKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShadowMapping_country` ON `ShadowMapping` (`country`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShadowMapping_date` ON `ShadowMapping` (`date`)");
        // externalEndpoint is already the first key column, and this separate single-column index
        // must still be present because onValidateSchema expects exactly these four indexes.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShadowMapping_externalEndpoint` ON `ShadowMapping` (`externalEndpoint`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShadowMapping_shadowDid` ON `ShadowMapping` (`shadowDid`)");
        // Pending updates are keyed by (key, type), so a newer update of the same type for the
        // same key must replace the older row; inserting it alongside would conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteUpdate` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `updateTimestamp` INTEGER NOT NULL, `updateData` TEXT NOT NULL, PRIMARY KEY(`key`, `type`))");
        // Room's bookkeeping table holding the schema identity hash. RoomOpenHelper reads it on
        // every open to check the file against this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so rerunning creation
        // overwrites the hash instead of adding a second row. The hash value must stay equal to
        // the first string given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9a68bd3e7f7f04644c33760c1acf6fb')");
      }

      // Called only for destructive fallback migrations, just before createAllTables rebuilds
      // everything, so all stored data is lost. SQLite drops a table's triggers together with the
      // table, so the FTS sync triggers need no separate drop. With no foreign keys declared, the
      // drop order does not matter.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BaseContact`");
        _db.execSQL("DROP TABLE IF EXISTS `Channel`");
        _db.execSQL("DROP TABLE IF EXISTS `Company`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactAffinity`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactAssistant`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactExecutive`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactTranslationSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactWorkingHours`");
        _db.execSQL("DROP TABLE IF EXISTS `DraftMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `DutyStatusReason`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedItem`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedItemContact`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedItemTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `Group`");
        _db.execSQL("DROP TABLE IF EXISTS `License`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalReaction`");
        _db.execSQL("DROP TABLE IF EXISTS `MemberOfCoachingTeam`");
        _db.execSQL("DROP TABLE IF EXISTS `OfficeDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `OperatorOfGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `PagingGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneNumber`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchTerm`");
        _db.execSQL("DROP TABLE IF EXISTS `Recording`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchBaseContactFts`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchContactAffinityFts`");
        _db.execSQL("DROP TABLE IF EXISTS `SipConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `ThreadMember`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `UserFlag`");
        _db.execSQL("DROP TABLE IF EXISTS `UserChecksum`");
        _db.execSQL("DROP TABLE IF EXISTS `UserDutySetter`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeScreenSection`");
        _db.execSQL("DROP TABLE IF EXISTS `ShadowMapping`");
        _db.execSQL("DROP TABLE IF EXISTS `RemoteUpdate`");
        // The callback list is read once into a local. It may be null when the builder registered
        // no callbacks, hence the check before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          // The callbacks have no work for this event; each is only null-checked.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs once after createAllTables has built a new file, inside the create step and before
      // onOpen.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          // The callbacks have no work for this event; each is only null-checked.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs on every successful open, after any create or migrate step. It publishes the database
      // to the base class and starts change tracking before user callbacks get the connection.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the base class's handle to the open connection; it must be set before the
        // tracker is initialised, since that step works on the same connection.
        mDatabase = _db;
        // Sets up the invalidation tracker's own state on this connection. Skipping it would leave
        // observers registered through createInvalidationTracker without change notices.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          // Unlike onCreate and dropAllTables, user callbacks do get onOpen, in registration
          // order, each with the same connection.
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after all migration steps. IF NOT EXISTS lets a migration that already rebuilt some
      // triggers pass through without error. Without this step, both FTS tables would stop
      // following their content tables after any upgrade.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // Recreates the FTS content sync triggers dropped before the migration.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_BEFORE_UPDATE BEFORE UPDATE ON `BaseContact` BEGIN DELETE FROM `SearchBaseContactFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_BEFORE_DELETE BEFORE DELETE ON `BaseContact` BEGIN DELETE FROM `SearchBaseContactFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_AFTER_UPDATE AFTER UPDATE ON `BaseContact` BEGIN INSERT INTO `SearchBaseContactFts`(`docid`, `key`, `jobTitle`) VALUES (NEW.`rowid`, NEW.`key`, NEW.`jobTitle`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchBaseContactFts_AFTER_INSERT AFTER INSERT ON `BaseContact` BEGIN INSERT INTO `SearchBaseContactFts`(`docid`, `key`, `jobTitle`) VALUES (NEW.`rowid`, NEW.`key`, NEW.`jobTitle`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_BEFORE_UPDATE BEFORE UPDATE ON `ContactAffinity` BEGIN DELETE FROM `SearchContactAffinityFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_BEFORE_DELETE BEFORE DELETE ON `ContactAffinity` BEGIN DELETE FROM `SearchContactAffinityFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_AFTER_UPDATE AFTER UPDATE ON `ContactAffinity` BEGIN INSERT INTO `SearchContactAffinityFts`(`docid`, `contactKey`, `tags`) VALUES (NEW.`rowid`, NEW.`contactKey`, NEW.`tags`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_SearchContactAffinityFts_AFTER_INSERT AFTER INSERT ON `ContactAffinity` BEGIN INSERT INTO `SearchContactAffinityFts`(`docid`, `contactKey`, `tags`) VALUES (NEW.`rowid`, NEW.`contactKey`, NEW.`tags`); END");
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes every trigger whose name starts
      // with room_fts_content_sync_, so migration statements on BaseContact or ContactAffinity
      // write no FTS entries until onPostMigrate restores the triggers.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live schema with the expected one, table by table in the order of
      // createAllTables, and returns at the first mismatch, so only one table is reported per
      // failure. RoomOpenHelper calls this after migrating, and a false result makes the open
      // throw IllegalStateException carrying the message built here.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns of BaseContact. The map capacity 40 equals the number of columns put
        // below, one per column in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBaseContact = new HashMap<String, TableInfo.Column>(40);
        // Column arguments are name, declared type, whether NOT NULL, position in the primary key
        // (0 when not part of it), expected default (null means none) and a trailing 1 passed the
        // same way for every column. Types are compared by the affinity derived from the type
        // string, not by exact spelling.
        _columnsBaseContact.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsBaseContact.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, 1));
        // notNull true here must match the NOT NULL in CREATE TABLE; if a migration leaves
        // dateModified nullable, this column makes validation fail.
        _columnsBaseContact.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
        _columnsBaseContact.put("dialString", new TableInfo.Column("dialString", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("dids", new TableInfo.Column("dids", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("displayPrimaryFax", new TableInfo.Column("displayPrimaryFax", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("displayPrimaryPhone", new TableInfo.Column("displayPrimaryPhone", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, 1));
        _columnsBaseContact.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("groupKeys", new TableInfo.Column("groupKeys", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("isDialbot", new TableInfo.Column("isDialbot", "INTEGER", false, 0, null, 1));
        _columnsBaseContact.put("isShared", new TableInfo.Column("isShared", "INTEGER", false, 0, null, 1));
        _columnsBaseContact.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
        // Position 1 marks key as the first, and only, primary key column, matching PRIMARY
        // KEY(`key`) above.
        _columnsBaseContact.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsBaseContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("localUpdateTimestamp", new TableInfo.Column("localUpdateTimestamp", "INTEGER", true, 0, null, 1));
        _columnsBaseContact.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("phones", new TableInfo.Column("phones", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("presence", new TableInfo.Column("presence", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("primaryEmail", new TableInfo.Column("primaryEmail", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("primaryFax", new TableInfo.Column("primaryFax", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("primaryPhone", new TableInfo.Column("primaryPhone", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("timezoneLongFormat", new TableInfo.Column("timezoneLongFormat", "TEXT", false, 0, null, 1));
        _columnsBaseContact.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        _columnsBaseContact.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsBaseContact.put("usersOnly", new TableInfo.Column("usersOnly", "INTEGER", true, 0, null, 1));
        _columnsBaseContact.put("vmDisabled", new TableInfo.Column("vmDisabled", "INTEGER", false, 0, null, 1));
        // Empty sets mean the live table must have no foreign keys and no indexes either. An index
        // added by a migration but not declared here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseContact = new TableInfo("BaseContact", _columnsBaseContact, _foreignKeysBaseContact, _indicesBaseContact);
        final TableInfo _existingBaseContact = TableInfo.read(_db, "BaseContact");
        // equals compares table name, columns, foreign keys and indexes. Triggers are not part of
        // TableInfo, so the FTS sync triggers on this table are never checked here.
        if (!_infoBaseContact.equals(_existingBaseContact)) {
          // The message names the table and entity class, then prints the expected and found
          // descriptions, which is what appears in the IllegalStateException when a migration
          // leaves this table wrong.
          return new RoomOpenHelper.ValidationResult(false, "BaseContact(com.garbeno.core.data.store.model.BaseContact).\n"
                  + " Expected:\n" + _infoBaseContact + "\n"
                  + " Found:\n" + _existingBaseContact);
        }
        // Channel expects 24 columns, all with primary key position 0 except key. dateAccessed and
        // dateModified are nullable while the other counters are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(24);
        _columnsChannel.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsChannel.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsChannel.put("displayPrimaryPhone", new TableInfo.Column("displayPrimaryPhone", "TEXT", false, 0, null, 1));
        _columnsChannel.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("hashtag", new TableInfo.Column("hashtag", "TEXT", false, 0, null, 1));
        _columnsChannel.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsChannel.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsChannel.put("officeId", new TableInfo.Column("officeId", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("ownerKey", new TableInfo.Column("ownerKey", "TEXT", false, 0, null, 1));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChannel.put("dateAccessed", new TableInfo.Column("dateAccessed", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 0, null, 1));
        _columnsChannel.put("memberKey", new TableInfo.Column("memberKey", "TEXT", true, 0, null, 1));
        _columnsChannel.put("mentionCount", new TableInfo.Column("mentionCount", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("notify", new TableInfo.Column("notify", "TEXT", true, 0, null, 1));
        _columnsChannel.put("privacy", new TableInfo.Column("privacy", "TEXT", true, 0, null, 1));
        _columnsChannel.put("shortKey", new TableInfo.Column("shortKey", "TEXT", true, 0, null, 1));
        _columnsChannel.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "Channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.garbeno.core.data.store.model.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Company's id is checked as INTEGER with position 1. A migration that recreated it as
        // TEXT would change its affinity and fail here.
        final HashMap<String, TableInfo.Column> _columnsCompany = new HashMap<String, TableInfo.Column>(9);
        _columnsCompany.put("accountType", new TableInfo.Column("accountType", "TEXT", true, 0, null, 1));
        _columnsCompany.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsCompany.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCompany.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsCompany.put("messagingDisabled", new TableInfo.Column("messagingDisabled", "INTEGER", true, 0, null, 1));
        _columnsCompany.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCompany.put("primaryOfficeKey", new TableInfo.Column("primaryOfficeKey", "TEXT", true, 0, null, 1));
        _columnsCompany.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCompany.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompany = new TableInfo("Company", _columnsCompany, _foreignKeysCompany, _indicesCompany);
        final TableInfo _existingCompany = TableInfo.read(_db, "Company");
        if (!_infoCompany.equals(_existingCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "Company(com.garbeno.core.data.store.model.Company).\n"
                  + " Expected:\n" + _infoCompany + "\n"
                  + " Found:\n" + _existingCompany);
        }
        // ContactAffinity expects 17 columns with a two-part key.
        final HashMap<String, TableInfo.Column> _columnsContactAffinity = new HashMap<String, TableInfo.Column>(17);
        _columnsContactAffinity.put("affinity", new TableInfo.Column("affinity", "INTEGER", true, 0, null, 1));
        _columnsContactAffinity.put("blockedNumbers", new TableInfo.Column("blockedNumbers", "TEXT", false, 0, null, 1));
        _columnsContactAffinity.put("canSms", new TableInfo.Column("canSms", "INTEGER", true, 0, null, 1));
        // Positions 1 and 2 on contactKey and targetKey must follow the order in PRIMARY
        // KEY(`contactKey`, `targetKey`); a table rebuilt with the pair reversed reports swapped
        // positions and fails validation.
        _columnsContactAffinity.put("contactKey", new TableInfo.Column("contactKey", "TEXT", true, 1, null, 1));
        _columnsContactAffinity.put("dateDescription", new TableInfo.Column("dateDescription", "INTEGER", false, 0, null, 1));
        _columnsContactAffinity.put("deletable", new TableInfo.Column("deletable", "INTEGER", true, 0, null, 1));
        _columnsContactAffinity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsContactAffinity.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, 1));
        _columnsContactAffinity.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsContactAffinity.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1));
        _columnsContactAffinity.put("smsErrorDetails", new TableInfo.Column("smsErrorDetails", "TEXT", false, 0, null, 1));
        _columnsContactAffinity.put("spamNumbers", new TableInfo.Column("spamNumbers", "TEXT", false, 0, null, 1));
        _columnsContactAffinity.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsContactAffinity.put("targetKey", new TableInfo.Column("targetKey", "TEXT", true, 2, null, 1));
        _columnsContactAffinity.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsContactAffinity.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, 1));
        _columnsContactAffinity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactAffinity = new HashSet<TableInfo.ForeignKey>(0);
        // Two indexes are expected here, so the live table must carry exactly
        // index_ContactAffinity_contactKey and index_ContactAffinity_targetKey.
        final HashSet<TableInfo.Index> _indicesContactAffinity = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, column list and per-column order. false means
        // duplicates are allowed, and ASC matches the default order of the CREATE INDEX
        // statements.
        _indicesContactAffinity.add(new TableInfo.Index("index_ContactAffinity_contactKey", false, Arrays.asList("contactKey"), Arrays.asList("ASC")));
        _indicesContactAffinity.add(new TableInfo.Index("index_ContactAffinity_targetKey", false, Arrays.asList("targetKey"), Arrays.asList("ASC")));
        final TableInfo _infoContactAffinity = new TableInfo("ContactAffinity", _columnsContactAffinity, _foreignKeysContactAffinity, _indicesContactAffinity);
        final TableInfo _existingContactAffinity = TableInfo.read(_db, "ContactAffinity");
        if (!_infoContactAffinity.equals(_existingContactAffinity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactAffinity(com.garbeno.core.data.store.model.ContactAffinity).\n"
                  + " Expected:\n" + _infoContactAffinity + "\n"
                  + " Found:\n" + _existingContactAffinity);
        }
        // ContactAssistant and ContactExecutive each expect two NOT NULL text columns forming a
        // two-part key in the order key, then the second column.
        final HashMap<String, TableInfo.Column> _columnsContactAssistant = new HashMap<String, TableInfo.Column>(2);
        _columnsContactAssistant.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsContactAssistant.put("assistantKey", new TableInfo.Column("assistantKey", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactAssistant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactAssistant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactAssistant = new TableInfo("ContactAssistant", _columnsContactAssistant, _foreignKeysContactAssistant, _indicesContactAssistant);
        final TableInfo _existingContactAssistant = TableInfo.read(_db, "ContactAssistant");
        if (!_infoContactAssistant.equals(_existingContactAssistant)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactAssistant(com.garbeno.core.data.store.model.ContactAssistant).\n"
                  + " Expected:\n" + _infoContactAssistant + "\n"
                  + " Found:\n" + _existingContactAssistant);
        }
        final HashMap<String, TableInfo.Column> _columnsContactExecutive = new HashMap<String, TableInfo.Column>(2);
        _columnsContactExecutive.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsContactExecutive.put("executiveKey", new TableInfo.Column("executiveKey", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactExecutive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactExecutive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactExecutive = new TableInfo("ContactExecutive", _columnsContactExecutive, _foreignKeysContactExecutive, _indicesContactExecutive);
        final TableInfo _existingContactExecutive = TableInfo.read(_db, "ContactExecutive");
        if (!_infoContactExecutive.equals(_existingContactExecutive)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactExecutive(com.garbeno.core.data.store.model.ContactExecutive).\n"
                  + " Expected:\n" + _infoContactExecutive + "\n"
                  + " Found:\n" + _existingContactExecutive);
        }
        // Both key columns carry positions 1 and 2 and are also expected in single-column indexes,
        // mirroring the two CREATE INDEX statements for this table.
        final HashMap<String, TableInfo.Column> _columnsContactTranslationSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsContactTranslationSettings.put("contactKey", new TableInfo.Column("contactKey", "TEXT", true, 1, null, 1));
        _columnsContactTranslationSettings.put("contactLanguage", new TableInfo.Column("contactLanguage", "TEXT", false, 0, null, 1));
        _columnsContactTranslationSettings.put("incomingTranslation", new TableInfo.Column("incomingTranslation", "INTEGER", true, 0, null, 1));
        _columnsContactTranslationSettings.put("outgoingTranslation", new TableInfo.Column("outgoingTranslation", "INTEGER", true, 0, null, 1));
        _columnsContactTranslationSettings.put("targetKey", new TableInfo.Column("targetKey", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTranslationSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactTranslationSettings = new HashSet<TableInfo.Index>(2);
        _indicesContactTranslationSettings.add(new TableInfo.Index("index_ContactTranslationSettings_contactKey", false, Arrays.asList("contactKey"), Arrays.asList("ASC")));
        _indicesContactTranslationSettings.add(new TableInfo.Index("index_ContactTranslationSettings_targetKey", false, Arrays.asList("targetKey"), Arrays.asList("ASC")));
        final TableInfo _infoContactTranslationSettings = new TableInfo("ContactTranslationSettings", _columnsContactTranslationSettings, _foreignKeysContactTranslationSettings, _indicesContactTranslationSettings);
        final TableInfo _existingContactTranslationSettings = TableInfo.read(_db, "ContactTranslationSettings");
        if (!_infoContactTranslationSettings.equals(_existingContactTranslationSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactTranslationSettings(com.garbeno.core.data.store.model.ContactTranslationSettings).\n"
                  + " Expected:\n" + _infoContactTranslationSettings + "\n"
                  + " Found:\n" + _existingContactTranslationSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsContactWorkingHours = new HashMap<String, TableInfo.Column>(2);
        _columnsContactWorkingHours.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsContactWorkingHours.put("workingHours", new TableInfo.Column("workingHours", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactWorkingHours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactWorkingHours = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactWorkingHours = new TableInfo("ContactWorkingHours", _columnsContactWorkingHours, _foreignKeysContactWorkingHours, _indicesContactWorkingHours);
        final TableInfo _existingContactWorkingHours = TableInfo.read(_db, "ContactWorkingHours");
        if (!_infoContactWorkingHours.equals(_existingContactWorkingHours)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactWorkingHours(com.garbeno.core.data.store.model.ContactWorkingHours).\n"
                  + " Expected:\n" + _infoContactWorkingHours + "\n"
                  + " Found:\n" + _existingContactWorkingHours);
        }
        // DraftMessage's id is expected as INTEGER, NOT NULL, key position 1. AUTOINCREMENT is not
        // part of the column description, so it is not checked here.
        final HashMap<String, TableInfo.Column> _columnsDraftMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsDraftMessage.put("contactKey", new TableInfo.Column("contactKey", "TEXT", true, 0, null, 1));
        _columnsDraftMessage.put("parentFeedKey", new TableInfo.Column("parentFeedKey", "TEXT", false, 0, null, 1));
        _columnsDraftMessage.put("targetKey", new TableInfo.Column("targetKey", "TEXT", true, 0, null, 1));
        _columnsDraftMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsDraftMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftMessage = new TableInfo("DraftMessage", _columnsDraftMessage, _foreignKeysDraftMessage, _indicesDraftMessage);
        final TableInfo _existingDraftMessage = TableInfo.read(_db, "DraftMessage");
        if (!_infoDraftMessage.equals(_existingDraftMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "DraftMessage(com.garbeno.core.data.store.model.DraftMessage).\n"
                  + " Expected:\n" + _infoDraftMessage + "\n"
                  + " Found:\n" + _existingDraftMessage);
        }
        // DutyStatusReason expects name as the sole key and type nullable.
        final HashMap<String, TableInfo.Column> _columnsDutyStatusReason = new HashMap<String, TableInfo.Column>(2);
        _columnsDutyStatusReason.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsDutyStatusReason.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDutyStatusReason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDutyStatusReason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDutyStatusReason = new TableInfo("DutyStatusReason", _columnsDutyStatusReason, _foreignKeysDutyStatusReason, _indicesDutyStatusReason);
        final TableInfo _existingDutyStatusReason = TableInfo.read(_db, "DutyStatusReason");
        if (!_infoDutyStatusReason.equals(_existingDutyStatusReason)) {
          return new RoomOpenHelper.ValidationResult(false, "DutyStatusReason(com.garbeno.core.data.store.model.DutyStatusReason).\n"
                  + " Expected:\n" + _infoDutyStatusReason + "\n"
                  + " Found:\n" + _existingDutyStatusReason);
        }
        // FeedItem expects 66 columns. Only feedKey has a key position; columns such as key, id,
        // senderKey and targetKey are NOT NULL without one.
        final HashMap<String, TableInfo.Column> _columnsFeedItem = new HashMap<String, TableInfo.Column>(66);
        _columnsFeedItem.put("callerIdVerification", new TableInfo.Column("callerIdVerification", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("contactKey", new TableInfo.Column("contactKey", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("dateEdited", new TableInfo.Column("dateEdited", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("dateReplied", new TableInfo.Column("dateReplied", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("deliveryMethod", new TableInfo.Column("deliveryMethod", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("deliveryResultCode", new TableInfo.Column("deliveryResultCode", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("deliveryResultLink", new TableInfo.Column("deliveryResultLink", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("displayEntryPoint", new TableInfo.Column("displayEntryPoint", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("displayExternalEndpoint", new TableInfo.Column("displayExternalEndpoint", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("entryPointCallId", new TableInfo.Column("entryPointCallId", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("entryPointTargetKey", new TableInfo.Column("entryPointTargetKey", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("faxError", new TableInfo.Column("faxError", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("faxNumPages", new TableInfo.Column("faxNumPages", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("faxResultCode", new TableInfo.Column("faxResultCode", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("faxStatus", new TableInfo.Column("faxStatus", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("faxTransferredPages", new TableInfo.Column("faxTransferredPages", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("faxUrl", new TableInfo.Column("faxUrl", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("feedDate", new TableInfo.Column("feedDate", "INTEGER", true, 0, null, 1));
        _columnsFeedItem.put("feedKey", new TableInfo.Column("feedKey", "TEXT", true, 1, null, 1));
        _columnsFeedItem.put("feedParentKey", new TableInfo.Column("feedParentKey", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("feedTags", new TableInfo.Column("feedTags", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("feedTarget", new TableInfo.Column("feedTarget", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("feedType", new TableInfo.Column("feedType", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("fromPhone", new TableInfo.Column("fromPhone", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("hasRecap", new TableInfo.Column("hasRecap", "INTEGER", true, 0, null, 1));
        _columnsFeedItem.put("hasSummary", new TableInfo.Column("hasSummary", "INTEGER", true, 0, null, 1));
        // id is NOT NULL INTEGER but position 0, so it is not part of any key and is not unique.
        _columnsFeedItem.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsFeedItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("internalEndpoint", new TableInfo.Column("internalEndpoint", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("isFlagged", new TableInfo.Column("isFlagged", "INTEGER", true, 0, null, 1));
        _columnsFeedItem.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("lastDeliveryStatus", new TableInfo.Column("lastDeliveryStatus", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("mmsUrl", new TableInfo.Column("mmsUrl", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("numReplies", new TableInfo.Column("numReplies", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("numUsers", new TableInfo.Column("numUsers", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("operatorTarget", new TableInfo.Column("operatorTarget", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("ownerDisplayName", new TableInfo.Column("ownerDisplayName", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("ownerKey", new TableInfo.Column("ownerKey", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("requestTimestamp", new TableInfo.Column("requestTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFeedItem.put("reactions", new TableInfo.Column("reactions", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("recentContacts", new TableInfo.Column("recentContacts", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("recentReplies", new TableInfo.Column("recentReplies", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("recordingId", new TableInfo.Column("recordingId", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("richMedia", new TableInfo.Column("richMedia", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("senderDisplayName", new TableInfo.Column("senderDisplayName", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("senderKey", new TableInfo.Column("senderKey", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("senderShortKey", new TableInfo.Column("senderShortKey", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("sendState", new TableInfo.Column("sendState", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("systemAction", new TableInfo.Column("systemAction", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("targetKey", new TableInfo.Column("targetKey", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsFeedItem.put("transferTo", new TableInfo.Column("transferTo", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("transferredFrom", new TableInfo.Column("transferredFrom", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("transferredTo", new TableInfo.Column("transferredTo", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("transferredToState", new TableInfo.Column("transferredToState", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("newValue", new TableInfo.Column("newValue", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("oldValue", new TableInfo.Column("oldValue", "TEXT", false, 0, null, 1));
        _columnsFeedItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedItem = new TableInfo("FeedItem", _columnsFeedItem, _foreignKeysFeedItem, _indicesFeedItem);
        final TableInfo _existingFeedItem = TableInfo.read(_db, "FeedItem");
        if (!_infoFeedItem.equals(_existingFeedItem)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedItem(com.garbeno.core.data.store.model.FeedItem).\n"
                  + " Expected:\n" + _infoFeedItem + "\n"
                  + " Found:\n" + _existingFeedItem);
        }
        // FeedItemContact expects a nullable INTEGER id and key as the single key column.
        final HashMap<String, TableInfo.Column> _columnsFeedItemContact = new HashMap<String, TableInfo.Column>(5);
        _columnsFeedItemContact.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsFeedItemContact.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsFeedItemContact.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsFeedItemContact.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsFeedItemContact.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedItemContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedItemContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedItemContact = new TableInfo("FeedItemContact", _columnsFeedItemContact, _foreignKeysFeedItemContact, _indicesFeedItemContact);
        final TableInfo _existingFeedItemContact = TableInfo.read(_db, "FeedItemContact");
        if (!_infoFeedItemContact.equals(_existingFeedItemContact)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedItemContact(com.garbeno.core.data.store.model.FeedItemContact).\n"
                  + " Expected:\n" + _infoFeedItemContact + "\n"
                  + " Found:\n" + _existingFeedItemContact);
        }
        // FeedItemTranslation expects feedKey as sole key and text nullable, so a row can record
        // languages and date before any translated text exists.
        final HashMap<String, TableInfo.Column> _columnsFeedItemTranslation = new HashMap<String, TableInfo.Column>(5);
        _columnsFeedItemTranslation.put("feedKey", new TableInfo.Column("feedKey", "TEXT", true, 1, null, 1));
        _columnsFeedItemTranslation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsFeedItemTranslation.put("sourceLanguage", new TableInfo.Column("sourceLanguage", "TEXT", true, 0, null, 1));
        _columnsFeedItemTranslation.put("targetLanguage", new TableInfo.Column("targetLanguage", "TEXT", true, 0, null, 1));
        _columnsFeedItemTranslation.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedItemTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedItemTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedItemTranslation = new TableInfo("FeedItemTranslation", _columnsFeedItemTranslation, _foreignKeysFeedItemTranslation, _indicesFeedItemTranslation);
        final TableInfo _existingFeedItemTranslation = TableInfo.read(_db, "FeedItemTranslation");
        if (!_infoFeedItemTranslation.equals(_existingFeedItemTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedItemTranslation(com.garbeno.core.data.store.model.FeedItemTranslation).\n"
                  + " Expected:\n" + _infoFeedItemTranslation + "\n"
                  + " Found:\n" + _existingFeedItemTranslation);
        }
        // The Group entity expects 34 columns, with the TEXT id as key; key, tabName, isAdmin,
        // mayPark and unread are the NOT NULL non-key columns.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(34);
        _columnsGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGroup.put("adminAllowedToEavesdrop", new TableInfo.Column("adminAllowedToEavesdrop", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("allowQueuing", new TableInfo.Column("allowQueuing", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("callerId", new TableInfo.Column("callerId", "TEXT", false, 0, null, 1));
        _columnsGroup.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("canSetAgentAvailability", new TableInfo.Column("canSetAgentAvailability", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsGroup.put("didsDetails", new TableInfo.Column("didsDetails", "TEXT", false, 0, null, 1));
        _columnsGroup.put("displayCallerId", new TableInfo.Column("displayCallerId", "TEXT", false, 0, null, 1));
        _columnsGroup.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsGroup.put("displayPrimaryFax", new TableInfo.Column("displayPrimaryFax", "TEXT", false, 0, null, 1));
        _columnsGroup.put("displayPrimaryPhone", new TableInfo.Column("displayPrimaryPhone", "TEXT", false, 0, null, 1));
        _columnsGroup.put("displayUberPhone", new TableInfo.Column("displayUberPhone", "TEXT", false, 0, null, 1));
        _columnsGroup.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
        _columnsGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsGroup.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsGroup.put("isDigital", new TableInfo.Column("isDigital", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("isTarget", new TableInfo.Column("isTarget", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("isTrainee", new TableInfo.Column("isTrainee", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsGroup.put("mayPark", new TableInfo.Column("mayPark", "INTEGER", true, 0, null, 1));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroup.put("officeId", new TableInfo.Column("officeId", "INTEGER", false, 0, null, 1));
        _columnsGroup.put("primaryFax", new TableInfo.Column("primaryFax", "TEXT", false, 0, null, 1));
        _columnsGroup.put("primaryPhone", new TableInfo.Column("primaryPhone", "TEXT", false, 0, null, 1));
        _columnsGroup.put("principalKey", new TableInfo.Column("principalKey", "TEXT", false, 0, null, 1));
        _columnsGroup.put("shortKey", new TableInfo.Column("shortKey", "TEXT", false, 0, null, 1));
        _columnsGroup.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
        _columnsGroup.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsGroup.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, 1));
        _columnsGroup.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsGroup.put("uberPhone", new TableInfo.Column("uberPhone", "TEXT", false, 0, null, 1));
        _columnsGroup.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "Group");
        if (!_infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "Group(com.garbeno.core.data.store.model.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // Single-column tables: value, teamId, groupId and term each appear as NOT NULL TEXT with
        // position 1, and nothing else may exist in those tables.
        final HashMap<String, TableInfo.Column> _columnsLicense = new HashMap<String, TableInfo.Column>(1);
        _columnsLicense.put("value", new TableInfo.Column("value", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLicense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLicense = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLicense = new TableInfo("License", _columnsLicense, _foreignKeysLicense, _indicesLicense);
        final TableInfo _existingLicense = TableInfo.read(_db, "License");
        if (!_infoLicense.equals(_existingLicense)) {
          return new RoomOpenHelper.ValidationResult(false, "License(com.garbeno.core.data.store.model.License).\n"
                  + " Expected:\n" + _infoLicense + "\n"
                  + " Found:\n" + _existingLicense);
        }
        // LocalReaction expects reactionCode as key and both count and lastUsed NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsLocalReaction = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalReaction.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsLocalReaction.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", true, 0, null, 1));
        _columnsLocalReaction.put("reactionCode", new TableInfo.Column("reactionCode", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalReaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalReaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalReaction = new TableInfo("LocalReaction", _columnsLocalReaction, _foreignKeysLocalReaction, _indicesLocalReaction);
        final TableInfo _existingLocalReaction = TableInfo.read(_db, "LocalReaction");
        if (!_infoLocalReaction.equals(_existingLocalReaction)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalReaction(com.garbeno.core.data.store.model.LocalReaction).\n"
                  + " Expected:\n" + _infoLocalReaction + "\n"
                  + " Found:\n" + _existingLocalReaction);
        }
        final HashMap<String, TableInfo.Column> _columnsMemberOfCoachingTeam = new HashMap<String, TableInfo.Column>(1);
        _columnsMemberOfCoachingTeam.put("teamId", new TableInfo.Column("teamId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberOfCoachingTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberOfCoachingTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberOfCoachingTeam = new TableInfo("MemberOfCoachingTeam", _columnsMemberOfCoachingTeam, _foreignKeysMemberOfCoachingTeam, _indicesMemberOfCoachingTeam);
        final TableInfo _existingMemberOfCoachingTeam = TableInfo.read(_db, "MemberOfCoachingTeam");
        if (!_infoMemberOfCoachingTeam.equals(_existingMemberOfCoachingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "MemberOfCoachingTeam(com.garbeno.core.data.store.model.MemberOfCoachingTeam).\n"
                  + " Expected:\n" + _infoMemberOfCoachingTeam + "\n"
                  + " Found:\n" + _existingMemberOfCoachingTeam);
        }
        // OfficeDetails expects its five flag columns as NOT NULL INTEGER besides the TEXT id key.
        final HashMap<String, TableInfo.Column> _columnsOfficeDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsOfficeDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOfficeDetails.put("allowCcAdminUpdateAgentStatus", new TableInfo.Column("allowCcAdminUpdateAgentStatus", "INTEGER", true, 0, null, 1));
        _columnsOfficeDetails.put("allowCcSupervisorUpdateAgentStatus", new TableInfo.Column("allowCcSupervisorUpdateAgentStatus", "INTEGER", true, 0, null, 1));
        _columnsOfficeDetails.put("blockCallerIdDisabled", new TableInfo.Column("blockCallerIdDisabled", "INTEGER", true, 0, null, 1));
        _columnsOfficeDetails.put("canUserDeletePersonalFeed", new TableInfo.Column("canUserDeletePersonalFeed", "INTEGER", true, 0, null, 1));
        _columnsOfficeDetails.put("setCallerIdDisabled", new TableInfo.Column("setCallerIdDisabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfficeDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfficeDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfficeDetails = new TableInfo("OfficeDetails", _columnsOfficeDetails, _foreignKeysOfficeDetails, _indicesOfficeDetails);
        final TableInfo _existingOfficeDetails = TableInfo.read(_db, "OfficeDetails");
        if (!_infoOfficeDetails.equals(_existingOfficeDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "OfficeDetails(com.garbeno.core.data.store.model.OfficeDetails).\n"
                  + " Expected:\n" + _infoOfficeDetails + "\n"
                  + " Found:\n" + _existingOfficeDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsOperatorOfGroup = new HashMap<String, TableInfo.Column>(1);
        _columnsOperatorOfGroup.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatorOfGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperatorOfGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperatorOfGroup = new TableInfo("OperatorOfGroup", _columnsOperatorOfGroup, _foreignKeysOperatorOfGroup, _indicesOperatorOfGroup);
        final TableInfo _existingOperatorOfGroup = TableInfo.read(_db, "OperatorOfGroup");
        if (!_infoOperatorOfGroup.equals(_existingOperatorOfGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "OperatorOfGroup(com.garbeno.core.data.store.model.OperatorOfGroup).\n"
                  + " Expected:\n" + _infoOperatorOfGroup + "\n"
                  + " Found:\n" + _existingOperatorOfGroup);
        }
        // PagingGroup expects id INTEGER at position 1 and name, ipAddress and port all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPagingGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsPagingGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPagingGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPagingGroup.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", true, 0, null, 1));
        _columnsPagingGroup.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPagingGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPagingGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPagingGroup = new TableInfo("PagingGroup", _columnsPagingGroup, _foreignKeysPagingGroup, _indicesPagingGroup);
        final TableInfo _existingPagingGroup = TableInfo.read(_db, "PagingGroup");
        if (!_infoPagingGroup.equals(_existingPagingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "PagingGroup(com.garbeno.core.data.store.model.PagingGroup).\n"
                  + " Expected:\n" + _infoPagingGroup + "\n"
                  + " Found:\n" + _existingPagingGroup);
        }
        // PhoneNumber expects number at key position 1 and contactKey at 2, plus the single index
        // on contactKey added below.
        final HashMap<String, TableInfo.Column> _columnsPhoneNumber = new HashMap<String, TableInfo.Column>(9);
        _columnsPhoneNumber.put("areaCode", new TableInfo.Column("areaCode", "TEXT", false, 0, null, 1));
        _columnsPhoneNumber.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsPhoneNumber.put("display", new TableInfo.Column("display", "TEXT", false, 0, null, 1));
        _columnsPhoneNumber.put("isTollfree", new TableInfo.Column("isTollfree", "INTEGER", true, 0, null, 1));
        _columnsPhoneNumber.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsPhoneNumber.put("labelEdited", new TableInfo.Column("labelEdited", "INTEGER", true, 0, null, 1));
        _columnsPhoneNumber.put("messages_notification", new TableInfo.Column("messages_notification", "INTEGER", true, 0, null, 1));
        _columnsPhoneNumber.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsPhoneNumber.put("contactKey", new TableInfo.Column("contactKey", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneNumber = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 with one index added: the live table must have exactly
        // index_PhoneNumber_contactKey.
        final HashSet<TableInfo.Index> _indicesPhoneNumber = new HashSet<TableInfo.Index>(1);
        _indicesPhoneNumber.add(new TableInfo.Index("index_PhoneNumber_contactKey", false, Arrays.asList("contactKey"), Arrays.asList("ASC")));
        final TableInfo _infoPhoneNumber = new TableInfo("PhoneNumber", _columnsPhoneNumber, _foreignKeysPhoneNumber, _indicesPhoneNumber);
        final TableInfo _existingPhoneNumber = TableInfo.read(_db, "PhoneNumber");
        if (!_infoPhoneNumber.equals(_existingPhoneNumber)) {
          return new RoomOpenHelper.ValidationResult(false, "PhoneNumber(com.garbeno.core.data.store.model.PhoneNumber).\n"
                  + " Expected:\n" + _infoPhoneNumber + "\n"
                  + " Found:\n" + _existingPhoneNumber);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentSearchTerm = new HashMap<String, TableInfo.Column>(1);
        _columnsRecentSearchTerm.put("term", new TableInfo.Column("term", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchTerm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchTerm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchTerm = new TableInfo("RecentSearchTerm", _columnsRecentSearchTerm, _foreignKeysRecentSearchTerm, _indicesRecentSearchTerm);
        final TableInfo _existingRecentSearchTerm = TableInfo.read(_db, "RecentSearchTerm");
        if (!_infoRecentSearchTerm.equals(_existingRecentSearchTerm)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchTerm(com.garbeno.core.data.store.model.RecentSearchTerm).\n"
                  + " Expected:\n" + _infoRecentSearchTerm + "\n"
                  + " Found:\n" + _existingRecentSearchTerm);
        }
        // Recording expects recordingId as key and every other column nullable.
        final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(5);
        _columnsRecording.put("recordingDate", new TableInfo.Column("recordingDate", "INTEGER", false, 0, null, 1));
        _columnsRecording.put("recordingDuration", new TableInfo.Column("recordingDuration", "INTEGER", false, 0, null, 1));
        _columnsRecording.put("recordingId", new TableInfo.Column("recordingId", "TEXT", true, 1, null, 1));
        _columnsRecording.put("recordingUrl", new TableInfo.Column("recordingUrl", "TEXT", false, 0, null, 1));
        _columnsRecording.put("transcriptionText", new TableInfo.Column("transcriptionText", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecording = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
        final TableInfo _existingRecording = TableInfo.read(_db, "Recording");
        if (!_infoRecording.equals(_existingRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "Recording(com.garbeno.core.data.store.model.Recording).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        // FTS tables are checked by column names only, with no types or key positions, plus the
        // options parsed from the CREATE statement passed below.
        final HashSet<String> _columnsSearchBaseContactFts = new HashSet<String>(3);
        _columnsSearchBaseContactFts.add("key");
        _columnsSearchBaseContactFts.add("jobTitle");
        final FtsTableInfo _infoSearchBaseContactFts = new FtsTableInfo("SearchBaseContactFts", _columnsSearchBaseContactFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `SearchBaseContactFts` USING FTS4(`key` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, content=`BaseContact`)");
        // FtsTableInfo.read reads the live virtual table's columns and the SQL it was created
        // with, and equals compares name, columns and parsed options.
        final FtsTableInfo _existingSearchBaseContactFts = FtsTableInfo.read(_db, "SearchBaseContactFts");
        if (!_infoSearchBaseContactFts.equals(_existingSearchBaseContactFts)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchBaseContactFts(com.garbeno.core.data.store.model.SearchBaseContactFts).\n"
                  + " Expected:\n" + _infoSearchBaseContactFts + "\n"
                  + " Found:\n" + _existingSearchBaseContactFts);
        }
        // Same FTS check for SearchContactAffinityFts, which must name ContactAffinity as its
        // content table.
        final HashSet<String> _columnsSearchContactAffinityFts = new HashSet<String>(3);
        _columnsSearchContactAffinityFts.add("contactKey");
        _columnsSearchContactAffinityFts.add("tags");
        final FtsTableInfo _infoSearchContactAffinityFts = new FtsTableInfo("SearchContactAffinityFts", _columnsSearchContactAffinityFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `SearchContactAffinityFts` USING FTS4(`contactKey` TEXT NOT NULL, `tags` TEXT, content=`ContactAffinity`)");
        final FtsTableInfo _existingSearchContactAffinityFts = FtsTableInfo.read(_db, "SearchContactAffinityFts");
        if (!_infoSearchContactAffinityFts.equals(_existingSearchContactAffinityFts)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchContactAffinityFts(com.garbeno.core.data.store.model.SearchContactAffinityFts).\n"
                  + " Expected:\n" + _infoSearchContactAffinityFts + "\n"
                  + " Found:\n" + _existingSearchContactAffinityFts);
        }
        // SipConfig expects 15 columns with userKey as key. The ports are checked as TEXT, so
        // changing them to INTEGER needs a migration and a matching update here.
        final HashMap<String, TableInfo.Column> _columnsSipConfig = new HashMap<String, TableInfo.Column>(15);
        _columnsSipConfig.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 1, null, 1));
        _columnsSipConfig.put("mediaEncryptionMode", new TableInfo.Column("mediaEncryptionMode", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("outboundProxyPort", new TableInfo.Column("outboundProxyPort", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsSipConfig.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("realm", new TableInfo.Column("realm", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("register", new TableInfo.Column("register", "INTEGER", true, 0, null, 1));
        _columnsSipConfig.put("registerExpires", new TableInfo.Column("registerExpires", "INTEGER", false, 0, null, 1));
        _columnsSipConfig.put("sipTransportType", new TableInfo.Column("sipTransportType", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("stunServers", new TableInfo.Column("stunServers", "TEXT", true, 0, null, 1));
        _columnsSipConfig.put("turnServers", new TableInfo.Column("turnServers", "TEXT", true, 0, null, 1));
        _columnsSipConfig.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsSipConfig.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsSipConfig.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSipConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSipConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSipConfig = new TableInfo("SipConfig", _columnsSipConfig, _foreignKeysSipConfig, _indicesSipConfig);
        final TableInfo _existingSipConfig = TableInfo.read(_db, "SipConfig");
        if (!_infoSipConfig.equals(_existingSipConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "SipConfig(com.garbeno.core.data.store.model.SipConfig).\n"
                  + " Expected:\n" + _infoSipConfig + "\n"
                  + " Found:\n" + _existingSipConfig);
        }
        // ThreadMember expects 12 columns with feedKey as the only key; memberKey and id are NOT
        // NULL but not keys.
        final HashMap<String, TableInfo.Column> _columnsThreadMember = new HashMap<String, TableInfo.Column>(12);
        _columnsThreadMember.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsThreadMember.put("dateAccessed", new TableInfo.Column("dateAccessed", "INTEGER", true, 0, null, 1));
        _columnsThreadMember.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
        _columnsThreadMember.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
        _columnsThreadMember.put("feedKey", new TableInfo.Column("feedKey", "TEXT", true, 1, null, 1));
        _columnsThreadMember.put("feedTargetKey", new TableInfo.Column("feedTargetKey", "TEXT", true, 0, null, 1));
        _columnsThreadMember.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsThreadMember.put("memberKey", new TableInfo.Column("memberKey", "TEXT", true, 0, null, 1));
        _columnsThreadMember.put("memberNames", new TableInfo.Column("memberNames", "TEXT", false, 0, null, 1));
        _columnsThreadMember.put("memberShortKey", new TableInfo.Column("memberShortKey", "TEXT", true, 0, null, 1));
        _columnsThreadMember.put("mentionsCount", new TableInfo.Column("mentionsCount", "INTEGER", true, 0, null, 1));
        _columnsThreadMember.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadMember = new TableInfo("ThreadMember", _columnsThreadMember, _foreignKeysThreadMember, _indicesThreadMember);
        final TableInfo _existingThreadMember = TableInfo.read(_db, "ThreadMember");
        if (!_infoThreadMember.equals(_existingThreadMember)) {
          return new RoomOpenHelper.ValidationResult(false, "ThreadMember(com.garbeno.core.data.store.model.ThreadMember).\n"
                  + " Expected:\n" + _infoThreadMember + "\n"
                  + " Found:\n" + _existingThreadMember);
        }
        // User expects 113 columns, key at position 1, and the two non-unique indexes on shortKey
        // and userId.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(113);
        _columnsUser.put("abbr", new TableInfo.Column("abbr", "TEXT", true, 0, null, 1));
        _columnsUser.put("adminCallRecording", new TableInfo.Column("adminCallRecording", "INTEGER", false, 0, null, 1));
        _columnsUser.put("adminCallRecordingOverride", new TableInfo.Column("adminCallRecordingOverride", "INTEGER", false, 0, null, 1));
        _columnsUser.put("allowCallai", new TableInfo.Column("allowCallai", "INTEGER", true, 0, null, 1));
        _columnsUser.put("autodialerEnabled", new TableInfo.Column("autodialerEnabled", "INTEGER", true, 0, null, 1));
        _columnsUser.put("avatarType", new TableInfo.Column("avatarType", "TEXT", false, 0, null, 1));
        _columnsUser.put("callerId", new TableInfo.Column("callerId", "TEXT", false, 0, null, 1));
        _columnsUser.put("canRecord", new TableInfo.Column("canRecord", "INTEGER", true, 0, null, 1));
        _columnsUser.put("canSms", new TableInfo.Column("canSms", "INTEGER", true, 0, null, 1));
        _columnsUser.put("canTransferInternational", new TableInfo.Column("canTransferInternational", "INTEGER", true, 0, null, 1));
        _columnsUser.put("coaching", new TableInfo.Column("coaching", "INTEGER", false, 0, null, 1));
        _columnsUser.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsUser.put("connectedEndpoint", new TableInfo.Column("connectedEndpoint", "TEXT", false, 0, null, 1));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsUser.put("dateFirstLogin", new TableInfo.Column("dateFirstLogin", "INTEGER", false, 0, null, 1));
        _columnsUser.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, 1));
        _columnsUser.put("dialString", new TableInfo.Column("dialString", "TEXT", false, 0, null, 1));
        _columnsUser.put("dids", new TableInfo.Column("dids", "TEXT", true, 0, null, 1));
        _columnsUser.put("directoryPhones", new TableInfo.Column("directoryPhones", "TEXT", true, 0, null, 1));
        _columnsUser.put("displayCallerId", new TableInfo.Column("displayCallerId", "TEXT", false, 0, null, 1));
        _columnsUser.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsUser.put("displayPrimaryFax", new TableInfo.Column("displayPrimaryFax", "TEXT", false, 0, null, 1));
        _columnsUser.put("displayPrimaryPhone", new TableInfo.Column("displayPrimaryPhone", "TEXT", false, 0, null, 1));
        _columnsUser.put("displayUberPhone", new TableInfo.Column("displayUberPhone", "TEXT", false, 0, null, 1));
        _columnsUser.put("displaySolvinoNumber", new TableInfo.Column("displaySolvinoNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("doNotDisturb", new TableInfo.Column("doNotDisturb", "INTEGER", true, 0, null, 1));
        _columnsUser.put("dutyStatusReason", new TableInfo.Column("dutyStatusReason", "TEXT", false, 0, null, 1));
        _columnsUser.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, 1));
        _columnsUser.put("experiments", new TableInfo.Column("experiments", "TEXT", true, 0, null, 1));
        _columnsUser.put("externalTransferEnabled", new TableInfo.Column("externalTransferEnabled", "INTEGER", true, 0, null, 1));
        _columnsUser.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUser.put("forwardContactKey", new TableInfo.Column("forwardContactKey", "TEXT", false, 0, null, 1));
        _columnsUser.put("groupDetails", new TableInfo.Column("groupDetails", "TEXT", false, 0, null, 1));
        _columnsUser.put("hasCallai", new TableInfo.Column("hasCallai", "INTEGER", true, 0, null, 1));
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("internationalCallingDisabled", new TableInfo.Column("internationalCallingDisabled", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isBetaTester", new TableInfo.Column("isBetaTester", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isCallCenterOperator", new TableInfo.Column("isCallCenterOperator", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isDialpadistan", new TableInfo.Column("isDialpadistan", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isGoogleAdmin", new TableInfo.Column("isGoogleAdmin", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isManaging", new TableInfo.Column("isManaging", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isMicrosoftAdmin", new TableInfo.Column("isMicrosoftAdmin", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isOnDuty", new TableInfo.Column("isOnDuty", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isOperator", new TableInfo.Column("isOperator", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isPersonalWorkingHoursOn", new TableInfo.Column("isPersonalWorkingHoursOn", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isRegionalAdmin", new TableInfo.Column("isRegionalAdmin", "INTEGER", false, 0, null, 1));
        _columnsUser.put("isSuperAdmin", new TableInfo.Column("isSuperAdmin", "INTEGER", false, 0, null, 1));
        _columnsUser.put("ivrLanguage", new TableInfo.Column("ivrLanguage", "TEXT", false, 0, null, 1));
        _columnsUser.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
        _columnsUser.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
        _columnsUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsUser.put("muted", new TableInfo.Column("muted", "INTEGER", true, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("noAnswerAction", new TableInfo.Column("noAnswerAction", "TEXT", false, 0, null, 1));
        _columnsUser.put("officeId", new TableInfo.Column("officeId", "TEXT", false, 0, null, 1));
        _columnsUser.put("officeKey", new TableInfo.Column("officeKey", "TEXT", false, 0, null, 1));
        _columnsUser.put("onDutyStatus", new TableInfo.Column("onDutyStatus", "TEXT", false, 0, null, 1));
        _columnsUser.put("outboundTransferEnabled", new TableInfo.Column("outboundTransferEnabled", "INTEGER", true, 0, null, 1));
        _columnsUser.put("phones", new TableInfo.Column("phones", "TEXT", true, 0, null, 1));
        _columnsUser.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, 1));
        _columnsUser.put("planState", new TableInfo.Column("planState", "TEXT", false, 0, null, 1));
        _columnsUser.put("presence", new TableInfo.Column("presence", "TEXT", true, 0, null, 1));
        _columnsUser.put("primaryFax", new TableInfo.Column("primaryFax", "TEXT", false, 0, null, 1));
        _columnsUser.put("primaryEmail", new TableInfo.Column("primaryEmail", "TEXT", false, 0, null, 1));
        _columnsUser.put("primaryPhone", new TableInfo.Column("primaryPhone", "TEXT", false, 0, null, 1));
        _columnsUser.put("ringSeconds", new TableInfo.Column("ringSeconds", "INTEGER", false, 0, null, 1));
        _columnsUser.put("ringSettings", new TableInfo.Column("ringSettings", "INTEGER", false, 0, null, 1));
        _columnsUser.put("shortKey", new TableInfo.Column("shortKey", "TEXT", true, 0, null, 1));
        _columnsUser.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
        // snoozeDuration is the only REAL column in the schema. A migration that stores it as
        // INTEGER would change its affinity and fail validation.
        _columnsUser.put("snoozeDuration", new TableInfo.Column("snoozeDuration", "REAL", false, 0, null, 1));
        _columnsUser.put("snoozeEndTime", new TableInfo.Column("snoozeEndTime", "INTEGER", false, 0, null, 1));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsUser.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", false, 0, null, 1));
        _columnsUser.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsUser.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, 1));
        _columnsUser.put("uberPhone", new TableInfo.Column("uberPhone", "TEXT", true, 0, null, 1));
        _columnsUser.put("solvinoId", new TableInfo.Column("solvinoId", "TEXT", false, 0, null, 1));
        _columnsUser.put("solvinoLineType", new TableInfo.Column("solvinoLineType", "TEXT", false, 0, null, 1));
        _columnsUser.put("solvinoNumber", new TableInfo.Column("solvinoNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("solvinoPin", new TableInfo.Column("solvinoPin", "TEXT", false, 0, null, 1));
        _columnsUser.put("solvinoTosAccepted", new TableInfo.Column("solvinoTosAccepted", "INTEGER", true, 0, null, 1));
        _columnsUser.put("solvinoUrl", new TableInfo.Column("solvinoUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("userPin", new TableInfo.Column("userPin", "INTEGER", false, 0, null, 1));
        // Every user_device_ column, including the device_details_ ones, is expected nullable with
        // no key position, matching the CREATE statement.
        _columnsUser.put("user_device_alwaysUseVoip", new TableInfo.Column("user_device_alwaysUseVoip", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_appVersion", new TableInfo.Column("user_device_appVersion", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_autoProvision", new TableInfo.Column("user_device_autoProvision", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_carrierOnly", new TableInfo.Column("user_device_carrierOnly", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_deviceId", new TableInfo.Column("user_device_deviceId", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_displayName", new TableInfo.Column("user_device_displayName", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_domain", new TableInfo.Column("user_device_domain", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_id", new TableInfo.Column("user_device_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_key", new TableInfo.Column("user_device_key", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_phoneNumber", new TableInfo.Column("user_device_phoneNumber", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_ringNotification", new TableInfo.Column("user_device_ringNotification", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_type", new TableInfo.Column("user_device_type", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_userId", new TableInfo.Column("user_device_userId", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_username", new TableInfo.Column("user_device_username", "TEXT", false, 0, null, 1));
        _columnsUser.put("user_device_voipOnly", new TableInfo.Column("user_device_voipOnly", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_device_details_channelMessagesNotification", new TableInfo.Column("user_device_device_details_channelMessagesNotification", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_device_details_messagesNotification", new TableInfo.Column("user_device_device_details_messagesNotification", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_device_details_missedCallNotification", new TableInfo.Column("user_device_device_details_missedCallNotification", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_device_details_ringNotification", new TableInfo.Column("user_device_device_details_ringNotification", "INTEGER", false, 0, null, 1));
        _columnsUser.put("user_device_device_details_voicemailNotification", new TableInfo.Column("user_device_device_details_voicemailNotification", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // Exactly two indexes are expected on User, both non-unique and ascending.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(2);
        _indicesUser.add(new TableInfo.Index("index_User_shortKey", false, Arrays.asList("shortKey"), Arrays.asList("ASC")));
        _indicesUser.add(new TableInfo.Index("index_User_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.garbeno.core.data.store.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // UserFlag expects flag at key position 1 and userKey at position 0, matching PRIMARY
        // KEY(`flag`).
        final HashMap<String, TableInfo.Column> _columnsUserFlag = new HashMap<String, TableInfo.Column>(2);
        _columnsUserFlag.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 0, null, 1));
        _columnsUserFlag.put("flag", new TableInfo.Column("flag", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFlag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFlag = new TableInfo("UserFlag", _columnsUserFlag, _foreignKeysUserFlag, _indicesUserFlag);
        final TableInfo _existingUserFlag = TableInfo.read(_db, "UserFlag");
        if (!_infoUserFlag.equals(_existingUserFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "UserFlag(com.garbeno.core.data.store.model.UserFlag).\n"
                  + " Expected:\n" + _infoUserFlag + "\n"
                  + " Found:\n" + _existingUserFlag);
        }
        // UserChecksum and UserDutySetter both expect userKey as the single key.
        final HashMap<String, TableInfo.Column> _columnsUserChecksum = new HashMap<String, TableInfo.Column>(2);
        _columnsUserChecksum.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 1, null, 1));
        _columnsUserChecksum.put("checksum", new TableInfo.Column("checksum", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserChecksum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserChecksum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserChecksum = new TableInfo("UserChecksum", _columnsUserChecksum, _foreignKeysUserChecksum, _indicesUserChecksum);
        final TableInfo _existingUserChecksum = TableInfo.read(_db, "UserChecksum");
        if (!_infoUserChecksum.equals(_existingUserChecksum)) {
          return new RoomOpenHelper.ValidationResult(false, "UserChecksum(com.garbeno.core.data.store.model.UserChecksum).\n"
                  + " Expected:\n" + _infoUserChecksum + "\n"
                  + " Found:\n" + _existingUserChecksum);
        }
        final HashMap<String, TableInfo.Column> _columnsUserDutySetter = new HashMap<String, TableInfo.Column>(2);
        _columnsUserDutySetter.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 1, null, 1));
        _columnsUserDutySetter.put("dutySetter", new TableInfo.Column("dutySetter", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDutySetter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDutySetter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDutySetter = new TableInfo("UserDutySetter", _columnsUserDutySetter, _foreignKeysUserDutySetter, _indicesUserDutySetter);
        final TableInfo _existingUserDutySetter = TableInfo.read(_db, "UserDutySetter");
        if (!_infoUserDutySetter.equals(_existingUserDutySetter)) {
          return new RoomOpenHelper.ValidationResult(false, "UserDutySetter(com.garbeno.core.data.store.model.UserDutySetter).\n"
                  + " Expected:\n" + _infoUserDutySetter + "\n"
                  + " Found:\n" + _existingUserDutySetter);
        }
        // HomeScreenSection expects type as key with isExpanded and order NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenSection = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeScreenSection.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, 1));
        _columnsHomeScreenSection.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsHomeScreenSection.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeScreenSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenSection = new TableInfo("HomeScreenSection", _columnsHomeScreenSection, _foreignKeysHomeScreenSection, _indicesHomeScreenSection);
        final TableInfo _existingHomeScreenSection = TableInfo.read(_db, "HomeScreenSection");
        if (!_infoHomeScreenSection.equals(_existingHomeScreenSection)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeScreenSection(com.garbeno.core.data.store.model.HomeScreenSection).\n"
                  + " Expected:\n" + _infoHomeScreenSection + "\n"
                  + " Found:\n" + _existingHomeScreenSection);
        }
        // ShadowMapping expects externalEndpoint and targetKey at positions 1 and 2. The NOCASE
        // collation on country is not part of these column arguments, so it is not compared here.
        final HashMap<String, TableInfo.Column> _columnsShadowMapping = new HashMap<String, TableInfo.Column>(5);
        _columnsShadowMapping.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsShadowMapping.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsShadowMapping.put("externalEndpoint", new TableInfo.Column("externalEndpoint", "TEXT", true, 1, null, 1));
        _columnsShadowMapping.put("shadowDid", new TableInfo.Column("shadowDid", "TEXT", true, 0, null, 1));
        _columnsShadowMapping.put("targetKey", new TableInfo.Column("targetKey", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShadowMapping = new HashSet<TableInfo.ForeignKey>(0);
        // Four single-column, non-unique indexes are expected, matching the four CREATE INDEX
        // statements. Dropping any of them in a migration fails validation.
        final HashSet<TableInfo.Index> _indicesShadowMapping = new HashSet<TableInfo.Index>(4);
        _indicesShadowMapping.add(new TableInfo.Index("index_ShadowMapping_country", false, Arrays.asList("country"), Arrays.asList("ASC")));
        _indicesShadowMapping.add(new TableInfo.Index("index_ShadowMapping_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        _indicesShadowMapping.add(new TableInfo.Index("index_ShadowMapping_externalEndpoint", false, Arrays.asList("externalEndpoint"), Arrays.asList("ASC")));
        _indicesShadowMapping.add(new TableInfo.Index("index_ShadowMapping_shadowDid", false, Arrays.asList("shadowDid"), Arrays.asList("ASC")));
        final TableInfo _infoShadowMapping = new TableInfo("ShadowMapping", _columnsShadowMapping, _foreignKeysShadowMapping, _indicesShadowMapping);
        final TableInfo _existingShadowMapping = TableInfo.read(_db, "ShadowMapping");
        if (!_infoShadowMapping.equals(_existingShadowMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "ShadowMapping(com.garbeno.core.data.store.model.ShadowMapping).\n"
                  + " Expected:\n" + _infoShadowMapping + "\n"
                  + " Found:\n" + _existingShadowMapping);
        }
        // RemoteUpdate expects key and type at positions 1 and 2, and both updateTimestamp and
        // updateData NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRemoteUpdate = new HashMap<String, TableInfo.Column>(4);
        _columnsRemoteUpdate.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsRemoteUpdate.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsRemoteUpdate.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, 1));
        _columnsRemoteUpdate.put("updateData", new TableInfo.Column("updateData", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteUpdate = new TableInfo("RemoteUpdate", _columnsRemoteUpdate, _foreignKeysRemoteUpdate, _indicesRemoteUpdate);
        final TableInfo _existingRemoteUpdate = TableInfo.read(_db, "RemoteUpdate");
        if (!_infoRemoteUpdate.equals(_existingRemoteUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "RemoteUpdate(com.garbeno.core.data.store.model.RemoteUpdate).\n"
                  + " Expected:\n" + _infoRemoteUpdate + "\n"
                  + " Found:\n" + _existingRemoteUpdate);
        }
        // Reached only when all 34 tables matched; the null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b9a68bd3e7f7f04644c33760c1acf6fb", "8485088309457a6250f28bee758ac6b2");
    // The platform helper needs a Context to find the database file, so a configuration built
    // without one is rejected here before any file is touched.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Arguments are the context, the file name from the builder, the RoomOpenHelper that runs the
    // delegate, and two false flags: no no-backup directory and no data-loss recovery on a corrupt
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
    // The factory from the builder creates the actual helper. The database is not opened here; the
    // first call for a readable or writable database triggers create, migrate or open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table in one transaction while keeping the schema. It must not run on the main
   * thread, and it ends by compacting the file.
   */
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Gets a writable connection, opening the database first if needed, which may run create or
    // migration steps.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base class's beginTransaction, rather than the connection's, lets the invalidation
      // tracker see this transaction, so observers of the cleared tables are notified after it
      // ends.
      super.beginTransaction();
      // Deleting from BaseContact fires its BEFORE DELETE trigger per row, removing the matching
      // SearchBaseContactFts entries. The later delete on the FTS table then clears anything left,
      // and ContactAffinity behaves the same way.
      _db.execSQL("DELETE FROM `BaseContact`");
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `Company`");
      _db.execSQL("DELETE FROM `ContactAffinity`");
      _db.execSQL("DELETE FROM `ContactAssistant`");
      _db.execSQL("DELETE FROM `ContactExecutive`");
      _db.execSQL("DELETE FROM `ContactTranslationSettings`");
      _db.execSQL("DELETE FROM `ContactWorkingHours`");
      _db.execSQL("DELETE FROM `DraftMessage`");
      _db.execSQL("DELETE FROM `DutyStatusReason`");
      _db.execSQL("DELETE FROM `FeedItem`");
      _db.execSQL("DELETE FROM `FeedItemContact`");
      _db.execSQL("DELETE FROM `FeedItemTranslation`");
      _db.execSQL("DELETE FROM `Group`");
      _db.execSQL("DELETE FROM `License`");
      _db.execSQL("DELETE FROM `LocalReaction`");
      _db.execSQL("DELETE FROM `MemberOfCoachingTeam`");
      _db.execSQL("DELETE FROM `OfficeDetails`");
      _db.execSQL("DELETE FROM `OperatorOfGroup`");
      _db.execSQL("DELETE FROM `PagingGroup`");
      _db.execSQL("DELETE FROM `PhoneNumber`");
      _db.execSQL("DELETE FROM `RecentSearchTerm`");
      _db.execSQL("DELETE FROM `Recording`");
      _db.execSQL("DELETE FROM `SearchBaseContactFts`");
      _db.execSQL("DELETE FROM `SearchContactAffinityFts`");
      _db.execSQL("DELETE FROM `SipConfig`");
      _db.execSQL("DELETE FROM `ThreadMember`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `UserFlag`");
      _db.execSQL("DELETE FROM `UserChecksum`");
      _db.execSQL("DELETE FROM `UserDutySetter`");
      _db.execSQL("DELETE FROM `HomeScreenSection`");
      _db.execSQL("DELETE FROM `ShadowMapping`");
      _db.execSQL("DELETE FROM `RemoteUpdate`");
      // Without this call, endTransaction rolls back and every table keeps its rows; any exception
      // in the deletes skips it.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in all cases, committing only if it was marked successful, so a
      // failed delete leaves no partial clear.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file so the following VACUUM sees
      // all committed deletions. The cursor is closed straight away since only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the freed pages, shrinking it after the mass delete.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells the base class which type converter classes each DAO relies on. When the database is
   * initialised, every listed class must be matched to a converter instance from the builder
   * configuration, and a missing one makes initialisation fail with IllegalArgumentException.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are DAO classes and values the converters they need; an empty list means that DAO needs
    // no converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DutyStatusReasonDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactTranslationSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeedItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PhoneNumberDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactExecutiveDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactAffinityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactAssistantDao.class, Collections.<Class<?>>emptyList());
    // Only ChannelDao, BaseContactDao, CompanyDao, GroupDao, RemoteUpdateDao, RecordingDao and
    // UserDao list DatabaseConverters. Adding converter-backed columns to another DAO's entities
    // means listing DatabaseConverters for that DAO too.
    _typeConvertersMap.put(ChannelDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    _typeConvertersMap.put(BaseContactDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    _typeConvertersMap.put(LocalReactionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CompanyDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    _typeConvertersMap.put(GroupDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    _typeConvertersMap.put(HomeScreenSectionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OperatorOfGroupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PagingGroupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RemoteUpdateDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    _typeConvertersMap.put(FeedItemTranslationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ThreadMemberDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DraftMessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordingDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    _typeConvertersMap.put(SipConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDutySetterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShadowMappingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactWorkingHoursDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Arrays.<Class<?>>asList(DatabaseConverters.class));
    return _typeConvertersMap;
  }

}
