/*
 * Shared visual pieces for the annual survey pages: a tinted article icon, a translucent rounded
 * card that other composables fill, a title-and-progress header row, and a hero card built from
 * that card and icon. The file also has a helper that counts how many question ids in an edit
 * draft have a non-blank answer. Because the hero card nests CardSurface and ArticleIcon, changing
 * either of them also changes the hero card.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.profile.components.SettingBadge

/**
 * Decorative only, because contentDescription is null so accessibility services skip it. The tint
 * is the same badge colour the hero card uses for its label line.
 */
@Composable
internal fun ArticleIcon() {
    Icon(Icons.Outlined.Article, contentDescription = null, modifier = Modifier.size(28.dp), tint = SettingBadge.iosAnnualSurvey)
}

/** 年度问卷页的圆角卡片底板。 */
@Composable
internal fun CardSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Uses surfaceVariant at half opacity, so the card blends with whatever lies beneath it. The
    // surface adds no padding, so each caller supplies its own inside content.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
        content = content
    )
}

/** 分组标题行：左侧标题，右侧已答数 / 题数。 */
@Composable
internal fun SectionHeader(title: String, progress: String) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width left after the progress text is measured, which
        // pins the progress text to the right edge.
        Text(title, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
        Text(progress, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** 顶部说明卡：图标、标题、说明，以及状态标签与计数。 */
@Composable
internal fun AnnualSurveyHeroCard(title: String, subtitle: String, label: String, count: String) {
    CardSurface(Modifier) {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ArticleIcon()
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Joins label and count with a middle dot, so label "A" and count "3/10" render as
                // "A · 3/10".
                Text("$label · $count", style = MaterialTheme.typography.labelMedium, color = SettingBadge.iosAnnualSurvey)
            }
        }
    }
}

/** 草稿中已作答（非空白）的题数。 */
internal fun answeredCount(draft: ProfileAnnualSurveyEditDraft): Int =
    ProfileAnnualSurveyQuestionId.entries.count { !draft.answerFor(it).isNullOrBlank() }
