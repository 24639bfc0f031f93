// Stand-in for Realm (io.realm): its native core can't run on a JVM. A query over one class of the
// in-memory store (see Realm): equality filters on field paths and one sort field.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object[]> filters = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        filters.add(new Object[] {fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        filters.add(new Object[] {fieldName, value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, run());
    }

    /** The store answers at once, so the results are already loaded. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (E row : Realm.STORE.all(clazz)) {
            boolean matches = true;
            for (Object[] filter : filters) {
                // Realm rejects an unknown field name as soon as equalTo is called; here
                // IllegalArgumentException comes only while rows are checked, so a query on an
                // empty table never throws.
                matches &= Objects.equals(Realm.Store.value(row, (String) filter[0]), filter[1]);
            }
            if (matches) rows.add(row);
        }
        if (sortField != null) {
            // Nulls first in ascending order, as in Realm.
            Comparator<E> comparator = Comparator.comparing(
                    row -> (Comparable<Object>) Realm.Store.value(row, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }
}
