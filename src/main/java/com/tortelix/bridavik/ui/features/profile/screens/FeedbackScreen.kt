package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun renderFeedbackTitle() {
            Text("问题反馈", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
}

@Composable
private fun renderSubmitSuccess() {                                Text("提交成功")
}

/**
 * File-private, so it coexists with the same-named helper in the contact editor.
 */
@Composable
private fun renderContactLabel() {                        Text("联系方式")
}

/**
 * Tinted with s_2.e, the same colour as the title text; "返回" is its accessibility description.
 */
@Composable
private fun renderBackIcon() {                            Icon(painterResource(android.R.drawable.ic_menu_revert), "返回", tint = Color.White)
}

@Composable
private fun renderDescriptionHint() {                    Text("请输入问题描述", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun RowScope.renderConfirmButton() {                            Text("确定")
}
