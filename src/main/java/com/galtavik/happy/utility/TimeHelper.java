package com.galtavik.happy.utility;

import java.util.Calendar;

/**
 * Calendar days on the device's clock.
 */
public final class TimeHelper {

    private TimeHelper() {
    }

    /**
     * The local day of a time in ms as yyyyMMdd, so two times share a key when on the same day.
     */
    public static int getDayKey(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
