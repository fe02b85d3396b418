package com.tortelix.bridavik.domain.auth

// 只接受仍与当前候选一致的校验结果。
internal fun OnboardingChannelSelection.isCurrentCandidate(
    item: Pair<OnboardingChannelSelection.Candidate, *>,
): Boolean = item.first == candidate.value
