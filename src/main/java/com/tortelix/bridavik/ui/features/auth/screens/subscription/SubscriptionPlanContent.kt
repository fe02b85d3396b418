/*
 * Renders the plan sheet of the paywall and turns the user's choices into callbacks. Tier options
 * are rebuilt from the billing state. The selected tier id and the pay channel live in state keyed
 * by the sheet session, so a new key starts a fresh selection. A launched effect fills in the
 * first tier when nothing is chosen, tier rows and channel tiles change the selection, and the
 * confirm button passes the chosen tier id and channel to the order callback.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.analytics.activation.PaywallSelectionSource
import com.tortelix.bridavik.ui.viewmodels.billing.BillingState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * RowScope receiver means this can only be called inside a Row. Here it is called in the agreement
 * row, after the muted prefix text. The row, not this text, carries the click.
 */
@Composable
internal fun RowScope.membershipAgreementText() {
    // Starts from the theme's bodySmall style and overrides only the color and the 13sp size, so
    // other typography settings still come from the theme.
    val baseStyle = MaterialTheme.typography.bodySmall
    Text(
        text = "会员服务协议",
        style = baseStyle.copy(
            color = SubscriptionPlanColors.TextSecondary,
            fontSize = 13.sp
        )
    )
}

/**
 * RowScope matches the content lambda of OutlinedButton, which is the only caller shown. The
 * button's onRetry handles the click.
 */
@Composable
internal fun RowScope.retryButton() {
    Text(
        text = "重试"
    )
}

/**
 * The plan sheet of the paywall: the tiers of [billingState] (the first one is selected when the
 * sheet opens, reported as an automatic choice once per [planSheetSessionKey]), the pay channel,
 * and the confirm button, which reports the click and then asks for an order for the selected
 * tier and channel. While the tiers load a spinner shows; when they can't be shown, a retry.
 */
