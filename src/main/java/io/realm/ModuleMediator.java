/*
 * Routes each persistence operation for eight model types (InnerDialpadContact, Call, Email,
 * PhoneNumber, ParticipantInfo, Contact, Participant and ScheduledConference) to the matching
 * per-type proxy class. Each method first works out a model Class, either passed in by the caller
 * or taken from an object. It then compares that class against the eight types in a fixed order
 * and forwards the call to the proxy's static method with the same role, casting any result back
 * to the requested type. The only shared state is the immutable set of model classes built once in
 * the static block. A class outside the eight always ends in the exception from
 * getMissingProxyClassException.
 */
package io.realm;

import android.util.JsonReader;

import com.solvino.model.Call;
import com.solvino.model.Contact;
import com.solvino.model.Email;
import com.solvino.model.InnerDialpadContact;
import com.solvino.model.Participant;
import com.solvino.model.ParticipantInfo;
import com.solvino.model.PhoneNumber;
import com.solvino.model.ScheduledConference;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supporting another model class means adding a branch to every dispatch chain below, plus entries
 * in MODEL_CLASSES and in the schema map. A class listed in one place but not another would pass
 * some calls and hit the missing-proxy exception in others.
 */
@RealmModule
class ModuleMediator extends RealmProxyMediator {

