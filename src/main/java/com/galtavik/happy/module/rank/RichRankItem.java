/*
 * Holds one top-giver rank row: its 1-based rank number and the user's card.
 */
package com.galtavik.happy.module.rank;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public final class RichRankItem {
    public int position;
    public VCProto.UserVCard card;
}
