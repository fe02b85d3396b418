/*
 * Draws the tappable home recovery card: a row holding the server health summary and the recovery
 * progress zone, with a thin divider between them and a chevron at the end. Taps anywhere on the
 * row go to onClick, and the row carries HOME_RECOVERY_STATUS_CARD_TAG so tests can find it.
 * RecoveryProgressZone shows overallPercent from the RecoveryModel result, a stage pill derived
 * from quitDays, and the confidence label. recoveryStage builds the home stage by reusing the
 * recovery feedback stage's display name.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.profile.screens.recovery.HomeServerHealthSummary
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryFeedbackConfidence
import com.tortelix.bridavik.ui.viewmodels.recovery.recoveryStage as feedbackRecoveryStage
import com.tortelix.bridavik.utils.recovery.RecoveryModel

/**
 * Applied to the card's root row, so a UI test that finds this tag can click the whole card.
 */
const val HOME_RECOVERY_STATUS_CARD_TAG = "home_recovery_status_card"

/**
 * Accent colour for the percent text and the stage pill; the pill's fill uses it at 16% alpha.
 */
private val RecoveryColor = Color(0xFF4CAF50)

@Composable
fun HomeRecoveryRiskCard(
    result: RecoveryModel.Result,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    confidence: RecoveryFeedbackConfidence = RecoveryFeedbackConfidence.INITIAL,
) {
    val colors = MaterialTheme.colorScheme
    // Order matters: clip comes before background and clickable, so the fill and the ripple stay
    // inside the 16dp corners. Padding comes last, so it insets the content without shrinking the
    // touch area.
    Row(
      modifier = modifier
        .fillMaxWidth()
        .testTag(HOME_RECOVERY_STATUS_CARD_TAG)
        .clip(RoundedCornerShape(16.dp))
        .background(colors.surface.copy(alpha = 0.72f))
        .clickable(onClick = onClick)
        .padding(14.dp),
      verticalAlignment = Alignment.Top,
    ) {
      // This summary and the progress zone each have weight 1f, so they split equally whatever
      // width is left after the divider and the icon.
      HomeServerHealthSummary(Modifier.weight(1f))
      // The divider has a fixed 96dp height. With Top alignment it does not stretch to match the
      // taller or shorter side.
      Box(
        modifier = Modifier
          .padding(horizontal = 12.dp)
          .width(1.dp)
          .height(96.dp)
          .background(colors.surfaceVariant.copy(alpha = 0.8f)),
      )
      RecoveryProgressZone(
        result = result,
        confidence = confidence,
        modifier = Modifier.weight(1f),
      )
      Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = "查看系统恢复进度",
        modifier = Modifier.padding(start = 8.dp, top = 2.dp),
        tint = colors.onSurfaceVariant,
      )
    }
}

@Composable
private fun RecoveryProgressZone(
  result: RecoveryModel.Result,
  confidence: RecoveryFeedbackConfidence,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
  ) {
    // The title takes the leftover width and ellipsizes, so the percent value beside it is never
    // cut off.
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = "系统恢复进度",
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
      Text(
        text = "${result.overallPercent}%",
        modifier = Modifier.padding(start = 4.dp),
        style = MaterialTheme.typography.titleMedium,
        color = RecoveryColor,
        fontWeight = FontWeight.Bold,
      )
    }
    // Padding comes before and after the circle clip and background: the first sets the 4dp gap
    // above, and the second widens the filled pill around the text.
    Text(
      text = recoveryStage(result.quitDays).displayName,
      modifier = Modifier
        .padding(top = 4.dp)
        .clip(CircleShape)
        .background(RecoveryColor.copy(alpha = 0.16f))
        .padding(horizontal = 8.dp, vertical = 3.dp),
      style = MaterialTheme.typography.labelSmall,
      color = RecoveryColor,
      fontWeight = FontWeight.SemiBold,
    )
    // When the caller passes no confidence, this shows the label of
    // RecoveryFeedbackConfidence.INITIAL.
    Text(
      text = confidence.label,
      modifier = Modifier.padding(top = 4.dp),
      style = MaterialTheme.typography.labelSmall,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  }
}

// Wraps the shared recovery stage name for the home card.
fun recoveryStage(days: Int): HomeRecoveryStage {
  // The aliased import avoids clashing with this function's own name. Only the display name is
  // carried over.
  return HomeRecoveryStage(displayName = feedbackRecoveryStage(days).displayName)
}
