/*
 * Supplies a fixed blank row layout for any item type, binding no data and adding no listeners of
 * its own.
 */
package com.galtavik.happy.module.chat.content.adapter.blank;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemMessageLoadBinding;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;

public final class EmptyBlankAdapter extends BaseItemAdapter<Object, ItemMessageLoadBinding> {

  @Override
  public int getLayoutId() {
    return R.layout.hn;
  }

  @Override
  public int getViewType() {
    return 0;
  }

}
