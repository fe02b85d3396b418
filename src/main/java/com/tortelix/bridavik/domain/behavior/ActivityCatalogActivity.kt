/*
 * One catalog entry, identified by id, with a type and a name.
 */
package com.tortelix.bridavik.domain.behavior

data class ActivityCatalogActivity(val id: String, val type: String, val name: String)
