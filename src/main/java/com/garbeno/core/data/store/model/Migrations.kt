/*
 * Holds the chain of Room schema migrations for the app's local SQLite store, one Migration object
 * for each version step from 1 up to 84. Room links them by their start and end versions, so each
 * step can assume the schema the previous one left. For example, MIGRATION_25_26 reads the
 * isUserOperatorOfGroup column that MIGRATION_8_9 added. Most steps run raw ALTER TABLE ADD COLUMN
 * or CREATE TABLE IF NOT EXISTS statements. Larger reshapes pass a table name, a parenthesised
 * column list and optional CREATE INDEX statements to createTable or recreateTable. Only
 * MIGRATION_70_71 and MIGRATION_79_80 compute values in Kotlin before writing them.
 */
package com.garbeno.core.data.store.model

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garbeno.core.data.store.migration.createTable
import com.garbeno.core.data.store.migration.recreateTable
import org.json.JSONArray
import java.time.Clock

/**
 * Adds two Channel columns. memberCount is NOT NULL, and SQLite only allows a NOT NULL column to
 * be added with a non-NULL default, so every existing row receives 0. The nullable description
 * column is NULL on old rows.
 */
public val MIGRATION_1_2: Migration = object : Migration(1, 2) {
  // Room calls migrate once when it upgrades a database across this version step and passes the
  // open database. The statements run in order, and an SQL error thrown here fails the whole
  // upgrade.
  public override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE Channel ADD COLUMN `memberCount` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE Channel ADD COLUMN `description` TEXT")
  }
}

public val MIGRATION_2_3: Migration = object : Migration(2, 3) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // SQLite table names are case-insensitive, so the lowercase feeditem names the same table that
    // later steps write as FeedItem.
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `reactions` TEXT")
  }
}

public val MIGRATION_3_4: Migration = object : Migration(3, 4) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing channels get isMuted = 0.
    database.execSQL("ALTER TABLE Channel ADD COLUMN `isMuted` INTEGER NOT NULL DEFAULT 0")
    // LocalReaction is keyed by reactionCode, so each code has at most one row holding its count
    // and lastUsed values.
    database.execSQL("CREATE TABLE IF NOT EXISTS `LocalReaction` (`count` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, `reactionCode` TEXT NOT NULL, PRIMARY KEY (`reactionCode`))")
  }
}

public val MIGRATION_4_5: Migration = object : Migration(4, 5) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Rewrites stored data rather than the schema: every Channel row whose notify is NEVER becomes
    // MENTION, and all other values stay as they are.
    database.execSQL("UPDATE Channel SET notify = 'MENTION' WHERE notify = 'NEVER'")
  }
}

public val MIGRATION_5_6: Migration = object : Migration(5, 6) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // FeedItemContact is keyed by its key column, one row per key.
    database.execSQL("CREATE TABLE IF NOT EXISTS `FeedItemContact` (`displayName` TEXT, `key` TEXT NOT NULL, PRIMARY KEY (`key`))")
    // DraftMessage starts with the composite key (contactKey, targetKey), allowing one draft per
    // pair. MIGRATION_32_33 later gives it an id key instead.
    database.execSQL("CREATE TABLE IF NOT EXISTS `DraftMessage` (`text` TEXT NOT NULL, `contactKey` TEXT NOT NULL, `targetKey` TEXT NOT NULL, PRIMARY KEY (`contactKey`, `targetKey`))")
  }
}

public val MIGRATION_6_7: Migration = object : Migration(6, 7) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Removes only BaseContact rows whose id equals the empty string. A NULL id does not satisfy
    // the = comparison, so such rows stay.
    database.execSQL("DELETE FROM BaseContact WHERE id = ''")
  }
}

public val MIGRATION_7_8: Migration = object : Migration(7, 8) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // dateAdded is NOT NULL with DEFAULT 0, so every existing channel gets 0. The four FeedItem
    // columns below are nullable and start as NULL.
    database.execSQL("ALTER TABLE Channel ADD COLUMN `dateAdded` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `newValue` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `oldValue` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `ownerDisplayName` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `systemAction` TEXT")
  }
}

public val MIGRATION_8_9: Migration = object : Migration(8, 9) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // group is backticked because GROUP is an SQL keyword. The default of 1 gives every existing
    // group row a set flag, and MIGRATION_25_26 copies the rows with this flag into
    // OperatorOfGroup.
    database.execSQL("ALTER TABLE `group` ADD COLUMN `isUserOperatorOfGroup` INTEGER NOT NULL DEFAULT 1")
  }
}

public val MIGRATION_9_10: Migration = object : Migration(9, 10) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // mayPark starts at 0 on existing groups, and principalKey starts as NULL.
    database.execSQL("ALTER TABLE `group` ADD COLUMN `mayPark` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE `group` ADD COLUMN `principalKey` TEXT")
  }
}

public val MIGRATION_10_11: Migration = object : Migration(10, 11) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Adds five FeedItem columns, one FeedItemContact column and one Channel column in a single
    // step.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `category` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `duration` INTEGER")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `entryPointCallId` INTEGER")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `entryPointTargetKey` TEXT")
    // hasSummary is the only FeedItem column in this step that is NOT NULL, so it needs the
    // default.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `hasSummary` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE FeedItemContact ADD COLUMN `imageUrl` TEXT")
    // Existing channels get isActive = 1, unlike hasSummary above, which starts at 0.
    database.execSQL("ALTER TABLE Channel ADD COLUMN `isActive` INTEGER NOT NULL DEFAULT 1")
  }
}

public val MIGRATION_11_12: Migration = object : Migration(11, 12) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both caller-id columns are nullable, so old group rows hold NULL. MIGRATION_25_26 drops them
    // from Group, and OfficeDetails takes NOT NULL columns with the same names.
    database.execSQL("ALTER TABLE `group` ADD COLUMN `blockCallerIdDisabled` INTEGER")
    database.execSQL("ALTER TABLE `group` ADD COLUMN `setCallerIdDisabled` INTEGER")
    // messages_notification is the only NOT NULL column in this step, so existing PhoneNumber rows
    // get 0.
    database.execSQL("ALTER TABLE PhoneNumber ADD COLUMN `messages_notification` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE User ADD COLUMN `user_device_device_details_channelMessagesNotification` INTEGER")
  }
}

