package com.tortelix.bridavik.ui.viewmodels.home

/** 首页中央主动作：按钮文案与点击 Intent。 */
data class HomePrimaryCallToAction(val label: String, val intent: HomePrimaryIntent)
