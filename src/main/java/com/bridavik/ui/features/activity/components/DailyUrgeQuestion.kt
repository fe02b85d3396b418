/*
 * Renders an optional single-choice card asking how strong today's urges were, with three tappable
 * options and a reset action. The selection is not held here: the caller passes the current key in
 * and gets every change back through onSelect, as an option key or as null when cleared. The
 * parent works out whether each row is selected, and UrgeOption only draws that flag. The enabled
 * flag goes to every row and to the reset button, so one switch freezes the whole card.
 */
package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * A row is highlighted only when selectedUrgeBodyConsensus equals its key exactly. Any other
 * non-null string highlights nothing but still shows the reset button.
 */
@Composable
fun DailyUrgeQuestion(
    selectedUrgeBodyConsensus: String?,
    enabled: Boolean,
    onSelect: (String?) -> Unit,
) {
    val colors = MaterialTheme.quittrColors
    val cardShape = RoundedCornerShape(20.dp)
    // The first padding comes before background, so the 22dp top gap stays outside the drawn card.
    // The padding after border insets the content. Moving the first padding after background would
    // paint the gap too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)
            .background(
                color = colors.cardBackground,
                shape = cardShape,
            )
            .border(
                width = 1.dp,
                color = colors.outlineMuted.copy(alpha = 0.65f),
                shape = cardShape,
            )
            .padding(16.dp)
            .semantics { heading() }
            .testTag("daily_urge_question"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the question wrap while the tag beside it keeps its natural width.
            Text(
                text = "今天整体的冲动程度怎么样？",
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = "选填",
                modifier = Modifier
                    .background(
                        color = colors.surfaceMuted,
                        shape = CircleShape,
                    )
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = colors.textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        Text(
            text = "凭今天的整体感受选择，也可以跳过。",
            modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
            color = colors.textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // These keys are what onSelect receives and what the row test tags are built from, for
            // example "daily_urge_none". Renaming a key changes both the emitted value and the
            // tag.
            val options = listOf(
                "none" to "无明显冲动",
                "mild" to "有一些，能应对",
                "strong" to "很强，较难应对",
            )
            // For example, when "mild" is passed in, only the second row gets selected = true and
            // the other two get false.
            options.forEach { (kind, label) ->
                val isSelected = selectedUrgeBodyConsensus == kind
                // Tapping a row that is already selected sends the same key again rather than
                // clearing it. Only the reset button below sends null.
                UrgeOption(
                    kind = kind,
                    label = label,
                    selected = isSelected,
                    enabled = enabled,
                    onClick = { onSelect(kind) },
                )
            }
        }
        // The reset button appears only while a value is set. align(Alignment.End) is available
        // because this sits in the Column's scope.
        if (selectedUrgeBodyConsensus != null) {
            TextButton(
                onClick = { onSelect(null) },
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 4.dp),
                enabled = enabled,
            ) {
                Text(
                    text = "重新选择",
                )
            }
        }
    }
}

/**
 * Draws one option row. The selectable modifier with Role.RadioButton exposes the whole row as a
 * single radio item. The icon's contentDescription is null, so the row's own semantics describe
 * it.
 */
@Composable
private fun UrgeOption(
    kind: String,
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.quittrColors
    val shape = RoundedCornerShape(12.dp)
    // clip comes before background, border and selectable, so the tint and the press ripple stay
    // inside the rounded corners. Padding is applied last, so the clickable area covers the full
    // row of at least 56dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(shape)
            .background(
                color = if (selected) {
                    colors.accent.copy(alpha = 0.1f)
                } else {
                    colors.surfaceMuted.copy(alpha = 0.45f)
                },
            )
            .border(
                width = if (selected) 1.5f.dp else 1.dp,
                color = if (selected) {
                    colors.accent.copy(alpha = 0.65f)
                } else {
                    colors.outlineMuted.copy(alpha = 0.5f)
                },
                shape = shape,
            )
            .selectable(
                selected = selected,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .testTag("daily_urge_$kind")
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Text color depends only on enabled, and font weight only on selected.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = if (enabled) colors.textPrimary else colors.textDisabled,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
        )
        // The tint checks !enabled first, so a row that is selected but disabled shows the
        // disabled color instead of the accent.
        Icon(
            imageVector = if (selected) Icons.Outlined.CheckCircle else Icons.Outlined.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = when {
                !enabled -> colors.textDisabled
                selected -> colors.accent
                else -> colors.textMuted
            },
        )
    }
}
