package com.miraro.chatbot.view.view;

import android.view.View;

import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;
import com.miraro.chatbot.view.ActivityTracker;

public final class FaqItemHolder$1
  implements View.OnClickListener
{
  final FaqItemHolder holder;

  public FaqItemHolder$1(FaqItemHolder holder)
  {
    this.holder = holder;
  }

  public final void onClick(View view) {
    final FAQActivity faqActivity = ActivityTracker.getFaqActivity();
    // Without a tracked FaqActivity, the click does nothing.
    if (faqActivity != null)
      if ((this.holder.faq instanceof Section)) {// 普通section或 父section
        Section section = (Section) this.holder.faq;
        // Parent sections open their subsections on the UI thread. Other sections load directly by
        // id.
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
        // Objects that are neither Section nor Faq are ignored.
        Faq faq = (Faq)this.holder.faq;
        new StringBuilder("faqId: ").append(faq.faqId);
        String faqId = faq.faqId;
        // The FAQ is fetched again by id from chatDataManager instead of using the held object.
        faqActivity.showFaqDetail(faqActivity.chatDataManager.getFaq(faqId));
      }
  }
}
