/*
 * Declares a single getter that returns a nickname string.
 */
package com.tortelix.bridavik.utils.security;

public abstract interface UserNicknameProvider {
    
    public abstract java.lang.String getUserNickname();
}
