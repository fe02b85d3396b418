package com.tortelix.bridavik.ui.features.profile.screens.widgets

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

// 描述：桌面小组件自定义编辑页
// 编辑界面，可自定义目标名称和天数

// 返回按钮图标
@Composable
private fun backButton() = Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de")

// 目标天数输入框标签
@Composable
fun targetDaysLabel() = Text("\u76ee\u6807\u5929\u6570")

// 名称输入框标签
@Composable
fun nameLabel() = Text("\u540d\u79f0\uff08\u6700\u591a 12 \u5b57\uff09")
