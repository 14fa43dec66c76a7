package com.galtavik.happy.module.download;

import android.text.TextUtils;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares the material categories of a new main info with the cached ones. A category (same
 * categoryId) whose package url changed after the user had downloaded it loses the old package,
 * and its new package url is passed on to be downloaded.
 */
public final class MaterialCategoryMapper implements Function<String, List<String>> {
    private final AnimateDownloader downloader;
    private final VCProto.MaterialCategory[] categories;
    private final VCProto.MaterialCategory[] originCategories;

    public MaterialCategoryMapper(AnimateDownloader downloader, VCProto.MaterialCategory[] categories,
                                  VCProto.MaterialCategory[] originCategories) {
        this.downloader = downloader;
        this.categories = categories;
        this.originCategories = originCategories;
    }

    @Override
    public List<String> apply(String key) throws Exception {
        List<String> urls = new ArrayList<>();
        for (VCProto.MaterialCategory category : categories) {
            for (VCProto.MaterialCategory origin : originCategories) {
                if (category.categoryId == origin.categoryId
                        && !TextUtils.equals(category.packageUrl, origin.packageUrl)
                        && AnimateDownloader.isDownloaded(origin.packageUrl)) {
                    AnimateDownloader.delete(origin.packageUrl);
                    urls.add(category.packageUrl);
                }
            }
        }
        return urls;
    }
}
