/*
 * Splits whole seconds into hours, minutes and seconds and drops the leftover milliseconds. For
 * example, 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving "1:02:05";
 * 125999 ms gives "02:05".
 */
package tools.videoplayforiphone.com.util;

import java.util.Locale;

/**
 * Milliseconds as the player's time labels show them: "02:05", or "1:02:05" from an hour up.
 */
public class TimeFormatter {

    public static String format(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = ((milliseconds / 1000) / 60) % 60;
        int hours = (milliseconds / 1000) / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