public val MIGRATION_12_13: Migration = object : Migration(12, 13) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // FeedItem.recordingId has the same name as the primary key of the Recording table created
    // next.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `recordingId` TEXT")
    // trimIndent only removes the common leading indentation of the raw string. The CREATE
    // statement itself sits on one line.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `Recording` (`recordingId` TEXT NOT NULL, `recordingDate` INTEGER, `recordingDuration` INTEGER, `recordingUrl` TEXT, `transcriptionText` TEXT, PRIMARY KEY (`recordingId`))
      """.trimIndent())
  }
}

public val MIGRATION_13_14: Migration = object : Migration(13, 14) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing channels get count = 0.
    database.execSQL("ALTER TABLE Channel ADD COLUMN `count` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_14_15: Migration = object : Migration(14, 15) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing feed items hold NULL.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `faxUrl` TEXT")
  }
}

public val MIGRATION_15_16: Migration = object : Migration(15, 16) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing groups get canUserDeletePersonalFeed = 0. MIGRATION_25_26 later leaves this column
    // out of the rebuilt Group table.
    database.execSQL("ALTER TABLE `group` ADD COLUMN `canUserDeletePersonalFeed` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_16_17: Migration = object : Migration(16, 17) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // MIGRATION_37_38 later moves this column name into ContactAffinity.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `smsErrorDetails` TEXT")
  }
}

public val MIGRATION_17_18: Migration = object : Migration(17, 18) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both transfer flags are NOT NULL and start at 0 for the existing user row or rows, while
    // direction below is nullable.
    database.execSQL("ALTER TABLE User ADD COLUMN `externalTransferEnabled` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE User ADD COLUMN `internationalTransferEnabled` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `direction` TEXT")
  }
}

public val MIGRATION_18_19: Migration = object : Migration(18, 19) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing contacts hold NULL until they are written again.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `statusMessage` TEXT")
  }
}

public val MIGRATION_19_20: Migration = object : Migration(19, 20) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing channels get favorite = 0. The same column name appears in ContactAffinity from
    // MIGRATION_37_38 on.
    database.execSQL("ALTER TABLE Channel ADD COLUMN `favorite` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_20_21: Migration = object : Migration(20, 21) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both columns are nullable, so old feed items hold NULL.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `ownerKey` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `senderDisplayName` TEXT")
  }
}

public val MIGRATION_21_22: Migration = object : Migration(21, 22) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // All eight FeedItem columns in this step are nullable TEXT and are added one statement at a
    // time, because SQLite's ADD COLUMN takes a single column.
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `displayEntryPoint` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `displayExternalEndpoint` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `internalEndpoint` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `operatorTarget` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `transferTo` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `transferredFrom` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `transferredTo` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `transferredToState` TEXT")
    // directoryPhones is NOT NULL, so existing users get the text [] as their value instead of
    // NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `directoryPhones` TEXT NOT NULL DEFAULT '[]'")
  }
}

public val MIGRATION_22_23: Migration = object : Migration(22, 23) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing contacts get canSms = 1, while usersOnly below starts at 0.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `canSms` INTEGER NOT NULL DEFAULT 1")
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `usersOnly` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_23_24: Migration = object : Migration(23, 24) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // The table name is backticked here, but it names the same FeedItem table as the unquoted
    // forms.
    database.execSQL("ALTER TABLE `FeedItem` ADD COLUMN `callerIdVerification` TEXT")
  }
}

public val MIGRATION_24_25: Migration = object : Migration(24, 25) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing Company rows get userCount = 0.
    database.execSQL("ALTER TABLE `Company` ADD COLUMN `userCount` INTEGER NOT NULL DEFAULT 0")
  }
}

/**
 * Moves data out of Group before Group is rebuilt. The order of the four statements matters
 * because the INSERT reads a column that the rebuild removes.
 */
public val MIGRATION_25_26: Migration = object : Migration(25, 26) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // OperatorOfGroup holds one row per group id, and its primary key rejects a second row with
    // the same id.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `OperatorOfGroup` (`groupId` TEXT NOT NULL, PRIMARY KEY(`groupId`))
    """.trimIndent())
    // OfficeDetails starts empty. Its three caller-id and feed flags use the names the new Group
    // column list below no longer has.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `OfficeDetails` (
      `id` TEXT NOT NULL, `blockCallerIdDisabled` INTEGER NOT NULL, `canUserDeletePersonalFeed` INTEGER NOT NULL,
      `setCallerIdDisabled` INTEGER NOT NULL, `offDutyReasons` TEXT NOT NULL, PRIMARY KEY(`id`)
      )
    """.trimIndent())
    // Must run before recreateTable: it reads Group.isUserOperatorOfGroup, which the new
    // definition leaves out. For example, group a with the flag at 1 and group b at 0 yield a
    // single OperatorOfGroup row, a.
    database.execSQL("""
            INSERT INTO `OperatorOfGroup` (`groupId`)
            SELECT `id` FROM `Group`
            WHERE `isUserOperatorOfGroup` = 1
            """)
    // The column list drops isUserOperatorOfGroup, blockCallerIdDisabled, setCallerIdDisabled and
    // canUserDeletePersonalFeed from Group. replace removes the line breaks, so the definition
    // reaches recreateTable as one line.
    database.recreateTable("Group",
      """
      (
      `id` TEXT NOT NULL, `callerId` TEXT, `country` TEXT, `didsDetails` TEXT, `displayCallerId` TEXT,
      `displayName` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, `groupId` INTEGER, `imageUrl` TEXT,
      `isTarget` INTEGER, `key` TEXT NOT NULL, `mayPark` INTEGER NOT NULL, `name` TEXT, `officeId` INTEGER,
      `primaryPhone` TEXT, `principalKey` TEXT, `shortKey` TEXT, `shortName` TEXT, `state` TEXT, `type` TEXT,
      `uberPhone` TEXT, PRIMARY KEY(`id`)
      )
      """.trimIndent().replace("\n", ""))
  }
}

public val MIGRATION_26_27: Migration = object : Migration(26, 27) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both columns are nullable TEXT, and MIGRATION_37_38 lists them under ContactAffinity.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `blockedNumbers` TEXT")
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `spamNumbers` TEXT")
  }
}

public val MIGRATION_27_28: Migration = object : Migration(27, 28) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Adds four nullable FeedItem columns and then the ThreadMember table.
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `dateReplied` INTEGER")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `numReplies` INTEGER")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `feedParentKey` TEXT")
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `recentReplies` TEXT")
    // ThreadMember is keyed by feedKey alone, so each feed has at most one member row. count and
    // unread default to 0 when an insert omits them.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `ThreadMember` (`count` INTEGER NOT NULL DEFAULT 0, `dateAccessed` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER, `feedKey` TEXT NOT NULL, `feedTargetKey` TEXT NOT NULL, `id` TEXT NOT NULL, `memberKey` TEXT NOT NULL, `memberShortKey` TEXT NOT NULL, `unread` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (`feedKey`))
    """.trimIndent())
  }
}

public val MIGRATION_28_29: Migration = object : Migration(28, 29) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // NOT NULL requires a non-NULL default, so existing Group rows get an empty tabName through
    // the parenthesised DEFAULT expression.
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `tabName` TEXT NOT NULL DEFAULT('')")
  }
}

public val MIGRATION_29_30: Migration = object : Migration(29, 30) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing users get outboundTransferEnabled = 0.
    database.execSQL("ALTER TABLE `User` ADD COLUMN `outboundTransferEnabled` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_30_31: Migration = object : Migration(30, 31) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing feed items hold NULL.
    database.execSQL("ALTER TABLE `FeedItem` ADD COLUMN `numUsers` INTEGER")
  }
}

/**
 * Rebuilds User with a full column list and its two indexes, then adds one more column with a
 * plain ALTER.
 */
