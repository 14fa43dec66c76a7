package com.galtavik.happy.module.download;

import android.text.TextUtils;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the gift animations of the current main info that are not downloaded yet, so that an
 * anchor has them before the gifts arrive.
 */
public final class AnimateDownloadMapper implements Function<String, List<String>> {
    private final AnimateDownloader downloader;

    public AnimateDownloadMapper(AnimateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public List<String> apply(String key) throws Exception {
        List<String> urls = new ArrayList<>();
        VCProto.MainInfoResponse response = InfoManager.getInstance().getMainInfo();
        if (response == null || response.propCategories == null) {
            return urls;
        }
        for (VCProto.PropCategory category : response.propCategories) {
            if (category.vpbProps == null) continue;
            for (VCProto.VPBProp prop : category.vpbProps) {
                if (prop != null && !TextUtils.isEmpty(prop.animateUrl)
                        && !AnimateDownloader.isDownloaded(prop.animateUrl)
                        && !urls.contains(prop.animateUrl)) {
                    urls.add(prop.animateUrl);
                }
            }
        }
        return urls;
    }
}
