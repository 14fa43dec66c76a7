package com.miraro.chatbot.view.view;

import android.content.Context;

import com.miraro.chatbot.db.model.AbstractFaq;

/**
 * Pairs a context with the section or FAQ that one list row shows. FaqItemHolder$1 reads it on
 * click.
 */
public final class FaqItemHolder
{
  public Context context;
  public AbstractFaq faq;

  public FaqItemHolder(Context context, AbstractFaq faq) {
    this.context = context;
    this.faq = faq;
  }
}
