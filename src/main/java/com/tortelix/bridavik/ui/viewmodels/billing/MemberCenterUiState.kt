/*
 * Holds the member center screen's loading flag, subscription data and error message as one
 * snapshot.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

import com.tortelix.bridavik.network.api.BillingSubscriptionData

data class MemberCenterUiState(
    val isLoading: Boolean = false,
    val subscriptionData: BillingSubscriptionData? = null,
    val errorMessage: String? = null,
)
