/*
 * Returns fixed lists of colour ints and drawable ids. Each call builds a new ArrayList, so a
 * caller can change its copy without affecting the lists later calls return.
 */
package syvarel.ccday.one.util;

import syvarel.ccday.one.R;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed choices offered by the editing adapters: text colours, brush colours and watermarks.
 */
public class ThisUtils {

    /**
     * Eight colours, starting with white. The two parsed hex values give no alpha, so parseColor
     * makes them opaque.
     */
    public static List<Integer> getTextColor() {
        return new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED,
                Color.parseColor("#FF9800"), Color.YELLOW, Color.GREEN, Color.BLUE,
                Color.parseColor("#9C27B0")));
    }

    public static List<Integer> getColor() {
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.RED, Color.parseColor("#FF9800"),
                Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.WHITE));
    }

    /**
     * Drawable ids of the watermark stickers.
     */
    public static List<Integer> getWatermark1() {
        return new ArrayList<>(Arrays.asList(R.drawable.e_watermark1, R.drawable.e_watermark2,
                R.drawable.e_watermark3));
    }
}
