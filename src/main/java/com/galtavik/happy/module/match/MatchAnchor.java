/*
 * Plain holder that pairs an anchor's protocol info with a display name.
 */
package com.galtavik.happy.module.match;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class MatchAnchor {
    public VCProto.AnchorInfo anchorInfo;
    public String anchorName;
}
