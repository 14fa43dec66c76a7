package com.galtavik.happy.utility.prop;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * The pictures of a prop that gift messages show.
 */
public final class PropUtils {

    private PropUtils() {
    }

    public static String getIcon(VCProto.VPBProp prop) {
        return prop.thumbUrl;
    }

    public static String getAnimation(VCProto.VPBProp prop) {
        return prop.animateUrl;
    }
}
