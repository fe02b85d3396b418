/*
 * Gives check-in report sections one shared card frame and an empty-state variant built on it.
 * ReportEmptyState passes its caller's modifier into ReportSurface, where it comes before the
 * fill, background and padding. Anything placed on that modifier therefore applies outside the
 * card.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/** The rounded card every check-in report section is drawn on; [content] is stacked with 10dp gaps. */
@Composable
fun ReportSurface(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Background is applied before padding, so the 16dp inset lies inside the rounded card;
    // padding on the caller's modifier would sit outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.quittrColors.cardBackground, RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content
    )
}

/** A report section with nothing to show: a [title] and a short [body], centred. */
@Composable
fun ReportEmptyState(title: String, body: String, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.quittrColors
    // The ColumnScope from ReportSurface lets each text centre itself with align, although the
    // column itself stays start-aligned.
    ReportSurface(modifier) {
        Text(
            title,
            color = colors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // align only centres the text box; TextAlign.Center is what centres each wrapped line of a
        // long body.
        Text(
            body,
            color = colors.textMuted,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
