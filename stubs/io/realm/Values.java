/*
 * Stand-in for Realm Java (io.realm 10.x), which needs its native library and cannot run on the JVM.
 * Not part of the Realm API: how stored values are copied, compared and matched, following Realm's
 * rules: integral numbers compare as numbers whatever their boxed type, strings sort by code point
 * (as Realm 10 does), null sorts before any value, Case.INSENSITIVE folds letter case.
 */
package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Values {

    private Values() {
    }

    /** Stored and handed-out values never share mutable state (Date, byte[]). */
    static Object copy(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    static boolean isIntegral(Object value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }

    static boolean equal(Object stored, Object argument, boolean caseSensitive) {
        if (stored == null || argument == null) {
            return stored == argument;
        }
        if (stored instanceof String && argument instanceof String) {
            return caseSensitive ? stored.equals(argument) : fold((String) stored).equals(fold((String) argument));
        }
        if (stored instanceof Number && argument instanceof Number) {
            return compare(stored, argument) == 0;
        }
        if (stored instanceof byte[] && argument instanceof byte[]) {
            return Arrays.equals((byte[]) stored, (byte[]) argument);
        }
        return stored.equals(argument);
    }

    /** Order of two non-null values of one field's type. */
    static int compare(Object a, Object b) {
        if (a instanceof String) {
            return compareCodePoints((String) a, (String) b);
        }
        if (isIntegral(a) && isIntegral(b)) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        throw new IllegalArgumentException("Values of type " + a.getClass().getSimpleName() + " cannot be ordered");
    }

    /** Null first, as Realm sorts. */
    static int compareNullable(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return compare(a, b);
    }

    private static int compareCodePoints(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            int ca = a.codePointAt(i);
            int cb = b.codePointAt(j);
            if (ca != cb) {
                return Integer.compare(ca, cb);
            }
            i += Character.charCount(ca);
            j += Character.charCount(cb);
        }
        return Integer.compare(a.length() - i, b.length() - j);
    }

    static String fold(String value) {
        return value.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT);
    }

    /** Key for distinct(): equal values give equal keys. */
    static Object distinctKey(Object value) {
        if (isIntegral(value)) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    /** Deep equality of two records (nested records of embedded objects, lists, arrays). */
    static boolean sameRecord(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            Object[] x = (Object[]) a;
            Object[] y = (Object[]) b;
            if (x.length != y.length) {
                return false;
            }
            for (int i = 0; i < x.length; i++) {
                if (!sameRecord(x[i], y[i])) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!sameRecord(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }
}
