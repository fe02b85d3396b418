/*
 * Empty marker interface with no members; any class may implement it as a handle.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

public interface SosAttemptHandle {}
