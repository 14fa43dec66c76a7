/*
 * Shows a satisfaction card inside a chat message: a star bar, a group of reason options built
 * from the shared EvaluationModel, a submit button and, for some messages, a prompt that opens the
 * app's store page. bindData picks one of two modes from the message's rating. A positive rating
 * shows the saved result read-only, while zero wires up EvaluationListener and hides the chat
 * input until the user submits. The listener shows the reason options only while the stars are at
 * or below optionsMaxRating, and in that case submit needs a checked option. Submitting writes the
 * rating and option id back into the ChatMessage and sends an EvaluationRequest through ChatClient
 * when the chat screen reports a connection.
 */
package com.miraro.chatbot.view.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.model.EvaluationModel;
import com.miraro.chatbot.model.EvaluationModel.EvaluationOption;
import com.miraro.chatbot.net.request.EvaluationRequest;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.view.ActivityTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EvaluationView
    extends BaseLayoutView {
    /**
     * Shared configuration read from ChatApp. When it is null, initViews and bindData both return
     * early and the inflated layout stays unbound.
     */
    EvaluationModel evaluation;
    RatingBar ratingBar;
    RadioGroup optionGroup;
    ImageButton submitButton;
    ImageButton storeReviewButton;
    /**
     * Runs parallel to evaluation.options: index i holds the button made for option i. The
     * read-only branch and onClick both rely on this.
     */
    List<RadioButton> optionButtons;
    private TextView hatedText;
    private TextView lovedText;
    private TextView titleText;

    public EvaluationView(Context context, ChatMessage model) {
        super(context, model, "ab__evaluation");
    }

    /**
     * Called from the BaseLayoutView constructor. When evaluation is null, no views are looked up
     * and optionButtons stays null.
     */
    protected final void initViews() {
        this.evaluation = ChatApp.ChatAppHolder.getInstance().evaluation;
        if (evaluation == null) {
            return;
        }

        this.titleText = ((TextView)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context, "id", "tv_evaluation")));
        this.ratingBar = ((RatingBar)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context, "id", "ratingBar1")));
        this.hatedText = ((TextView)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context, "id", "tv_evaluation_hated")));
        this.lovedText = ((TextView)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context, "id", "tv_evaluation_loved")));
        this.optionGroup = ((RadioGroup)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context, "id", "rg_evaluation")));

        this.submitButton = ((ImageButton)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context, "id", "rl_btn_evaluation")));

        this.storeReviewButton = ((ImageButton)this.rootLayout.findViewById(
            ResourceUtils.getIdentifier(this.context,"id","rl_btn_store_review")));



        this.optionButtons = new ArrayList();
    }

    protected final void bindData() {
        if (this.evaluation == null) {
            return;
        }

        this.titleText.setText(this.evaluation.title);
        this.hatedText.setText(this.evaluation.hatedText);
        this.lovedText.setText(this.evaluation.lovedText);

        List<EvaluationOption> options = this.evaluation.options;
        RadioButton optionButton;
        // Builds one radio button per option, in list order, and adds it both to the group and to
        // optionButtons so their indexes match.
        for (EvaluationOption option : options) {
            optionButton = new RadioButton(this.context);
            optionButton.setLayoutParams(
                new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(-2, -2)));
            optionButton.setText(option.text);
            this.optionGroup.addView(optionButton);
            this.optionButtons.add(optionButton);
        }

        // A positive rating on the message means it was already submitted, because onClick stores
        // the rating there. A rebind therefore lands in this read-only branch.
        if (this.model.rating > 0) {
            // 已评价过，只展示结果

            this.ratingBar.setIsIndicator(true);
            this.submitButton.setVisibility(View.GONE);
            this.storeReviewButton.setVisibility(View.GONE);
            this.ratingBar.setRating(this.model.rating);
            // An optionId of 0 means no reason was chosen. onClick leaves it at 0 when the stars
            // are above optionsMaxRating or no button was checked.
            if (this.model.optionId == 0) {
                this.optionGroup.setVisibility(View.GONE);
            } else {
                for (RadioButton button : this.optionButtons) {
                    button.setClickable(false);
                }
                // Checks the button whose option id matches the saved one, relying on
                // optionButtons and options sharing indexes. For example, a saved id equal to
                // options.get(2).id checks the third button.
                for (int i = 0; i < this.optionButtons.size(); i++) {
                    RadioButton button = this.optionButtons.get(i);
                    if (this.model.optionId == options.get(i).id) {
                        button.setChecked(true);
                    }
                    button.setClickable(false);
                }
            }
        } else {
            // The starting star count comes from the app-wide evaluationRank, and the listener
            // starts its own rating from the same value.
            int tempRank = ChatApp.ChatAppHolder.getInstance().evaluationRank;

            this.ratingBar.setRating(tempRank);
            // Hidden here, but the EvaluationListener constructor on the next line runs
            // updateOptionVisibility at once. That call shows the group again when the starting
            // rank is between 1 and optionsMaxRating.
            this.optionGroup.setVisibility(View.GONE);
            EvaluationListener listener = new EvaluationListener();
            // A single listener object serves the button, the bar and the group, so all three
            // share its rating and checked state.
            this.submitButton.setOnClickListener(listener);
            this.ratingBar.setOnRatingBarChangeListener(listener);
            this.optionGroup.setOnCheckedChangeListener(listener);

            // Hides the chat input on whichever of the activity or fragment is tracked. onClick
            // shows it again after submitting.
            ChatMainActivity activity = ActivityTracker.getChatMainActivity();
            if (activity != null) {
                activity.setInputVisible(false);
            }

            final ChatMainFragment f = ActivityTracker.getChatFragment();
            if (f != null) {
                f.setInputVisible(false);
            }
        }

        // 商店评论内容
        if (this.model.type == 2) {
            // Only messages of type 2 with criticResultFlag equal to 1 show the result block and
            // may show the store prompt.
            if (1 == this.model.criticResultFlag)
            {

                // 打分结果的展示
                RelativeLayout layout_critic_result = (RelativeLayout) this.rootLayout.findViewById(
                        ResourceUtils.getIdentifier(this.context, "id", "ab__msg_critic_result2"));
                TextView textResult = ((TextView) this.rootLayout.findViewById(
                        ResourceUtils.getIdentifier(this.context, "id", "ab__critic_result2")));
                layout_critic_result.setVisibility(View.VISIBLE);
                textResult.setTextColor(Color.BLACK);
                textResult.setTextSize(10);
                textResult.setText(this.model.criticResult);


                // 应用商店评分结果的展示 -符合条件
                /*
                评分大于4时才会引导用户去商店评论
                 */
                if(this.model.rating > 4 && ChatApp.ChatAppHolder.getInstance().storeReviewEnabled){ // 评分大于4且开启了商店评论

                    // For example, a rating of 5 shows the prompt when storeReviewEnabled is true,
                    // while a rating of 4 never does.
                    RelativeLayout btnStoreReview = ((RelativeLayout) this.rootLayout.findViewById(
                            ResourceUtils.getIdentifier(this.context, "id", "ab__msg_store_review")));
                    TextView textStoreReview = ((TextView) this.rootLayout.findViewById(
                            ResourceUtils.getIdentifier(this.context, "id", "ab__store_review")));
                    btnStoreReview.setVisibility(View.VISIBLE);
                    textStoreReview.setTextColor(Color.BLACK);
                    textStoreReview.setTextSize(15);
                    textStoreReview.setText(this.model.storeReviewText);

                    // This button was hidden in the read-only branch and is shown again here. Its
                    // click hides it and opens the store page.
                    this.storeReviewButton.setVisibility(View.VISIBLE);

                    StoreReviewClickListener listener_storeReview = new StoreReviewClickListener();
                    this.storeReviewButton.setOnClickListener(listener_storeReview); // 点击跳转市场
                }
            }
        }
    }

    /**
     * Tracks the pending star rating and checked option while the user edits the card. It
     * implements all three callbacks so the shared state stays consistent.
     */
    final class EvaluationListener
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, RatingBar.OnRatingBarChangeListener {
        /**
         * The 5 is overwritten in the constructor by evaluationRank.
         */
        private int rating = 5;
        /**
         * -1 means no option is checked. It is reset on every star change because clearCheck drops
         * the selection.
         */
        private int checkedId = -1;
        private int selectedOptionId;

        /**
         * Applies the visibility rules for the starting rating right away, so the option group and
         * submit state match the stars shown.
         */
        public EvaluationListener() {
            this.rating = ChatApp.ChatAppHolder.getInstance().evaluationRank;
            updateOptionVisibility();
        }

        public final void onClick(View view) {
            // Stays 0 when the stars are above optionsMaxRating or when no button is checked.
            selectedOptionId = 0;
            // Child i of the group maps to options.get(i) because bindData added the buttons in
            // list order. For example, checking the second button picks options.get(1).id.
            if (this.rating <= evaluation.optionsMaxRating) {
                int i = 0;
                while (i < optionGroup.getChildCount()) {
                    if (((RadioButton)optionGroup.getChildAt(i)).isChecked())
                    // 返回选中选项的index，根据该index取得选项
                    {

                        selectedOptionId = evaluation.options.get(i).id; // option中取id
                        break;
                    }


                    i++;
                }
            }
            Iterator<RadioButton> optButtonIterator = optionButtons.iterator();
            while (optButtonIterator.hasNext()) {
                RadioButton ratingButton = optButtonIterator.next();
                ratingButton.setClickable(false);
            }

            // Locks the stars and removes submit, so the same card cannot send again.
            EvaluationView.this.ratingBar.setIsIndicator(true);
            EvaluationView.this.submitButton.setVisibility(View.GONE);
            // Writing the rating back onto the message makes any later bindData take the read-only
            // branch.
            EvaluationView.this.model.rating = this.rating;
            EvaluationView.this.model.optionId = this.selectedOptionId;

            if (ActivityTracker.getChatMainActivity() != null) {
                ChatMainActivity c_activity = ActivityTracker.getChatMainActivity();
                int i = this.rating;
                int z = this.selectedOptionId;

                // The request goes out and needEvaluation is cleared only when connected. The
                // input is shown again either way.
                if (c_activity.checkConnected()) {
                    EvaluationRequest request = new EvaluationRequest(i, z);
                    ChatClient.getInstance();
                    ChatClient.send(request);
                    ChatApp.ChatAppHolder.getInstance().needEvaluation = false;
                }
                ActivityTracker.getChatMainActivity().setInputVisible(true);
            }
            // Checked independently of the activity branch above. When both an activity and a
            // fragment are tracked and connected, both branches send.
            if (ActivityTracker.getChatFragment() != null) {
                ChatMainFragment f = ActivityTracker.getChatFragment();
                int i = this.rating; // 记录星级
                int z = this.selectedOptionId;

                if (f.checkConnection()) // 连接可用时发送评价
                {
                    EvaluationRequest request;
                    request = new EvaluationRequest(i, z);
                    ChatClient.getInstance();
                    ChatClient.send(request);
                    ChatApp.ChatAppHolder.getInstance().needEvaluation = false;
                }
                ActivityTracker.getChatFragment().setInputVisible(true);
            }
        }

        public final void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
            // The float star value is truncated, so a half star such as 3.5 counts as 3.
            this.rating = (int)value;
            updateOptionVisibility();
        }

        /**
         * Zero stars hides both the option group and submit. At or below optionsMaxRating, the
         * group is shown, any check is cleared, and submit is dimmed to alpha 80 and disabled
         * until an option is checked. Above that limit, the group is hidden and submit is enabled
         * at full alpha 255. With optionsMaxRating 3, for example, 2 stars requires an option
         * while 4 stars can submit directly.
         */
        private void updateOptionVisibility()
        {
            if (this.rating == 0)
            {
                EvaluationView.this.optionGroup.setVisibility(View.GONE);
                EvaluationView.this.submitButton.setVisibility(View.GONE);
                return;
            }
            if (this.rating <= EvaluationView.this.evaluation.optionsMaxRating) {
                if (EvaluationView.this.optionGroup.getVisibility() != View.VISIBLE)
                    EvaluationView.this.optionGroup.setVisibility(View.VISIBLE);
                this.checkedId = -1;
                EvaluationView.this.optionGroup.clearCheck();
                EvaluationView.this.submitButton.getBackground().setAlpha(80);
                EvaluationView.this.submitButton.setEnabled(false);
            }
            else {
                if (EvaluationView.this.optionGroup.getVisibility() != View.GONE)
                    EvaluationView.this.optionGroup.setVisibility(View.GONE);
                EvaluationView.this.submitButton.setEnabled(true);
                EvaluationView.this.submitButton.getBackground().setAlpha(255);
            }
            if (EvaluationView.this.submitButton.getVisibility() != View.VISIBLE)
                EvaluationView.this.submitButton.setVisibility(View.VISIBLE);
            // Scrolls each tracked message list to its last row, so the card that just changed
            // size stays in view.
            if (ActivityTracker.getChatMainActivity() != null)
            {
                ListView activityListView = ActivityTracker.getChatMainActivity().messageList;
                activityListView.setSelection(activityListView.getCount() - 1);
            }
            if (ActivityTracker.getChatFragment() != null)
            {
                ListView fragmentListView = ActivityTracker.getChatFragment().messageList;
                fragmentListView.setSelection(fragmentListView.getCount() - 1);
            }
        }

        /**
         * RadioGroup reports -1 when the check is cleared, as clearCheck in updateOptionVisibility
         * does. So only a real selection enables submit here.
         */
        public final void onCheckedChanged(RadioGroup group, int checkedId){
            this.checkedId = checkedId;
            Logger.getInstance();
            Logger.log("checkid=" + this.checkedId);
            if (this.checkedId >= 0)
            {
                 // 在选中了一个后，背景透明度变化
                EvaluationView.this.submitButton.getBackground().setAlpha(255);
                EvaluationView.this.submitButton.setEnabled(true);
            }
        }
    }


    /**
     *
     * Elva商店评论 单点事件拦截
     */
    final class StoreReviewClickListener implements View.OnClickListener {

        public StoreReviewClickListener(){

        }

        /**
         * Hides the button first, then opens the app's page through a market URI. If no app
         * handles that, it falls back to the store's web page. If neither resolves, nothing opens.
         */
        @Override
        public void onClick(View v) {
            // Elva 商店评论
            EvaluationView.this.storeReviewButton.setVisibility(View.GONE);
            if (ActivityTracker.getChatMainActivity() != null) {
                ChatMainActivity activity = ActivityTracker.getChatMainActivity();

                System.out.println("elva start store review!!!");
                String pkg = activity.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);  // 跳转市场评论
                intent.setData(Uri.parse("market://details?id=" + pkg));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            }
            if (ActivityTracker.getChatFragment() != null) {
                final ChatMainFragment f = ActivityTracker.getChatFragment();
                System.out.println("elva start2 store review!!!");
                String PKGName = f.getActivity().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);  // 跳转市场评论
                intent.setData(Uri.parse("market://details?id="+PKGName));
                // Same flow as the activity branch, but the package name and package manager come
                // from the fragment's activity and the fragment starts the intent.
                if(intent.resolveActivity(f.getActivity().getPackageManager()) != null){
                    f.startActivity(intent);
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PKGName));
                    if(intent.resolveActivity(f.getActivity().getPackageManager()) != null){
                        f.startActivity(intent);
                    }
                }
            }

        }
    }


}
