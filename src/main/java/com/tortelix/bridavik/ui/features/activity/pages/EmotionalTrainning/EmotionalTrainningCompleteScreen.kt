package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Only the label is drawn here, so the caller has to supply the tap handling.
 */
@Composable
fun continueButton () {
    Text(
        text = "点击继续",
        color = q2.s_2.c(0.8f, q2.s_2.e),
        fontSize = 18.sp,
        fontWeight = x3.l_2.e
    )
}
