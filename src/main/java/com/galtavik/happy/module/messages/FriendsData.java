package com.galtavik.happy.module.messages;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.Map;

/**
 * Friends request result. FriendsActivity reads friendsResponse, plus onlineMap keyed by jid;
 * with account info, paidMap and gemsBalanceMap keyed by jid.
 */
public final class FriendsData {
    public VeegoProto.GetAllFriendsListResponse friendsResponse;
    public Map<String, Boolean> onlineMap;
    public Map<String, Integer> friendCounts;
    public VCProto.AccountServiceResponse accountResponse;
    public Map<String, Boolean> paidMap;
    public Map<String, Integer> gemsBalanceMap;
}
