/*
 * Push response payload holding the list of SyncPushResult values.
 */
package com.tortelix.bridavik.network.api

data class SyncPushData(val results: List<SyncPushResult>)
