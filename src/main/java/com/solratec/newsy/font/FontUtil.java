/*
 * Hands out Typeface objects built from TTF files in the app's assets. Each getter fixes one path
 * under the Font folder and passes it to load. The class keeps no fields, so every call builds a
 * new Typeface through createFromAsset.
 */
package com.solratec.newsy.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces loaded from the font files under assets/Font/.
 */
public class FontUtil {

    private static Typeface load(Context context, String name) {
        // The name is a path relative to the assets root, so the Font/ prefix selects the folder.
        // Asset paths are case-sensitive and must match the file tree exactly.
        return Typeface.createFromAsset(context.getAssets(), name);
    }

    public static Typeface getTypeface(Context context) {
        // getTypeface, getButtonTypeface and getRalewayRegular all load Raleway-Regular.ttf, so
        // the three return equivalent faces.
        return load(context, "Font/Raleway-Regular.ttf");
    }

    public static Typeface getButtonTypeface(Context context) {
        return load(context, "Font/Raleway-Regular.ttf");
    }

    public static Typeface getCodeBold(Context context) {
        return load(context, "Font/Code-Bold.ttf");
    }

    public static Typeface getLemonMilk(Context context) {
        return load(context, "Font/LemonMilk.ttf");
    }

    public static Typeface getNeuroPolitical(Context context) {
        return load(context, "Font/NeuroPolitical.ttf");
    }

    public static Typeface getRalewayLight(Context context) {
        return load(context, "Font/Raleway-Light.ttf");
    }

    public static Typeface getRalewayRegular(Context context) {
        return load(context, "Font/Raleway-Regular.ttf");
    }

    public static Typeface getRalewaySemiBold(Context context) {
        return load(context, "Font/Raleway-SemiBold.ttf");
    }

    public static Typeface getUbuntuBold(Context context) {
        return load(context, "Font/Ubuntu-Bold.ttf");
    }

    public static Typeface getUbuntuLight(Context context) {
        return load(context, "Font/Ubuntu-Light.ttf");
    }

    public static Typeface getUbuntuMedium(Context context) {
        return load(context, "Font/Ubuntu-Medium.ttf");
    }

    public static Typeface getUbuntuRegular(Context context) {
        return load(context, "Font/Ubuntu-Regular.ttf");
    }
}
