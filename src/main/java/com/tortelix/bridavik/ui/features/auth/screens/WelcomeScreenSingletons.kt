/*
 * Supplies the welcome screen's text pieces as scoped composables. The headline and tagline take
 * an AnimatedVisibilityScope receiver, so they only run inside an AnimatedVisibility block. The
 * two labels take a RowScope receiver so they can serve as Button content.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * A semibold 16sp label; the caller's Button supplies the click action and colors.
 */
@Composable
fun RowScope.startJourneyButtonContent() {
    Text(
        "开始我的旅程",
        style =
            MaterialTheme.typography.titleMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
    )
}

/**
 * The newline splits the greeting over two lines, with a 52sp line height for the 48sp font.
 */
@Composable
fun AnimatedVisibilityScope.welcomeTextContent() {
    Text(
        text = "欢迎使用\n净心",
        color = MaterialTheme.quittrColors.textPrimary,
        style =
            MaterialTheme.typography.displayLarge.copy(
                fontSize = 48.sp,
                lineHeight = 52.sp,
                fontWeight = FontWeight.Bold,
            ),
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(bottom = 32.dp),
    )
}

/**
 * The secondary color and regular weight set this link apart from the semibold start label.
 */
@Composable
fun RowScope.loginLinkButtonContent() {
    Text(
        text = "已有账户？直接登录",
        color = MaterialTheme.quittrColors.textSecondary,
        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp),
    )
}

/**
 * The 64dp bottom padding leaves space below the tagline before whatever the caller places next.
 */
@Composable
fun AnimatedVisibilityScope.releaseTextContent() {
    Text(
        text = "释放你的潜能\n告别不良习惯",
        color = MaterialTheme.quittrColors.textSecondary,
        style =
            MaterialTheme.typography.headlineSmall.copy(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
            ),
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(bottom = 64.dp),
    )
}