public val MIGRATION_31_32: Migration = object : Migration(31, 32) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // The list ends with PRIMARY KEY(key). The two CREATE INDEX statements in indices give the
    // shortKey and userId indexes for the rebuilt table.
    database.recreateTable("User",
      """
      (
      `abbr` TEXT NOT NULL, `adminCallRecording` INTEGER, `adminCallRecordingOverride` INTEGER, 
      `allowCallai` INTEGER NOT NULL, `autodialerEnabled` INTEGER NOT NULL, `avatarType` TEXT, 
      `callerId` TEXT, `canRecord` INTEGER NOT NULL, `canSms` INTEGER NOT NULL, `companyId` INTEGER, 
      `connectedEndpoint` TEXT, `country` TEXT NOT NULL, `dateFirstLogin` INTEGER, `dateModified` INTEGER, 
      `dialString` TEXT, `dids` TEXT NOT NULL, `directoryPhones` TEXT NOT NULL, `displayCallerId` TEXT, 
      `displayName` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, 
      `displaySolvinoNumber` TEXT, `dutySetterState` TEXT NOT NULL, `doNotDisturb` INTEGER NOT NULL, 
      `emails` TEXT NOT NULL, `experiments` TEXT NOT NULL, `externalTransferEnabled` INTEGER NOT NULL, 
      `firstName` TEXT, `groupDetails` TEXT, `hasCallai` INTEGER NOT NULL, `id` TEXT NOT NULL, 
      `imageUrl` TEXT, `internationalCallingDisabled` INTEGER NOT NULL, `isAdmin` INTEGER, 
      `isAvailable` INTEGER, `isBetaTester` INTEGER, `isCallCenterOperator` INTEGER, `isDialpadistan` INTEGER,
      `isFree` INTEGER, `isGoogleAdmin` INTEGER, `isManaging` INTEGER, `isMicrosoftAdmin` INTEGER, 
      `isOnDuty` INTEGER, `isOnline` INTEGER, `isOperator` INTEGER, `isRegionalAdmin` INTEGER, 
      `isSuperAdmin` INTEGER, `ivrLanguage` TEXT, `jobTitle` TEXT, `key` TEXT NOT NULL, `language` TEXT, 
      `lastName` TEXT, `locale` TEXT, `location` TEXT, `muted` INTEGER NOT NULL, `name` TEXT, 
      `noAnswerAction` TEXT, `officeId` TEXT, `officeKey` TEXT, `outboundTransferEnabled` INTEGER NOT NULL, 
      `phones` TEXT NOT NULL, `pin` TEXT, `presence` TEXT NOT NULL, `primaryEmail` TEXT, `primaryPhone` TEXT,
      `ringSeconds` INTEGER, `ringSettings` INTEGER, `shortKey` TEXT NOT NULL, `shortName` TEXT, 
      `state` TEXT, `theme` TEXT NOT NULL,`uberPhone` TEXT NOT NULL, `solvinoId` TEXT, 
      `solvinoLineType` TEXT, `solvinoNumber` TEXT, `solvinoPin` TEXT, 
      `solvinoTosAccepted` INTEGER NOT NULL, `solvinoUrl` TEXT, `userId` INTEGER NOT NULL, 
      `userPin` INTEGER, `user_device_alwaysUseVoip` INTEGER, `user_device_appVersion` TEXT, 
      `user_device_autoProvision` TEXT, `user_device_carrierOnly` INTEGER, `user_device_deviceId` TEXT, 
      `user_device_displayName` TEXT, `user_device_domain` TEXT, `user_device_id` TEXT, 
      `user_device_key` TEXT, `user_device_phoneNumber` TEXT, `user_device_ringNotification` INTEGER, 
      `user_device_type` TEXT, `user_device_userId` INTEGER, `user_device_username` TEXT, 
      `user_device_voipOnly` INTEGER, `user_device_device_details_channelMessagesNotification` INTEGER, 
      `user_device_device_details_messagesNotification` INTEGER, 
      `user_device_device_details_missedCallNotification` INTEGER, 
      `user_device_device_details_ringNotification` INTEGER, 
      `user_device_device_details_voicemailNotification` INTEGER, PRIMARY KEY(`key`)
      )
      """.trimIndent().replace("\n", ""),
      indices = listOf("CREATE INDEX `index_User_shortKey` ON `User` (`shortKey`)",
          "CREATE INDEX `index_User_userId` ON `User` (`userId`)"))
    // Added after the rebuild, so it is not in the list above. Every user row that exists at this
    // point gets canTransferInternational = 0.
    database.execSQL("ALTER TABLE `User` ADD COLUMN `canTransferInternational` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_32_33: Migration = object : Migration(32, 33) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // DraftMessage now has an AUTOINCREMENT integer id as its key, and SQLite assigns it on
    // insert. With no key on (contactKey, targetKey), several drafts can share one pair and differ
    // by parentFeedKey.
    database.createTable("DraftMessage",
      """
                (
                `contactKey` TEXT NOT NULL, 
                `parentFeedKey` TEXT, 
                `targetKey` TEXT NOT NULL, 
                `text` TEXT NOT NULL, 
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
                )
                """)
  }
}

public val MIGRATION_33_34: Migration = object : Migration(33, 34) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing PhoneNumber rows get labelEdited = 0.
    database.execSQL("ALTER TABLE `PhoneNumber` ADD COLUMN `labelEdited` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_34_35: Migration = object : Migration(34, 35) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // mentionsCount is NOT NULL, so existing ThreadMember rows get 0, while memberNames below is
    // nullable.
    database.execSQL("ALTER TABLE ThreadMember ADD COLUMN `mentionsCount` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE ThreadMember ADD COLUMN `memberNames` TEXT")
  }
}

public val MIGRATION_35_36: Migration = object : Migration(35, 36) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing users hold NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `planState` TEXT")
  }
}

public val MIGRATION_36_37: Migration = object : Migration(36, 37) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // The mixed-case names feeditem and feedItemContact resolve to the same tables as elsewhere,
    // because SQLite ignores case in table names.
    database.execSQL("ALTER TABLE feeditem ADD COLUMN `recentContacts` TEXT")
    database.execSQL("ALTER TABLE feedItemContact ADD COLUMN `type` TEXT")
    database.execSQL("ALTER TABLE Channel ADD COLUMN `displayPrimaryPhone` TEXT")
  }
}

/**
 * Splits contact data: BaseContact keeps the shared fields, and ContactAffinity gets fields keyed
 * by contact and target. PhoneNumber is then trimmed to users.
 */
public val MIGRATION_37_38: Migration = object : Migration(37, 38) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Compared with earlier steps, this BaseContact list leaves out canSms, blockedNumbers,
    // spamNumbers and smsErrorDetails, which appear in the ContactAffinity list instead. The key
    // stays the primary key.
    database.createTable("BaseContact",
      """
      (
      `companyId` INTEGER, `companyName` TEXT, 
      `contactId` TEXT, `dateModified` INTEGER NOT NULL, `dialString` TEXT, `dids` TEXT NOT NULL, 
      `displayName` TEXT, `displayPrimaryPhone` TEXT, `editable` INTEGER NOT NULL, `emails` TEXT NOT NULL, 
      `extension` TEXT, `firstName` TEXT, `groupKeys` TEXT NOT NULL, `id` TEXT NOT NULL, 
      `imageUrl` TEXT, `isDialbot` INTEGER, `isShared` INTEGER, `jobTitle` TEXT, `key` TEXT NOT NULL, 
      `lastName` TEXT, `localId` TEXT, `location` TEXT, `owner` TEXT, `phones` TEXT NOT NULL, 
      `primaryEmail` TEXT, `primaryPhone` TEXT, `shortName` TEXT,  
      `state` TEXT NOT NULL, `statusMessage` TEXT, `type` TEXT NOT NULL, 
      `urls` TEXT NOT NULL, `usersOnly` INTEGER NOT NULL, PRIMARY KEY(`key`)
      )
      """.trimIndent().replace("\n", ""))
    // ContactAffinity allows one row per (contactKey, targetKey) pair. The two indexes let lookups
    // by either key alone avoid a full scan.
    database.createTable("ContactAffinity",
      """
      (
      `affinity` INTEGER NOT NULL, `blockedNumbers` TEXT, `canSms` INTEGER NOT NULL, 
      `contactKey` TEXT NOT NULL, `deletable` INTEGER NOT NULL, `description` TEXT, 
      `editable` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, 
      `smsErrorDetails` TEXT, `spamNumbers` TEXT, `tags` TEXT NOT NULL, `targetKey` TEXT NOT NULL, 
      `unread` INTEGER NOT NULL, `direction` TEXT, `type` TEXT, PRIMARY KEY(`contactKey`, `targetKey`)
      )
      """.trimIndent().replace("\n", ""),
      indices = listOf("CREATE INDEX `index_ContactAffinity_contactKey` ON `ContactAffinity` (`contactKey`)",
          "CREATE INDEX `index_ContactAffinity_targetKey` ON `ContactAffinity` (`targetKey`)"))
    // Deletes phone numbers whose contactKey matches no User.key. If User holds key u1, phones
    // owned by u1 stay and a phone owned by c7 is deleted. If User is empty, every PhoneNumber row
    // is removed.
    database.execSQL("DELETE FROM PhoneNumber WHERE `contactKey` NOT IN (SELECT `key` FROM User)")
  }
}

