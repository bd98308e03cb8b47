/*
 * Stand-in for Realm Java's io.realm.RealmQuery (10.x): a query on one model class, built by chained
 * conditions and run against the rows of the Realm instance's current version (inside a write
 * transaction: including the transaction's own changes).
 *
 * As in Realm: conditions are joined by AND unless or() stands between them (AND binds tighter);
 * not() negates the next condition or group; a field path may follow links ("link.field"), and a
 * condition through a list of links holds when it holds for any element; conditions on an unknown
 * field or with a value of the wrong type throw at once. sort(), distinct() and limit() apply in the
 * order they were called (a limit before a sort keeps the first rows in stored order). An empty in()
 * matches nothing.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Builds a query as a stack of groups, each an OR of alternatives that are AND-lists of field
 * conditions, plus a list of ordering steps (sort, distinct, limit) applied in call order; a
 * pending not() is held in a flag and consumed by the next condition or beginGroup(). plan()
 * requires every group to be closed and no OR to be left without a right-hand side, then freezes
 * copies of the conditions and orderings. Running a query flushes the Realm, scans every row of
 * the model's table in the current MemoryStore version, filters the rows with the frozen
 * predicate, passes the survivors through each ordering step, and returns their row ids.
 * Aggregates use only the conditions, never the orderings.
 */
public class RealmQuery<E> {

    /** A condition on a stored record. */
    interface Predicate {
        boolean test(MemoryStore.Version version, Object[] record);
    }

    private enum Op {
        EQUAL, NOT_EQUAL, IN, GREATER, GREATER_EQUAL, LESS, LESS_EQUAL,
        CONTAINS, BEGINS_WITH, LIKE, IS_NULL, IS_NOT_NULL, IS_EMPTY, IS_NOT_EMPTY
    }

    private final Realm realm;
    private final ModelClass model;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
    private final List<Ordering> ordering = new ArrayList<>();

    RealmQuery(Realm realm, ModelClass model) {
        this.realm = realm;
        this.model = model;
        groups.push(new Group(false));
    }

