/*
 * Shared building blocks for the activity pages: a scaffold that frames each page, and the smaller
 * pieces placed in its scrolling column (a primary button, section titles, benefit rows and a
 * progress bar). ActivityTipsPage combines them into a complete page of title, intro, tip rows and
 * a closing button. Titles and rows use white text on the gradient the scaffold draws behind them.
 */
package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Page frame shared by the activity detail pages: a vertical gradient, a back button with optional
 * actions, the page's own header slot and a scrolling column of content. [bottomContent] stays
 * pinned under the scrolling part; [isLoading] dims the page behind a spinner.
 */
@Composable
fun ActivityPageScaffold(
    onBack: () -> Any?,
    gradientColors: List<Color>,
    contentBelowTitle: (@Composable () -> Unit)? = null,
    topBarActions: (@Composable RowScope.() -> Unit)? = null,
    isLoading: Boolean = false,
    bottomContent: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // An empty colour list falls back to a black-to-black gradient, that is, plain black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(gradientColors.ifEmpty { listOf(Color.Black, Color.Black) })),
    ) {
        // statusBarsPadding keeps the back row clear of the status bar; the loading overlay below
        // lies outside this column and still covers the whole box.
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back callback's return value is ignored.
                IconButton(onClick = { onBack() }, content = `ComposableSingletons$ActivityDetailComponentsKt`.backIcon)
                // The weighted spacer pushes any actions to the end of the row.
                Spacer(Modifier.weight(1f))
                // Actions run in the Row's scope, so they can use Row modifiers.
                topBarActions?.invoke(this)
            }
            contentBelowTitle?.invoke()
            // weight(1f) gives the scrolling column only the height left after the header and
            // bottom content, so bottomContent stays in view while the middle scrolls.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
                content = content,
            )
            bottomContent?.invoke()
        }
        // Drawn last in the Box, the dim layer and spinner sit over the whole page, header
        // included.
        if (isLoading) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
            }
        }
    }
}

/** Large rounded start button; shows a spinner instead of the label while [isLoading]. */
@Composable
fun ActivityPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White,
    contentColor: Color = Color(0xFF1A1A2E),
    isLoading: Boolean = false,
    showIcon: Boolean = true,
) {
    // Disabled only while loading; the disabled colours keep the content colour and dim the
    // container to 70% alpha, so the loading button looks faded rather than grey.
    Button(
        onClick = onClick,
        enabled = !isLoading,
        modifier = modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor.copy(alpha = 0.7f),
            disabledContentColor = contentColor,
        ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = contentColor, strokeWidth = 2.dp)
        } else {
            Text(text, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            if (showIcon) {
                Spacer(Modifier.width(8.dp))
                Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
            }
        }
    }
}

/**
 * Section heading with more space above (24dp) than below (12dp), which separates it from the
 * previous section.
 */
@Composable
fun ActivitySectionTitle(title: String) {
    Text(
        title,
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
    )
}

/** One benefit line: a small icon, then its text. */
@Composable
fun ActivityBenefitItem(icon: @Composable (Modifier) -> Unit, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon gets a plain Modifier inside a fixed 28dp centred box, so the texts line up
        // whatever the icon's own size.
        Box(Modifier.size(28.dp), contentAlignment = Alignment.Center) { icon(Modifier) }
        Text(text, color = Color.White, fontSize = 15.sp, lineHeight = 22.sp)
    }
}

/** Rounded progress bar on a translucent track; [progress] runs from 0 to 1. */
@Composable
fun ActivityLinearProgress(progress: Float, height: Dp) {
    // Out-of-range values are clamped, so 1.3 draws full and -0.2 empty; clipping to half the
    // height rounds both ends, with a 3dp radius for a 6dp bar.
    LinearProgressIndicator(
        progress = { progress.coerceIn(0f, 1f) },
        modifier = Modifier.fillMaxWidth().height(height).clip(RoundedCornerShape(height / 2)),
        color = Color.White,
        trackColor = Color.White.copy(alpha = 0.25f),
    )
}

/**
 * A page of tips on the activity scaffold: title, intro, one emoji line per tip ([tips] as emoji to
 * text), then one button that closes the page.
 */
@Composable
fun ActivityTipsPage(
    title: String,
    intro: String,
    sectionTitle: String,
    tips: List<Pair<String, String>>,
    buttonText: String,
    gradientColors: List<Color>,
    onBack: () -> Unit,
) {
    // onBack serves both the back arrow and the closing button; this page has no loading state or
    // bottom content.
    ActivityPageScaffold(onBack = onBack, gradientColors = gradientColors) {
        Text(title, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text(intro, color = Color.White.copy(alpha = 0.9f), fontSize = 16.sp)
        Spacer(Modifier.height(20.dp))
        ActivitySectionTitle(sectionTitle)
        // Each emoji becomes a text icon in its benefit row.
        tips.forEach { (emoji, text) -> ActivityBenefitItem(icon = { Text(emoji) }, text = text) }
        Spacer(Modifier.height(24.dp))
        ActivityPrimaryButton(text = buttonText, onClick = onBack, showIcon = false)
        Spacer(Modifier.height(24.dp))
    }
}
