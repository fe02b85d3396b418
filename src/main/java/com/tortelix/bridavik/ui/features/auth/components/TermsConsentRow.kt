/*
 * Shows a checkbox next to a consent sentence with two highlighted phrases that act as links.
 * Toggling the checkbox goes to onAgreedChange. A tap on the text is mapped from its character
 * offset to a string annotation, then sent to onOpenTerms or onOpenPrivacy. The annotated string
 * is rebuilt on every recomposition. The click handler looks up offsets in the same instance that
 * is drawn, so the tag ranges always match the visible text.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * 协议同意框：可点击链接打开对应协议详情。
 */
@Composable
fun TermsConsentRow(
    agreed: Boolean,
    onAgreedChange: (Boolean) -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val colors = MaterialTheme.quittrColors
    Row(
        modifier = modifier,
        // 左右布局，纵向居中对齐
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 选中框
        Checkbox(
            checked = agreed,
            onCheckedChange = onAgreedChange, // 选中状态改变回调
            enabled = enabled // 激活状态
        )
        // The enabled flag only reaches the checkbox, so the two text links stay tappable whatever
        // its value.
        Spacer(modifier = Modifier.width(8.dp))
        // 分段文本构建器
        val text = buildAnnotatedString {
            append("我已阅读并同意") // 基础文本
            // The annotation covers everything from this push to the matching pop(), which is
            // exactly the styled phrase. Dropping pop() would stretch the TERMS tag over "和" and
            // the privacy phrase as well.
            pushStringAnnotation(tag = "TERMS", annotation = "TERMS")
            withStyle(
                SpanStyle(
                    color = colors.accentSecondary
                )
            ) {
                append("服务条款")
            }
            pop()
            append("和")
            pushStringAnnotation(tag = "PRIVACY", annotation = "PRIVACY")
            withStyle(SpanStyle(color = colors.accentSecondary)) {
                append("隐私政策")
            }
            pop()
        }
        // 可点击文本
        ClickableText(
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(color = colors.textPrimary),
            onClick = { offset ->
                if (text.getStringAnnotations(tag = "TERMS", start = offset, end = offset).isNotEmpty()) {
                    // The prefix has seven characters, so offsets 7–10 carry TERMS, offset 11
                    // ("和") carries no tag, and offsets 12–15 carry PRIVACY. A tap at 0–6 or 11
                    // matches neither branch and does nothing.
                    onOpenTerms()
                } else if (text.getStringAnnotations(tag = "PRIVACY", start = offset, end = offset).isNotEmpty()) {
                    onOpenPrivacy()
                }
            }
        )
    }
}
