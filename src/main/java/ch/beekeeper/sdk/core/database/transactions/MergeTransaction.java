/*
 * Writes partial updates of Realm objects inside a Realm transaction, using reflection instead of
 * direct field access. execute hands each object to createOrMerge, which finds the stored row by
 * primary key, detaches a copy of it or instantiates an empty one, and lets mergeObjects copy the
 * selected fields plus the key onto that copy. The copy's timestamp is then refreshed, the copy is
 * transformed, and copyToRealmOrUpdate writes it back. Fields are matched by their Gson serialized
 * name, and accessors are found by name prefixes.
 */
package ch.beekeeper.sdk.core.database.transactions;

import android.util.Log;

import ch.beekeeper.sdk.core.database.RealmUtils;
import ch.beekeeper.sdk.core.logging.Logging;
import ch.beekeeper.sdk.core.utils.Clock;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/**
 * Copies the given fields of each object onto its stored counterpart (looked up by primary key),
 * creating a new one when none is stored yet.
 */
@Deprecated
public class MergeTransaction<T extends RealmObject> implements Realm.Transaction {

    private static final String TAG = "MergeTransaction";

    /**
     * Tried in this order, so a getX method wins over hasX and isX when more than one exists.
     */
    private static final String[] GETTER_PREFIXES = {"get", "has", "is"};

    /**
     * Stored as passed in and read only when execute runs.
     */
    private final Collection<T> realmObjects;
    /**
     * Serialized names choose the fields to copy: the SerializedName value when a field is
     * annotated, the plain field name otherwise.
     */
    private final Collection<String> fieldNames;

    public MergeTransaction(T realmObject, Collection<String> fieldNames) {
        // Collections.singleton gives an immutable one-element collection, so the single-object
        // case runs through the same loop.
        this(Collections.singleton(realmObject), fieldNames);
    }

    public MergeTransaction(Collection<T> realmObjects, Collection<String> fieldNames) {
        this.realmObjects = realmObjects;
        this.fieldNames = fieldNames;
    }

    @Override
    public void execute(Realm realm) {
        for (T object : realmObjects) {
            // Each object has its own try, so a failure is logged and reported and the loop
            // continues; objects already merged stay written.
            try {
                createOrMerge(realm, object);
            } catch (Exception e) {
                Log.e(TAG, "Transaction failed", e);
                Logging.INSTANCE.exception(e, false);
            }
        }
    }

    private void createOrMerge(Realm realm, T object) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, InstantiationException {
        String primaryKey = realm.getSchema().get(object.getClass().getSimpleName()).getPrimaryKey();

        Method idGetter = object.getClass().getMethod(getMethodName(primaryKey, "get"));
        T result;
        // A String key is queried as a String; any other key type is read through an Integer cast.
        // A key field "id" gives the getter getId.
        if (idGetter.getReturnType().equals(String.class)) {
            String id = (String) idGetter.invoke(object);
            result = realm.where((Class<T>) object.getClass()).equalTo(primaryKey, id).findFirst();
        } else {
            int id = (Integer) idGetter.invoke(object);
            result = realm.where((Class<T>) object.getClass()).equalTo(primaryKey, Integer.valueOf(id)).findFirst();
        }

        T resultCopy;
        if (result == null) {
            // With no stored row, an instance from the no-argument constructor receives only the
            // key and the chosen fields.
            resultCopy = (T) object.getClass().newInstance();
        } else {
            // Because the copy is detached, setters change no managed data until
            // copyToRealmOrUpdate writes it, and fields outside fieldNames keep their stored
            // values.
            resultCopy = realm.copyFromRealm(result);
        }

        mergeObjects(resultCopy, object, primaryKey);
        RealmUtils.INSTANCE.updateTimestamp(resultCopy, Clock.DefaultClock.INSTANCE);
        RealmUtils.INSTANCE.transform(resultCopy);
        realm.copyToRealmOrUpdate(resultCopy);
    }

    private void mergeObjects(T to, T from, String primaryKey) throws InvocationTargetException, IllegalAccessException {
        // Only fields declared on the concrete class are visited; inherited fields are not.
        for (Field field : to.getClass().getDeclaredFields()) {
            try {
                String serializedName = getSerializedFieldName(field);
                // Example: a field displayName annotated SerializedName("display_name") is copied
                // when fieldNames holds "display_name", through getDisplayName and
                // setDisplayName(String).
                if (fieldNames.contains(serializedName) || primaryKey.equals(serializedName)) {
                    Method getter = getGetter(from.getClass(), field.getName());
                    // The setter is looked up with the getter's return type as its parameter type.
                    Method setter = getSetter(to.getClass(), field.getName(), getter.getReturnType());

                    Object value = getter.invoke(from);
                    setter.invoke(to, value);
                }
            } catch (NoSuchMethodException e) {
                // fields without accessors are skipped
            }
        }
    }

    private String getSerializedFieldName(Field field) {
        if (field.isAnnotationPresent(SerializedName.class)) {
            return field.getAnnotation(SerializedName.class).value();
        }
        return field.getName();
    }

    private Method getGetter(Class objectClass, String fieldName) throws NoSuchMethodException {
        for (String prefix : GETTER_PREFIXES) {
            try {
                return objectClass.getMethod(getMethodName(fieldName, prefix));
            } catch (NoSuchMethodException e) {
                // try the next prefix
            }
        }
        // A field already named like "isActive" is tried as its own getter name.
        if (fieldName.startsWith("is")) {
            return objectClass.getMethod(fieldName);
        }
        throw new NoSuchMethodException();
    }

    private Method getSetter(Class objectClass, String fieldName, Class<?> methodArgument) throws NoSuchMethodException {
        if (fieldName.startsWith("is")) {
            // Strips the prefix so "isActive" maps to setActive rather than setIsActive.
            fieldName = fieldName.substring("is".length());
        }
        String methodName = getMethodName(fieldName, "set");
        return objectClass.getMethod(methodName, methodArgument);
    }

    private String getMethodName(String value, String baseString) {
        // Upper-cases the first character with Locale.US so the name is the same under any default
        // locale; value must be non-empty or substring throws. ("id", "get") gives "getId".
        String methodSuffix = value.substring(0, 1).toUpperCase(Locale.US) + value.substring(1);
        return baseString + methodSuffix;
    }
}
