/*
 * Declares a source of the next SOS event identifier, returned as a string.
 */
package com.tortelix.bridavik.repository.behavior;

public interface SosEventIdProvider {
    String nextId();
}
