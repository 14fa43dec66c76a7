package com.galtavik.happy.module.live.present;

import com.galtavik.happy.module.live.view.VideoListView;

import io.reactivex.functions.Consumer;

public final class AnchorVideoPresenter$7 implements Consumer {
    final AnchorVideoPresenter presenter;

    public AnchorVideoPresenter$7(AnchorVideoPresenter anchorVideoPresenter) {
        presenter = anchorVideoPresenter;
    }

    public final void accept(Object obj) throws Exception {
        // This throws ClassCastException for a value that is not a Boolean, and
        // NullPointerException for a null when it is unboxed.
        Boolean bool = (Boolean) obj;
        // The value is only unboxed; the view is not updated
        VideoListView listView = presenter.view;
        bool.booleanValue();
    }
}
