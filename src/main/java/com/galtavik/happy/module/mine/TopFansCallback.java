/*
 * Handles top-fans responses for MiTopFansActivity. The activity's nextIndex decides whether rows
 * replace the list or are appended, and the server's next index is stored afterwards. Load-more
 * stays enabled only while the response reports more pages, and a failure turns it off.
 */
package com.galtavik.happy.module.mine;

import com.galtavik.happy.databinding.ActivityListBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class TopFansCallback implements ApiCallback {
    final MiTopFansActivity activity;

    TopFansCallback(MiTopFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        VCProto.RankResponse response = (VCProto.RankResponse) data;
        ((ActivityListBinding) activity.binding).recyclerView.setLoadMoreEnabled(response.hasMore);
        VCProto.UserVCard[] topFans = response.topFans;
        List<Object> dataList = new ArrayList<>();
        dataList.addAll(Arrays.asList(topFans));
        // nextIndex still holds the index this request was sent with, so 0 marks a first page that
        // replaces the list.
        if (activity.nextIndex == 0) {
            ((ActivityListBinding) activity.binding).recyclerView.setData(dataList);
        } else {
            ((ActivityListBinding) activity.binding).recyclerView.addData(dataList);
        }
        // Written after the rows are applied, so the check above sees the request's own index.
        activity.nextIndex = response.index;
    }

    @Override
    public void onFail(String msg) {
        ((ActivityListBinding) activity.binding).recyclerView.setLoadMoreEnabled(false);
        // A failed first page sets null data and a failed later page appends null, leaving the
        // list widget to handle the empty result.
        if (activity.nextIndex == 0) {
            ((ActivityListBinding) activity.binding).recyclerView.setData(null);
        } else {
            ((ActivityListBinding) activity.binding).recyclerView.addData(null);
        }
    }
}
