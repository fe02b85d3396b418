/*
 * Builds an onboarding screen with a scrolling list of sample user reviews above two buttons, both
 * of which end by calling onNext. SupportUsScreen keeps a remembered list of FakeReview values and
 * one visibility flag. A LaunchedEffect flips that flag after the first composition, which starts
 * a staggered slide-and-fade entrance for each ReviewCard. ReviewCard lays out the avatar, name,
 * day-count badge, star row and body text, and hands the stars to RatingStars, which turns a float
 * rating into exactly five icons. The rating button reports RatingTapped and opens the store page
 * through AppStoreIntentUtils, while the other button reports AlreadyRatedTapped.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.R
import com.tortelix.bridavik.analytics.activation.OnboardingSupportAction
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.auth.components.StarfieldBackground
import com.tortelix.bridavik.utils.intent.AppStoreIntentUtils

/**
 * Draws a row of exactly five star icons for a 0 to 5 rating: whole stars first, then at most one
 * half star, then outlined stars for the rest. Values outside 0 to 5 are clamped, so -1 shows five
 * outlines and 7 shows five full stars. For 3.7, full is 3, and the fraction 0.7 is at least 0.5,
 * so one half star is drawn, shown becomes 4 and one outline follows. For 3.4, the result is three
 * full stars and two outlines.
 */
@Composable
private fun RatingStars(
    rating: Float,
    modifier: Modifier = Modifier,
    starSize: Dp = 14.dp
) {
    // Fixed color that does not depend on the theme; the outline stars reuse it at 55% alpha.
    val starColor = Color(0xFFFFD700)
    val clamped = rating.coerceIn(0f, 5f)
    val full = clamped.toInt().coerceIn(0, 5)
    // The full < 5 test keeps shown at most five, so the three groups always add up to five icons.
    val hasHalf = (clamped - full) >= 0.5f && full < 5
    val shown = full + if (hasHalf) 1 else 0

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        repeat(full) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = starColor
            )
        }
        if (hasHalf) {
            Icon(
                imageVector = Icons.Filled.StarHalf,
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = starColor
            )
        }
        // Fills the remaining slots with dimmed outlines; for 4.5, shown is 5 and no outline is
        // drawn.
        repeat(5 - shown) {
            Icon(
                imageVector = Icons.Filled.StarBorder,
                contentDescription = null,
                modifier = Modifier.size(starSize),
                tint = starColor.copy(alpha = 0.55f)
            )
        }
    }
}

/**
 * Renders one review as a rounded card, with the avatar and header row on top and the body text
 * below.
 */
