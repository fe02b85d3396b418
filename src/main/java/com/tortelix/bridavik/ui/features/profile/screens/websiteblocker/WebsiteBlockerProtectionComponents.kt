/*
 * Defines the website blocker page's color palette and the protection cards shown above the domain
 * list: an enhanced browser blocking card, an animated Private DNS warning and a VPN on/off card.
 * Each card is stateless. An EnhancedBrowserBlockingStatus or a VpnRuntimeUiState passed in picks
 * borders, tints, icons and status lines, while switch and button presses go back through
 * callbacks. The status-to-text and stage-to-color mappings live in private helpers whose when
 * expressions have no else branch, so every enum constant must be handled there.
 * websiteBlockerSwitchColors gives each switch in these cards, and the one in BlockedDomainRow,
 * the same look.
 */
package com.tortelix.bridavik.ui.features.profile.screens.websiteblocker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.service.vpn.VpnRuntimeUiState
import com.tortelix.bridavik.service.vpn.VpnStage
import com.tortelix.bridavik.utils.accessibility.EnhancedBrowserBlockingStatus
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material.icons.outlined.Warning

/**
 * A button label with a RowScope receiver, so it can only be placed inside row content such as a
 * material3 Button's.
 */
@Composable
fun RowScope.OpenSystemSettingsButtonText() {
    Text("去系统开启 [AI屏蔽器增强]")
}

/**
 * Uses a fixed 13sp size instead of inheriting the surrounding text size.
 */
@Composable
fun RowScope.SettingsButtonText() {
    Text("去设置", fontSize = 13.sp)
}

/** 渐变背景色 */
val WebsiteBlockerBgTop = Color(0xFF0A0F24)
val WebsiteBlockerBgBottom = Color(0xFF04060E)

/** 卡片背景色 */
val WebsiteBlockerCardBg = Color(0xFF131A33)

/** 青色主题色 */
val WebsiteBlockerCyan = Color(0xFF00E5FF)
/**
 * This darker cyan is the checked switch track in websiteBlockerSwitchColors.
 */
val WebsiteBlockerCyanDark = Color(0xFF008394)

/** 文字色 */
val WebsiteBlockerTextWhite = Color(0xFFE2E8F0)
val WebsiteBlockerTextGray = Color(0xFF8B949E)

/** 错误色 */
val WebsiteBlockerError = Color(0xFFFF4B4B)
/**
 * Private to this file; it serves only as the background of the Private DNS warning card.
 */
private val WebsiteBlockerErrorContainer = Color(0xFF3B1515)

/**
 * enabled drives only the switch, while status drives the border, icon, subtitle and settings
 * button, so the two can disagree. For example, with enabled true and status
 * PENDING_AUTHORIZATION, the switch shows on while the card shows the red pending state and offers
 * the settings button. The switch never flips itself; onEnabledChange gets the requested value.
 */
