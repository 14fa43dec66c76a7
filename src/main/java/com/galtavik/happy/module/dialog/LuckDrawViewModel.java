/*
 * The luck draw page's data, kept across recreation: the prize list (get_recharge_prizes) and the
 * result of a draw (get_draw_prize). Only good answers (status 1) are kept; a failed one leaves
 * null, so the page keeps its loading view or the wheel shows no prize. The requests end with the
 * view model.
 */
package com.galtavik.happy.module.dialog;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.disposables.Disposable;

public class LuckDrawViewModel extends ViewModel {
    public MutableLiveData<VCProto.RechargePrizeResponse> prizeListData;
    public final MutableLiveData<VCProto.DrawPrizeResponse> drawResultData = new MutableLiveData<>();
    public Disposable prizeListDisposable;
    public Disposable drawDisposable;

    public void onPrizeList(VCProto.RechargePrizeResponse response) {
        prizeListData.setValue(response != null && response.status == 1 ? response : null);
    }

    public void onPrizeListError(Throwable throwable) {
        prizeListData.setValue(null);
    }

    public void onDrawResult(VCProto.DrawPrizeResponse response) {
        drawResultData.setValue(response != null && response.status == 1 ? response : null);
    }

    public void onDrawError(Throwable throwable) {
        drawResultData.setValue(null);
    }

    @Override
    protected void onCleared() {
        if (prizeListDisposable != null) {
            prizeListDisposable.dispose();
        }
        if (drawDisposable != null) {
            drawDisposable.dispose();
        }
    }
}
