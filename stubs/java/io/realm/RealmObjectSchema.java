// Stand-in for Realm (io.realm): its native core can't run on a JVM. One class of the schema: its
// fields (name to type, to the linked class's schema, or to a one-element list for a list field)
// and its rows.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return add(fieldName, fieldType);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, objectSchema);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, java.util.Collections.singletonList(objectSchema));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return add(fieldName, java.util.Collections.singletonList(primitiveType));
    }

    public RealmObjectSchema removeField(String fieldName) {
        // Realm throws IllegalArgumentException when the field does not exist; here a missing name
        // is ignored.
        fields.remove(fieldName);
        for (DynamicRealmObject row : rows) row.values.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentName, String newName) {
        // Realm throws IllegalArgumentException for a missing currentName or a taken newName; here
        // neither is checked.
        Object type = fields.get(currentName);
        fields.remove(currentName);
        fields.put(newName, type);
        for (DynamicRealmObject row : rows) row.values.put(newName, row.values.remove(currentName));
        return this;
    }

    // Indexes and primary keys are not part of this description.
    public RealmObjectSchema removeIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : rows) function.apply(row);
        return this;
    }

    private RealmObjectSchema add(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        }
        fields.put(fieldName, type);
        return this;
    }

}
