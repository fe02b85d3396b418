/*
 * Building blocks for a subscription paywall screen: a headline, a description, a logo card, a top
 * action row and a footer pinned to the bottom. Colors come from PaywallPalette, plus the primary
 * and secondary colors passed in by the caller. The two BoxScope extensions,
 * SubscriptionTopActions and FixedFooter, can only be called inside a Box, because they place
 * themselves with align. FixedFooter reads the current BillingState twice: once to pick the button
 * label and once, through FooterStatusMessage, to build the status line, which it joins with an
 * optional global message.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.tortelix.bridavik.R
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState

/**
 * Emits two Text nodes and a Spacer with no wrapping layout, so they go straight into the caller's
 * layout. Inside a Column they stack with an 8dp gap; inside a Box they would overlap.
 */
@Composable
fun HeadlineSection() {
    Text(
        text = "别再靠意志力硬扛了",
        style = MaterialTheme.typography.headlineMedium.copy(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
        ),
        color = PaywallPalette.TextPrimary,
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = "用一套科学循序渐进的系统，把冲动变得可控",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        ),
        color = PaywallPalette.TextSecondary,
        textAlign = TextAlign.Center,
    )
}

/**
 * The BoxScope receiver supplies align(TopEnd), pinning the row to the top-right corner of the
 * enclosing Box. zIndex(1f) draws it above siblings left at the default zIndex 0, even if those
 * are declared later. statusBarsPadding keeps the buttons below the system status bar.
 */
@Composable
fun BoxScope.SubscriptionTopActions(
    onProfileClick: () -> Unit,
    onContactDeveloperClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .zIndex(1f)
            .align(Alignment.TopEnd)
            .statusBarsPadding()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 40dp circle. size comes first so that background and border both draw at exactly
        // 40dp, and the 22dp icon is centered inside it.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = PaywallPalette.Surface,
                    shape = CircleShape,
                )
                .border(
                    width = 1.dp,
                    color = PaywallPalette.CardBorder,
                    shape = CircleShape,
                )
                .clickable(onClick = onProfileClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Person,
                contentDescription = "个人资料",
                modifier = Modifier.size(22.dp),
                tint = PaywallPalette.TextSecondary,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // clip comes first, so the background and the click ripple stay inside the 20dp rounded
        // shape. padding comes after clickable, so the 14dp/8dp padding is part of the touch
        // target. The chip's width follows the text length.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(
                    color = PaywallPalette.Surface,
                )
                .border(
                    width = 1.dp,
                    color = PaywallPalette.CardBorder,
                    shape = RoundedCornerShape(20.dp),
                )
                .clickable(onClick = onContactDeveloperClick)
                .padding(horizontal = 14.dp, vertical = 8.dp),
        ) {
            Text(
                text = "联系开发者",
                color = PaywallPalette.TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * The outer card is 84dp with 10dp of padding, leaving a 64dp content area. Its shadow is tinted
 * with primaryColor at 35% alpha, so the glow color follows the caller's theme.
 */
@Composable
fun LogoSection(primaryColor: Color) {
    Box(
        modifier = Modifier
            .size(84.dp)
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(22.dp),
                spotColor = primaryColor.copy(alpha = 0.35f),
            )
            .background(
                color = PaywallPalette.Surface,
                shape = RoundedCornerShape(22.dp),
            )
            .border(
                width = 1.dp,
                color = PaywallPalette.CardBorder,
                shape = RoundedCornerShape(22.dp),
            ).padding(10.dp),

        contentAlignment = Alignment.Center,
    ) {
        // Soft glow behind the logo
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.radialGradient(
                        listOf(primaryColor.copy(alpha = 0.14f), Color.Transparent),
                    ),
                ),
        )
        // Declared after the glow Box, so it draws on top of it. fillMaxSize with Crop fills the
        // whole 64dp area, so the glow shows mainly at the 16dp clipped corners and through any
        // transparent pixels. A null contentDescription marks the image as decorative for
        // accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_inspect_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * A single centered paragraph. The explicit 24sp lineHeight replaces the line height from
 * bodyLarge, and the text wraps to the width of its parent.
 */
@Composable
fun DescriptionSection() {
    Text(
        text = "30 天重启计划，带你按步骤稳住前 7 天，建立可持续的节奏与习惯。",
        style = MaterialTheme.typography.bodyLarge,
        color = PaywallPalette.TextSecondary,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

/**
 * The BoxScope receiver supplies align(BottomCenter), so the footer overlays the bottom of the
 * enclosing Box instead of scrolling with other content. billingState drives both the button label
 * and the status line, and globalMessage is only shown in that status line.
 */
@Composable
fun BoxScope.FixedFooter(
    primaryColor: Color,
    secondaryColor: Color,
    billingState: BillingState,
    globalMessage: String?,
    onStartClick: () -> Unit,
) {
    // The gradient stops are evenly spaced: transparent at the top, then full primaryColor from
    // the midpoint down. The second background paints the rounded Surface over the same bounds, so
    // the gradient stays visible only in the two top corners outside the 24dp radius. Swapping the
    // order of the two backgrounds would hide the rounded card.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            // Fades from transparent into the given color above the footer card
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color.Transparent, primaryColor, primaryColor),
                ),
            )
            .background(
                color = PaywallPalette.Surface,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            )
            .border(
                width = 1.dp,
                color = PaywallPalette.Hairline,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            )
            .padding(24.dp),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            FooterCommitmentRow()
            // The container is transparent and the content padding is zero, so the inner gradient
            // Box fills the whole 56dp button. With a 28dp radius, which is half the height, the
            // button is a full pill. The Button has no enabled flag, so clicks reach onStartClick
            // in every billing state, including Loading and Confirming.
            Button(
                onClick = onStartClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .shadow(
                        elevation = 14.dp,
                        shape = RoundedCornerShape(28.dp),
                        spotColor = secondaryColor,
                    ),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(PaywallPalette.Primary, PaywallPalette.PrimaryLight),
                            ),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only BillingState.MembershipActive gets the renewal label; every other
                    // state, Error included, shows the same default label.
                    Text(
                        text = if (billingState is BillingState.MembershipActive) "续费延长会员" else "下一页",
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        color = PaywallPalette.OnPrimary,
                    )
                }
            }
            // Placed below the button. It emits nothing at all when there is no text to show.
            FooterStatusMessage(
                billingState = billingState,
                globalMessage = globalMessage,
            )
        }
    }
}

