/*
 * Holds one check-in item's id, name, kind, icon and primary flag.
 */
package com.tortelix.bridavik.repository.dopamine

data class CustomCheckinItem(val id: String, val name: String, val kind: String, val icon: String, val primary: Boolean)
