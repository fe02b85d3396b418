/*
 * What observers see for an account: inactive, unsupported, temporarily unavailable, or present
 * content paired with its freshness.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermChangeVerifiedReadState {

    data object AccountInactive : LongTermChangeVerifiedReadState

    data object FeatureUnsupported : LongTermChangeVerifiedReadState

    data object TemporarilyUnavailable : LongTermChangeVerifiedReadState

    data class Present(
        val content: LongTermChangeVerifiedContent,
        val freshness: LongTermChangeFreshness
    ) : LongTermChangeVerifiedReadState
}
