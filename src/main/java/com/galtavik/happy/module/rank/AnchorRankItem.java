/*
 * Holds one charm-rank row: its 1-based rank number and the anchor's card.
 */
package com.galtavik.happy.module.rank;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class AnchorRankItem {
    public int position;
    public VCProto.AnchorVCard card;
}
