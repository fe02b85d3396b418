/*
 * Provides the shared frame for recovery sections and two list cards built on it: a rounded,
 * outlined surface, a bold section title, and cards that lay out label and value rows. The two
 * cards differ only in how a row's width is split. Pattern rows give the label and the value equal
 * halves. Fact rows let the value take its natural width and give the label whatever remains.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.utils.recovery.RecoveryModel

// Source form of the cards whose decompiled bodies RecoveryProgressComponents.kt holds.

/** Rounded card with a faint outline and 16dp inner padding; every recovery section sits in one. */
@Composable
fun RecoveryCardSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The surface adds no padding of its own; each card below applies 16dp inside its content, and
    // the outline is the theme outline color at 40% alpha.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        border = androidx.compose.foundation.BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.4f)),
        tonalElevation = 1.dp
    ) { content() }
}

/**
 * The section title overrides titleMedium's weight with Bold.
 */
@Composable
fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

/** Addiction pattern rows: label and value, both sharing the row width. */
@Composable
fun AddictionProfileCard(profile: List<RecoveryModel.AddictionPatternItem>) {
    RecoveryCardSurface(Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // An empty list still draws the card, with nothing inside it but the padding.
            for (item in profile) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(item.label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // The value is end-aligned within its half, so a long value wraps inside half
                    // the row instead of squeezing the label.
                    Text(item.value, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
                }
            }
        }
    }
}

/** Key facts: the label takes the width the value leaves. */
@Composable
fun LabeledFactsCard(facts: List<RecoveryModel.KeyFact>) {
    RecoveryCardSurface(Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            for (fact in facts) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(fact.label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Without a weight the value is measured first, so a long value narrows the
                    // label rather than wrapping itself.
                    Text(fact.value, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End)
                }
            }
        }
    }
}
