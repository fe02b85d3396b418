package com.tortelix.bridavik.ui.viewmodels.profile;

/**
 * 检查防沉迷中心是否应显示为“启用”。
 *
 * <p>必须满足以下任一条件：
 * <ul>
 *   <li>用户已启用锁屏策略服务。</li>
 *   <li>用户已启用 VPN 时间限制服务。</li>
 * </ul>
 *
 * @param vpnPhoneEnabled 用户是否开启了 VPN 提供的时间限制服务。
 * @param appLockEnabled  用户是否启用了锁屏策略服务。
 * @return 如果任一条件满足（即至少一个保护功能开启），则为 {@code true}，否则为 {@code false}。
 */
public final class ProtectionStatusViewModelKt {

    /**
     * Example: false and false give false; true with either value gives true.
     */
    public static final boolean isPhoneAddictionProtectionEnabled(boolean vpnPhoneEnabled, boolean appLockEnabled) {

        // 如果任一保护功能处于活动状态，则返回 true
        return vpnPhoneEnabled || appLockEnabled;
    }
}
