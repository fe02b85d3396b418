/*
 * Draws a full-screen preview of rank medals, with a back button and a bottom call-to-action
 * button, all layered in one Box. The preview keeps no state of its own. Back and the button only
 * forward to the caller's callbacks, and the medals come from a fixed file-level list laid out in
 * rows of three.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.material3.Icon
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.R
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color

/**
 * Icon content for the preview's back button, drawn in white to stand out on the deep primary
 * background. The content description gives accessibility services a label for an otherwise
 * text-free button.
 */
@Composable
internal fun achievementPreviewContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
}

/** The rank medals a member works through, shown in the preview in order. */
private val previewMedals = listOf(
    R.drawable.achievement_rank_01, R.drawable.achievement_rank_02, R.drawable.achievement_rank_03,
    R.drawable.achievement_rank_04, R.drawable.achievement_rank_05, R.drawable.achievement_rank_06
)

/**
 * Full-screen preview of the achievements membership unlocks, over the paywall: back closes it,
 * the button labelled [ctaText] goes on to the plans.
 */
@Composable
fun SubscriptionAchievementPreview(
    ctaText: String,
    onBack: () -> Unit,
    onStart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Box children are laid out in the order they are declared: the back button, then the medal
    // column, then the call-to-action button aligned to the bottom. Later children are drawn over
    // earlier ones.
    Box(modifier = modifier.fillMaxSize().background(PaywallPalette.PrimaryDeep)) {
        IconButton(onClick = onBack, modifier = Modifier.statusBarsPadding().padding(12.dp)) {
            achievementPreviewContent()
        }
        // The column fills the screen, and its 72dp vertical padding leaves space at the top for
        // the back button and at the bottom for the call-to-action.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 24.dp, vertical = 72.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text(
                text = "坚持下去，你将解锁这些成就",
                color = PaywallPalette.OnPrimary,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            // chunked(3) turns the six medals into two rows of three. If the list length were not
            // a multiple of three, the last row would simply hold fewer medals.
            previewMedals.chunked(3).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    row.forEach { medal ->
                        Image(painterResource(medal), contentDescription = null, modifier = Modifier.size(88.dp))
                    }
                }
            }
        }
        // The modifier order matters here: padding(24.dp) comes before height(56.dp), so the
        // visible pill is 56dp high and inset 24dp from the edges. The 28dp corner radius is half
        // of 56, which fully rounds the ends.
        Button(
            onClick = onStart,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp).height(56.dp),
            shape = RoundedCornerShape(28.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PaywallPalette.AccentHoney, contentColor = PaywallPalette.TextPrimary)
        ) {
            // The label comes entirely from the caller, so the same preview can lead to different
            // next steps.
            Text(ctaText, fontWeight = FontWeight.Bold)
        }
    }
}
