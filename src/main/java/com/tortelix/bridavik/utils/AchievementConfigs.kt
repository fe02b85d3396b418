/*
 * Holds the fixed list of rank entries and answers lookups on it: by id, by a day count mapped to
 * the highest threshold reached, and as a SHA-256 fingerprint of the whole list. Rank lookup reads
 * only entries outside ids 17 and 18 with non-negative thresholds, sorted by threshold, so the
 * list's own order does not matter there.
 */
package com.tortelix.bridavik.utils

import java.security.MessageDigest

object AchievementConfigs {
    
    val allConfigs: List<AchievementConfig> = listOf(
        AchievementConfig(1, "净心修士", 0, "察觉色欲危害，开始尝试克制", "凡戒境"),
        AchievementConfig(2, "斗者", 100, "能短暂抵御诱惑，但易反复破戒", "凡戒境"),
        AchievementConfig(3, "斗师", 300, "初步建立自律习惯，心性渐稳", "凡戒境"),
        AchievementConfig(4, "大斗师", 600, "可长期戒除，但对心魔仍存畏惧", "凡戒境"),
        AchievementConfig(5, "斗灵", 1000, "色欲不扰日常，意志如铁", "地戒境"),
        AchievementConfig(6, "斗王", 1500, "念头通达，可教化他人戒色", "地戒境"),
        AchievementConfig(7, "斗皇", 2100, "欲望转化，精力投入正道事业", "地戒境"),
        AchievementConfig(8, "斗宗", 2800, "心无杂念，言行皆成戒律典范", "地戒境"),
        AchievementConfig(9, "斗尊", 3600, "一念清净，周身散发浩然净心", "天戒境"),
        AchievementConfig(10, "半圣", 4500, "以戒证道，可助万人破除心魔", "天戒境"),
        AchievementConfig(11, "斗圣", 5500, "言出法随，色欲邪念退避三舍", "天戒境"),
        AchievementConfig(12, "斗帝", 6600, "开创戒色大道，立派教化众生", "天戒境"),
        AchievementConfig(13, "无欲尊者", 7800, "欲念本空，戒与不戒皆自在", "无欲戒境"),
        AchievementConfig(14, "净心天尊", 9100, "心若琉璃，红尘不染", "无欲戒境"),
        AchievementConfig(15, "永恒戒主", 10500, "时空长河中永驻清净心", "无欲戒境"),
        AchievementConfig(16, "虚无戒源", 12000, "化身戒律本源，万物皆循其道", "无欲戒境"),
        AchievementConfig(17, "破戒魔", -1, "堕落者专属，沉溺色欲反噬心智无法自拔", "特殊境界"),
        AchievementConfig(18, "轮回戒者", 0, "破戒后重修超越过去的境界，值得称赞", "特殊境界")
    )
    
    /**
     * Computed on the first fingerprint() call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls compute it once.
     */
    private val cachedFingerprint: String by lazy {
        computeFingerprint()
    }
    
    fun fingerprint(): String = cachedFingerprint
    
    fun getAllIds(): List<Int> = allConfigs.map { it.id }
    
    // SHA-256 hex digest over all configs, sorted by id
    private fun computeFingerprint(): String {
        // Sorting by id before joining makes the digest depend only on the field values, not on
        // the order of allConfigs.
        val sorted = allConfigs.sortedBy { it.id }
        val raw = sorted.joinToString("|") { describeConfig(it) }
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(raw.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
        // string.
        return digest.joinToString("") { byte -> "%02x".format(byte) }
    }
    
    private fun describeConfig(config: AchievementConfig): String {
        return "${config.id}:${config.daysRequired}:${config.name}:${config.description}:${config.realm}"
    }
    
    // Special ranks (ids 17 and 18) and negative thresholds are excluded
    private fun getNormalRankConfigs(): List<AchievementConfig> {
        return allConfigs.filter { it.id !in 17..18 && it.daysRequired >= 0 }.sortedBy { it.daysRequired }
    }
    
    fun getConfigById(id: Int): AchievementConfig? = allConfigs.find { it.id == id }
    
    fun getRankByHealthValue(healthValue: Int): AchievementConfig? {
        val normalRanks = getNormalRankConfigs()
        val days = maxOf(0, healthValue)
        
        // findLast on the ascending thresholds picks the highest rank reached: 1200 meets 1000 but
        // not 1500, so id 5; any count below 100, including negatives clamped to 0, gives id 1.
        return normalRanks.findLast { days >= it.daysRequired }
    }
    
    fun getRankNameByHealthValue(healthValue: Int): String {
        return getRankByHealthValue(healthValue)?.name ?: "净心修士"
    }
}
