package com.tortelix.bridavik.ui.viewmodels.tools

/**
 * 渐变面积图系列数据类
 * @property name 系列名称
 * @property data 数据值
 * @property startColor 渐变的起始颜色
 * @property endColor 渐变的结束颜色
 */
internal data class GradientAreaSeries(
    val name: String,
    val data: List<Int>,
    val startColor: String,
    val endColor: String
)
