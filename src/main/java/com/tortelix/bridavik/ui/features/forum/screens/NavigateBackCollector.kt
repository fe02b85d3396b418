/*
 * Collects a unit flow, calling the back-navigation callback once for every emitted value.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import kotlinx.coroutines.flow.FlowCollector

private class NavigateBackCollector(
    private val onNavigateBack: () -> Unit,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onNavigateBack()
    }
}
