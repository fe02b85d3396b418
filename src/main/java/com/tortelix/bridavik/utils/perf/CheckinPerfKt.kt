/*
 * Adds a draw step that logs a run's confirmation after its content draws. A null run leaves the
 * modifier unchanged.
 */
@file:JvmName("CheckinPerfKt")

package com.tortelix.bridavik.utils.perf

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

fun Modifier.recordCheckinConfirmation(run: CheckinPerf.Run?): Modifier =
    if (run == null) {
        this
    } else {
        drawWithContent {
            drawContent()
            run.visible()
        }
    }
