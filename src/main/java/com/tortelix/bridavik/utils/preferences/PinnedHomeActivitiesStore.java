/*
 * Declares per-user loading and saving of pinned home activity ids, with each set keyed by the
 * userId argument.
 */
package com.tortelix.bridavik.utils.preferences;

public abstract interface PinnedHomeActivitiesStore {
    
    public abstract java.util.Set<java.lang.String> loadPinnedIds(java.lang.String userId);
    
    public abstract void savePinnedIds(java.lang.String userId, java.util.Set<java.lang.String> ids);
}
