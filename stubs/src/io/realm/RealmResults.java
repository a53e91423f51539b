// Stand-in for Realm Java's io.realm.RealmResults (Realm can't run on the JVM).
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * A live list: every read runs its query again, so it always shows the rows stored now. An
 * iterator walks the rows that matched when it was made.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
    }

    @Override
    public E get(int location) {
        return query.rows(sortField).get(location);
    }

    @Override
    public int size() {
        return query.rows(sortField).size();
    }

    @Override
    public Iterator<E> iterator() {
        return query.rows(sortField).iterator();
    }

    /**
     * Removes every matching row from the store. Returns whether there was any.
     */
    public boolean deleteAllFromRealm() {
        List<E> rows = query.rows(sortField);
        for (E row : rows) {
            row.deleteFromRealm();
        }
        return !rows.isEmpty();
    }
}
