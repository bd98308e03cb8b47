/*
 * Stand-in for Realm Java's io.realm.RealmList (10.x): the list type of model fields, a mutable List.
 * Unmanaged it is a plain list. The RealmList that a managed object's field holds belongs to that
 * object: it can only be changed inside a write transaction, and what it holds is written to the
 * object's row with the rest of the object (unmanaged model elements are then copied into the Realm).
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public class RealmList<E> extends AbstractList<E> implements RandomAccess {

    private final ArrayList<E> elements;
    /** The managed object whose field holds this list; null for an unmanaged list. */
    transient Object owner;

    public RealmList() {
        elements = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        elements = new ArrayList<>(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int location, E object) {
        checkWritable();
        return elements.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        checkWritable();
        elements.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        checkWritable();
        modCount++;
        return elements.remove(location);
    }

    private void checkWritable() {
        ManagedState state = ManagedState.of(owner);
        if (state != null) {
            state.realm.checkWrite();
        }
    }

    /** Replaces the content without the write check: the Realm filling its own objects' lists. */
    @SuppressWarnings("unchecked")
    void setAllInternal(List<?> content) {
        elements.clear();
        elements.addAll((List<E>) content);
        modCount++;
    }
}
