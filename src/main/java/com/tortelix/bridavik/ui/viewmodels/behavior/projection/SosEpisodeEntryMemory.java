/*
 * Contract for a mutable holder of two strings, an event id and an account id.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

public interface SosEpisodeEntryMemory {
    String getEventId();

    String getAccountId();

    void setEventId(String value);

    void setAccountId(String value);
}