    // --- conditions -------------------------------------------------------------------------

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return condition(fieldName, Op.EQUAL, casing, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, Op.EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, Op.EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, Op.EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return condition(fieldName, Op.EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return condition(fieldName, Op.NOT_EQUAL, casing, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return condition(fieldName, Op.NOT_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return condition(fieldName, Op.NOT_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return condition(fieldName, Op.NOT_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return condition(fieldName, Op.NOT_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return condition(fieldName, Op.IN, Case.SENSITIVE, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return condition(fieldName, Op.IN, Case.SENSITIVE, (Object[]) values);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return condition(fieldName, Op.CONTAINS, casing, value);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return condition(fieldName, Op.BEGINS_WITH, casing, value);
    }

    /** '*' stands for any run of characters, '?' for any one character. */
    public RealmQuery<E> like(String fieldName, String value) {
        return like(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        return condition(fieldName, Op.LIKE, casing, value);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return condition(fieldName, Op.IS_NULL, Case.SENSITIVE);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(fieldName, Op.IS_NOT_NULL, Case.SENSITIVE);
    }

    /** An empty string, byte array or list. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return condition(fieldName, Op.IS_EMPTY, Case.SENSITIVE);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return condition(fieldName, Op.IS_NOT_EMPTY, Case.SENSITIVE);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return condition(fieldName, Op.GREATER, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return condition(fieldName, Op.GREATER, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return condition(fieldName, Op.GREATER, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return condition(fieldName, Op.GREATER, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return condition(fieldName, Op.GREATER_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return condition(fieldName, Op.GREATER_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return condition(fieldName, Op.GREATER_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return condition(fieldName, Op.GREATER_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return condition(fieldName, Op.LESS, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return condition(fieldName, Op.LESS, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return condition(fieldName, Op.LESS, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return condition(fieldName, Op.LESS, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return condition(fieldName, Op.LESS_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return condition(fieldName, Op.LESS_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return condition(fieldName, Op.LESS_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return condition(fieldName, Op.LESS_EQUAL, Case.SENSITIVE, value);
    }

    public RealmQuery<E> beginGroup() {
        realm.checkUsable();
        groups.push(new Group(takeNegation()));
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkUsable();
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup().");
        }
        Group group = groups.pop();
        group.checkComplete();
        groups.peek().add(group);
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkUsable();
        groups.peek().or();
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkUsable();
        return this;
    }

    public RealmQuery<E> not() {
        realm.checkUsable();
        negateNext = !negateNext;
        return this;
    }

    // --- ordering ---------------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    private RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkUsable();
        ModelClass.Property[][] paths = new ModelClass.Property[fieldNames.length][];
        for (int i = 0; i < fieldNames.length; i++) {
            if (sortOrders[i] == null) {
                throw new IllegalArgumentException("Non-null 'sortOrder' required.");
            }
            paths[i] = singleValuePath(fieldNames[i], "sort");
        }
        Sort[] orders = sortOrders.clone();
        ordering.add((version, rows) -> {
            Comparator<Map.Entry<Long, Object[]>> comparator = null;
            for (int i = 0; i < paths.length; i++) {
                ModelClass.Property[] path = paths[i];
                boolean descending = orders[i] == Sort.DESCENDING;
                Comparator<Map.Entry<Long, Object[]>> byField = (x, y) -> {
                    int order = Values.compareNullable(single(version, x.getValue(), path), single(version, y.getValue(), path));
                    return descending ? -order : order;
                };
                comparator = comparator == null ? byField : comparator.thenComparing(byField);
            }
            List<Map.Entry<Long, Object[]>> sorted = new ArrayList<>(rows);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkUsable();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        ordering.add((version, rows) -> rows.size() <= limit ? rows : new ArrayList<>(rows.subList(0, (int) limit)));
        return this;
    }

    /** Keeps the first row (in the order so far) of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        realm.checkUsable();
        ModelClass.Property[] path = singleValuePath(fieldName, "distinct");
        ordering.add((version, rows) -> {
            Set<Object> seen = new HashSet<>();
            List<Map.Entry<Long, Object[]>> kept = new ArrayList<>();
            for (Map.Entry<Long, Object[]> row : rows) {
                if (seen.add(Values.distinctKey(single(version, row.getValue(), path)))) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    // --- results ----------------------------------------------------------------------------

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, model, plan(), true);
    }

    /**
     * Results that count as loaded once this thread's looper has run the query; their listeners then
     * get a first call with an INITIAL change set. Needs a Looper thread, as in Realm.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkUsable();
        realm.checkCanDeliverNotifications("Async query cannot be created on current thread. Realm cannot be "
                + "automatically updated on a thread without a looper.");
        RealmResults<E> results = new RealmResults<>(realm, model, plan(), false);
        realm.observeResults(results);
        realm.post(results::loadAsync);
        return results;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        long[] rows = run();
        return rows.length == 0 ? null : (E) realm.object(model, rows[0]);
    }

    public long count() {
        return run().length;
    }

    /** The smallest value of a numeric field among the matching rows (Long for integral fields), or null. */
    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    /** The sum of a numeric field over the matching rows: Long for integral fields, Double otherwise. */
    public Number sum(String fieldName) {
        ModelClass.Property property = numericField(fieldName);
        long longSum = 0;
        double doubleSum = 0;
        for (Object value : aggregatedValues(property)) {
            longSum += ((Number) value).longValue();
            doubleSum += ((Number) value).doubleValue();
        }
        return property.isIntegral() ? (Number) longSum : (Number) doubleSum;
    }

    private Number extreme(String fieldName, int sign) {
        ModelClass.Property property = numericField(fieldName);
        Object best = null;
        for (Object value : aggregatedValues(property)) {
            if (best == null || Values.compare(value, best) * sign > 0) {
                best = value;
            }
        }
        if (best == null) {
            return null;
        }
        if (property.isIntegral()) {
            return ((Number) best).longValue();
        }
        return (Number) best;
    }

    private ModelClass.Property numericField(String fieldName) {
        realm.checkUsable();
        ModelClass.Property property = model.property(fieldName);
        if (property == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + model.name + "'.");
        }
        if (property.kind != ModelClass.Kind.VALUE || !(property.isIntegral() || property.isFloating())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number, so it cannot be aggregated.");
        }
        return property;
    }

    /** Non-null values of the field in the rows matching the conditions (sort, limit and distinct do not apply). */
    private List<Object> aggregatedValues(ModelClass.Property property) {
        realm.flush();
        Plan plan = plan();
        MemoryStore.Version version = realm.current();
        List<Object> values = new ArrayList<>();
        MemoryStore.Table table = version.table(model);
        if (table != null) {
            for (Object[] record : table.rows.values()) {
                if (plan.where.test(version, record) && record[property.index] != null) {
                    values.add(record[property.index]);
                }
            }
        }
        return values;
    }

    private long[] run() {
        realm.checkUsable();
        realm.flush();
        return plan().evaluate(realm.current());
    }

    // --- building ---------------------------------------------------------------------------

    private boolean takeNegation() {
        boolean negate = negateNext;
        negateNext = false;
        return negate;
    }

    private RealmQuery<E> condition(String fieldName, Op op, Case casing, Object... arguments) {
        realm.checkUsable();
        if (casing == null) {
            throw new IllegalArgumentException("Non-null 'casing' required.");
        }
        ModelClass.Property[] path = model.path(fieldName);
        check(fieldName, path[path.length - 1], op, arguments);
        Predicate predicate = new FieldCondition(path, op, casing == Case.SENSITIVE, arguments);
        groups.peek().add(takeNegation() ? new Not(predicate) : predicate);
        return this;
    }

    private static void check(String fieldName, ModelClass.Property field, Op op, Object[] arguments) {
        switch (op) {
            case IS_NULL:
            case IS_NOT_NULL:
                if (field.kind == ModelClass.Kind.LIST || field.isPrimitive()) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' cannot be null, so isNull()/isNotNull() do not apply.");
                }
                return;
            case IS_EMPTY:
            case IS_NOT_EMPTY:
                if (field.kind == ModelClass.Kind.LIST
                        || (field.kind == ModelClass.Kind.VALUE && (field.type == String.class || field.type == byte[].class))) {
                    return;
                }
                throw new IllegalArgumentException("isEmpty()/isNotEmpty() need a String, byte[] or RealmList field; '"
                        + fieldName + "' is " + field.type.getSimpleName() + ".");
            default:
                if (field.modelType) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' is a link; only isNull()/isNotNull() (or a "
                            + "path to one of its fields) can be used on it.");
                }
                if (arguments == null) {
                    throw new IllegalArgumentException("Non-null 'values' required.");
                }
                for (Object argument : arguments) {
                    if (!compatible(field.type, argument, op)) {
                        throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                                + (argument == null ? "null" : argument.getClass().getSimpleName()) + ", expected "
                                + field.type.getSimpleName() + ".");
                    }
                }
        }
    }

    private static boolean compatible(Class<?> fieldType, Object argument, Op op) {
        if (argument == null) {
            return (op == Op.EQUAL || op == Op.NOT_EQUAL || op == Op.IN) && !fieldType.isPrimitive();
        }
        if (argument instanceof String) {
            return fieldType == String.class;
        }
        if (op == Op.CONTAINS || op == Op.BEGINS_WITH || op == Op.LIKE) {
            return false;
        }
        if (argument instanceof Boolean) {
            return (fieldType == boolean.class || fieldType == Boolean.class) && (op == Op.EQUAL || op == Op.NOT_EQUAL || op == Op.IN);
        }
        if (argument instanceof Date) {
            return fieldType == Date.class;
        }
        if (argument instanceof Double || argument instanceof Float) {
            return ModelClass.FLOATING.contains(fieldType);
        }
        if (argument instanceof Number) {
            return ModelClass.INTEGRAL.contains(fieldType);
        }
        return false;
    }

    /** A path to one value: through to-one links only, ending at a value field. */
    private ModelClass.Property[] singleValuePath(String fieldName, String operation) {
        ModelClass.Property[] path = model.path(fieldName);
        for (ModelClass.Property property : path) {
            if (property.kind == ModelClass.Kind.LIST) {
                throw new IllegalArgumentException("Cannot " + operation + " on '" + fieldName + "': it goes through a list.");
            }
        }
        ModelClass.Property last = path[path.length - 1];
        if (last.kind != ModelClass.Kind.VALUE || last.type == byte[].class) {
            throw new IllegalArgumentException("Cannot " + operation + " on '" + fieldName + "': it is not a value field.");
        }
        return path;
    }

    /** The value a to-one path leads to; null when a link on the way is null. */
    private static Object single(MemoryStore.Version version, Object[] record, ModelClass.Property[] path) {
        Object[] current = record;
        for (int i = 0; i < path.length - 1; i++) {
            current = linked(version, path[i], current[path[i].index]);
            if (current == null) {
                return null;
            }
        }
        return current[path[path.length - 1].index];
    }

    private static Object[] linked(MemoryStore.Version version, ModelClass.Property link, Object stored) {
        if (stored == null) {
            return null;
        }
        return link.isEmbeddedLink() ? (Object[]) stored : version.row(link.target(), (Long) stored);
    }

    Plan plan() {
        realm.checkUsable();
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup(): " + (groups.size() - 1) + " group(s) not closed.");
        }
        Group root = groups.peek();
        root.checkComplete();
        return new Plan(model, root.copy(), new ArrayList<>(ordering));
    }

    /** What a RealmResults runs: the conditions and the orderings, fixed when the results were made. */
    static final class Plan {
        final ModelClass model;
        final Predicate where;
        private final List<Ordering> ordering;

        Plan(ModelClass model, Predicate where, List<Ordering> ordering) {
            this.model = model;
            this.where = where;
            this.ordering = ordering;
        }

        long[] evaluate(MemoryStore.Version version) {
            MemoryStore.Table table = version.table(model);
            if (table == null) {
                return new long[0];
            }
            List<Map.Entry<Long, Object[]>> rows = new ArrayList<>();
            for (Map.Entry<Long, Object[]> row : table.rows.entrySet()) {
                if (where.test(version, row.getValue())) {
                    rows.add(row);
                }
            }
            for (Ordering step : ordering) {
                rows = step.apply(version, rows);
            }
            long[] ids = new long[rows.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = rows.get(i).getKey();
            }
            return ids;
        }
    }

    private interface Ordering {
        List<Map.Entry<Long, Object[]>> apply(MemoryStore.Version version, List<Map.Entry<Long, Object[]>> rows);
    }

    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group implements Predicate {
        private final boolean negated;
        private final List<List<Predicate>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        void add(Predicate predicate) {
            alternatives.get(alternatives.size() - 1).add(predicate);
        }

        void or() {
            if (alternatives.get(alternatives.size() - 1).isEmpty()) {
                throw new IllegalStateException("Missing left-hand side of OR");
            }
            alternatives.add(new ArrayList<>());
        }

        void checkComplete() {
            if (alternatives.size() > 1 && alternatives.get(alternatives.size() - 1).isEmpty()) {
                throw new IllegalStateException("Missing right-hand side of OR");
            }
        }

        Group copy() {
            Group copy = new Group(negated);
            copy.alternatives.clear();
            for (List<Predicate> alternative : alternatives) {
                copy.alternatives.add(Collections.unmodifiableList(new ArrayList<>(alternative)));
            }
            return copy;
        }

        @Override
        public boolean test(MemoryStore.Version version, Object[] record) {
            boolean any = false;
            for (List<Predicate> alternative : alternatives) {
                boolean all = true;
                for (Predicate predicate : alternative) {
                    if (!predicate.test(version, record)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    any = true;
                    break;
                }
            }
            return negated != any;
        }
    }

    private static final class Not implements Predicate {
        private final Predicate predicate;

        Not(Predicate predicate) {
            this.predicate = predicate;
        }

        @Override
        public boolean test(MemoryStore.Version version, Object[] record) {
            return !predicate.test(version, record);
        }
    }

    private static final class FieldCondition implements Predicate {
        private final ModelClass.Property[] path;
        private final Op op;
        private final boolean caseSensitive;
        private final Object[] arguments;
        private final Pattern like;

        FieldCondition(ModelClass.Property[] path, Op op, boolean caseSensitive, Object[] arguments) {
            this.path = path;
            this.op = op;
            this.caseSensitive = caseSensitive;
            this.arguments = arguments == null ? new Object[0] : arguments.clone();
            for (int i = 0; i < this.arguments.length; i++) {
                this.arguments[i] = Values.copy(this.arguments[i]);
            }
            this.like = op == Op.LIKE ? likePattern((String) this.arguments[0], caseSensitive) : null;
        }

        private static Pattern likePattern(String wildcard, boolean caseSensitive) {
            StringBuilder regex = new StringBuilder();
            StringBuilder literal = new StringBuilder();
            for (char c : wildcard.toCharArray()) {
                if (c == '*' || c == '?') {
                    if (literal.length() > 0) {
                        regex.append(Pattern.quote(literal.toString()));
                        literal.setLength(0);
                    }
                    regex.append(c == '*' ? ".*" : ".");
                } else {
                    literal.append(c);
                }
            }
            if (literal.length() > 0) {
                regex.append(Pattern.quote(literal.toString()));
            }
            int flags = Pattern.DOTALL | (caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            return Pattern.compile(regex.toString(), flags);
        }

        @Override
        public boolean test(MemoryStore.Version version, Object[] record) {
            List<Object> values = new ArrayList<>();
            collect(version, record, 0, values);
            ModelClass.Property last = path[path.length - 1];
            boolean listOfValues = last.kind == ModelClass.Kind.LIST && !last.modelType;
            for (Object value : values) {
                if (op == Op.IS_EMPTY || op == Op.IS_NOT_EMPTY) {
                    if (isEmpty(value) == (op == Op.IS_EMPTY)) {
                        return true;
                    }
                } else if (listOfValues) {
                    for (Object element : (List<?>) value) {
                        if (matches(element)) {
                            return true;
                        }
                    }
                } else if (matches(value)) {
                    return true;
                }
            }
            return false;
        }

        /** The stored values at the end of the path; a null link on the way gives one null value. */
        private void collect(MemoryStore.Version version, Object[] record, int index, List<Object> out) {
            ModelClass.Property property = path[index];
            Object stored = record[property.index];
            if (index == path.length - 1) {
                out.add(stored);
                return;
            }
            if (property.kind == ModelClass.Kind.LIST) {
                for (Object element : (List<?>) stored) {
                    Object[] next = linked(version, property, element);
                    if (next != null) {
                        collect(version, next, index + 1, out);
                    }
                }
                return;
            }
            Object[] next = linked(version, property, stored);
            if (next == null) {
                out.add(null);
            } else {
                collect(version, next, index + 1, out);
            }
        }

        private static boolean isEmpty(Object value) {
            if (value instanceof String) {
                return ((String) value).isEmpty();
            }
            if (value instanceof byte[]) {
                return ((byte[]) value).length == 0;
            }
            if (value instanceof List) {
                return ((List<?>) value).isEmpty();
            }
            return false;
        }

        private boolean matches(Object value) {
            switch (op) {
                case EQUAL:
                    return Values.equal(value, arguments[0], caseSensitive);
                case NOT_EQUAL:
                    return !Values.equal(value, arguments[0], caseSensitive);
                case IN:
                    for (Object argument : arguments) {
                        if (Values.equal(value, argument, caseSensitive)) {
                            return true;
                        }
                    }
                    return false;
                case GREATER:
                    return value != null && Values.compare(value, arguments[0]) > 0;
                case GREATER_EQUAL:
                    return value != null && Values.compare(value, arguments[0]) >= 0;
                case LESS:
                    return value != null && Values.compare(value, arguments[0]) < 0;
                case LESS_EQUAL:
                    return value != null && Values.compare(value, arguments[0]) <= 0;
                case CONTAINS:
                    return value != null && text(value).contains(text(arguments[0]));
                case BEGINS_WITH:
                    return value != null && text(value).startsWith(text(arguments[0]));
                case LIKE:
                    return value != null && like.matcher((String) value).matches();
                case IS_NULL:
                    return value == null;
                case IS_NOT_NULL:
                    return value != null;
                default:
                    throw new IllegalStateException(op.name());
            }
        }

        private String text(Object value) {
            return caseSensitive ? (String) value : Values.fold((String) value);
        }
    }
}
