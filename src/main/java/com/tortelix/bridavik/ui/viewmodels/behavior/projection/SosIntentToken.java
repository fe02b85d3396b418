/*
 * Empty marker interface with no members, used as a token type.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

public interface SosIntentToken {}
