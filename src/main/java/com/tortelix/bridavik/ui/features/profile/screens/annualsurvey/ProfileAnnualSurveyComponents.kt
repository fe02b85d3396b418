package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.profile.components.SettingBadge

@Composable
internal fun ArticleIcon() {
    // Decorative icon: the null description makes screen readers skip it. The tint is shared with
    // EditNoteIcon so both icons match.
    Icon(Icons.Outlined.Article, contentDescription = null, modifier = Modifier.size(28.dp), tint = SettingBadge.iosAnnualSurvey)
}
