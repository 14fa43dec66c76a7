package com.galtavik.happy.utility;

import com.galtavik.happy.model.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Ages from birthdays, and the time and duration texts of the lists.
 */
public final class AgeCalculator {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private AgeCalculator() {
    }

    /**
     * Full years from the birthday to the server's time (ms); 0 without a birthday.
     */
    public static int getAge(long serverTime, UserProfile.Birthday birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(serverTime > 0 ? serverTime : System.currentTimeMillis());
        int age = now.get(Calendar.YEAR) - birthday.year;
        int month = now.get(Calendar.MONTH) + 1;
        if (month < birthday.month || (month == birthday.month && now.get(Calendar.DAY_OF_MONTH) < birthday.day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static int calculateAge(long serverTime, UserProfile.Birthday birthday) {
        return getAge(serverTime, birthday);
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A duration in ms as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A voice message's length in ms, as whole seconds with a double prime: 12".
     */
    public static String getVoiceDuration(long millis) {
        return Math.round(millis / 1000f) + "\"";
    }
}