public val MIGRATION_38_39: Migration = object : Migration(38, 39) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // License has a single column that is also its key, so each value is stored once.
    database.execSQL("CREATE TABLE IF NOT EXISTS `License` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))")
  }
}

public val MIGRATION_39_40: Migration = object : Migration(39, 40) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // snoozeDuration is stored as REAL and snoozeEndTime as INTEGER, and both start as NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `snoozeDuration` REAL")
    database.execSQL("ALTER TABLE User ADD COLUMN `snoozeEndTime` INTEGER")
  }
}

public val MIGRATION_40_41: Migration = object : Migration(40, 41) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // AiRecapMoment is keyed by key. MIGRATION_49_50 drops this table again.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `AiRecapMoment` (
      `callId` INTEGER NOT NULL, `contactKey` TEXT NOT NULL, `feedDate` INTEGER NOT NULL, 
      `key` TEXT NOT NULL, `targetKey` TEXT NOT NULL, `text` TEXT, `type` TEXT, PRIMARY KEY(`key`)
      )
    """.trimIndent())
  }
}

public val MIGRATION_41_42: Migration = object : Migration(41, 42) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // MIGRATION_42_43 keeps presence in BaseContact but lists dateDescription only under
    // ContactAffinity.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `dateDescription` INTEGER")
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `presence` TEXT")
  }
}

public val MIGRATION_42_43: Migration = object : Migration(42, 43) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Repeats the BaseContact definition of MIGRATION_37_38 with presence added. dateDescription
    // is not in this list.
    database.createTable("BaseContact",
      """
      (
      `companyId` INTEGER, `companyName` TEXT, 
      `contactId` TEXT, `dateModified` INTEGER NOT NULL, `dialString` TEXT, `dids` TEXT NOT NULL, 
      `displayName` TEXT, `displayPrimaryPhone` TEXT, `editable` INTEGER NOT NULL, `emails` TEXT NOT NULL, 
      `extension` TEXT, `firstName` TEXT, `groupKeys` TEXT NOT NULL, `id` TEXT NOT NULL, 
      `imageUrl` TEXT, `isDialbot` INTEGER, `isShared` INTEGER, `jobTitle` TEXT, `key` TEXT NOT NULL, 
      `lastName` TEXT, `localId` TEXT, `location` TEXT, `owner` TEXT, `phones` TEXT NOT NULL, 
      `presence` TEXT, `primaryEmail` TEXT, `primaryPhone` TEXT, `shortName` TEXT,  
      `state` TEXT NOT NULL, `statusMessage` TEXT, `type` TEXT NOT NULL, 
      `urls` TEXT NOT NULL, `usersOnly` INTEGER NOT NULL, PRIMARY KEY(`key`)
      )
      """.trimIndent().replace("\n", ""))
    // Same ContactAffinity definition and indexes as MIGRATION_37_38, plus the nullable
    // dateDescription column.
    database.createTable("ContactAffinity",
      """
      (
      `affinity` INTEGER NOT NULL, `blockedNumbers` TEXT, `canSms` INTEGER NOT NULL, 
      `contactKey` TEXT NOT NULL, `dateDescription` INTEGER, `deletable` INTEGER NOT NULL, `description` TEXT, 
      `editable` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, 
      `smsErrorDetails` TEXT, `spamNumbers` TEXT, `tags` TEXT NOT NULL, `targetKey` TEXT NOT NULL, 
      `unread` INTEGER NOT NULL, `direction` TEXT, `type` TEXT, PRIMARY KEY(`contactKey`, `targetKey`)
      )
      """.trimIndent().replace("\n", ""),
      indices = listOf("CREATE INDEX `index_ContactAffinity_contactKey` ON `ContactAffinity` (`contactKey`)",
          "CREATE INDEX `index_ContactAffinity_targetKey` ON `ContactAffinity` (`targetKey`)"))
  }
}

public val MIGRATION_43_44: Migration = object : Migration(43, 44) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // All three columns are nullable. uiStates does not appear in the User column list rebuilt by
    // MIGRATION_48_49.
    database.execSQL("ALTER TABLE User ADD COLUMN `dutyStatusReason` TEXT")
    database.execSQL("ALTER TABLE User ADD COLUMN `onDutyStatus` TEXT")
    database.execSQL("ALTER TABLE User ADD COLUMN `uiStates` TEXT")
  }
}

public val MIGRATION_44_45: Migration = object : Migration(44, 45) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing users hold NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `coaching` INTEGER")
  }
}

public val MIGRATION_45_46: Migration = object : Migration(45, 46) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // UserFlag is keyed by flag alone, so a flag value can have one row only, whatever its
    // userKey.
    database.execSQL("CREATE TABLE IF NOT EXISTS `UserFlag` (`flag` TEXT NOT NULL, `userKey` TEXT NOT NULL, PRIMARY KEY (`flag`))")
  }
}

public val MIGRATION_46_47: Migration = object : Migration(46, 47) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing groups hold NULL.
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `canSetAgentAvailability` INTEGER")
  }
}

public val MIGRATION_47_48: Migration = object : Migration(47, 48) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both delivery columns are nullable TEXT.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `deliveryMethod` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `lastDeliveryStatus` TEXT")
  }
}

public val MIGRATION_48_49: Migration = object : Migration(48, 49) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // This User list is the MIGRATION_31_32 list plus canTransferInternational, coaching,
    // dutyStatusReason, onDutyStatus, planState, snoozeDuration and snoozeEndTime. The same two
    // indexes are passed again.
    database.recreateTable("User",
      """
      (
      `abbr` TEXT NOT NULL, `adminCallRecording` INTEGER, `adminCallRecordingOverride` INTEGER, 
      `allowCallai` INTEGER NOT NULL, `autodialerEnabled` INTEGER NOT NULL, `avatarType` TEXT, 
      `callerId` TEXT, `canRecord` INTEGER NOT NULL, `canSms` INTEGER NOT NULL, 
      `canTransferInternational` INTEGER NOT NULL, `coaching` INTEGER, `companyId` INTEGER, 
      `connectedEndpoint` TEXT, `country` TEXT NOT NULL, `dateFirstLogin` INTEGER, `dateModified` INTEGER, 
      `dialString` TEXT, `dids` TEXT NOT NULL, `directoryPhones` TEXT NOT NULL, `displayCallerId` TEXT, 
      `displayName` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, 
      `displaySolvinoNumber` TEXT, `dutySetterState` TEXT NOT NULL, `doNotDisturb` INTEGER NOT NULL, 
      `dutyStatusReason` TEXT, `emails` TEXT NOT NULL, `experiments` TEXT NOT NULL, 
      `externalTransferEnabled` INTEGER NOT NULL, `firstName` TEXT, `groupDetails` TEXT, 
      `hasCallai` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT, 
      `internationalCallingDisabled` INTEGER NOT NULL, `isAdmin` INTEGER, `isAvailable` INTEGER, 
      `isBetaTester` INTEGER, `isCallCenterOperator` INTEGER, `isDialpadistan` INTEGER, `isFree` INTEGER, 
      `isGoogleAdmin` INTEGER, `isManaging` INTEGER, `isMicrosoftAdmin` INTEGER, `isOnDuty` INTEGER, 
      `isOnline` INTEGER, `isOperator` INTEGER, `isRegionalAdmin` INTEGER, `isSuperAdmin` INTEGER, 
      `ivrLanguage` TEXT, `jobTitle` TEXT, `key` TEXT NOT NULL, `language` TEXT, `lastName` TEXT, 
      `locale` TEXT, `location` TEXT, `muted` INTEGER NOT NULL, `name` TEXT, `noAnswerAction` TEXT, 
      `officeId` TEXT, `officeKey` TEXT, `onDutyStatus` TEXT, `outboundTransferEnabled` INTEGER NOT NULL, 
      `phones` TEXT NOT NULL, `pin` TEXT, `planState` TEXT, `presence` TEXT NOT NULL, `primaryEmail` TEXT, 
      `primaryPhone` TEXT, `ringSeconds` INTEGER, `ringSettings` INTEGER, `shortKey` TEXT NOT NULL, 
      `shortName` TEXT, `snoozeDuration` REAL, `snoozeEndTime` INTEGER, `state` TEXT, `theme` TEXT NOT NULL, 
      `uberPhone` TEXT NOT NULL, `solvinoId` TEXT, `solvinoLineType` TEXT, 
      `solvinoNumber` TEXT, `solvinoPin` TEXT, `solvinoTosAccepted` INTEGER NOT NULL, 
      `solvinoUrl` TEXT, `userId` INTEGER NOT NULL, `userPin` INTEGER, 
      `user_device_alwaysUseVoip` INTEGER, `user_device_appVersion` TEXT, `user_device_autoProvision` TEXT, 
      `user_device_carrierOnly` INTEGER, `user_device_deviceId` TEXT, `user_device_displayName` TEXT, 
      `user_device_domain` TEXT, `user_device_id` TEXT, `user_device_key` TEXT, 
      `user_device_phoneNumber` TEXT, `user_device_ringNotification` INTEGER, `user_device_type` TEXT, 
      `user_device_userId` INTEGER, `user_device_username` TEXT, `user_device_voipOnly` INTEGER, 
      `user_device_device_details_channelMessagesNotification` INTEGER, 
      `user_device_device_details_messagesNotification` INTEGER, 
      `user_device_device_details_missedCallNotification` INTEGER, 
      `user_device_device_details_ringNotification` INTEGER, 
      `user_device_device_details_voicemailNotification` INTEGER, PRIMARY KEY(`key`)
      )
      """.trimIndent().replace("\n", ""),
      indices = listOf("CREATE INDEX `index_User_shortKey` ON `User` (`shortKey`)",
          "CREATE INDEX `index_User_userId` ON `User` (`userId`)"))
    // HomeScreenSection has one row per type. order is backticked because ORDER is an SQL keyword.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `HomeScreenSection` (`isExpanded` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY (`type`))
    """.trimIndent())
  }
}

