/*
 * Relapse chain conflict error, an IllegalStateException carrying only a message.
 */
package com.tortelix.bridavik.repository.behavior

class RelapseChainConflictException(message: String) : IllegalStateException(message)
