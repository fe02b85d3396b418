package com.tortelix.bridavik.ui.viewmodels.home

/**
 * 成就图片保存输入。
 *
 * Achievement image save input.
 *
 * @property imageUrl 图片 URL / image URL
 * @property days 保存的图片名中的天数 / days included in the saved image name
 */
data class HomeAchievementImageToSave(
    val imageUrl: String,
    val days: Long
) {
    /**
     * Pads to at least two digits: days 5 gives "第05天" and 123 stays "第123天".
     */
    val fileName: String
        get() = "净心_戒色第${days.toString().padStart(2, '0')}天.png"
}