/**
 * A static, non-interactive row. The check badge is always drawn filled, and no state or callback
 * is attached.
 */
@Composable
private fun FooterCommitmentRow() {
    Row(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    color = PaywallPalette.Primary,
                    shape = RoundedCornerShape(6.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = PaywallPalette.OnPrimary,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "我愿意认真坚持 30 天",
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            color = PaywallPalette.TextPrimary,
        )
    }
}

@Composable
private fun FooterStatusMessage(
    billingState: BillingState,
    globalMessage: String?,
) {
    // States that carry their own text pass it through. MembershipActive gets fixed text, and
    // ReadyToPay gets text derived from its payChannel through payLaunchStatusText. Any other
    // state yields null, leaving only globalMessage as a possible source.
    val message = when (billingState) {
        is BillingState.Loading -> billingState.message
        is BillingState.Confirming -> billingState.message
        is BillingState.Success -> billingState.message
        is BillingState.MembershipActive -> "当前已是会员，可续费延长"
        is BillingState.Error -> billingState.message
        is BillingState.ReadyToPay -> payLaunchStatusText(billingState.payChannel)
        else -> null
    }
    // Returning early also skips the Spacer, so the footer gains no empty 10dp gap when there is
    // nothing to say.
    if (message == null && globalMessage == null) return
    Spacer(modifier = Modifier.height(10.dp))
    // listOfNotNull drops whichever side is null. For example, an Error message "A" with
    // globalMessage "B" renders as "A · B", while a lone "A" renders as just "A", with no
    // separator.
    Text(
        text = listOfNotNull(message, globalMessage).joinToString(separator = " · "),
        style = MaterialTheme.typography.bodySmall,
        color = PaywallPalette.TextSecondary,
        textAlign = TextAlign.Center,
    )
}
