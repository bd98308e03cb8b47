/*
 * Stand-in for Realm Java (io.realm 10.x), which needs its native library and cannot run on the JVM.
 * Not part of the Realm API: what Realm's annotation processor would work out for one model class,
 * read here by reflection from the class itself (persisted fields, @PrimaryKey, @RealmClass,
 * @Ignore), plus the field access the stand-in needs to move values between objects and stored rows.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ModelClass {

    enum Kind { VALUE, LINK, LIST }

    /** One persisted field. For LINK the type is the linked model class, for LIST the element type. */
    static final class Property {
        final String name;
        final Field field;
        final Kind kind;
        final Class<?> type;
        final boolean modelType;
        final int index;

        Property(String name, Field field, Kind kind, Class<?> type, int index) {
            this.name = name;
            this.field = field;
            this.kind = kind;
            this.type = type;
            this.modelType = isModelClass(type);
            this.index = index;
        }

        ModelClass target() {
            return modelType ? of(type) : null;
        }

        boolean isEmbeddedLink() {
            return modelType && target().embedded;
        }

        boolean isIntegral() {
            return INTEGRAL.contains(type);
        }

        boolean isFloating() {
            return FLOATING.contains(type);
        }

        boolean isPrimitive() {
            return kind == Kind.VALUE && type.isPrimitive();
        }

        Object get(Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot read field " + name, e);
            }
        }

        void set(Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot write field " + name, e);
            }
        }
    }

    static final Set<Class<?>> INTEGRAL = Set.of(byte.class, short.class, int.class, long.class,
            Byte.class, Short.class, Integer.class, Long.class);
    static final Set<Class<?>> FLOATING = Set.of(float.class, double.class, Float.class, Double.class);
    private static final Set<Class<?>> VALUE_TYPES = Set.of(String.class, boolean.class, Boolean.class,
            byte.class, short.class, int.class, long.class, Byte.class, Short.class, Integer.class, Long.class,
            float.class, double.class, Float.class, Double.class, Date.class, byte[].class);
    private static final Set<Class<?>> KEY_TYPES = Set.of(String.class, byte.class, short.class, int.class,
            long.class, Byte.class, Short.class, Integer.class, Long.class);

    private static final Map<Class<?>, ModelClass> CACHE = new ConcurrentHashMap<>();
    /** Every RealmObject class of which an instance was made: the schema of an unrestricted Realm. */
    static final Set<Class<?>> SEEN = ConcurrentHashMap.newKeySet();

    final Class<?> type;
    final String name;
    final boolean embedded;
    final List<Property> properties;
    final Property primaryKey;
    private final Map<String, Property> byName;
    private final Constructor<?> constructor;

    static boolean isModelClass(Class<?> type) {
        return RealmModel.class.isAssignableFrom(type) && type != RealmModel.class && type != RealmObject.class;
    }

    static ModelClass of(Class<?> type) {
        ModelClass model = CACHE.get(type);
        if (model == null) {
            model = new ModelClass(type);
            ModelClass raced = CACHE.putIfAbsent(type, model);
            if (raced != null) {
                model = raced;
            }
        }
        return model;
    }

    private ModelClass(Class<?> type) {
        if (!isModelClass(type)) {
            throw new IllegalArgumentException(type.getName() + " is not a Realm model class: it must extend "
                    + "RealmObject or implement RealmModel");
        }
        this.type = type;
        this.name = realmName(type);
        RealmClass realmClass = type.getAnnotation(RealmClass.class);
        this.embedded = realmClass != null && realmClass.embedded();

        List<Field> fields = new ArrayList<>();
        // Fields of every superclass up to RealmObject are stored. Realm's annotation processor
        // rejects model classes that extend another class instead of RealmObject itself.
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            List<Field> declared = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // @LinkingObjects fields are skipped entirely and never filled, so they keep
                // whatever the constructor set. Realm fills them with the objects that link here.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().contains("$")
                        || field.isAnnotationPresent(Ignore.class)
                        || field.isAnnotationPresent(LinkingObjects.class)) {
                    continue;
                }
                declared.add(field);
            }
            fields.addAll(0, declared);
        }

        List<Property> properties = new ArrayList<>();
        Map<String, Property> byName = new LinkedHashMap<>();
        Property primaryKey = null;
        for (Field field : fields) {
            field.setAccessible(true);
            Property property = property(field, properties.size());
            properties.add(property);
            byName.put(property.name, property);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                if (primaryKey != null) {
                    throw new IllegalArgumentException(type.getName() + " declares more than one @PrimaryKey");
                }
                if (property.kind != Kind.VALUE || !KEY_TYPES.contains(property.type)) {
                    throw new IllegalArgumentException("@PrimaryKey " + type.getName() + "." + property.name
                            + " must be a String or an integral number, not " + property.type.getName());
                }
                primaryKey = property;
            }
        }
        if (embedded && primaryKey != null) {
            throw new IllegalArgumentException("Embedded class " + type.getName() + " cannot have a @PrimaryKey");
        }
        this.properties = Collections.unmodifiableList(properties);
        this.byName = byName;
        this.primaryKey = primaryKey;

        try {
            constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments "
                    + "(in Kotlin: a default value for every constructor parameter)", e);
        }
    }

    /** The class name in a Realm schema: the simple class name unless @RealmClass gives one. */
    static String realmName(Class<?> type) {
        RealmClass realmClass = type.getAnnotation(RealmClass.class);
        String declared = realmClass == null ? "" : (!realmClass.name().isEmpty() ? realmClass.name() : realmClass.value());
        return declared.isEmpty() ? type.getSimpleName() : declared;
    }

    private Property property(Field field, int index) {
        Class<?> fieldType = field.getType();
        String where = type.getName() + "." + field.getName();
        if (VALUE_TYPES.contains(fieldType)) {
            return new Property(field.getName(), field, Kind.VALUE, fieldType, index);
        }
        if (isModelClass(fieldType)) {
            return new Property(field.getName(), field, Kind.LINK, fieldType, index);
        }
        if (fieldType == RealmList.class) {
            Class<?> element = elementType(field.getGenericType());
            if (element == null || !(VALUE_TYPES.contains(element) || isModelClass(element)) || element.isPrimitive()) {
                throw new IllegalArgumentException(where + ": a RealmList needs a model class or a boxed value "
                        + "type as element type, not " + field.getGenericType());
            }
            return new Property(field.getName(), field, Kind.LIST, element, index);
        }
        // Unsupported field types fail only at run time, when a class is first modelled, where
        // Realm's annotation processor stops the build. Types Realm 10 stores, such as ObjectId
        // and Decimal128, are also rejected here.
        throw new IllegalArgumentException(where + " has type " + field.getGenericType()
                + ", which Realm cannot store (mark it @Ignore or transient, or use a supported type)");
    }

    private static Class<?> elementType(Type genericType) {
        if (!(genericType instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) genericType).getActualTypeArguments()[0];
        if (argument instanceof WildcardType) {
            argument = ((WildcardType) argument).getUpperBounds()[0];
        }
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return argument instanceof Class ? (Class<?>) argument : null;
    }

    Property property(String fieldName) {
        return byName.get(fieldName);
    }

    /** A new instance through the no-argument constructor (field initialisers run, as in Realm). */
    Object newInstance() {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
        }
    }

    /** Primary key values as stored in a key index: integral numbers as Long, strings as they are. */
    static Object keyOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /**
     * Resolves a field path ("a" or "link.field", as in Realm queries) to its properties, each but the
     * last a link or a list of links. An unknown field throws, as Realm does.
     */
    Property[] path(String fieldPath) {
        if (fieldPath == null || fieldPath.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        String[] names = fieldPath.split("\\.", -1);
        Property[] result = new Property[names.length];
        ModelClass current = this;
        for (int i = 0; i < names.length; i++) {
            Property property = current == null ? null : current.property(names[i]);
            if (property == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                        + (current == null ? "?" : current.name) + "' (path '" + fieldPath + "').");
            }
            result[i] = property;
            if (i < names.length - 1) {
                if (!property.modelType) {
                    throw new IllegalArgumentException("Invalid query: '" + names[i] + "' in '" + fieldPath
                            + "' is not a link, so it cannot be followed.");
                }
                current = property.target();
            }
        }
        return result;
    }
}
