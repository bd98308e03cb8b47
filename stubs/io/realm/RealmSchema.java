/*
 * Stand-in for Realm Java's io.realm.RealmSchema (10.x): the model classes of a Realm, looked up by
 * their Realm class name (the simple class name unless @RealmClass names it). A Realm whose modules
 * list classes has those; otherwise every model class of the app belongs to it.
 */
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmSchema {

    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /** The schema of the named class, or null when the Realm has no such class. */
    public RealmObjectSchema get(String className) {
        realm.checkUsable();
        Set<Class<?>> candidates = realm.configuration.restrictedClasses();
        if (candidates == null) {
            candidates = new LinkedHashSet<>(ModelClass.SEEN);
            for (ModelClass model : realm.current().tables.keySet()) {
                candidates.add(model.type);
            }
        }
        for (Class<?> candidate : candidates) {
            if (ModelClass.isModelClass(candidate) && className.equals(ModelClass.realmName(candidate))) {
                return new RealmObjectSchema(ModelClass.of(candidate));
            }
        }
        return null;
    }
}