public val MIGRATION_49_50: Migration = object : Migration(49, 50) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // DROP TABLE without IF EXISTS throws if AiRecapMoment is absent. On the version chain it
    // comes from MIGRATION_40_41.
    database.execSQL("DROP TABLE AiRecapMoment")
    // Existing feed items get hasRecap = 0.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `hasRecap` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_50_51: Migration = object : Migration(50, 51) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, and it is included in the User list rebuilt by MIGRATION_52_53.
    database.execSQL("ALTER TABLE User ADD COLUMN `statusMessage` TEXT")
  }
}

public val MIGRATION_51_52: Migration = object : Migration(51, 52) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both columns are nullable. The User list rebuilt by MIGRATION_52_53 does not include either
    // of them.
    database.execSQL("ALTER TABLE `User` ADD COLUMN `canDeleteAllCallData` INTEGER")
    database.execSQL("ALTER TABLE `User` ADD COLUMN `canDeleteOwnCallData` INTEGER")
  }
}

public val MIGRATION_52_53: Migration = object : Migration(52, 53) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // This User list is the MIGRATION_48_49 list plus statusMessage, with the same primary key and
    // indexes.
    database.recreateTable("User",
      """
      (
      `abbr` TEXT NOT NULL, `adminCallRecording` INTEGER, `adminCallRecordingOverride` INTEGER, 
      `allowCallai` INTEGER NOT NULL, `autodialerEnabled` INTEGER NOT NULL, `avatarType` TEXT, 
      `callerId` TEXT, `canRecord` INTEGER NOT NULL, `canSms` INTEGER NOT NULL,
      `canTransferInternational` INTEGER NOT NULL, `coaching` INTEGER, `companyId` INTEGER,
      `connectedEndpoint` TEXT, `country` TEXT NOT NULL, `dateFirstLogin` INTEGER, `dateModified` INTEGER, 
      `dialString` TEXT, `dids` TEXT NOT NULL, `directoryPhones` TEXT NOT NULL, `displayCallerId` TEXT, 
      `displayName` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, 
      `displaySolvinoNumber` TEXT, `dutySetterState` TEXT NOT NULL, `doNotDisturb` INTEGER NOT NULL, 
      `dutyStatusReason` TEXT, `emails` TEXT NOT NULL, `experiments` TEXT NOT NULL, 
      `externalTransferEnabled` INTEGER NOT NULL, `firstName` TEXT, `groupDetails` TEXT, 
      `hasCallai` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT, 
      `internationalCallingDisabled` INTEGER NOT NULL, `isAdmin` INTEGER, `isAvailable` INTEGER, 
      `isBetaTester` INTEGER, `isCallCenterOperator` INTEGER, `isDialpadistan` INTEGER, `isFree` INTEGER, 
      `isGoogleAdmin` INTEGER, `isManaging` INTEGER, `isMicrosoftAdmin` INTEGER, `isOnDuty` INTEGER, 
      `isOnline` INTEGER, `isOperator` INTEGER, `isRegionalAdmin` INTEGER, `isSuperAdmin` INTEGER, 
      `ivrLanguage` TEXT, `jobTitle` TEXT, `key` TEXT NOT NULL, `language` TEXT, `lastName` TEXT, 
      `locale` TEXT, `location` TEXT, `muted` INTEGER NOT NULL, `name` TEXT, `noAnswerAction` TEXT, 
      `officeId` TEXT, `officeKey` TEXT, `onDutyStatus` TEXT, `outboundTransferEnabled` INTEGER NOT NULL, 
      `phones` TEXT NOT NULL, `pin` TEXT, `planState` TEXT, `presence` TEXT NOT NULL, `primaryEmail` TEXT,
      `primaryPhone` TEXT, `ringSeconds` INTEGER, `ringSettings` INTEGER, `shortKey` TEXT NOT NULL, 
      `shortName` TEXT, `snoozeDuration` REAL, `snoozeEndTime` INTEGER, `state` TEXT, `statusMessage` TEXT, 
      `theme` TEXT NOT NULL, `uberPhone` TEXT NOT NULL, `solvinoId` TEXT, 
      `solvinoLineType` TEXT, `solvinoNumber` TEXT, `solvinoPin` TEXT, 
      `solvinoTosAccepted` INTEGER NOT NULL, `solvinoUrl` TEXT, `userId` INTEGER NOT NULL, 
      `userPin` INTEGER, `user_device_alwaysUseVoip` INTEGER, `user_device_appVersion` TEXT, 
      `user_device_autoProvision` TEXT, `user_device_carrierOnly` INTEGER, `user_device_deviceId` TEXT, 
      `user_device_displayName` TEXT, `user_device_domain` TEXT, `user_device_id` TEXT, 
      `user_device_key` TEXT, `user_device_phoneNumber` TEXT, `user_device_ringNotification` INTEGER,
      `user_device_type` TEXT, `user_device_userId` INTEGER, `user_device_username` TEXT, 
      `user_device_voipOnly` INTEGER, `user_device_device_details_channelMessagesNotification` INTEGER, 
      `user_device_device_details_messagesNotification` INTEGER, 
      `user_device_device_details_missedCallNotification` INTEGER, 
      `user_device_device_details_ringNotification` INTEGER, 
      `user_device_device_details_voicemailNotification` INTEGER, PRIMARY KEY(`key`)
      )
      """.trimIndent().replace("\n", ""),
      indices = listOf("CREATE INDEX `index_User_shortKey` ON `User` (`shortKey`)",
          "CREATE INDEX `index_User_userId` ON `User` (`userId`)"))
  }
}

