/*
 * Stand-in for Realm Java's io.realm.RealmModel (10.x): the marker interface of model classes. A model
 * class extends RealmObject (which implements this), or implements it and carries @RealmClass.
 */
package io.realm;

public interface RealmModel {
}
