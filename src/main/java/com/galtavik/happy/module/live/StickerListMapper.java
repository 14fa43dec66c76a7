package com.galtavik.happy.module.live;

import com.galtavik.happy.model.MaterialType;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/**
 * RxJava Function that casts its input to MaterialType and gets that type's materials from
 * LiveUtils. It then sorts that same returned list in place by ascending priority and returns it.
 */
public final class StickerListMapper
        implements Function
{
    @Override
    public final Object apply(Object obj)
            throws Exception
    {
        List list = LiveUtils.getMaterials((MaterialType)obj);
        Collections.sort(list, new LiveMaterials.MaterialPriorityComparator());
        return list;
    }
}
