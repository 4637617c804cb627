// Part of the stand-in for the ad service: the ad and statistics settings the app reads.
package syvarel.ccday.one.ad;

/**
 * Ad and statistics settings read by MainActivity and App.
 */
public class AdConfig {
    /**
     * true turns every ad call off, including the main screen's banner.
     */
    public static boolean adDisable = false;
    /**
     * 2 loads the full-screen video ad when the main screen opens.
     */
    public static int vacation = 2;
    /**
     * Umeng app key passed to UMConfigure.preInit.
     */
    public static String UmengId = "";
}
