/*
 * Holds two small text composables for the questionnaire review: a RowScope label for an edit
 * button and a LazyItemScope heading that reads its style from the theme.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.editTextButton() = Text("修改")

/**
 * The LazyItemScope receiver confines this heading to a lazy-list item block. Its style is read
 * from MaterialTheme each time it composes.
 */
@Composable
fun LazyItemScope.reviewAnswerItem(){
    val h = MaterialTheme.typography.titleMedium

    // The font weight FontWeight.SemiBold overrides the weight in h; every other setting comes from h.
    Text(
        "回看你的回答",
        modifier = Modifier.padding(top = 6.dp),
        style = h,
        fontWeight = FontWeight.SemiBold,
    )
}
