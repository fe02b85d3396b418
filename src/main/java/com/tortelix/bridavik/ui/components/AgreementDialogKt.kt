/*
 * Shows a modal consent dialog for the service terms and privacy policy, along with the two
 * private button labels it uses. The dialog holds no state: the caller controls visibility,
 * agreement and link navigation, and each tap only invokes one of the passed callbacks. The body
 * text carries string annotations over the two titles. The tap handler maps the tapped character
 * offset back to an annotation to choose the terms or privacy callback.
 */
@file:JvmName("AgreementDialogKt")

package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
private fun RowScope.outlinedDisagreeButtonContent() {
    Text("暂不同意")
}

@Composable
private fun RowScope.agreeButtonContent() {
    Text("我同意")
}

/**
 * Terms and privacy consent prompt. Nothing is shown while [show] is false; tapping outside or
 * back counts as not agreeing.
 */
@Composable
fun AgreementDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onAgree: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before Dialog composes nothing, so the dialog window leaves composition as soon as
    // the caller sets show to false.
    if (!show) return
    Dialog(onDismissRequest = onDismiss) {
        Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text("用户协议与隐私政策", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(12.dp))
                val linkStyle = SpanStyle(color = MaterialTheme.colorScheme.primary)
                val text = buildAnnotatedString {
                    append("请在使用前阅读并同意")
                    pushStringAnnotation(tag = "TERMS", annotation = "TERMS")
                    withStyle(linkStyle) { append("《服务条款》") }
                    // Each annotation covers only the text appended before its matching pop().
                    // Without the pop, the text that follows would also open the terms.
                    pop()
                    append("和")
                    pushStringAnnotation(tag = "PRIVACY", annotation = "PRIVACY")
                    withStyle(linkStyle) { append("《隐私政策》") }
                    pop()
                    append("。我们会按照协议保护你的个人信息。")
                }
                ClickableText(
                    text = text,
                    style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                ) { offset ->
                    text.getStringAnnotations(offset, offset).firstOrNull()?.let {
                        if (it.tag == "TERMS") onOpenTerms() else onOpenPrivacy()
                    }
                }
                Spacer(Modifier.height(20.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) { outlinedDisagreeButtonContent() }
                    Button(onClick = onAgree, modifier = Modifier.weight(1f)) { agreeButtonContent() }
                }
            }
        }
    }
}
