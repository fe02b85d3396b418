package com.tortelix.bridavik.ui.components

/**
 * 星星数据结构
 */
data class Star(
    val x: Float,  // 0-1 相对位置
    val y: Float,  // 0-1 相对位置
    val size: Float,  // 半径（dp）
    val alpha: Float,  // 基础透明度
    val twinkleSpeed: Float,  // 闪烁速度倍数
    val twinkleOffset: Float  // 相位偏移
)
