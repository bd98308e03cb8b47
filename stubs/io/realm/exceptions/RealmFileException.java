/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmFileException: the error Realm throws when it
 * cannot open or read a Realm file (RealmCorruptionHandler recognises it by name). The in-memory
 * stand-in has no files, so nothing here throws it.
 */
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {

    public enum Kind { ACCESS_ERROR }

    public RealmFileException(Kind kind, String message) {
        super(message);
    }
}
