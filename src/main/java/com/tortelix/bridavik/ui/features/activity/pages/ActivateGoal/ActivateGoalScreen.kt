/*
 * Keeps the letter in remembered state, seeded once with a random template, and lets the user edit
 * it freely. The promise button writes the current text through CommitmentPreferences and then
 * navigates to the success page with the same targetValue. Leaving by the back button stores
 * nothing.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences

/**
 * The goal pledge: the user promises [targetValue] days free and writes a letter to the future self
 * (a template to start from); the promise stores the letter as the commitment that "读我的胜利宣言"
 * reads, and opens the success page, which records the goal.
 */
@Composable
fun ActivateGoalScreen(
    activityNav: ActivityNavigationManager,
    targetValue: Int = 1,
) {
    val context = LocalContext.current
    // The template is picked once at first composition and kept across recompositions. random()
    // throws NoSuchElementException if the template list is empty.
    var letter by remember { mutableStateOf(ActivateGoalCommitmentTemplatesKt.getACTIVATE_GOAL_COMMITMENT_TEMPLATES().random()) }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Row(Modifier.fillMaxWidth()) {
            // Going back here leaves any stored commitment unchanged.
            IconButton(onClick = { activityNav.navigateBack() }) { backButton() }
        }
        Text("激活目标", fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // For example, targetValue 30 shows "接下来的 30 天，我承诺：". It defaults to 1 day.
        Text(
            "接下来的 $targetValue 天，我承诺：",
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Column(
            Modifier.background(Color(0xFFF6AD55), RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { pledgeText() }
        // Every edit replaces the letter, and an empty letter is allowed and would be saved as it
        // is.
        OutlinedTextField(value = letter, onValueChange = { letter = it }, modifier = Modifier.fillMaxWidth())
        blankText()
        // The letter is saved before navigating, so the commitment already holds this text when
        // the success page opens, even if the template was left unedited.
        Button(onClick = {
            CommitmentPreferences(context).saveCommitment(letter)
            activityNav.navigateToActivateGoalSuccess(targetValue)
        }, modifier = Modifier.fillMaxWidth()) {
            promiseButton()
        }
    }
}
