/*
 * Mapping step for an RxJava chain that records a paging response's cursor in a caller-owned map
 * under a fixed key, then emits only the payload. Each call overwrites the cursor previously saved
 * under the same key.
 */
package com.solvino.network.Function;

import com.solvino.network.object.CursorObject;

import io.reactivex.functions.Function;

import java.util.Map;

public class SaveCursorAndReturnData<T> implements Function<CursorObject<T>, T> {

    private Map<String, String> cursorMap;
    private String cursorKey;

    public SaveCursorAndReturnData(String cursorKey, Map<String, String> cursorMap) {
        this.cursorKey = cursorKey;
        this.cursorMap = cursorMap;
    }

    @Override
    public T apply(CursorObject<T> cursorObject) {
        cursorMap.put(cursorKey, cursorObject.getCursor());
        return cursorObject.getObject();
    }
}
