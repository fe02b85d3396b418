/*
 * Binds withdraw to this receiver as a suspend function taking two strings and a Long.
 */
package com.tortelix.bridavik.repository.behavior

internal fun ContextualBasisCacheWithdrawal.periodWithdrawal(): suspend (String, String, Long) -> Unit =
    this::withdraw
