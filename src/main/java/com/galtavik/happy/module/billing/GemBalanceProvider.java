/*
 * The recharge draw (draw_activity) as the screens see it: balance is its bonus in percent (0 when
 * it is off), countdownData the seconds it stays open, counting down once a second to 0 (closed).
 * 1 also stands for "open, with no end time". update asks the server again.
 */
package com.galtavik.happy.module.billing;

import android.arch.lifecycle.MutableLiveData;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class GemBalanceProvider {
    private static volatile GemBalanceProvider instance;

    public final MutableLiveData<Integer> balance = new MutableLiveData<>();
    public final MutableLiveData<Integer> countdownData = new MutableLiveData<>();
    private Disposable request;
    private Disposable ticker;

    public static GemBalanceProvider getInstance() {
        if (instance == null) {
            synchronized (GemBalanceProvider.class) {
                if (instance == null) {
                    instance = new GemBalanceProvider();
                }
            }
        }
        return instance;
    }

    public void update() {
        if (request != null && !request.isDisposed()) {
            return;
        }
        request = RxHelper.subscribe(ApiProvider.requestDrawActivity(), this::apply, new ErrorConsumer());
    }

    private void apply(VCProto.DrawActivityResponse response) {
        request = null;
        boolean open = response != null && response.status == 1;
        balance.setValue(open ? response.rate : 0);
        if (ticker != null) {
            ticker.dispose();
        }
        if (open && response.countDown > 0) {
            final int seconds = response.countDown;
            ticker = Observable.intervalRange(0L, seconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> countdownData.setValue((int) (seconds - tick)));
        } else {
            countdownData.setValue(open ? 1 : 0);
        }
    }
}
