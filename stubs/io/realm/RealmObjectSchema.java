/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema (10.x): the schema of one model class; here only
 * its primary key, the field marked @PrimaryKey.
 */
package io.realm;

public class RealmObjectSchema {

    private final ModelClass model;

    RealmObjectSchema(ModelClass model) {
        this.model = model;
    }

    public String getPrimaryKey() {
        if (model.primaryKey == null) {
            throw new IllegalStateException(model.name + " doesn't have a primary key.");
        }
        return model.primaryKey.name;
    }
}