public val MIGRATION_53_54: Migration = object : Migration(53, 54) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both result columns are nullable TEXT.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `deliveryResultCode` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `deliveryResultLink` TEXT")
  }
}

public val MIGRATION_54_55: Migration = object : Migration(54, 55) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // content= makes this an external-content FTS4 table: it reads jobTitle from BaseContact rows
    // by rowid instead of storing its own copy. FTS4 ignores the type and NOT NULL written on the
    // column.
    database.execSQL("""
      CREATE VIRTUAL TABLE IF NOT EXISTS `SearchBaseContactFts` 
      USING FTS4(`jobTitle` TEXT NOT NULL, content=`BaseContact`)
    """.trimIndent().replace("\n", ""))
    // Same external-content form over ContactAffinity, indexing its tags column.
    database.execSQL("""
      CREATE VIRTUAL TABLE IF NOT EXISTS `SearchContactAffinityFts` 
      USING FTS4(`tags` TEXT, content=`ContactAffinity`)
    """.trimIndent().replace("\n", ""))
  }
}

public val MIGRATION_55_56: Migration = object : Migration(55, 56) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // The drops must come first. Without them the IF NOT EXISTS creates below would find the old
    // tables and do nothing. DROP throws if a table is missing, and MIGRATION_54_55 created both.
    database.execSQL("DROP TABLE SearchBaseContactFts")
    database.execSQL("DROP TABLE SearchContactAffinityFts")
    // The rebuilt BaseContact search table adds key before jobTitle, so search rows expose the
    // contact key directly.
    database.execSQL("""
      CREATE VIRTUAL TABLE IF NOT EXISTS `SearchBaseContactFts` 
      USING FTS4(`key` TEXT NOT NULL, `jobTitle` TEXT NOT NULL, content=`BaseContact`)
    """.trimIndent().replace("\n", ""))
    // Likewise adds contactKey before tags for the ContactAffinity search table.
    database.execSQL("""
      CREATE VIRTUAL TABLE IF NOT EXISTS `SearchContactAffinityFts` 
      USING FTS4(`contactKey` TEXT NOT NULL, `tags` TEXT, content=`ContactAffinity`)
    """.trimIndent().replace("\n", ""))
  }
}

public val MIGRATION_56_57: Migration = object : Migration(56, 57) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing groups hold NULL.
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `isDigital` INTEGER")
  }
}

public val MIGRATION_57_58: Migration = object : Migration(57, 58) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Adds the same two nullable fax columns to BaseContact, Group and User.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `displayPrimaryFax` TEXT")
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `primaryFax` TEXT")
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `displayPrimaryFax` TEXT")
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `primaryFax` TEXT")
    database.execSQL("ALTER TABLE `User` ADD COLUMN `displayPrimaryFax` TEXT")
    database.execSQL("ALTER TABLE `User` ADD COLUMN `primaryFax` TEXT")
  }
}

