/*
 * Orders sticker materials by ascending priority for MaterialInfoMapper's sort.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Comparator;

final class MaterialPriorityComparator implements Comparator {
    final MaterialInfoMapper mapper;

    MaterialPriorityComparator(MaterialInfoMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        VCProto.Material material = (VCProto.Material) obj;
        VCProto.Material material2 = (VCProto.Material) obj2;
        int priority;
        int priority2;
        try {
            priority = material.priority;
            priority2 = material2.priority;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return priority - priority2;
    }
}
