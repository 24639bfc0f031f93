// Stand-in for Realm (io.realm): Realm's native core can't run on a JVM. This keeps the stored
// objects in memory for the life of the process: one table per model class, objects kept by their
// @PrimaryKey field (classes without one are appended, and as in Realm can't be updated), queries
// answered over the table. Writes need a transaction (one writer at a time); each commit tells the
// live queries (RealmResults.asChangesetObservable) to emit their results again. Fields marked
// @Ignore are not stored, as in Realm.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    static final Store STORE = new Store();
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        STORE.writeLock.lock();
        STORE.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        STORE.commit();
        STORE.writeLock.unlock();
        STORE.notifyListeners();
    }

    /** Restores the tables as they were at beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        STORE.rollback();
        STORE.writeLock.unlock();
    }

    /**
     * Runs the transaction on the store's writer thread; the callback comes back on the calling
     * thread's Looper (or on the writer thread when the caller has none).
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeAsync(transaction, null, onError);
    }

    private void executeAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = looper != null ? new Handler(looper) : null;
        STORE.asyncExecutor.execute(() -> {
            Realm realm = new Realm();
            Runnable callback;
            realm.beginTransaction();
            try {
                transaction.execute(realm);
                realm.commitTransaction();
                callback = () -> { if (onSuccess != null) onSuccess.onSuccess(); };
            } catch (RuntimeException e) {
                realm.cancelTransaction();
                callback = () -> { if (onError != null) onError.onError(e); };
            }
            if (handler != null) handler.post(callback); else callback.run();
        });
    }

    /**
     * Stores a copy of each object, replacing the stored object of the same primary key. As in
     * Realm, a class without a primary key can't be updated.
     */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return store(objects, true);
    }

    /** Stores a copy of each object; a primary key that is already stored is an error. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return store(objects, false);
    }

    private static <E extends RealmModel> List<E> store(Iterable<E> objects, boolean update) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(STORE.put(object, update));
        return managed;
    }

    /** Stores a copy; a primary key that is already stored is an error. */
    public void insert(RealmModel object) {
        checkInTransaction();
        STORE.put(object, false);
    }

    /** A copy that is detached from the store: changing it changes nothing stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) Store.copy(object, false);
    }

    public void deleteAll() {
        checkInTransaction();
        STORE.deleteAll();
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        for (RealmModel row : STORE.all(clazz)) STORE.delete((RealmObject) row);
    }

    public void close() {
    }

    static void checkInTransaction() {
        if (!STORE.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify Realm outside of a write transaction");
        }
    }

    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "realm-writer");
            thread.setDaemon(true);
            return thread;
        });
        final List<Runnable> listeners = new CopyOnWriteArrayList<>();
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        private Map<Class<?>, List<RealmObject>> snapshot;

        /**
         * As in Realm, a transaction that another thread has open is not seen: that thread's reads get
         * the rows as they were at its beginTransaction.
         */
        synchronized <E> List<E> all(Class<E> clazz) {
            List<E> rows = new ArrayList<>();
            List<RealmObject> table = snapshot != null && !writeLock.isHeldByCurrentThread()
                    ? snapshot.getOrDefault(clazz, new ArrayList<>()) : table(clazz);
            for (RealmObject row : table) rows.add(clazz.cast(row));
            return rows;
        }

        @SuppressWarnings("unchecked")
        synchronized <E> E put(E object, boolean update) {
            RealmObject copy = (RealmObject) copy(object, true);
            List<RealmObject> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key == null && update)
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
            if (key != null) {
                Object id = read(copy, key);
                for (int i = 0; i < table.size(); i++) {
                    if (Objects.equals(read(table.get(i), key), id)) {
                        if (!update) throw new IllegalArgumentException("Primary key value already exists: " + id);
                        table.remove(i).realmState = RealmObject.DELETED;
                        table.add(i, copy);
                        return (E) copy;
                    }
                }
            }
            table.add(copy);
            return (E) copy;
        }

        synchronized void delete(RealmObject object) {
            checkInTransaction();
            if (table(object.getClass()).remove(object)) object.realmState = RealmObject.DELETED;
        }

        synchronized void deleteAll() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject row : table) row.realmState = RealmObject.DELETED;
                table.clear();
            }
        }

        synchronized void snapshot() {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                snapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }

        synchronized void commit() {
            snapshot = null;
        }

        synchronized void rollback() {
            tables.clear();
            tables.putAll(snapshot);
            snapshot = null;
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject row : table) row.realmState = RealmObject.MANAGED;
            }
        }

        void notifyListeners() {
            for (Runnable listener : listeners) listener.run();
        }

        private List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        private static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return field;
            }
            return null;
        }

        /** The value at a field path such as "dialpadContactDict.affinity"; null past a null link. */
        static Object value(Object object, String path) {
            Object value = object;
            for (String name : path.split("\\.")) {
                if (value == null) return null;
                value = read(value, field(value.getClass(), name));
            }
            return value;
        }

        private static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) return field;
            }
            throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getSimpleName());
        }

        private static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }

        private static Object read(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A deep copy of a model (linked models and lists too); into the store it leaves out @Ignore fields. */
        static Object copy(Object source, boolean intoRealm) {
            if (!(source instanceof RealmObject)) {
                return source;
            }
            try {
                Constructor<?> constructor = source.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                RealmObject copy = (RealmObject) constructor.newInstance();
                for (Field field : fields(source.getClass())) {
                    if (intoRealm && field.isAnnotationPresent(Ignore.class)) continue;
                    Object value = field.get(source);
                    if (value instanceof List) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object item : (List<?>) value) list.add(copy(item, intoRealm));
                        value = list;
                    } else {
                        value = copy(value, intoRealm);
                    }
                    field.set(copy, value);
                }
                copy.realmState = intoRealm ? RealmObject.MANAGED : RealmObject.UNMANAGED;
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot copy " + source.getClass().getName(), e);
            }
        }
    }
}
