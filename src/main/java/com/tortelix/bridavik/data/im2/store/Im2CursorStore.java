package com.tortelix.bridavik.data.im2.store;

import rd.q_2;

import vd.d_2;

/**
 * IM2 游标存储。
 */
public interface Im2CursorStore {
    /**
     * Returns Object; the cursor itself is the String the continuation accepts.
     */
    Object getCursor(d_2<? super String> continuation);

    Object saveCursor(String cursor, d_2<? super q_2> continuation);

    Object clearCursor(d_2<? super q_2> continuation);
}
