/*
 * Declares loading and saving of one set of hidden home-button ids, with no per-user key.
 */
package com.tortelix.bridavik.utils.preferences;

public abstract interface HiddenHomeButtonsStore {
    
    public abstract java.util.Set<java.lang.String> loadHiddenIds();
    
    public abstract void saveHiddenIds(java.util.Set<java.lang.String> ids);
}
