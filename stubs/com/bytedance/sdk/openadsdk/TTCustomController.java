// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the privacy controller.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseAndroidId() {
        return false;
    }
}
