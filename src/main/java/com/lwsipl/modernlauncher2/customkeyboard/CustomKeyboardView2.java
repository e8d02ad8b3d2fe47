package com.lwsipl.modernlauncher2.customkeyboard;

/** Stands for keyboard 2 of the launcher: only its theme colour is kept. */
public class CustomKeyboardView2 {
    // 6-digit hex without '#'
    public static String color;

    public static void setColor(String hex) {
        color = hex;
    }
}
