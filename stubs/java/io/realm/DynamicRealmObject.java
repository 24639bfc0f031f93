// Stand-in for Realm (io.realm): its native core can't run on a JVM. One row of a class as a
// migration sees it: field values by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    final Map<String, Object> values = new HashMap<>();

    public void setInt(String fieldName, long value) {
        values.put(fieldName, value);
    }

}
