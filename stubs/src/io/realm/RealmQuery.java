// Stand-in for Realm Java's io.realm.RealmQuery (Realm can't run on the JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Conditions on one model class, answered from the rows stored in Realm.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    /**
     * Ascending, by the field's natural order (String order for the app's fields).
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<>(this, fieldName);
    }

    /**
     * The first matching row in insertion order, or null.
     */
    public E findFirst() {
        List<E> rows = rows(null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A fresh list of the rows that match now, sorted by sortField when it is not null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> rows(String sortField) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : Realm.table(clazz).values()) {
            boolean match = true;
            for (String[] condition : conditions) {
                match &= Objects.equals(Realm.value(row, condition[0]), condition[1]);
            }
            if (match) {
                rows.add((E) row);
            }
        }
        if (sortField != null) {
            rows.sort(Comparator.comparing(row -> (Comparable) Realm.value(row, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return rows;
    }
}
