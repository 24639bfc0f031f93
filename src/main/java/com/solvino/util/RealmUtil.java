/*
 * Configures the app's Realm database and provides helpers for writing model objects.
 * getRealmConfiguration joins the file name, schema version 17, the Module class list and
 * Migration. When an older file is opened, Migration moves it forward one version per block. The
 * write helpers open the default instance. They either delete everything synchronously or queue
 * asynchronous transactions built by clearAndReplaceTransaction and commitTransaction, and any
 * failure is only logged.
 */
package com.solvino.util;

import com.garbeno.common.Logger;
import com.solvino.model.Call;
import com.solvino.model.Contact;
import com.solvino.model.Email;
import com.solvino.model.InnerDialpadContact;
import com.solvino.model.Participant;
import com.solvino.model.ParticipantInfo;
import com.solvino.model.PhoneNumber;
import com.solvino.model.ScheduledConference;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;
import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class RealmUtil {


    /**
     * Limits the schema to these eight model classes; a model missing from this list is not part
     * of this Realm.
     */
    @RealmModule(classes = {
            Contact.class,
            InnerDialpadContact.class,
            Call.class,
            Email.class,
            PhoneNumber.class,
            ScheduledConference.class,
            Participant.class,
            ParticipantInfo.class
    })
    public static class Module {
    }

    /**
     * Each block handles one step and increments oldVersion, so the checks fall through. For
     * example, a file at version 3 runs the V4 block, becomes 4, runs the V5 block, and so on to
     * the last block. A version below 1 matches no block.
     */
    public static class Migration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            if (oldVersion == 1) {//V2
                schema.get("Participant")
                        .addRealmObjectField("phoneNumber", schema.get("PhoneNumber"))
                        .addField("viewerId", String.class);
                oldVersion++;
            }
            if (oldVersion == 2) {//V3
                schema.get("Contact")
                        .addField("isFrequent", Boolean.class);
                oldVersion++;
            }
            if (oldVersion == 3) {//V4
                RealmObjectSchema invitee = schema.create("Invitee")
                        .addField("contactId", String.class)
                        .addField("displayName", String.class)
                        .addField("isLocal", boolean.class);
                schema.get("ScheduledConference")
                        .addRealmListField("invitees", invitee);
                // source changes to int by way of a temporary field. The transform sets 1 on every
                // existing row, then the old field is dropped and the temporary one renamed. Old
                // values are never read, so every migrated contact ends up with source 1.
                schema.get("Contact")
                        .addField("text", String.class)
                        .addField("temp_source", int.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setInt("temp_source", 1);
                            }
                        })
                        .removeField("source")
                        .renameField("temp_source", "source");
                oldVersion++;
            }
            if (oldVersion == 4) {//V5
                schema.get("Call")
                        .addField("hasRecordings", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 5) {//V6
                // Every object of every class is deleted before this reshaping, so data stored
                // under older versions does not survive this step. Contact also loses its index
                // and primary key on id, and source becomes a String.
                realm.deleteAll();
                RealmObjectSchema innerDialpadContact = schema.create("InnerDialpadContact")
                        .addField("id", String.class)
                        .addField("affinity", int.class)
                        .addField("dateDescription", long.class)
                        .addField("displayName", String.class)
                        .addField("firstName", String.class)
                        .addField("lastName", String.class)
                        .addField("primaryEmail", String.class)
                        .addField("primaryPhone", String.class)
                        .addField("selectedPhone", String.class)
                        .addField("key", String.class)
                        .addRealmListField("emails", String.class)
                        .addRealmListField("phones", String.class);
                schema.get("Contact")
                        .addRealmObjectField("dialpadContactDict", innerDialpadContact)
                        .addField("isRecent", boolean.class)
                        .addField("recentOrdering", int.class)
                        .removeField("source")
                        .addField("source", String.class)
                        .addField("sourceId", String.class)
                        .removeIndex("id")
                        .removePrimaryKey();
                // invitees leaves ScheduledConference here; the Invitee class itself is removed
                // only at V9.
                schema.get("ScheduledConference")
                        .removeField("invitees");
                oldVersion++;
            }
            if (oldVersion == 6) {//V7
                schema.get("Participant")
                        .addField("presentingScreen", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 7) {//V8
                schema.get("Call")
                        .addField("isVoiceaiEnabled", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 8) {//V9
                // The contains check lets the V9 step run whether or not Invitee still exists.
                if (schema.contains("Invitee")) {
                    schema.remove("Invitee");
                }
                oldVersion++;
            }
            if (oldVersion == 9) {//V10
                schema.get("Participant")
                        .addField("isActive", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 10) {//V11
                schema.get("Participant")
                        .addField("isSilentMode", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 11) {//V12
                schema.get("Participant")
                        .addField("isCohost", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 12) {//V13
                schema.get("Participant")
                        .addField("accessKey", String.class);
                oldVersion++;
            }
            if (oldVersion == 13) {//V14
                schema.get("Participant")
                        .addField("isWebrtc", boolean.class);
                oldVersion++;
            }
            if (oldVersion == 14) {//V15
                schema.get("Call")
                        .addRealmListField("cohosts", String.class);
                oldVersion++;
            }
            if (oldVersion == 15) {//V16
                schema.get("Call")
                        .addField("isModerated", boolean.class);
                oldVersion++;
            }
            // Last step, ending at REALM_SCHEMA_VERSION 17. A later schema change needs its own
            // block here and a higher version constant.
            if (oldVersion == 16) {//V17
                schema.get("Call")
                        .addField("isFull", boolean.class);

                schema.get("Participant")
                        .addField("memberId", String.class)
                        .addField("hasVideo", boolean.class);
            }
        }
    }

    private static final String TAG = RealmUtil.class.getSimpleName();

    /**
     * Must equal the version that the Migration chain ends at.
     */
    private static final int REALM_SCHEMA_VERSION = 17;
    private static final String REALM_NAME = "solvino.realm";

    public static RealmConfiguration getRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(REALM_SCHEMA_VERSION)
                .modules(new Module())
                .migration(new Migration())
                .build();
    }

    /**
     * Synchronous: deletes every object in the default Realm inside one transaction, then closes
     * the instance.
     */
    public static void clearAllData() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Queues one transaction that deletes all rows of tClass and inserts tList. The instance is
     * closed right after queuing, and errors only reach the log.
     */
    public static <T extends RealmObject> void clearAndReplace(final Class<T> tClass, final List<T> tList) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(clearAndReplaceTransaction(tClass, tList), loggingErrorListener());
        realm.close();
    }

    /**
     * Wraps the array as a list and queues an insert-or-update of each item.
     */
    public static <T extends RealmObject> void commit(final T[] items) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(commitTransaction(Arrays.<T>asList(items)), loggingErrorListener());
        realm.close();
    }

    public static <T extends RealmObject> Realm.Transaction clearAndReplaceTransaction(final Class<T> tClass, final List<T> tList) {
        return new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The delete and the insert share one transaction, so the table changes from the
                // old rows to the new ones in a single commit.
                RealmResults<T> results = realm.where(tClass).findAll();
                results.deleteAllFromRealm();
                // copyToRealmOrUpdate needs T to have a primary key, because it matches existing
                // rows by that key.
                realm.copyToRealmOrUpdate(tList);
            }
        };
    }

    public static <T extends RealmObject> Realm.Transaction commitTransaction(final List<T> tList) {
        return new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(tList);
            }
        };
    }

    /**
     * Shared error callback. No success callback is passed, so callers of these helpers are not
     * told when a write finishes.
     */
    public static Realm.Transaction.OnError loggingErrorListener() {
        return new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {
                Logger.log(TAG, throwable);
            }
        };
    }
}
