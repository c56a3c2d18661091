/*
 * Holds one app's package name, label, encoded icon bytes and an optional bubble image's bytes,
 * and is Serializable so instances can be written out and read back. Equality and hashing compare
 * the byte arrays by content, not by reference, so two entities built from the same bytes are
 * equal and hash alike.
 */
package com.example.crazyicon.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class AppinfoEntity implements Serializable {
    /**
     * A fixed serial version keeps already serialized instances readable after the class is
     * recompiled; changing it makes existing serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 6257978377536277537L;
    private String packageName;
    private String appName;
    private byte[] iconBytes;
    private byte[] bubbleBytes;

    public AppinfoEntity(String packageName, byte[] iconBytes, String appName, byte[] bubbleBytes) {
        this.packageName = packageName;
        this.iconBytes = iconBytes;
        this.bubbleBytes = bubbleBytes;
        this.appName = appName;
    }

    /**
     * Leaves bubbleBytes null. equals and hashCode still work for such an entity, because
     * Arrays.equals treats two null arrays as equal and Arrays.hashCode of null is 0.
     */
    public AppinfoEntity(String packageName, byte[] iconBytes, String appName) {
        this.packageName = packageName;
        this.iconBytes = iconBytes;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public byte[] getBubbleBytes() {
        return bubbleBytes;
    }

    public void setBubbleBytes(byte[] bubbleBytes) {
        this.bubbleBytes = bubbleBytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AppinfoEntity that = (AppinfoEntity) obj;
        return packageName.equals(that.packageName) && Arrays.equals(iconBytes, that.iconBytes) && Arrays.equals(bubbleBytes, that.bubbleBytes) && appName.equals(that.appName);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(packageName, appName);
        // The array hashes are folded in with the usual 31 multiplier, so the hash stays
        // consistent with the content-based equals.
        result = 31 * result + Arrays.hashCode(iconBytes);
        result = 31 * result + Arrays.hashCode(bubbleBytes);
        return result;
    }
}
