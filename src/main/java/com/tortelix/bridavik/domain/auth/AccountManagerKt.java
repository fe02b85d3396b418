/*
 * Maps a null Integer to 0 and unboxes any other value.
 */
package com.tortelix.bridavik.domain.auth;

public final class AccountManagerKt {
    static final int orZero(Integer num) {
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
}
