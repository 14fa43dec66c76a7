/*
 * Looks up display names in the region lines that RegionLoader reads, where each line is a code
 * prefix and a name separated by a pipe.
 */
package com.galtavik.happy.module.mine.edit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CountryNameHelper {

    /**
     * Null until RegionLoader runs, so both lookups need that load to have finished first.
     */
    static List<String> regionCodes;
    static List<String> regionNames;

    /**
     * Returns the name from the first line that starts with the upper-cased code, so "ab" matches
     * a line "AB|Name" and returns "Name"; an empty or unmatched code returns "".
     */
    public static String getCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) return "";
        for (String code : regionCodes) {
            if (code.startsWith(countryCode.toUpperCase())) {
                return code.split("\\|")[1];
            }
        }
        return "";
    }

    /**
     * Collects the names of lines that start with the region plus an underscore and contain
     * exactly one underscore, checks each later line against a prefix built from the last
     * collected name, and returns the names sorted.
     */
    public static List<String> getSubRegions(String region) {
        List<String> names = new ArrayList<>();
        for (String code : regionCodes) {
            if (names.size() > 0) {
                String prefix = region + "_" + names.get(names.size() - 1) + "_";
                if (code.startsWith(prefix)) {
                    names.set(names.size() - 1, names.get(names.size() - 1));
                }
            }
            if (code.startsWith(region + "_") && (code.split("_").length == 2)) {
                names.add(code.split("\\|")[1]);
            }
        }
        Collections.sort(names);
        return names;
    }
}
