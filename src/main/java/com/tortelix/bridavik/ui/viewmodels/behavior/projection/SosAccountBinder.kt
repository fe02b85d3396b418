/*
 * Forwards account ids from a flow to the SOS projection's account binding.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SosAccountBinder(
    private val accountIds: Flow<String>,
    private val projection: DefaultSosEpisodeProjection
) {
    suspend operator fun invoke() {
        // Consecutive repeated ids are skipped; this suspends until the flow ends.
        accountIds.distinctUntilChanged().collect { projection.bindAccount(it) }
    }
}