public val MIGRATION_58_59: Migration = object : Migration(58, 59) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // This User list is the MIGRATION_52_53 list plus displayPrimaryFax and primaryFax, and it no
    // longer has dutySetterState. The indexes are unchanged.
    database.recreateTable("User",
      """
      (
      `abbr` TEXT NOT NULL, `adminCallRecording` INTEGER, `adminCallRecordingOverride` INTEGER, 
      `allowCallai` INTEGER NOT NULL, `autodialerEnabled` INTEGER NOT NULL, `avatarType` TEXT, 
      `callerId` TEXT, `canRecord` INTEGER NOT NULL, `canSms` INTEGER NOT NULL,
      `canTransferInternational` INTEGER NOT NULL, `coaching` INTEGER, `companyId` INTEGER,
      `connectedEndpoint` TEXT, `country` TEXT NOT NULL, `dateFirstLogin` INTEGER, `dateModified` INTEGER, 
      `dialString` TEXT, `dids` TEXT NOT NULL, `directoryPhones` TEXT NOT NULL, `displayCallerId` TEXT, 
      `displayName` TEXT, `displayPrimaryFax` TEXT, `displayPrimaryPhone` TEXT, `displayUberPhone` TEXT, 
      `displaySolvinoNumber` TEXT, `doNotDisturb` INTEGER NOT NULL, 
      `dutyStatusReason` TEXT, `emails` TEXT NOT NULL, `experiments` TEXT NOT NULL, 
      `externalTransferEnabled` INTEGER NOT NULL, `firstName` TEXT, `groupDetails` TEXT, 
      `hasCallai` INTEGER NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT, 
      `internationalCallingDisabled` INTEGER NOT NULL, `isAdmin` INTEGER, `isAvailable` INTEGER, 
      `isBetaTester` INTEGER, `isCallCenterOperator` INTEGER, `isDialpadistan` INTEGER, `isFree` INTEGER, 
      `isGoogleAdmin` INTEGER, `isManaging` INTEGER, `isMicrosoftAdmin` INTEGER, `isOnDuty` INTEGER, 
      `isOnline` INTEGER, `isOperator` INTEGER, `isRegionalAdmin` INTEGER, `isSuperAdmin` INTEGER, 
      `ivrLanguage` TEXT, `jobTitle` TEXT, `key` TEXT NOT NULL, `language` TEXT, `lastName` TEXT, 
      `locale` TEXT, `location` TEXT, `muted` INTEGER NOT NULL, `name` TEXT, `noAnswerAction` TEXT, 
      `officeId` TEXT, `officeKey` TEXT, `onDutyStatus` TEXT, `outboundTransferEnabled` INTEGER NOT NULL, 
      `phones` TEXT NOT NULL, `pin` TEXT, `planState` TEXT, `presence` TEXT NOT NULL, `primaryFax` TEXT, 
      `primaryEmail` TEXT, `primaryPhone` TEXT, `ringSeconds` INTEGER, `ringSettings` INTEGER, 
      `shortKey` TEXT NOT NULL, `shortName` TEXT, `snoozeDuration` REAL, `snoozeEndTime` INTEGER, 
      `state` TEXT, `statusMessage` TEXT, `theme` TEXT NOT NULL, `uberPhone` TEXT NOT NULL, 
      `solvinoId` TEXT, `solvinoLineType` TEXT, `solvinoNumber` TEXT, 
      `solvinoPin` TEXT, `solvinoTosAccepted` INTEGER NOT NULL, `solvinoUrl` TEXT, 
      `userId` INTEGER NOT NULL, `userPin` INTEGER, `user_device_alwaysUseVoip` INTEGER, 
      `user_device_appVersion` TEXT, `user_device_autoProvision` TEXT, `user_device_carrierOnly` INTEGER, 
      `user_device_deviceId` TEXT, `user_device_displayName` TEXT, `user_device_domain` TEXT, 
      `user_device_id` TEXT, `user_device_key` TEXT, `user_device_phoneNumber` TEXT, 
      `user_device_ringNotification` INTEGER, `user_device_type` TEXT, `user_device_userId` INTEGER, 
      `user_device_username` TEXT, `user_device_voipOnly` INTEGER, 
      `user_device_device_details_channelMessagesNotification` INTEGER, 
      `user_device_device_details_messagesNotification` INTEGER, 
      `user_device_device_details_missedCallNotification` INTEGER, 
      `user_device_device_details_ringNotification` INTEGER, 
      `user_device_device_details_voicemailNotification` INTEGER, PRIMARY KEY(`key`)
      )
      """.trimIndent().replace("\n", ""),
      indices = listOf("CREATE INDEX `index_User_shortKey` ON `User` (`shortKey`)",
          "CREATE INDEX `index_User_userId` ON `User` (`userId`)"))
    // UserDutySetter holds at most one nullable dutySetter per userKey.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `UserDutySetter` (`userKey` TEXT NOT NULL, `dutySetter` TEXT, PRIMARY KEY (`userKey`))
    """.trimIndent())
  }
}

public val MIGRATION_59_60: Migration = object : Migration(59, 60) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing feed items hold NULL.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `faxStatus` TEXT")
  }
}

public val MIGRATION_60_61: Migration = object : Migration(60, 61) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable integer, so existing contacts hold NULL.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `userId` INTEGER")
  }
}

public val MIGRATION_61_62: Migration = object : Migration(61, 62) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing groups get isAdmin = 0.
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `isAdmin` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_62_63: Migration = object : Migration(62, 63) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // ContactAssistant stores each (key, assistantKey) pair once. replace removes line breaks, so
    // SQLite receives a single-line statement.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `ContactAssistant` (
          `key` TEXT NOT NULL, 
          `assistantKey` TEXT NOT NULL,
      PRIMARY KEY(`key`, `assistantKey`))
    """.trimIndent().replace("\n", ""))
    // ContactExecutive stores each (key, executiveKey) pair once, in the same way as
    // ContactAssistant.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `ContactExecutive` (
          `key` TEXT NOT NULL, 
          `executiveKey` TEXT NOT NULL,
      PRIMARY KEY(`key`, `executiveKey`))
    """.trimIndent().replace("\n", ""))
  }
}

public val MIGRATION_63_64: Migration = object : Migration(63, 64) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // ContactWorkingHours has one row per key, with working hours kept as NOT NULL text.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `ContactWorkingHours` (
          `key` TEXT NOT NULL, 
          `workingHours` TEXT NOT NULL,
      PRIMARY KEY(`key`))
    """.trimIndent().replace("\n", ""))
    // Both timezone columns are nullable, so existing contacts hold NULL.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `timezone` TEXT")
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `timezoneLongFormat` TEXT")
  }
}

public val MIGRATION_64_65: Migration = object : Migration(64, 65) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing FeedItemContact rows hold NULL.
    database.execSQL("ALTER TABLE FeedItemContact ADD COLUMN `id` INTEGER")
  }
}

