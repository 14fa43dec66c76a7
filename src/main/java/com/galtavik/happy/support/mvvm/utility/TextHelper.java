package com.galtavik.happy.support.mvvm.utility;

import android.text.TextUtils;

import co.weldania.core.dao.User;
import co.weldania.core.types.WorkReport;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The texts layouts and messages show for users, countries and reports.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The user's name, or the account id when there is none.
     */
    public static String getDisplayUserName(User user) {
        if (user == null) {
            return "";
        }
        return TextUtils.isEmpty(user.getName()) ? user.getEntityID() : user.getName();
    }

    public static String formatDisplayName(UserProfile profile) {
        if (profile == null) {
            return "";
        }
        return TextUtils.isEmpty(profile.getName()) ? profile.getJId() : profile.getName();
    }

    public static String getCountryName(String countryCode) {
        return CountryNameHelper.getCountryName(countryCode);
    }

    /**
     * A report's title: its day (its time b is in seconds) as month/day.
     */
    public static String formatWorkReportTitleTime(WorkReport report) {
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(new Date(report.b * 1000));
    }
}
