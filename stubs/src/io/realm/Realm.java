// Stand-in for Realm Java's io.realm.Realm (Realm can't run on the JVM): an in-memory store.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * One store per process, shared by every instance: a table per model class holding its rows by
 * @PrimaryKey, in insertion order. Stored rows are the store's own objects. copyToRealmOrUpdate
 * copies a new object in, or copies its fields onto the row with the same key, so rows handed out
 * by queries keep their identity and changes made to them stay stored. Nothing is kept on disk,
 * and transactions neither lock nor roll back.
 */
public class Realm {
    private static final Map<Class<?>, Map<Object, RealmObject>> STORE = new HashMap<>();
    private static final Realm INSTANCE = new Realm();

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Returns the stored row, which is the given object itself when that object is already stored.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Map<Object, RealmObject> table = table(object.getClass());
        Object key = primaryKey(object);
        RealmObject stored = table.get(key);
        try {
            if (stored == null) {
                stored = object.getClass().getDeclaredConstructor().newInstance();
                table.put(key, stored);
            }
            if (stored != object) {
                for (Field field : fields(object.getClass())) {
                    field.set(stored, field.get(object));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return (E) stored;
    }

    public void deleteAll() {
        STORE.clear();
    }

    /**
     * The instance is shared and stays usable after close.
     */
    public void close() {
    }

    static Map<Object, RealmObject> table(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    static Object primaryKey(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return read(field, object);
            }
        }
        return null;
    }

    /**
     * Reads a model field by its Java name.
     */
    static Object value(RealmObject object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored (non-static, non-transient) fields of a model class and its superclasses below
     * RealmObject.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