public val MIGRATION_65_66: Migration = object : Migration(65, 66) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // PagingGroup is keyed by its integer id, and all four columns are NOT NULL.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `PagingGroup`(
          `id` INTEGER NOT NULL,
          `name` TEXT NOT NULL,
          `ipAddress` TEXT NOT NULL,
          `port` INTEGER NOT NULL,
          PRIMARY KEY(`id`)
      )
    """.trimIndent().replace("\n", ""))
  }
}

public val MIGRATION_66_67: Migration = object : Migration(66, 67) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing users hold NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `timezone` TEXT")
  }
}

public val MIGRATION_67_68: Migration = object : Migration(67, 68) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // MemberOfCoachingTeam has one column that is also its key, one row per teamId.
    database.execSQL("CREATE TABLE IF NOT EXISTS `MemberOfCoachingTeam` (`teamId` TEXT NOT NULL, PRIMARY KEY(`teamId`))")
  }
}

public val MIGRATION_68_69: Migration = object : Migration(68, 69) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing users hold NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `isPersonalWorkingHoursOn` INTEGER")
  }
}

public val MIGRATION_69_70: Migration = object : Migration(69, 70) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // The same nullable extension column is added to User and Group.
    database.execSQL("ALTER TABLE `User` ADD COLUMN `extension` TEXT")
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `extension` TEXT")
  }
}

public val MIGRATION_70_71: Migration = object : Migration(70, 71) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // DutyStatusReason is keyed by name, with a nullable type.
    database.execSQL("""
      CREATE TABLE IF NOT EXISTS `DutyStatusReason` (
          `name` TEXT NOT NULL, 
          `type` TEXT, 
          PRIMARY KEY(`name`)
      )
    """.trimIndent().replace("\n", ""))

    // Reads offDutyReasons before the recreateTable at the end of this step, whose column list no
    // longer has that column.
    val cursor: Cursor = database.query("SELECT `offDutyReasons` FROM `OfficeDetails`")
    // The count check keeps an empty OfficeDetails table from being read. Only the first row is
    // used, even when several rows exist.
    if(cursor.count > 0){
      cursor.moveToFirst()
      // getColumnIndexOrThrow throws if the column is missing. offDutyReasons was declared NOT
      // NULL in MIGRATION_25_26, so a text value is expected.
      val offDutyReasonsString: String = cursor.getString(cursor.getColumnIndexOrThrow("offDutyReasons"))
      // Text that is not a JSON array throws JSONException, which fails the upgrade. An empty
      // array skips the inserts.
      val offDutyReasonsArray = JSONArray(offDutyReasonsString)
      if (offDutyReasonsArray.length() != 0) {
        // Turns each array position into a string. For example, ["Lunch","Meeting"] becomes the
        // list Lunch, Meeting, which later becomes the rows (Lunch, NULL) and (Meeting, NULL).
        val dutyStatusReasonList: List<String> = (0 until offDutyReasonsArray.length()).map {
          offDutyReasonsArray.getString(it)
        }.toList()

        // The inserts share one transaction, and endTransaction in the finally block ends it on
        // every path.
        database.beginTransaction()
        try {
          // A reason that appears twice in the array breaks the primary key on name. The insert
          // then throws, setTransactionSuccessful is skipped and the inserts roll back.
          for (dutyStatusReason: String in dutyStatusReasonList) {
            // Insert your row into the table
            val insertDutyReason =
              database.compileStatement("INSERT INTO `DutyStatusReason` VALUES (?, NULL)")
            // "NULL" is for default value of "type" field
            insertDutyReason.bindString(1, dutyStatusReason)
            // A fresh statement is compiled for each reason, and its single placeholder is bound
            // to that reason.
            insertDutyReason.execute()
          }
          // Reached only after every insert has succeeded. It marks the transaction to commit when
          // endTransaction runs.
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      }
    }
    // The new OfficeDetails list keeps id and the three NOT NULL flags and drops offDutyReasons,
    // which now lives as rows in DutyStatusReason.
    database.recreateTable("OfficeDetails",
      """
      (
      `id` TEXT NOT NULL, `blockCallerIdDisabled` INTEGER NOT NULL, 
      `canUserDeletePersonalFeed` INTEGER NOT NULL, `setCallerIdDisabled` INTEGER NOT NULL, PRIMARY KEY(`id`)
      )
      """.trimIndent())

  }
}

public val MIGRATION_71_72: Migration = object : Migration(71, 72) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Both Group columns are nullable, so existing rows hold NULL.
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `adminAllowedToEavesdrop` INTEGER")
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `allowQueuing` INTEGER")
  }
}

public val MIGRATION_72_73: Migration = object : Migration(72, 73) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing users hold NULL.
    database.execSQL("ALTER TABLE User ADD COLUMN `forwardContactKey` TEXT")
  }
}

public val MIGRATION_73_74: Migration = object : Migration(73, 74) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // ShadowMapping stores one row per (externalEndpoint, targetKey). COLLATE NOCASE makes
    // comparisons on country ignore ASCII letter case.
    database.execSQL("CREATE TABLE IF NOT EXISTS `ShadowMapping` (`country` TEXT COLLATE NOCASE, `date` INTEGER NOT NULL, `externalEndpoint` TEXT NOT NULL, `shadowDid` TEXT NOT NULL, `targetKey` TEXT NOT NULL,  PRIMARY KEY(`externalEndpoint`, `targetKey`));")
    // Each index uses IF NOT EXISTS, so an index that already exists is left in place and causes
    // no error.
    database.execSQL("CREATE INDEX IF NOT EXISTS index_ShadowMapping_date ON ShadowMapping(date)")
    database.execSQL("CREATE INDEX IF NOT EXISTS index_ShadowMapping_shadowDid ON ShadowMapping(shadowDid)")
    database.execSQL("CREATE INDEX IF NOT EXISTS index_ShadowMapping_externalEndpoint ON ShadowMapping(externalEndpoint)")
    database.execSQL("CREATE INDEX IF NOT EXISTS index_ShadowMapping_country ON ShadowMapping(country)")
  }
}

public val MIGRATION_74_75: Migration = object : Migration(74, 75) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing groups hold NULL.
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `isTrainee` INTEGER")
  }
}

public val MIGRATION_75_76: Migration = object : Migration(75, 76) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing Company rows get messagingDisabled = 0.
    database.execSQL("ALTER TABLE `Company` ADD COLUMN `messagingDisabled` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_76_77: Migration = object : Migration(76, 77) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE `Group` ADD COLUMN `canEdit` INTEGER")
    // Both OfficeDetails flags are NOT NULL, so existing office rows get 0, while Group.canEdit
    // above is nullable.
    database.execSQL("ALTER TABLE `OfficeDetails` ADD COLUMN `allowCcAdminUpdateAgentStatus` INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE `OfficeDetails` ADD COLUMN `allowCcSupervisorUpdateAgentStatus` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_77_78: Migration = object : Migration(77, 78) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // RemoteUpdate stores one row per (key, type) pair, with all four columns NOT NULL.
    database.execSQL("CREATE TABLE IF NOT EXISTS `RemoteUpdate` (`key` TEXT NOT NULL, `type` TEXT NOT NULL, `updateTimestamp` INTEGER NOT NULL, `updateData` TEXT NOT NULL,  PRIMARY KEY(`key`, `type`));")
  }
}

public val MIGRATION_78_79: Migration = object : Migration(78, 79) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // FeedItemTranslation stores at most one translation per feedKey, and its text may be NULL.
    database.execSQL("CREATE TABLE IF NOT EXISTS `FeedItemTranslation` (`feedKey` TEXT NOT NULL, `date` INTEGER NOT NULL, `sourceLanguage` TEXT NOT NULL, `targetLanguage` TEXT NOT NULL, `text` TEXT,  PRIMARY KEY(`feedKey`));")
    // ContactTranslationSettings stores one row per (contactKey, targetKey). The two indexes that
    // follow cover lookups by either key alone.
    database.execSQL("CREATE TABLE IF NOT EXISTS `ContactTranslationSettings` (`contactKey` TEXT NOT NULL, `contactLanguage` TEXT, `incomingTranslation` INTEGER NOT NULL, `outgoingTranslation` INTEGER NOT NULL, `targetKey` TEXT NOT NULL,  PRIMARY KEY(`contactKey`, `targetKey`));")
    database.execSQL("CREATE INDEX IF NOT EXISTS index_ContactTranslationSettings_contactKey ON ContactTranslationSettings(contactKey)")
    database.execSQL("CREATE INDEX IF NOT EXISTS index_ContactTranslationSettings_targetKey ON ContactTranslationSettings(targetKey)")
  }
}

public val MIGRATION_79_80: Migration = object : Migration(79, 80) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // now is read once, before both statements, so every existing BaseContact row gets the same
    // milliseconds-since-epoch value. If now is 5000, old rows hold 5000, and rows inserted later
    // without a value get the column default of -1.
    val now = Clock.systemUTC().millis()
    // Add column to BaseContact table
    database.execSQL("""
            ALTER TABLE BaseContact 
            ADD COLUMN `localUpdateTimestamp` INTEGER NOT NULL DEFAULT (-1)
        """.trimIndent().replace("\n", ""))

    // Set value for local updated with "now" in milliseconds
    database.execSQL("""
                    UPDATE BaseContact 
                    SET `localUpdateTimestamp` = $now
                """.trimIndent().replace("\n", "")
    )
  }
}

public val MIGRATION_80_81: Migration = object : Migration(80, 81) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Existing groups get unread = 0.
    database.execSQL("ALTER TABLE `group` ADD COLUMN `unread` INTEGER NOT NULL DEFAULT 0")
  }
}

public val MIGRATION_81_82: Migration = object : Migration(81, 82) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Nullable, so existing contacts hold NULL.
    database.execSQL("ALTER TABLE BaseContact ADD COLUMN `vmDisabled` INTEGER")
  }
}

public val MIGRATION_82_83: Migration = object : Migration(82, 83) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // Adds one nullable text column and three nullable integer columns to FeedItem for fax
    // results.
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `faxError` TEXT")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `faxNumPages` INTEGER")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `faxResultCode` INTEGER")
    database.execSQL("ALTER TABLE FeedItem ADD COLUMN `faxTransferredPages` INTEGER")
  }
}

public val MIGRATION_83_84: Migration = object : Migration(83, 84) {
  public override fun migrate(database: SupportSQLiteDatabase) {
    // RecentSearchTerm is keyed by the term itself, so inserting a term that is already stored
    // breaks the primary key.
    database.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchTerm` (`term` TEXT NOT NULL, PRIMARY KEY (`term`))")
  }
}
