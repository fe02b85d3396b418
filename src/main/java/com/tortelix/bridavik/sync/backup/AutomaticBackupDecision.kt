/*
 * Policy verdict for one automatic backup: upload, or skip with a message.
 */
package com.tortelix.bridavik.sync.backup

sealed class AutomaticBackupDecision {
    object Upload : AutomaticBackupDecision()
    data class Skip(val message: String) : AutomaticBackupDecision()
}
