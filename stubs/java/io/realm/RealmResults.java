// Stand-in for Realm (io.realm): its native core can't run on a JVM. The answer of a query over
// the in-memory store (see Realm), in query order.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.realm.rx.CollectionChange;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    /**
     * Realm's results on a Looper thread update after each commit; these stay fixed.
     */
    private final List<E> rows;

    RealmResults(RealmQuery<E> query, List<E> rows) {
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        for (E row : new ArrayList<>(rows)) Realm.STORE.delete((RealmObject) row);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }

    /**
     * Emits these results, then the query's new results after each committed transaction, on the
     * subscribing thread's Looper.
     */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        return Observable.create(emitter -> {
            emitter.onNext(new CollectionChange<>(this));
            Looper looper = Looper.myLooper();
            // Realm throws IllegalStateException on a thread without a Looper; here emissions then
            // run on the committing thread.
            Handler handler = looper != null ? new Handler(looper) : null;
            Runnable listener = () -> {
                Runnable emit = () -> {
                    if (!emitter.isDisposed()) emitter.onNext(new CollectionChange<>(query.findAll()));
                };
                if (handler != null) handler.post(emit); else emit.run();
            };
            Realm.STORE.listeners.add(listener);
            emitter.setCancellable(() -> Realm.STORE.listeners.remove(listener));
        });
    }
}
