// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): its constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
