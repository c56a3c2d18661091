/*
 * Fixed physics values for icon and bubble bodies, wall thickness, world gravity, and index
 * numbers for the four walls.
 */
package com.example.crazyicon.utils;

public class GdxActivityConstants {
    //各种物理引擎属性与方向
    public static final float ICONACTOR_DENSITY = 0.1f;
    public static final float ICONACTOR_FRICTION = 0.5f;    //摩擦力
    public static final float ICONACTOR_RESTITUTION = 0.4f; //碰撞弹力
    public static final float ICONACTOR_GRAVITY = 2.5f;

    public static final float WALL_THICKNESS = 0.1f;    //围墙的厚度
    /**
     * Negative, so this gravity points along negative y.
     */
    public static final float GRAVITY = -9.8f;
    /**
     * The four wall indices run 0 to 3 in the order left, top, right, bottom.
     */
    public static final int LEFTWALL = 0;               //左边墙的方向
    public static final int TOPWALL = 1;                //顶部墙的方向
    public static final int RIGHTWALL = 2;              //右边墙的方向
    public static final int BOTTOMWALL = 3;             //底部墙的方向

    public static final float ISBUBBLE_GRAVITY = -0.5f;         //气泡的重力
    public static final float ISBUBBLE_RESTITUTION = 0.10f;


}
