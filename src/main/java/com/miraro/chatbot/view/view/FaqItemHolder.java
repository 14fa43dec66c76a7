/*
 * Turns clicks on FAQ list rows into navigation on whichever FAQActivity ActivityTracker currently
 * reports. A parent section is loaded by id through SectionByIdLoader posted to the UI thread. Any
 * other section goes through loadSectionById, and a Faq opens a detail view. Clicks do nothing
 * when no FAQActivity is tracked or the row's item is neither a Section nor a Faq.
 */
package com.miraro.chatbot.view.view;

import android.content.Context;
import android.view.View;

import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.db.model.AbstractFaq;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;
import com.miraro.chatbot.view.ActivityTracker;

/**
 * Pairs a context with the section or FAQ that one list row shows. FaqItemClickListener reads it on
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

  public static final class FaqItemClickListener
    implements View.OnClickListener
  {
    final FaqItemHolder holder;

    public FaqItemClickListener(FaqItemHolder holder)
    {
      this.holder = holder;
    }

    public final void onClick(View view) {
      // Looked up at click time rather than stored in the listener, so the click always targets
      // the current activity.
      final FAQActivity faqActivity = ActivityTracker.getFaqActivity();
      if (faqActivity != null)
        if ((this.holder.faq instanceof Section)) {// 普通section或 父section
          Section section = (Section) this.holder.faq;
          if (section.isParent()) {
            new StringBuilder("ParentSection: ").append(section.getTitle());
            final String sectionId = section.getSectionId();
            faqActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                new com.miraro.chatbot.SectionByIdLoader(faqActivity, sectionId).run();
              }
            });
          }
          else
            faqActivity.loadSectionById(section.getSectionId());
          return;
        }
        else if ((this.holder.faq instanceof Faq))
        {
          Faq faq = (Faq)this.holder.faq;
          new StringBuilder("faqId: ").append(faq.faqId);
          String faqId = faq.faqId;
          // The detail view gets the Faq fetched again by id from chatDataManager, not the object
          // held by the row.
          faqActivity.showFaqDetail(faqActivity.chatDataManager.getFaq(faqId));
        }
    }
  }
}
