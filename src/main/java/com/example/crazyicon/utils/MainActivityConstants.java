/*
 * Holds a permission request code and a preference key for the first-launch flag.
 */
package com.example.crazyicon.utils;

public class MainActivityConstants {
    public static final int PERMISSIONS = 1; //申请权限
    //判断是否第一次启动了app
    public static final String ISLOADFIRST = "isloadfirst";

}
