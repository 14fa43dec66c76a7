/*
 * Reads the region asset lines into CountryNameHelper and ignores its Rx input; the empty string
 * it returns only lets the stream emit a value.
 */
package com.galtavik.happy.module.mine.edit;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.FileUtils;

import io.reactivex.functions.Function;

public final class RegionLoader implements Function {

    @Override
    public final Object apply(Object o) throws Exception {
        long t = System.currentTimeMillis();
        CountryNameHelper.regionCodes = FileUtils.readAssetLines(MiApp.getInstance(), "regioncode_en.txt");
        t = System.currentTimeMillis() - t;
        new StringBuilder("load region time: ").append(t).append(" size: ").append(CountryNameHelper.regionCodes.size());
        return "";
    }

}
