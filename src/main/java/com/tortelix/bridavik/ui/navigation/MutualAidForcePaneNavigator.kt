/*
 * Returns to the mutual_aid route and tells it which pane to show by writing the pane name and a
 * request id into that entry's SavedStateHandle. If a mutual_aid entry is already on the back
 * stack, it receives the values and everything above it is popped. Otherwise the route is
 * navigated to and the new current entry receives them.
 */
package com.tortelix.bridavik.ui.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPane

object MutualAidForcePaneNavigator {
    const val FORCE_PANE_KEY = "mutual_aid_force_pane"
    const val FORCE_PANE_REQUEST_ID_KEY = "mutual_aid_force_pane_request_id"

    private fun writeForcePane(
        handle: SavedStateHandle,
        pane: MutualAidPane,
        requestId: Long
    ) {
        handle[FORCE_PANE_KEY] = pane.name
        handle[FORCE_PANE_REQUEST_ID_KEY] = requestId
    }

    fun returnToMutualAid(
        navController: NavController,
        pane: MutualAidPane
    ) {
        // A new nanoTime value on each call lets two requests for the same pane still differ by
        // id.
        val requestId = System.nanoTime()
        // getBackStackEntry throws when the route is not on the back stack; runCatching turns that
        // into null, which selects the navigate branch.
        val existingEntry = runCatching {
            navController.getBackStackEntry("mutual_aid")
        }.getOrNull()
        if (existingEntry != null) {
            writeForcePane(existingEntry.savedStateHandle, pane, requestId)
            navController.popBackStack("mutual_aid", inclusive = false)
            return
        }

        navController.navigate("mutual_aid") {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
        // Written after navigate, so the values land on whichever entry navigate left current,
        // which launchSingleTop may make an existing top mutual_aid entry.
        navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            writeForcePane(
                handle = handle,
                pane = pane,
                requestId = requestId
            )
        }
    }

}
