/*
 * Lists the three outcomes a push work step can report: success, retry or failure.
 */
package com.tortelix.bridavik.sync.worker;

public enum PushWorkDecision {
    SUCCESS,
    RETRY,
    FAILURE
}
