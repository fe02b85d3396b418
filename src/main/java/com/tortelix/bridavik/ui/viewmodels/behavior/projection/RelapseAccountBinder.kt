/*
 * Forwards account ids from a flow to the relapse projection's account binding.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class RelapseAccountBinder(
    private val accountIds: Flow<String>,
    private val projection: DefaultRelapseEpisodeProjection
) {
    suspend operator fun invoke() {
        // Consecutive repeated ids are skipped; this suspends until the flow ends.
        accountIds.distinctUntilChanged().collect(projection::bindAccount)
    }
}