@Composable
fun EnhancedBrowserBlockingCard(
    enabled: Boolean,
    status: EnhancedBrowserBlockingStatus,
    onEnabledChange: (Boolean) -> Unit,
    onOpenAccessibilitySettings: () -> Unit
) {
    // Cyan at 50% alpha when ACTIVE, error red at 45% when PENDING_AUTHORIZATION, and the neutral
    // border for every other status, which covers INACTIVE and NO_ENABLED_RULES.
    val borderColor = when (status) {
        EnhancedBrowserBlockingStatus.ACTIVE -> WebsiteBlockerCyan.copy(alpha = 0.5f)
        EnhancedBrowserBlockingStatus.PENDING_AUTHORIZATION -> WebsiteBlockerError.copy(alpha = 0.45f)
        else -> Color(0xFF1F2942)
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = WebsiteBlockerCardBg),
        border = BorderStroke(1.dp, borderColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EnhancedBrowserBlockingIcon(status = status)
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "增强屏蔽",
                        style = MaterialTheme.typography.titleMedium,
                        color = WebsiteBlockerTextWhite,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The subtitle follows the same three-way split as the border, with its own
                    // alphas: 0.85 for cyan and 0.9 for red.
                    Text(
                        text = enhancedBrowserBlockingStatusText(status),
                        style = MaterialTheme.typography.bodySmall,
                        color = when (status) {
                            EnhancedBrowserBlockingStatus.ACTIVE -> WebsiteBlockerCyan.copy(alpha = 0.85f)
                            EnhancedBrowserBlockingStatus.PENDING_AUTHORIZATION -> {
                                WebsiteBlockerError.copy(alpha = 0.9f)
                            }
                            else -> WebsiteBlockerTextGray
                        }
                    )
                }
                Switch(
                    checked = enabled,
                    onCheckedChange = onEnabledChange,
                    colors = websiteBlockerSwitchColors()
                )
            }
            // This fixed explanation is shown in every status. The 18sp line height spaces its
            // several wrapped lines.
            Text(
                text = "这是 AI 屏蔽器的独立增强功能，不等于基础 DNS 屏蔽。开启后还需要在系统无障碍里打开 [AI屏蔽器增强]，否则不会生效。它只在本机识别支持浏览器中的屏蔽域名，不上传浏览记录。支持 Chrome、Edge、Firefox、小米、华为、QQ、UC、三星浏览器；隐私模式、部分版本和 App 内 WebView 可能无法识别。",
                style = MaterialTheme.typography.bodySmall,
                color = WebsiteBlockerTextGray,
                lineHeight = 18.sp
            )

            // The settings button appears only in PENDING_AUTHORIZATION. In the other three
            // statuses the card ends with the explanation text.
            if (status == EnhancedBrowserBlockingStatus.PENDING_AUTHORIZATION) {
                Button(
                    onClick = onOpenAccessibilitySettings,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = WebsiteBlockerError.copy(alpha = 0.2f),
                        contentColor = WebsiteBlockerError
                    )
                ) {
                    Text("前往系统设置")
                }
            }
        }
    }
}

@Composable
private fun EnhancedBrowserBlockingIcon(status: EnhancedBrowserBlockingStatus) {
    // Only ACTIVE lights the icon in cyan. The other statuses, including PENDING_AUTHORIZATION,
    // draw it gray on the neutral circle.
    val isActive = status == EnhancedBrowserBlockingStatus.ACTIVE
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(
                if (isActive) WebsiteBlockerCyan.copy(alpha = 0.18f) else Color(0xFF2A3655)
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ArticleIcon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (isActive) WebsiteBlockerCyan else WebsiteBlockerTextGray
        )
    }
}

private fun enhancedBrowserBlockingStatusText(
    status: EnhancedBrowserBlockingStatus
): String {
    // The when has no else branch, so it must cover every EnhancedBrowserBlockingStatus constant,
    // and a new constant will not compile until it gets a line here. The border and subtitle color
    // whens above use else instead, so they fall back to the neutral look for any constant they do
    // not name.
    return when (status) {
        EnhancedBrowserBlockingStatus.ACTIVE -> "已启用 · 浏览器访问命中后将显示返回首页"
        EnhancedBrowserBlockingStatus.PENDING_AUTHORIZATION -> {
            "待授权，未生效 · 需开启无障碍 [AI屏蔽器增强]"
        }
        EnhancedBrowserBlockingStatus.INACTIVE -> "已关闭 · 不影响基础 DNS 屏蔽"
        EnhancedBrowserBlockingStatus.NO_ENABLED_RULES -> "未生效 · 请先添加并启用屏蔽域名"
    }
}