@Composable
fun SubscriptionPlanContent(
    planSheetSessionKey: Int,
    billingState: BillingState,
    onRetry: () -> Unit,
    onCreateOrder: (tierId: Long, payChannel: String) -> Unit,
    onTierSelected: (TierOptionUi, PaywallSelectionSource) -> Unit,
    onConfirmClicked: (TierOptionUi) -> Unit,
    onOpenAgreement: () -> Unit,
) {
    // Options are rebuilt only when billingState changes by equality. Recompositions caused by
    // selection changes reuse the same list.
    val options = remember(billingState) { buildTierOptions(billingState) }
    // Both pieces of state are remembered per planSheetSessionKey. When the key changes, the
    // selection goes back to null and the channel goes back to the default.
    var selectedTierId by remember(planSheetSessionKey) { mutableStateOf<Long?>(null) }
    var payChannel by remember(planSheetSessionKey) { mutableStateOf(defaultSubscriptionPayChannel) }
    // The effect reruns whenever the session key or the option list changes. It acts only while
    // nothing is selected, so a manual choice is not overwritten when options reload.
    LaunchedEffect(planSheetSessionKey, options) {
        val first = options.firstOrNull()
        // For example, with options of ids 7 and 9 and no prior choice, id 7 is selected and
        // reported once as Automatic. A later reload with id 7 still selected reports nothing.
        if (selectedTierId == null && first != null) {
            selectedTierId = first.tierId
            onTierSelected(first, PaywallSelectionSource.Automatic)
        }
    }
    // Derived on every recomposition by looking up the selected id. It is null while loading, and
    // also when the id is not among the current options.
    val selected = options.firstOrNull { it.tierId == selectedTierId }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "选择会员方案",
            color = SubscriptionPlanColors.TextPrimary,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
        )
        // Branch order matters. Loading and Idle are checked first, so a spinner shows instead of
        // the retry message even though the options are empty in those states.
        when {
            billingState is BillingState.Loading || billingState is BillingState.Idle -> {
                CircularProgressIndicator(
                    color = SubscriptionPlanColors.Primary,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(24.dp)
                )
            }
            // Reached in any other billing state that yields no tiers. The user sees a message and
            // a retry button wired to onRetry.
            options.isEmpty() -> {
                Text("暂时无法获取会员方案", color = SubscriptionPlanColors.TextSecondary)
                OutlinedButton(onClick = onRetry, modifier = Modifier.align(Alignment.CenterHorizontally)) { retryButton() }
            }
            else -> options.forEach { option ->
                TierOptionRow(option, option.tierId == selectedTierId) {
                    // Every tap is reported as Manual, including a tap on the tier that is already
                    // selected.
                    selectedTierId = option.tierId
                    onTierSelected(option, PaywallSelectionSource.Manual)
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each channel tile gets weight 1f, so the tiles share the row width evenly. A tap
            // only changes local state, and no callback reports the channel until the order is
            // created.
            subscriptionPayChannelOptions.forEach { channel ->
                val chosen = channel.channel == payChannel
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, if (chosen) SubscriptionPlanColors.Primary else SubscriptionPlanColors.Border, RoundedCornerShape(12.dp))
                        .clickable { payChannel = channel.channel }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(channel.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(channel.label, color = SubscriptionPlanColors.TextPrimary)
                }
            }
        }
        // The button is disabled while selected is null, and the early return guards the click as
        // well. The confirm click is reported before the order is requested.
        Button(
            onClick = {
                val option = selected ?: return@Button
                onConfirmClicked(option)
                onCreateOrder(option.tierId, payChannel)
            },
            enabled = selected != null,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = SubscriptionPlanColors.ButtonStart,
                disabledContainerColor = SubscriptionPlanColors.Disabled
            )
        ) {
            // The label depends on the selected tier's month count. A placeholder prompt is shown
            // while no tier is selected.
            Text(if (selected != null) unlockCtaTextForMonths(selected.months) else "请选择方案")
        }
        // The whole row is clickable, so tapping either the prefix text or the agreement name
        // opens the agreement.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally).clickable(onClick = onOpenAgreement).padding(bottom = 12.dp)
        ) {
            Text("开通即表示同意", color = SubscriptionPlanColors.TextMuted, fontSize = 13.sp)
            membershipAgreementText()
        }
    }
}

/**
 * The row and its RadioButton share the same onClick, so a tap anywhere on the card selects the
 * tier. A selected card gets a thicker 2dp primary border instead of the 1dp neutral one.
 */
@Composable
private fun TierOptionRow(option: TierOptionUi, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(SubscriptionPlanColors.CardSurface, RoundedCornerShape(16.dp))
            .border(
                BorderStroke(if (selected) 2.dp else 1.dp, if (selected) SubscriptionPlanColors.Primary else SubscriptionPlanColors.Border),
                RoundedCornerShape(16.dp)
            )
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = SubscriptionPlanColors.Primary,
                unselectedColor = SubscriptionPlanColors.RadioUnselected
            )
        )
        Column(Modifier.weight(1f)) {
            Text(option.title, color = SubscriptionPlanColors.TextPrimary, fontWeight = FontWeight.Bold)
            Text(option.subtitle, color = SubscriptionPlanColors.TextSecondary, fontSize = 13.sp)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(option.totalPriceText, color = SubscriptionPlanColors.TextPrimary, fontWeight = FontWeight.Bold)
            // The original price is shown struck through only when the option provides one.
            option.originalPriceText?.let {
                Text(it, color = SubscriptionPlanColors.TextMuted, fontSize = 12.sp, textDecoration = TextDecoration.LineThrough)
            }
            // The price text is drawn as a small badge: a rounded background with 6dp horizontal
            // padding, under the total price.
            Text(
                option.priceText,
                color = SubscriptionPlanColors.Primary,
                fontSize = 12.sp,
                modifier = Modifier.background(SubscriptionPlanColors.BadgeBackground, RoundedCornerShape(6.dp)).padding(horizontal = 6.dp)
            )
        }
    }
}
