/*
 * Stand-in for Realm Java (io.realm 10.x), which needs its native library and cannot run on the JVM.
 * Not part of the Realm API: the change set handed to OrderedRealmCollectionChangeListener, worked
 * out between the rows a RealmResults had at its last notification and the rows it has now.
 *
 * Applying it as Realm's change sets are applied (remove the deletions from the highest index down,
 * insert the insertions in ascending order, then refresh the changes) turns the old list into the
 * new one: rows that keep their relative order stay (the longest such run), every other row that
 * moved counts as deleted and inserted. A kept row is changed when its record, or the record of a
 * row it links to (up to four links deep, as Realm's notifications look), differs between the two
 * versions.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CollectionChanges implements OrderedCollectionChangeSet {

    private static final int[] NONE = new int[0];
    private static final int LINK_DEPTH = 4;

    static final CollectionChanges INITIAL = new CollectionChanges(State.INITIAL, NONE, NONE, NONE);

    private final State state;
    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;

    private CollectionChanges(State state, int[] deletions, int[] insertions, int[] changes) {
        this.state = state;
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    @Override
    public int[] getDeletions() {
        return deletions.clone();
    }

    @Override
    public int[] getInsertions() {
        return insertions.clone();
    }

    @Override
    public int[] getChanges() {
        return changes.clone();
    }

    @Override
    public State getState() {
        return state;
    }

    boolean isEmpty() {
        return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
    }

    @Override
    public String toString() {
        return "OrderedCollectionChangeSet{state=" + state + ", deletions=" + Arrays.toString(deletions)
                + ", insertions=" + Arrays.toString(insertions) + ", changes=" + Arrays.toString(changes) + "}";
    }

    static CollectionChanges between(long[] before, long[] after, MemoryStore.Version from,
                                     MemoryStore.Version to, ModelClass model) {
        Map<Long, Integer> beforeIndex = new HashMap<>();
        for (int i = 0; i < before.length; i++) {
            beforeIndex.put(before[i], i);
        }
        // Rows present in both lists, in their new order, with their old position.
        List<int[]> common = new ArrayList<>();
        for (int j = 0; j < after.length; j++) {
            Integer i = beforeIndex.get(after[j]);
            if (i != null) {
                common.add(new int[] {i, j});
            }
        }
        boolean[] keptBefore = new boolean[before.length];
        boolean[] keptAfter = new boolean[after.length];
        for (int[] pair : longestIncreasingRun(common)) {
            keptBefore[pair[0]] = true;
            keptAfter[pair[1]] = true;
        }

        List<Integer> deleted = new ArrayList<>();
        for (int i = 0; i < before.length; i++) {
            if (!keptBefore[i]) {
                deleted.add(i);
            }
        }
        List<Integer> inserted = new ArrayList<>();
        List<Integer> changed = new ArrayList<>();
        for (int j = 0; j < after.length; j++) {
            if (!keptAfter[j]) {
                inserted.add(j);
            } else if (rowChanged(from, to, model, after[j])) {
                changed.add(j);
            }
        }
        return new CollectionChanges(State.UPDATE, toArray(deleted), toArray(inserted), toArray(changed));
    }

    /** Whether a row (or a row it links to) differs between two versions; a deleted row has changed. */
    static boolean rowChanged(MemoryStore.Version from, MemoryStore.Version to, ModelClass model, long rowId) {
        return rowChanged(from, to, model, rowId, 0, new HashSet<>());
    }

    private static boolean rowChanged(MemoryStore.Version from, MemoryStore.Version to, ModelClass model,
                                      long rowId, int depth, Set<Long> visited) {
        Object[] old = from.row(model, rowId);
        Object[] now = to.row(model, rowId);
        if (old != now) {
            return true;
        }
        if (now == null || depth >= LINK_DEPTH || !visited.add(rowId)) {
            return false;
        }
        return linksChanged(from, to, model, now, depth, visited);
    }

    private static boolean linksChanged(MemoryStore.Version from, MemoryStore.Version to, ModelClass model,
                                        Object[] record, int depth, Set<Long> visited) {
        for (ModelClass.Property property : model.properties) {
            if (!property.modelType || record[property.index] == null) {
                continue;
            }
            ModelClass target = property.target();
            List<?> values = property.kind == ModelClass.Kind.LIST
                    ? (List<?>) record[property.index]
                    : List.of(record[property.index]);
            for (Object value : values) {
                boolean changed = target.embedded
                        ? linksChanged(from, to, target, (Object[]) value, depth, visited)
                        : rowChanged(from, to, target, (Long) value, depth + 1, visited);
                if (changed) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Longest subsequence of pairs (ordered by new index) whose old indices increase. */
    private static List<int[]> longestIncreasingRun(List<int[]> pairs) {
        int n = pairs.size();
        int[] tailIndex = new int[n];
        int[] previous = new int[n];
        int length = 0;
        for (int k = 0; k < n; k++) {
            int value = pairs.get(k)[0];
            int low = 0;
            int high = length;
            while (low < high) {
                int middle = (low + high) >>> 1;
                if (pairs.get(tailIndex[middle])[0] < value) {
                    low = middle + 1;
                } else {
                    high = middle;
                }
            }
            previous[k] = low > 0 ? tailIndex[low - 1] : -1;
            tailIndex[low] = k;
            if (low == length) {
                length++;
            }
        }
        List<int[]> run = new ArrayList<>(length);
        for (int k = length > 0 ? tailIndex[length - 1] : -1; k >= 0; k = previous[k]) {
            run.add(0, pairs.get(k));
        }
        return run;
    }

    private static int[] toArray(List<Integer> values) {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
