/*
 * Renders one incoming chat message as a left-aligned bubble, with a sender name and avatar,
 * optional time row, text or image content, links, numbered reply options and good/bad feedback
 * buttons. initViews must run before bindData, because bindData dereferences the widgets it looks
 * up, and both test the same model flags to decide which widgets exist. Taps are routed through
 * ActivityTracker to the chat activity, the chat fragment, or both when both are present. Replies
 * and feedback are sent through ChatClient, and FAQ links open either a form or a web page.
 */
package com.miraro.chatbot.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainActivity.InputClearer;
import com.miraro.chatbot.ChatMainActivity.FaqFormOpener;
import com.miraro.chatbot.ChatMainFragment$17;
import com.miraro.chatbot.ChatMainFragment$23;
import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.net.task.ImageDownloadTask;
import com.miraro.chatbot.data.FaqRepository;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.protocol.message.FaqMessage;
import com.miraro.chatbot.protocol.message.FeedbackMessage;
import com.miraro.chatbot.utils.ImageScaleProcessor;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;
import com.miraro.chatbot.view.ImageZoomClickListener;
import com.miraro.chatbot.view.ProcessImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LeftMessageView extends BaseLayoutView {
   private FrameLayout timeLayout;
   private TextView timeText;
   private ImageView avatarImage;
   private ImageView botAvatar;
   private TextView nameText;
   private TextView contentText;
   /**
    * Looked up only when the model's imageFlag is 1, as is windowManager. The image branch of
    * bindData and ImageLoadListener use both without null checks, so they must keep to that same
    * condition.
    */
   ProcessImageView uploadImage;
   private ImageView uploadProgress;
   private TextView urlText;
   private TextView url2Text;
   private TextView optionText;
   private LinearLayout actionArea;
   /**
    * Always looked up, unlike the buttons. FeedbackClickListener hides it after a vote has been
    * sent.
    */
   RelativeLayout criticMainLayout;
   private Button goodButton;
   private Button badButton;
   private RelativeLayout criticResultLayout;
   private TextView criticResultText;
   private RelativeLayout serviceLayout;
   private TextView serviceTitle;
   private TextView serviceContent;
   private ImageView serviceImage;
   private LinearLayout serviceParent;
   WindowManager windowManager;
   /**
    * Both are replaced on every tap of url2Text by FaqLinkClickListener. faqList becomes null when
    * the repository is not ready, which sends the tap down the plain web page branch.
    */
   FaqRepository faqService;
   List<Faq> faqList = new ArrayList();

   public LeftMessageView(Context context, ChatMessage model) {
      // The layout is named by a resource string. Every widget below is likewise found by its "id"
      // name through ResourceUtils, not by a compiled constant.
      super(context, model, "ab__msg_left");
   }

   @Override
   protected final void initViews() {
      this.criticMainLayout = (RelativeLayout)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_critic_main"));
      this.timeLayout = (FrameLayout)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_time_layout"));
      this.timeText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_timestr"));
      this.serviceLayout = (RelativeLayout)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "xzspfw"));
      this.serviceImage = (ImageView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "xzspfw_img"));
      this.serviceContent = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "xzspfw_content"));
      this.serviceTitle = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "xzspfw_title"));
      this.serviceParent = (LinearLayout)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "xzspfw_parent"));
      // commentStatus 1 needs the good/bad buttons. States 2 or 3 with criticResultFlag 1 need the
      // result views. Any other combination leaves all four fields null.
      if(1 == this.model.commentStatus) {
         this.goodButton = (Button)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__critic_good"));
         this.badButton = (Button)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__critic_bad"));
      } else if((2 == this.model.commentStatus || 3 == this.model.commentStatus) && 1 == this.model.criticResultFlag) {
         this.criticResultLayout = (RelativeLayout)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_critic_result"));
         this.criticResultText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__critic_result"));
      }

      this.nameText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_name"));
      this.contentText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_content"));
      this.urlText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_url"));
      this.url2Text = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_url2"));
      this.optionText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_left_option"));
      this.actionArea = (LinearLayout)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_action_area"));
      // The cast requires the context to be an Activity whenever the message carries an image; any
      // other context throws ClassCastException here.
      if(1 == this.model.imageFlag) {
         this.uploadImage = (ProcessImageView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__upload_img"));
         this.uploadProgress = (ImageView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "upload_image_prog"));
         this.windowManager = ((Activity)this.context).getWindowManager();
      }

      this.avatarImage = (ImageView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "imageView1"));
      this.botAvatar = (ImageView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "imageBotView"));
      // The bot avatar starts hidden. bindData then shows exactly one of the two avatars,
      // depending on the sender name.
      this.botAvatar.setVisibility(View.INVISIBLE);
   }

   @Override
   protected final void bindData() {
      // timeFlag 1 shows the timestamp row; any other value collapses it to GONE so it takes no
      // space.
      if(1 == this.model.timeFlag) {
         this.timeLayout.setVisibility(View.VISIBLE);
         // -16777216 is the ARGB int 0xFF000000, opaque black.
         this.timeText.setTextColor(-16777216);
         this.timeText.setText(this.model.timeStr);
      } else {
         this.timeLayout.setVisibility(View.GONE);
      }

      // These two conditions must stay identical to the ones in initViews. If a state reaches a
      // branch whose views were never looked up, the calls below throw NullPointerException. When
      // commentStatus is 1, both buttons send feedback for the same messageId, with only the vote
      // differing.
      if(1 == this.model.commentStatus) {
         this.criticMainLayout.setVisibility(View.VISIBLE);
         // An alpha of 20 out of 255 leaves the button backgrounds almost transparent.
         this.goodButton.getBackground().setAlpha(20);
         this.badButton.getBackground().setAlpha(20);
         this.goodButton.setOnClickListener(new FeedbackClickListener(true, this.model.messageId));
         this.badButton.setOnClickListener(new FeedbackClickListener(false, this.model.messageId));
      } else if((2 == this.model.commentStatus || 3 == this.model.commentStatus) && 1 == this.model.criticResultFlag) {
         this.criticResultLayout.setVisibility(View.VISIBLE);
         this.criticResultText.setTextColor(-16777216);
         this.criticResultText.setTextSize(10.0F);
         this.criticResultText.setText(this.model.criticResult);
      }

      this.nameText.setText(this.model.name);
      // The comparison is exact and case-sensitive, so "bot" shows the user avatar. A null name
      // throws here, because it is dereferenced without a check.
      if(this.model.name.equals("Bot")) {
         this.botAvatar.setVisibility(View.VISIBLE);
         this.avatarImage.setVisibility(View.INVISIBLE);
      } else {
         this.botAvatar.setVisibility(View.INVISIBLE);
         this.avatarImage.setVisibility(View.VISIBLE);
      }

      Object spannable;
      Matcher matcher;
      String userName;
      String text;
      // For image messages the content string is the image URI. It is passed to the loader and
      // also used later for downloading, zooming and StringUtils.onImageShown.
      if(1 == this.model.imageFlag) {
         this.contentText.setVisibility(View.GONE);
         this.uploadImage.setVisibility(View.VISIBLE);
         final AnimationDrawable drawable = (AnimationDrawable)this.uploadProgress.getDrawable();
         // The spinner's frame animation is started 100 ms later from the view's message queue,
         // not in this call.
         this.uploadProgress.postDelayed(new Runnable() {
            @Override
            public final void run() {
               drawable.start();
            }
         }, 100L);
         // Images are scaled to half the screen width before display; a 1080-pixel-wide screen
         // gives ImageScaleProcessor a width of 540.
         int screenWidth = this.windowManager.getDefaultDisplay().getWidth();
         this.windowManager.getDefaultDisplay().getHeight();
         DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
         builder.cacheInMemory(true);
         builder.preProcessor(new ImageScaleProcessor(screenWidth / 2));
         DisplayImageOptions options = builder.build();
         // The listener receives the spinner view: it shows the spinner when loading starts and
         // hides it when loading completes.
         ImageLoadListener listener = new ImageLoadListener(this.uploadProgress);
         Logger.log("elvaChat", this.model.content);
         ImageLoader.getInstance().displayImage(this.model.content, this.uploadImage, options, listener);
      } else {
         spannable = new SpannableStringBuilder(this.model.content);
         matcher = Pattern.compile("(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.\\|,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+\\|#])?").matcher((CharSequence)spannable);
         // A marker at index 0 or absent gives a value of 0 or less, and the URL loop runs
         // instead. Because of short-circuiting, find is then not called here, and the loop starts
         // scanning from the beginning.
         int operatorIndex = this.model.content.indexOf("formUrlTitle=");
         if(operatorIndex > 0 && matcher.find()) {
            // Only the title after the marker is shown; the whole span opens the message link
            userName = this.model.content.substring("formUrlTitle=".length() + operatorIndex);
            spannable = new SpannableStringBuilder(userName);
            ((SpannableStringBuilder)spannable).setSpan(new FormTitleClickSpan(this), 0, userName.length(), 34);
         } else {
            // Each match gets its own UrlClickSpan holding the matched text. The offsets line up
            // because the builder holds the same characters as content.
            while(matcher.find()) {
               int start = matcher.start();
               int end = matcher.end();
               text = matcher.group();
               ((SpannableStringBuilder)spannable).setSpan(new UrlClickSpan(this, text), start, end, 34);
            }
         }

         // commentStatus 0 uses the plain content view. Any other state puts the text in the xzspfw
         // block. LinkMovementMethod is what makes the spans respond to taps.
         if(this.model.commentStatus == 0) {
            this.serviceContent.setVisibility(View.GONE);
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText((CharSequence)spannable);
            this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
         } else {
            this.contentText.setVisibility(View.GONE);
            this.serviceContent.setVisibility(View.VISIBLE);
            this.serviceContent.setText((CharSequence)spannable);
            this.serviceContent.setMovementMethod(LinkMovementMethod.getInstance());
         }
      }

      if(1 == this.model.urlFlag) {
         final String tempUrl = this.model.urlContent;
         String[] idArray = tempUrl.split("\\?");
         String id = null;
         // Take the value of an "id" query parameter, if present
         if(idArray.length == 2) {
            String[] pair = idArray[1].split("=");
            if(pair.length == 2 && StringUtils.isEqual("id", pair[0])) {
               id = pair[1].trim();
            }
         }

         // A final copy is needed so that the anonymous listeners below can capture the parsed id.
         final String spId = id;
         // Same commentStatus split as the content. State 0 uses urlText. Otherwise the service
         // block is used, where the parent, title and content all carry the same click action.
         if(this.model.commentStatus == 0) {
            this.serviceLayout.setVisibility(View.GONE);
            this.urlText.setVisibility(View.VISIBLE);
            this.urlText.setText(this.model.urlTitle);
            // Both the activity and the fragment are asked to load the FAQ when both are tracked;
            // tempUrl is passed in full.
            this.urlText.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  if(ActivityTracker.getChatMainActivity() != null) {
                     ActivityTracker.getChatMainActivity().loadFaq(spId, tempUrl, (String)null);
                  }

                  if(ActivityTracker.getChatFragment() != null) {
                     ActivityTracker.getChatFragment().loadFaqAnswer(spId, tempUrl, (String)null);
                  }

               }
            });
         } else {
            // The service block replaces urlText. Parent, title and content all carry identical
            // listeners, so a tap anywhere on the block loads the same FAQ.
            this.serviceLayout.setVisibility(View.VISIBLE);
            this.urlText.setVisibility(View.GONE);
            this.serviceTitle.setText(this.model.urlTitle);
            this.serviceParent.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  if(ActivityTracker.getChatMainActivity() != null) {
                     ActivityTracker.getChatMainActivity().loadFaq(spId, tempUrl, (String)null);
                  }

                  if(ActivityTracker.getChatFragment() != null) {
                     ActivityTracker.getChatFragment().loadFaqAnswer(spId, tempUrl, (String)null);
                  }

               }
            });
            this.serviceTitle.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  if(ActivityTracker.getChatMainActivity() != null) {
                     ActivityTracker.getChatMainActivity().loadFaq(spId, tempUrl, (String)null);
                  }

                  if(ActivityTracker.getChatFragment() != null) {
                     ActivityTracker.getChatFragment().loadFaqAnswer(spId, tempUrl, (String)null);
                  }

               }
            });
            this.serviceContent.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  if(ActivityTracker.getChatMainActivity() != null) {
                     ActivityTracker.getChatMainActivity().loadFaq(spId, tempUrl, (String)null);
                  }

                  if(ActivityTracker.getChatFragment() != null) {
                     ActivityTracker.getChatFragment().loadFaqAnswer(spId, tempUrl, (String)null);
                  }

               }
            });
         }
      } else {
         this.serviceLayout.setVisibility(View.GONE);
         this.urlText.setVisibility(View.GONE);
      }

      // url2Flag 1 attaches the FAQ form/web page handler. Otherwise the second link is hidden.
      if(1 == this.model.url2Flag) {
         this.url2Text.setText(this.model.url2Title);
         this.url2Text.setOnClickListener(new FaqLinkClickListener());
      } else {
         this.url2Text.setVisibility(View.GONE);
      }

      // Options render as numbered rows. When actionFlag is not 1, both the label and the row area
      // are hidden.
      if(1 == this.model.actionFlag) {
         this.showOptions();
      } else {
         this.optionText.setVisibility(View.GONE);
         this.actionArea.setVisibility(View.GONE);
      }

   }

   private void showOptions() {
      final String optionsTitle = this.model.actionStr;
      final String optionUrl = this.model.replyStr;
      if(optionsTitle != null && optionUrl != null) {
         String[] optionValues = optionsTitle.split("\\|");
         String[] optionReplies = optionUrl.split("\\|");
         if(optionValues.length == optionReplies.length) {
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < optionValues.length; ++i) {
               TextView view = new TextView(this.context);
               view.setPadding(0, 4, 0, 8);
               view.setTextColor(Color.parseColor("#2960d9"));
               view.setClickable(true);
               final String replyData = optionReplies[i];
               // MotionEvent action 0 (down) tints the row purple, and 1 (up) or 3 (cancel) turns
               // it blue. Returning false leaves the event unconsumed, so the click listener still
               // fires.
               view.setOnTouchListener(new View.OnTouchListener() {
                  @Override
                  public final boolean onTouch(View v, MotionEvent motionevent) {
                     switch(motionevent.getAction()) {
                     default:
                        break;
                     case 0:
                        ((TextView)v).setTextColor(Color.rgb(154, 0, 220));
                        break;
                     case 3:
                        ((TextView)v).setTextColor(Color.BLUE);
                        break;
                     case 1:
                        ((TextView)v).setTextColor(Color.BLUE);
                     }
                     return false;
                  }
               });
               view.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View v) {
                     // Only when sending is allowed: the reply goes to sendMessage with the
                     // configured user name and avatar and is sent to the server as a FaqMessage.
                     // Then the suggested replies are cleared and the list refreshed. The fragment is
                     // handled the same way below.
                     if(ActivityTracker.getChatMainActivity() != null) {
                        ChatMainActivity activity = ActivityTracker.getChatMainActivity();
                        if(activity.checkConnected()) {
                           Map<String, String> params = new HashMap<>();
                           params.put("msg", replyData);
                           activity.sendMessage(ChatApp.ChatAppHolder.getInstance().userConfig.userName, ChatApp.ChatAppHolder.getInstance().userConfig.playerId, params, 0);
                           FaqMessage message = new FaqMessage(replyData, "0");
                           ChatClient.getInstance();
                           ChatClient.send(message);
                           activity.runOnUiThread(new InputClearer(activity));
                           activity.suggestionActions.clear();
                           activity.suggestionReplies.clear();
                           activity.refreshList();
                        }
                     }

                     if(ActivityTracker.getChatFragment() != null) {
                        ChatMainFragment fragment = ActivityTracker.getChatFragment();
                        if(fragment.checkConnection()) {
                           Map<String, String> params = new HashMap<>();
                           params.put("msg", replyData);
                           fragment.addMessageEntry(ChatApp.ChatAppHolder.getInstance().userConfig.userName, ChatApp.ChatAppHolder.getInstance().userConfig.playerId, params, 0);
                           FaqMessage message = new FaqMessage(replyData, "0");
                           ChatClient.getInstance();
                           ChatClient.send(message);
                           fragment.getActivity().runOnUiThread(new ChatMainFragment$23(fragment));
                           fragment.suggestionActions.clear();
                           fragment.suggestionReplies.clear();
                           fragment.refreshMessageList();
                        }
                     }

                  }
               });
               // Numbering starts at 1, and a full-width space follows the colon.
               view.setText(Integer.toString(i + 1) + ":　" + optionValues[i]);
               this.actionArea.addView(view);
            }

            this.optionText.setText(builder.toString());
         }
      }
   }

   /**
    * Builds a signed query from the current user, server, app id and one timestamp. If the FAQ id
    * maps to a stored form, it opens that form with a script that passes a query string starting
    * with the form id. Otherwise it opens url2 as a web page with the same query.
    */
   final class FaqLinkClickListener implements View.OnClickListener {
      @Override
      public final void onClick(View v) {
         StringBuilder params = new StringBuilder();
         String userId;
         // When useCustomUser is set, the custom user's id takes the place of the configured user
         // id, in both the signature and every query built below.
         if(ChatApp.ChatAppHolder.getInstance().useCustomUser) {
            userId = ChatApp.ChatAppHolder.getInstance().customUser.id;
         } else {
            userId = ChatApp.ChatAppHolder.getInstance().userConfig.userId;
         }

         String serverId = ChatApp.ChatAppHolder.getInstance().userConfig.serverId;
         String appId = ChatApp.ChatAppHolder.getInstance().appInfo.getAppId();
         Long timestamp = Long.valueOf(System.currentTimeMillis());
         // Request signature over timestamp, user, shared secret, server and app id
         String toEncodedSig = StringUtils.hash(params.append(Long.toString(timestamp.longValue())).append(userId).append("YOUR_SIGN_SECRET").append(serverId).append(appId).toString());
         // Query for the page, e.g.
         // "uid=u1&serverId=s1&sig=<hash>&appId=a1&timestamp=...&faqId=...&type=...".
         StringBuilder paramsBuilder = (new StringBuilder()).append("uid=").append(userId).append("&serverId=").append(serverId).append("&sig=").append(toEncodedSig).append("&appId=").append(appId).append("&timestamp=").append(Long.toString(timestamp.longValue())).append("&faqId=").append(LeftMessageView.this.model.faqId).append("&type=").append(LeftMessageView.this.model.url2Type);
         // A new repository is created on every tap, and faqList is overwritten. Null means the
         // repository was not ready, and the result is then treated the same as an empty list.
         LeftMessageView.this.faqService = new FaqRepository();
         FaqRepository repository = LeftMessageView.this.faqService;
         LeftMessageView.this.faqList = !repository.isReady() ? null : repository.db.getFaqsById(LeftMessageView.this.model.faqId);
         Logger.getInstance();
         Logger.log((new StringBuilder()).append("1 Url2ClickListener ElvaDbDataForm id:").append(LeftMessageView.this.model.faqId).append(",faqList count,").append(LeftMessageView.this.faqList == null ? 0 : LeftMessageView.this.faqList.size()).toString());
         String elvaFormId;
         String elvaFormUrl;
         // Only the first matching Faq's formId is used, even when several rows share this faqId.
         if(LeftMessageView.this.faqList != null && LeftMessageView.this.faqList.size() > 0) {
            elvaFormId = ((Faq)LeftMessageView.this.faqList.get(0)).formId;
            // The same fields as paramsBuilder, with the same signature and timestamp, prefixed by
            // "id=<formId>&" for the form page's script.
            elvaFormUrl = (new StringBuilder()).append("id=").append(elvaFormId).append("&").append("uid=").append(userId).append("&").append("serverId=").append(serverId).append("&").append("sig=").append(toEncodedSig).append("&").append("appId=").append(appId).append("&").append("timestamp=").append(Long.toString(timestamp.longValue())).append("&").append("faqId=").append(LeftMessageView.this.model.faqId).append("&").append("type=").append(LeftMessageView.this.model.url2Type).toString();
            Logger.getInstance();
            Logger.log((new StringBuilder()).append("2 Url2ClickListener ElvaDbDataForm FormID:").append(elvaFormId).append(",argsForm：").append(elvaFormUrl).toString());
            if(ActivityTracker.getChatMainActivity() != null) {
               Logger.getInstance();
               Logger.log("3.1 Url2ClickListener ChatServiceActivity.getChatActivity() != null");
               ChatMainActivity activity = ActivityTracker.getChatMainActivity();
               String formUrl = LeftMessageView.this.model.url2;
               // The query is embedded in the script as a single-quoted JavaScript string argument
               // to modifyFormInterface.
               String script = (new StringBuilder()).append("javascript:modifyFormInterface('").append(elvaFormUrl).append("')").toString();
               Logger.getInstance();
               Logger.log("4.1 Url2ClickListener displayFaqForm begin,faqId:".concat(String.valueOf(elvaFormId)));
               activity.runOnUiThread(new FaqFormOpener(activity, elvaFormId, paramsBuilder.toString(), formUrl, script));
            }

            if(ActivityTracker.getChatFragment() != null) {
               Logger.getInstance();
               Logger.log("3.2 Url2ClickListener ChatServiceActivity.getChatFragment() != null");
               ChatMainFragment fragment = ActivityTracker.getChatFragment();
               String formUrl = LeftMessageView.this.model.url2;
               String script = (new StringBuilder()).append("javascript:modifyFormInterface('").append(elvaFormUrl).append("')").toString();
               fragment.getActivity().runOnUiThread(new ChatMainFragment$17(fragment, elvaFormId, paramsBuilder.toString(), formUrl, script));
            }
         } else {
            // With no form found, the web page opens at url2 with the fixed arguments 0, 90, 620,
            // 853 used elsewhere in this file. The final argument is 1 here, while the link spans
            // pass 0 and an empty query.
            if(ActivityTracker.getChatMainActivity() != null) {
               ActivityTracker.getChatMainActivity().openWebUrl(0, 90, 620, 853, LeftMessageView.this.model.url2, paramsBuilder.toString(), 1);
            }

            if(ActivityTracker.getChatFragment() != null) {
               ActivityTracker.getChatFragment().openWebPage(0, 90, 620, 853, LeftMessageView.this.model.url2, paramsBuilder.toString(), 1);
            }
         }

      }
   }

   /**
    * Sends one vote for one message: "1" for good and "2" for bad.
    */
   final class FeedbackClickListener implements View.OnClickListener {
      private boolean good;
      private String messageId;

      public FeedbackClickListener(boolean good, String messageId) {
         this.good = good;
         this.messageId = messageId;
      }

      @Override
      public final void onClick(View v) {
         // A null or empty messageId makes the tap do nothing, and the buttons stay visible.
         if(this.messageId != null && !this.messageId.equals("")) {
            FeedbackMessage msg = new FeedbackMessage(this.good?"1":"2", this.messageId);
            ChatClient.getInstance();
            ChatClient.send(msg);
            // Hiding the button row after sending keeps the same bubble from voting again until it
            // is bound anew.
            LeftMessageView.this.criticMainLayout.setVisibility(View.GONE);
         }

      }
   }

   /**
    * Tracks loading of the image bubble through the shared uploadImage view and the model's
    * firstLoad flag.
    */
   final class ImageLoadListener extends SimpleImageLoadingListener {
      private Bitmap bitmap;
      private ImageView imageView;

      public ImageLoadListener(ImageView imageView) {
         this.imageView = imageView;
      }

      @Override
      public final void onLoadingStarted(String imageUri, View view) {
         this.imageView.setVisibility(View.VISIBLE);
         // On the first load, ImageDownloadTask runs on a new plain thread with the upload view
         // and URI. Later loads skip the download and call setProgress(101) on the view directly.
         if(LeftMessageView.this.model.firstLoad) {
            ImageDownloadTask task = new ImageDownloadTask(LeftMessageView.this.uploadImage, LeftMessageView.this.model.content);
            (new Thread(task)).start();
         } else {
            LeftMessageView.this.uploadImage.setProgress(101);
            StringUtils.onImageShown(LeftMessageView.this.model.content);
         }

      }

      @Override
      public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
         this.imageView.setVisibility(View.GONE);
         this.bitmap = loadedImage;
         // Clearing firstLoad makes any later bind of this model take the non-download branch in
         // onLoadingStarted.
         if(LeftMessageView.this.model.firstLoad) {
            LeftMessageView.this.model.firstLoad = false;
         }

         Display displ = LeftMessageView.this.windowManager.getDefaultDisplay();
         // Zoom is only possible after a successful load, because the click listener needs the
         // loaded bitmap and the current display size.
         LeftMessageView.this.uploadImage.setOnClickListener(new ImageZoomClickListener(this.bitmap, displ.getWidth(), displ.getHeight(), LeftMessageView.this.model.content));
      }
   }

   /**
    * The span covers only the title text after the marker. A tap passes the entire content string,
    * marker included, as the address to open.
    */
   static final class FormTitleClickSpan extends ClickableSpan {
      final LeftMessageView messageView;

      FormTitleClickSpan(LeftMessageView outer) {
         this.messageView = outer;
      }

      @Override
      public final void onClick(View widget) {
         if(ActivityTracker.getChatMainActivity() != null) {
            ActivityTracker.getChatMainActivity().openWebUrl(0, 90, 620, 853, this.messageView.model.content, "", 0);
         }

         if(ActivityTracker.getChatFragment() != null) {
            ActivityTracker.getChatFragment().openWebPage(0, 90, 620, 853, this.messageView.model.content, "", 0);
         }

      }

      /**
       * Only the color is set, and super is not called, so the default link underline is not
       * drawn.
       */
      @Override
      public final void updateDrawState(TextPaint textpaint) {
         textpaint.setColor(Color.parseColor("#2960d9"));
      }
   }

   /**
    * Holds the exact URL text matched in the message and opens it on tap in whichever chat screens
    * are tracked.
    */
   static final class UrlClickSpan extends ClickableSpan {
      final LeftMessageView messageView;
      final String url;

      UrlClickSpan(LeftMessageView outer, String url) {
         this.messageView = outer;
         this.url = url;
      }

      /**
       * The query argument is empty and the final argument is 0, which differs from the 1 used by
       * FaqLinkClickListener.
       */
      @Override
      public final void onClick(View widget) {
         if(ActivityTracker.getChatMainActivity() != null) {
            ActivityTracker.getChatMainActivity().openWebUrl(0, 90, 620, 853, this.url, "", 0);
         }

         if(ActivityTracker.getChatFragment() != null) {
            ActivityTracker.getChatFragment().openWebPage(0, 90, 620, 853, this.url, "", 0);
         }

      }

      @Override
      public final void updateDrawState(TextPaint textpaint) {
         textpaint.setColor(Color.parseColor("#2960d9"));
      }
   }
}
