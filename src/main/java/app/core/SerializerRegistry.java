/*
 * Maps classes to serializers. String, Boolean and Date get built-in writers, and any other class
 * uses a shared default. Entries live in two maps, and adding a class to one map removes it from
 * the other, so each class sits in at most one of them.
 */
package app.core;

import java.util.Date;
import java.util.HashMap;

public final class SerializerRegistry implements Config {
    public static final TypedValueWriter booleanSerializer;
    public static final DefaultSerializer defaultSerializer;
    public static final DateSerializer dateSerializer;
    public static final TypedValueWriter stringSerializer;
    public final HashMap overrides;
    public final HashMap serializers;
    public final DefaultSerializer fallbackSerializer;
    public boolean externallyConfigured;

    static {
        defaultSerializer = new DefaultSerializer(0);
        stringSerializer = new TypedValueWriter(0);
        booleanSerializer = new TypedValueWriter(1);
        dateSerializer = new DateSerializer();
    }

    public SerializerRegistry() {

        overrides = new HashMap();
        serializers = new HashMap();
        this.fallbackSerializer = defaultSerializer;
        externallyConfigured = false;
        HashMap hashMap = serializers;
        hashMap.put(String.class, stringSerializer);
        // overrides is still empty here, so these removals only keep the rule that a class sits in
        // at most one map.
        overrides.remove(String.class);
        hashMap.put(Boolean.class, booleanSerializer);
        overrides.remove(Boolean.class);
        hashMap.put(Date.class, dateSerializer);
        overrides.remove(Date.class);
    }

    public final Config setSerializer(Class cls, Encoder encoder) {
        // A later call for the same class replaces its encoder. Returning this lets registrations
        // be chained.
        overrides.put(cls, encoder);
        serializers.remove(cls);
        return this;
    }
}
