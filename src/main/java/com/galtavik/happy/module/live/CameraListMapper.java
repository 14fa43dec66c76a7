/*
 * RxJava Function that ignores its input and builds one ChatRecordModel for each prop category of
 * InfoManager's main info. Each model keeps the category, its id and the groups of active props
 * from LiveMaterials.buildPropGroups.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.model.ChatRecordModel;
import com.galtavik.happy.module.info.InfoManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraListMapper
        implements Function
{
    @Override
    public final Object apply(Object obj)
            throws Exception
    {
        List recordlist = new ArrayList();
        List<VCProto.PropCategory> proplist = LiveUtils.getPropCategories(InfoManager.getInstance().getMainInfo());
        // With no prop categories, the empty list returns at once and nothing is sorted.
        if (proplist.isEmpty())
        {
            return recordlist;
        }
        for (VCProto.PropCategory category : proplist)
        {
            ChatRecordModel.Builder builder = new ChatRecordModel.Builder();
            builder.categoryId = category.categoryId;
            builder.category = category;
            builder.groups = LiveMaterials.buildPropGroups(category);
            recordlist.add(new ChatRecordModel(builder));
        }

        // The records are sorted by categoryId ascending, so category ids 4, 1, 3 come out as 1,
        // 3, 4.
        Collections.sort(recordlist, new LiveMaterials.PropCategoryOrderComparator());
        return recordlist;
    }
}