@Composable
fun ReviewCard(review: FakeReview) {
    val colors = MaterialTheme.quittrColors
    // The border and the card use the same 16dp rounded shape, so the outline follows the card's
    // corners. The background reads screenGradient at index 1, so that list needs at least two
    // entries.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.screenGradient[1].copy(alpha = 0.6f)
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // ContentScale.Crop fills the 40dp circle and trims the overflow, so avatars of
                // any aspect ratio show without stretching.
                Image(
                    painter = painterResource(id = review.avatarResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = review.name,
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Badge with the number of days abstained
                        Box(
                            modifier = Modifier
                                .background(Color(0xFF4CAF50).copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = "已戒${review.days}天",
                                color = Color(0xFF81C784),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Uses the default 14dp star size of RatingStars.
                        RatingStars(rating = review.rating)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            review.time,
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = review.content,
                color = colors.textPrimary.copy(alpha = 0.9f),
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Hosts the review list and the two action buttons. onAction defaults to a no-op, so callers that
 * do not track these taps can pass only onNext.
 */
@Composable
fun SupportUsScreen(
    onNext: () -> Unit,
    onAction: (OnboardingSupportAction) -> Unit = {}
) {
    // Starts false so the AnimatedVisibility blocks below first compose hidden. Flipping it later
    // is what plays their enter animations, because content that is visible from the start appears
    // without animating.
    var isVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Remembered so the list is built once and kept across recompositions instead of being rebuilt
    // each time.
    val fakeReviews = remember {
        listOf(
            FakeReview(
                name = "籽籽花",
                avatarResId = R.drawable.avatar_01,
                days = 37,
                time = "2025/03/18",
                rating = 4.5f,
                content = "这个软件真的改变了我的生活，坚持打卡很有动力！"
            ),
            FakeReview(
                name = "所列万多卡拉",
                avatarResId = R.drawable.avatar_02,
                days = 12,
                time = "2025/07/02",
                rating = 5.0f,
                content = "界面很干净，没有乱七八糟的广告，五星好评。"
            ),
            FakeReview(
                name = "otto",
                avatarResId = R.drawable.avatar_03,
                days = 7,
                time = "2025/09/11",
                rating = 4.0f,
                content = "非常实用，感觉身体状态好多了，大家一起加油！"
            ),
            FakeReview(
                name = "江月何年初照人",
                avatarResId = R.drawable.avatar_04,
                days = 68,
                time = "2025/12/26",
                rating = 5.0f,
                content = "刚开始用，感觉很不错，希望能坚持下去。"
            ),
            FakeReview(
                name = "顺其自然",
                avatarResId = R.drawable.avatar_05,
                days = 45,
                time = "2026/01/06",
                rating = 4.5f,
                content = "之前的焦虑缓解了很多，感谢开发者的良心之作。"
            )
        )
    }

    // Keyed on Unit, so it runs once when the screen enters composition and not again on
    // recomposition. Setting the flag here, after the first composition, gives every
    // AnimatedVisibility a change from false to true.
    LaunchedEffect(Unit) {
        isVisible = true
    }

    val colors = MaterialTheme.quittrColors

    // Reads screenGradient at indexes 0 to 2, so the theme's list must hold at least three colors;
    // only those three feed the gradient even if there are more.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(colors.screenGradient[0], colors.screenGradient[1], colors.screenGradient[2])
                )
            )
    ) {
        // Drawn first inside the Box, so it sits behind the content column.
        StarfieldBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 40.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this scrolling column all the height left after the button column.
            // That keeps the buttons pinned at the bottom while only the reviews scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                AnimatedVisibility(
                    visible = isVisible,
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
                        initialOffsetY = { -50 }
                    ) + fadeIn(animationSpec = tween(durationMillis = 800))
                ) {
                    Column {
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Each review slides in with an increasing delay
                fakeReviews.forEachIndexed { index, review ->
                    val delay = index * 100 + 200
                    // The delay is index * 100 + 200 ms, so the first card starts at 200 ms and
                    // the fifth at 600 ms. With the 600 ms duration, the last card settles at 1200
                    // ms. Each card starts 50 pixels below its place and rises while fading in.
                    // The slide and the fade share the same delay, so they stay in step.
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = slideInVertically(
                            animationSpec = tween(
                                durationMillis = 600,
                                delayMillis = delay,
                                easing = FastOutSlowInEasing
                            ),
                            initialOffsetY = { 50 }
                        ) + fadeIn(animationSpec = tween(durationMillis = 600, delayMillis = delay))
                    ) {
                        ReviewCard(review = review)
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Sits outside the scroll area. navigationBarsPadding adds the bottom inset so the
            // system navigation bar does not cover the buttons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reports RatingTapped, opens the app's store details page for rating, then calls
                // onNext in the same handler. The flow therefore moves on whether or not a rating
                // is actually left.
                Button(
                    onClick = {
                        onAction(OnboardingSupportAction.RatingTapped)
                        AppStoreIntentUtils.openAppDetailsForRating(context)
                        onNext()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.accent, contentColor = colors.onAccent
                    ),
                    shape = RoundedCornerShape(28.dp),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 8.dp)
                ) {
                    Text("评价")
                }
                Spacer(modifier = Modifier.height(16.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Advances the same way as the rating button, but it only reports
                    // AlreadyRatedTapped and opens nothing.
                    TextButton(
                        onClick = {
                            onAction(OnboardingSupportAction.AlreadyRatedTapped)
                            onNext()
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("已评价")
                    }
                }
            }
        }
    }
}
