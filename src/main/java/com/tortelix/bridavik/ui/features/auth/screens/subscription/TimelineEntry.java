/*
 * Marker interface with no members, so implementing it adds no behaviour.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

public interface TimelineEntry {
}
