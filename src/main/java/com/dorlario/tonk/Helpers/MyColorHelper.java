/*
 * Holds a card colour read from resources. getInstance creates the instance on its first call and
 * returns that same instance afterwards, ignoring the Resources passed to later calls.
 */
package com.dorlario.tonk.Helpers;

import android.content.res.Resources;

import com.dorlario.tonk.R;

public class MyColorHelper {
    private static MyColorHelper instance;
    private Resources resources;
    public int CardColor;

    public MyColorHelper(Resources mResources) {
        this.resources = mResources;
        CardColor = resources.getColor(R.color.green_color);
    }

    public static MyColorHelper getInstance(Resources resources) {
        if (instance == null) {
            instance = new MyColorHelper(resources);
        }
        return instance;
    }
}
