package com.tortelix.bridavik.ui.features.forum.composables

import androidx.compose.ui.graphics.Color

/**
 * Singleton holding six status colour values, each computed once at class load from a fixed
 * argument. The getters only return the stored long.
 */
object ForumStatusColors {
    val pending = Color(4287532691L)
    // Rejected and AppealDenied are built from the same argument, so they are always equal.
    // Changing one value leaves the other untouched.
    val rejected = Color(4294916912L)
    val reported = Color(4294939904L)
    val accepted = Color(4281648985L)
    val appealPending = Color(4288423856L)
    val appealDenied = Color(4294916912L)
}
