/*
 * Pairs an action key with a result string, both kept exactly as given.
 */
package com.tortelix.bridavik.repository.recovery

data class PathAction(val actionKey: String, val result: String)