    /**
     * Holds the eight supported model classes. It is built once when the class loads, shared by
     * all instances, and returned as-is by getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 8 matches the eight additions below. A HashSet does not keep insertion
        // order, so code iterating this set must not rely on the order written here.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(8);
        modelClasses.add(InnerDialpadContact.class);
        modelClasses.add(Call.class);
        modelClasses.add(Email.class);
        modelClasses.add(PhoneNumber.class);
        modelClasses.add(ParticipantInfo.class);
        modelClasses.add(Contact.class);
        modelClasses.add(Participant.class);
        modelClasses.add(ScheduledConference.class);
        // Wrapping the set in an unmodifiable view lets getModelClasses hand out this one object
        // without copying it. Any attempt by a caller to add or remove a class throws
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, with one entry per model class holding the schema that
     * class's proxy expects. Each call therefore asks all eight proxies again.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The map is local and not cached, so a caller may change the returned map without
        // affecting later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        infoMap.put(InnerDialpadContact.class, io.realm.com_solvino_model_InnerDialpadContactRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Call.class, io.realm.com_solvino_model_CallRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Email.class, io.realm.com_solvino_model_EmailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PhoneNumber.class, io.realm.com_solvino_model_PhoneNumberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParticipantInfo.class, io.realm.com_solvino_model_ParticipantInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Contact.class, io.realm.com_solvino_model_ContactRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Participant.class, io.realm.com_solvino_model_ParticipantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduledConference.class, io.realm.com_solvino_model_ScheduledConferenceRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns whatever column metadata the proxy for clazz derives from schemaInfo. The proxy for
     * each type supplies its own ColumnInfo subtype; copyOrUpdate later casts schema column info
     * to that subtype.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so the chain below is reached only if it returns
        // normally for clazz.
        checkClass(clazz);

        // Matching uses Class.equals, so only the exact model class matches. A subclass or a proxy
        // class passed here falls through every branch to the exception.
        if (clazz.equals(InnerDialpadContact.class)) {
            return io.realm.com_solvino_model_InnerDialpadContactRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Call.class)) {
            return io.realm.com_solvino_model_CallRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Email.class)) {
            return io.realm.com_solvino_model_EmailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PhoneNumber.class)) {
            return io.realm.com_solvino_model_PhoneNumberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ParticipantInfo.class)) {
            return io.realm.com_solvino_model_ParticipantInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Contact.class)) {
            return io.realm.com_solvino_model_ContactRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Participant.class)) {
            return io.realm.com_solvino_model_ParticipantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduledConference.class)) {
            return io.realm.com_solvino_model_ScheduledConferenceRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that is not one of the eight. The exception is thrown rather
            // than returned, so this method never yields null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed literal name; for example, Call.class yields "Call".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The names are string literals, not read from the class. Renaming a model class without
        // changing its string here would leave the two out of step.
        if (clazz.equals(InnerDialpadContact.class)) {
            return "InnerDialpadContact";
        } else if (clazz.equals(Call.class)) {
            return "Call";
        } else if (clazz.equals(Email.class)) {
            return "Email";
        } else if (clazz.equals(PhoneNumber.class)) {
            return "PhoneNumber";
        } else if (clazz.equals(ParticipantInfo.class)) {
            return "ParticipantInfo";
        } else if (clazz.equals(Contact.class)) {
            return "Contact";
        } else if (clazz.equals(Participant.class)) {
            return "Participant";
        } else if (clazz.equals(ScheduledConference.class)) {
            return "ScheduledConference";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance of clazz for the given row, in four steps: fill the per-call object
     * context, run checkClass, construct the proxy, and clear the context.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here, so any other type fails
            // with ClassCastException before a proxy is built. The context is filled before the
            // no-argument proxy constructor runs, since that constructor receives none of these
            // values as arguments.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass comes after the context is set, so a rejected class still passes through
            // the finally block that clears the context.
            checkClass(clazz);

            if (clazz.equals(InnerDialpadContact.class)) {
                // clazz.cast only succeeds because each proxy is an instance of its model type. A
                // proxy not assignable to clazz would throw ClassCastException here.
                return clazz.cast(new io.realm.com_solvino_model_InnerDialpadContactRealmProxy());
            } else if (clazz.equals(Call.class)) {
                return clazz.cast(new io.realm.com_solvino_model_CallRealmProxy());
            } else if (clazz.equals(Email.class)) {
                return clazz.cast(new io.realm.com_solvino_model_EmailRealmProxy());
            } else if (clazz.equals(PhoneNumber.class)) {
                return clazz.cast(new io.realm.com_solvino_model_PhoneNumberRealmProxy());
            } else if (clazz.equals(ParticipantInfo.class)) {
                return clazz.cast(new io.realm.com_solvino_model_ParticipantInfoRealmProxy());
            } else if (clazz.equals(Contact.class)) {
                return clazz.cast(new io.realm.com_solvino_model_ContactRealmProxy());
            } else if (clazz.equals(Participant.class)) {
                return clazz.cast(new io.realm.com_solvino_model_ParticipantRealmProxy());
            } else if (clazz.equals(ScheduledConference.class)) {
                return clazz.cast(new io.realm.com_solvino_model_ScheduledConferenceRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on success and on every exception path, including the missing-proxy case. This
            // keeps the row, column info and excluded fields of one call from staying in the
            // context into a later call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy; repeated calls give the same object.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes update, cache and flags unchanged to the proxy, along with the column info that the
     * realm's schema holds for the type. For an unmanaged Call the class is Call itself; for a
     * Call proxy instance getSuperclass() also gives Call, so both reach the same branch.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Each branch casts the schema's column info to that proxy's own ColumnInfo subtype. If
        // the schema held a different subtype for this class, the cast would fail with
        // ClassCastException before the proxy is called.
        if (clazz.equals(InnerDialpadContact.class)) {
            return clazz.cast(io.realm.com_solvino_model_InnerDialpadContactRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_InnerDialpadContactRealmProxy.InnerDialpadContactColumnInfo) realm.getSchema().getColumnInfo(InnerDialpadContact.class), (InnerDialpadContact) obj, update, cache, flags));
        } else if (clazz.equals(Call.class)) {
            return clazz.cast(io.realm.com_solvino_model_CallRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_CallRealmProxy.CallColumnInfo) realm.getSchema().getColumnInfo(Call.class), (Call) obj, update, cache, flags));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(io.realm.com_solvino_model_EmailRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_EmailRealmProxy.EmailColumnInfo) realm.getSchema().getColumnInfo(Email.class), (Email) obj, update, cache, flags));
        } else if (clazz.equals(PhoneNumber.class)) {
            return clazz.cast(io.realm.com_solvino_model_PhoneNumberRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_PhoneNumberRealmProxy.PhoneNumberColumnInfo) realm.getSchema().getColumnInfo(PhoneNumber.class), (PhoneNumber) obj, update, cache, flags));
        } else if (clazz.equals(ParticipantInfo.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_ParticipantInfoRealmProxy.ParticipantInfoColumnInfo) realm.getSchema().getColumnInfo(ParticipantInfo.class), (ParticipantInfo) obj, update, cache, flags));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(io.realm.com_solvino_model_ContactRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(Contact.class), (Contact) obj, update, cache, flags));
        } else if (clazz.equals(Participant.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_ParticipantRealmProxy.ParticipantColumnInfo) realm.getSchema().getColumnInfo(Participant.class), (Participant) obj, update, cache, flags));
        } else if (clazz.equals(ScheduledConference.class)) {
            return clazz.cast(io.realm.com_solvino_model_ScheduledConferenceRealmProxy.copyOrUpdate(realm, (io.realm.com_solvino_model_ScheduledConferenceRealmProxy.ScheduledConferenceColumnInfo) realm.getSchema().getColumnInfo(ScheduledConference.class), (ScheduledConference) obj, update, cache, flags));
        } else {
            // No checkClass call comes before this chain, unlike the class-based methods. An
            // object of an unsupported type reaches this exception directly.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object. The cache is handed to the proxy untouched, so a caller writing
     * several objects can reuse one map across calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Uses the same ordered exact-class comparison as copyOrUpdate; the cast to the model type
        // is safe because the branch has already matched that class.
        if (clazz.equals(InnerDialpadContact.class)) {
            io.realm.com_solvino_model_InnerDialpadContactRealmProxy.insert(realm, (InnerDialpadContact) object, cache);
        } else if (clazz.equals(Call.class)) {
            io.realm.com_solvino_model_CallRealmProxy.insert(realm, (Call) object, cache);
        } else if (clazz.equals(Email.class)) {
            io.realm.com_solvino_model_EmailRealmProxy.insert(realm, (Email) object, cache);
        } else if (clazz.equals(PhoneNumber.class)) {
            io.realm.com_solvino_model_PhoneNumberRealmProxy.insert(realm, (PhoneNumber) object, cache);
        } else if (clazz.equals(ParticipantInfo.class)) {
            io.realm.com_solvino_model_ParticipantInfoRealmProxy.insert(realm, (ParticipantInfo) object, cache);
        } else if (clazz.equals(Contact.class)) {
            io.realm.com_solvino_model_ContactRealmProxy.insert(realm, (Contact) object, cache);
        } else if (clazz.equals(Participant.class)) {
            io.realm.com_solvino_model_ParticipantRealmProxy.insert(realm, (Participant) object, cache);
        } else if (clazz.equals(ScheduledConference.class)) {
            io.realm.com_solvino_model_ScheduledConferenceRealmProxy.insert(realm, (ScheduledConference) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The class of the first element alone picks the proxy. That element goes through the
     * single-object insert; the iterator, now at the second element, goes to the same proxy's
     * iterator-based insert.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the collection. The first element's insert and the bulk insert share this one
        // map, so both work against the same cache.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection nothing happens: no proxy is called and no exception is thrown,
        // even though the class cannot be known.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // A first element of an unsupported type throws here, before anything is written and
            // before the rest of the collection is looked at.
            if (clazz.equals(InnerDialpadContact.class)) {
                io.realm.com_solvino_model_InnerDialpadContactRealmProxy.insert(realm, (InnerDialpadContact) object, cache);
            } else if (clazz.equals(Call.class)) {
                io.realm.com_solvino_model_CallRealmProxy.insert(realm, (Call) object, cache);
            } else if (clazz.equals(Email.class)) {
                io.realm.com_solvino_model_EmailRealmProxy.insert(realm, (Email) object, cache);
            } else if (clazz.equals(PhoneNumber.class)) {
                io.realm.com_solvino_model_PhoneNumberRealmProxy.insert(realm, (PhoneNumber) object, cache);
            } else if (clazz.equals(ParticipantInfo.class)) {
                io.realm.com_solvino_model_ParticipantInfoRealmProxy.insert(realm, (ParticipantInfo) object, cache);
            } else if (clazz.equals(Contact.class)) {
                io.realm.com_solvino_model_ContactRealmProxy.insert(realm, (Contact) object, cache);
            } else if (clazz.equals(Participant.class)) {
                io.realm.com_solvino_model_ParticipantRealmProxy.insert(realm, (Participant) object, cache);
            } else if (clazz.equals(ScheduledConference.class)) {
                io.realm.com_solvino_model_ScheduledConferenceRealmProxy.insert(realm, (ScheduledConference) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for [a, b, c] of type Call, a is inserted above, then this check sees b,
            // and CallRealmProxy.insert receives the iterator to write b and c. For a one-element
            // collection this check fails and the bulk overload is never called.
            if (iterator.hasNext()) {
                // Uses the same comparison order as above, now choosing the iterator overload. The
                // remaining elements are not checked one by one here; how they are handled is up
                // to the chosen proxy.
                if (clazz.equals(InnerDialpadContact.class)) {
                    io.realm.com_solvino_model_InnerDialpadContactRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Call.class)) {
                    io.realm.com_solvino_model_CallRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Email.class)) {
                    io.realm.com_solvino_model_EmailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PhoneNumber.class)) {
                    io.realm.com_solvino_model_PhoneNumberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParticipantInfo.class)) {
                    io.realm.com_solvino_model_ParticipantInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Contact.class)) {
                    io.realm.com_solvino_model_ContactRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Participant.class)) {
                    io.realm.com_solvino_model_ParticipantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduledConference.class)) {
                    io.realm.com_solvino_model_ScheduledConferenceRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Uses the same class resolution and cache passing as the single-object insert, but forwards
     * to each proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // Exact-class matching means the proxy is chosen by the model type, never by the runtime
        // proxy class, which was already replaced by its superclass above.
        if (clazz.equals(InnerDialpadContact.class)) {
            io.realm.com_solvino_model_InnerDialpadContactRealmProxy.insertOrUpdate(realm, (InnerDialpadContact) obj, cache);
        } else if (clazz.equals(Call.class)) {
            io.realm.com_solvino_model_CallRealmProxy.insertOrUpdate(realm, (Call) obj, cache);
        } else if (clazz.equals(Email.class)) {
            io.realm.com_solvino_model_EmailRealmProxy.insertOrUpdate(realm, (Email) obj, cache);
        } else if (clazz.equals(PhoneNumber.class)) {
            io.realm.com_solvino_model_PhoneNumberRealmProxy.insertOrUpdate(realm, (PhoneNumber) obj, cache);
        } else if (clazz.equals(ParticipantInfo.class)) {
            io.realm.com_solvino_model_ParticipantInfoRealmProxy.insertOrUpdate(realm, (ParticipantInfo) obj, cache);
        } else if (clazz.equals(Contact.class)) {
            io.realm.com_solvino_model_ContactRealmProxy.insertOrUpdate(realm, (Contact) obj, cache);
        } else if (clazz.equals(Participant.class)) {
            io.realm.com_solvino_model_ParticipantRealmProxy.insertOrUpdate(realm, (Participant) obj, cache);
        } else if (clazz.equals(ScheduledConference.class)) {
            io.realm.com_solvino_model_ScheduledConferenceRealmProxy.insertOrUpdate(realm, (ScheduledConference) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. An empty collection does nothing, the first element picks the
     * proxy and is written alone, and any further elements go through that proxy's iterator
     * overload with the same cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The single-object insertOrUpdate is used for the first element only. Its type
            // decides which proxy handles everything that follows.
            if (clazz.equals(InnerDialpadContact.class)) {
                io.realm.com_solvino_model_InnerDialpadContactRealmProxy.insertOrUpdate(realm, (InnerDialpadContact) object, cache);
            } else if (clazz.equals(Call.class)) {
                io.realm.com_solvino_model_CallRealmProxy.insertOrUpdate(realm, (Call) object, cache);
            } else if (clazz.equals(Email.class)) {
                io.realm.com_solvino_model_EmailRealmProxy.insertOrUpdate(realm, (Email) object, cache);
            } else if (clazz.equals(PhoneNumber.class)) {
                io.realm.com_solvino_model_PhoneNumberRealmProxy.insertOrUpdate(realm, (PhoneNumber) object, cache);
            } else if (clazz.equals(ParticipantInfo.class)) {
                io.realm.com_solvino_model_ParticipantInfoRealmProxy.insertOrUpdate(realm, (ParticipantInfo) object, cache);
            } else if (clazz.equals(Contact.class)) {
                io.realm.com_solvino_model_ContactRealmProxy.insertOrUpdate(realm, (Contact) object, cache);
            } else if (clazz.equals(Participant.class)) {
                io.realm.com_solvino_model_ParticipantRealmProxy.insertOrUpdate(realm, (Participant) object, cache);
            } else if (clazz.equals(ScheduledConference.class)) {
                io.realm.com_solvino_model_ScheduledConferenceRealmProxy.insertOrUpdate(realm, (ScheduledConference) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // At this point the iterator has already consumed the first element. The proxy
            // receives only the remaining elements, in the collection's iteration order.
            if (iterator.hasNext()) {
                if (clazz.equals(InnerDialpadContact.class)) {
                    io.realm.com_solvino_model_InnerDialpadContactRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Call.class)) {
                    io.realm.com_solvino_model_CallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Email.class)) {
                    io.realm.com_solvino_model_EmailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PhoneNumber.class)) {
                    io.realm.com_solvino_model_PhoneNumberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParticipantInfo.class)) {
                    io.realm.com_solvino_model_ParticipantInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Contact.class)) {
                    io.realm.com_solvino_model_ContactRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Participant.class)) {
                    io.realm.com_solvino_model_ParticipantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduledConference.class)) {
                    io.realm.com_solvino_model_ScheduledConferenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Forwards realm, the org.json JSONObject and the update flag unchanged to the chosen proxy.
     * Any JSONException the proxy raises propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass applies here because clazz comes from the caller rather than being derived
        // from an existing object.
        checkClass(clazz);

        if (clazz.equals(InnerDialpadContact.class)) {
            return clazz.cast(io.realm.com_solvino_model_InnerDialpadContactRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Call.class)) {
            return clazz.cast(io.realm.com_solvino_model_CallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(io.realm.com_solvino_model_EmailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PhoneNumber.class)) {
            return clazz.cast(io.realm.com_solvino_model_PhoneNumberRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ParticipantInfo.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(io.realm.com_solvino_model_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Participant.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduledConference.class)) {
            return clazz.cast(io.realm.com_solvino_model_ScheduledConferenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of type clazz from an android.util.JsonReader. This path takes no update
     * flag, and IOException from the reader propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is checked before the reader is handed to any proxy. A rejected class leaves
        // the reader's position as the caller left it, as far as this method is concerned.
        checkClass(clazz);

        if (clazz.equals(InnerDialpadContact.class)) {
            return clazz.cast(io.realm.com_solvino_model_InnerDialpadContactRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Call.class)) {
            return clazz.cast(io.realm.com_solvino_model_CallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(io.realm.com_solvino_model_EmailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PhoneNumber.class)) {
            return clazz.cast(io.realm.com_solvino_model_PhoneNumberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ParticipantInfo.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(io.realm.com_solvino_model_ContactRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Participant.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduledConference.class)) {
            return clazz.cast(io.realm.com_solvino_model_ScheduledConferenceRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Forwards to the proxy's createDetachedCopy, passing 0 as the current depth along with the
     * caller's maxDepth and cache. The same cache map is shared with the proxy, not copied.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The superclass is taken without the RealmObjectProxy check used in the other methods, so
        // realmObject is expected to be a proxy instance. For a plain model object,
        // getSuperclass() returns the model's parent class instead, which matches no branch and
        // ends in the missing-proxy exception.
        if (clazz.equals(InnerDialpadContact.class)) {
            // Unlike newInstance and the JSON methods, this chain does not call checkClass first;
            // dispatch depends only on the derived superclass.
            return clazz.cast(io.realm.com_solvino_model_InnerDialpadContactRealmProxy.createDetachedCopy((InnerDialpadContact) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Call.class)) {
            return clazz.cast(io.realm.com_solvino_model_CallRealmProxy.createDetachedCopy((Call) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Email.class)) {
            return clazz.cast(io.realm.com_solvino_model_EmailRealmProxy.createDetachedCopy((Email) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PhoneNumber.class)) {
            return clazz.cast(io.realm.com_solvino_model_PhoneNumberRealmProxy.createDetachedCopy((PhoneNumber) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ParticipantInfo.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantInfoRealmProxy.createDetachedCopy((ParticipantInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(io.realm.com_solvino_model_ContactRealmProxy.createDetachedCopy((Contact) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Participant.class)) {
            return clazz.cast(io.realm.com_solvino_model_ParticipantRealmProxy.createDetachedCopy((Participant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ScheduledConference.class)) {
            return clazz.cast(io.realm.com_solvino_model_ScheduledConferenceRealmProxy.createDetachedCopy((ScheduledConference) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant that does not depend on state or arguments.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
