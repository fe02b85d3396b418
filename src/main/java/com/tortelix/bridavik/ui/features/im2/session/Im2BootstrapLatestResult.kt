/*
 * Reports how many messages a latest-page bootstrap inserted and its latest sequence number.
 */
package com.tortelix.bridavik.ui.features.im2.session

data class Im2BootstrapLatestResult(
    val insertedCount: Int,
    val latestSeq: Long,
)