@Composable
fun WebsiteBlockerPrivateDnsWarning(
    visible: Boolean,
    onOpenSettings: () -> Unit
) {
    // Both the card and its 8dp bottom padding sit inside AnimatedVisibility, so when visible
    // turns false the space below the warning collapses along with it. The card expands and fades
    // in on entry, and shrinks and fades out on exit.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = WebsiteBlockerErrorContainer),
            border = BorderStroke(1.dp, WebsiteBlockerError.copy(alpha = 0.5f))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = WarningIcon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = WebsiteBlockerError
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Private DNS 已开启",
                        style = MaterialTheme.typography.titleSmall,
                        color = WebsiteBlockerError,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "可能会导致 DNS 过滤无法正常生效",
                        style = MaterialTheme.typography.bodySmall,
                        color = WebsiteBlockerError.copy(alpha = 0.8f)
                    )
                }
                // The fixed 36dp height and tight padding keep the button compact beside the two
                // text lines; onOpenSettings is the card's only action.
                Button(
                    onClick = onOpenSettings,
                    modifier = Modifier.height(36.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = WebsiteBlockerError.copy(alpha = 0.2f),
                        contentColor = WebsiteBlockerError
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                ) {
                    Text("设置", style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

@Composable
fun WebsiteBlockerVpnCard(
    vpnState: VpnRuntimeUiState,
    ruleCount: Int,
    onToggle: (Boolean) -> Unit
) {
    // vpnState.running drives the border, background tint, icon, title color and switch, while
    // vpnState.stage drives the status line. Because the two are read separately, running true
    // with stage STARTING gives a lit card whose status line reads as starting. The switch is
    // controlled by running and passes the requested value to onToggle. ruleCount only appears in
    // the PROTECTED text.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = WebsiteBlockerCardBg),
        border = BorderStroke(
            1.dp,
            if (vpnState.running) WebsiteBlockerCyan.copy(alpha = 0.5f) else Color(0xFF1F2942)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (vpnState.running) {
                        Brush.linearGradient(
                            listOf(
                                WebsiteBlockerCyan.copy(alpha = 0.1f),
                                Color.Transparent
                            )
                        )
                    } else {
                        Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                    }
                )
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(
                        if (vpnState.running) {
                            WebsiteBlockerCyan.copy(alpha = 0.2f)
                        } else {
                            Color(0xFF2A3655)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = ArticleIcon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = if (vpnState.running) WebsiteBlockerCyan else WebsiteBlockerTextGray
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "不良网站过滤",
                    style = MaterialTheme.typography.titleLarge,
                    color = if (vpnState.running) WebsiteBlockerCyan else WebsiteBlockerTextWhite,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = vpnStatusText(vpnState.stage, ruleCount),
                    style = MaterialTheme.typography.bodyMedium,
                    color = vpnStatusColor(vpnState.stage)
                )
            }
            Switch(
                checked = vpnState.running,
                onCheckedChange = onToggle,
                colors = websiteBlockerSwitchColors()
            )
        }
    }
}

/**
 * This is composable because SwitchDefaults.colors reads the current theme, and any color not
 * given here falls back to the theme defaults. The transparent unchecked border leaves an off
 * switch showing only its track.
 */
@Composable
fun websiteBlockerSwitchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = Color.White,
    checkedTrackColor = WebsiteBlockerCyanDark,
    uncheckedThumbColor = WebsiteBlockerTextGray,
    uncheckedTrackColor = Color(0xFF1E293B),
    uncheckedBorderColor = Color.Transparent
)

/**
 * ruleCount is inserted only in the PROTECTED text: a ruleCount of 12 gives a line ending in (12
 * 条规则), and every other stage ignores the count. As in the status text above, the when has no else
 * branch, so each VpnStage constant needs a line.
 */
private fun vpnStatusText(stage: VpnStage, ruleCount: Int): String {
    return when (stage) {
        VpnStage.PROTECTED -> "已启用 · 守护中 ($ruleCount 条规则)"
        VpnStage.STARTING -> "启动中 · 正在建立保护..."
        VpnStage.RECOVERING -> "恢复中 · 正在重建保护..."
        VpnStage.DEGRADED -> "保护降级 · 部分规则未生效"
        VpnStage.ATTENTION_NEEDED -> "需要关注 · 请检查设置"
        VpnStage.STOPPED -> "已关闭 · 您的网络目前未受保护"
    }
}

/**
 * Maps the stages to four looks: PROTECTED is cyan at 80%, STARTING and RECOVERING share cyan at
 * 60%, DEGRADED and ATTENTION_NEEDED share red at 80%, and STOPPED is plain gray.
 */
private fun vpnStatusColor(stage: VpnStage): Color {
    return when (stage) {
        VpnStage.PROTECTED -> WebsiteBlockerCyan.copy(alpha = 0.8f)
        VpnStage.STARTING, VpnStage.RECOVERING -> WebsiteBlockerCyan.copy(alpha = 0.6f)
        VpnStage.DEGRADED, VpnStage.ATTENTION_NEEDED -> WebsiteBlockerError.copy(alpha = 0.8f)
        VpnStage.STOPPED -> WebsiteBlockerTextGray
    }
}

// The two outlined icons of these cards.
private val ArticleIcon get() = androidx.compose.material.icons.Icons.Outlined.Article
private val WarningIcon get() = androidx.compose.material.icons.Icons.Outlined.Warning
