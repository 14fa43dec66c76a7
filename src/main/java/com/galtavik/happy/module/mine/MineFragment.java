package com.galtavik.happy.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.match.MatchHintPanel;
import com.galtavik.happy.module.messages.converstions.data.ConversationListener;
import com.galtavik.happy.module.messages.converstions.data.ConversationDataManager;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.Refreshable;
import com.galtavik.happy.ui.widgets.WorkInfoDialog;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

public class MineFragment extends MineFragment2 implements View.OnClickListener, AppPreferences.ConfigChangeListener, ConversationListener, Refreshable {

	MatchHintPanel guideOverlay;
	Conversation conversation;
	private VCProto.WorkInfo workInfo;

	public static MineFragment newInstance2() {
		Bundle args = new Bundle();
		MineFragment fragment = new MineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initContent() {
		ConversationDataManager.getInstance().getThreadWatcher().addListener(this);
		super.initContent();
		binding.actionLayout.setVisibility(View.GONE);
		binding.phoneBindingView.setVisibility(View.GONE);
		binding.statsLayout.setVisibility(View.VISIBLE);
		if (InfoManager.getInstance() != null
				&& InfoManager.getInstance().getAccountInfo() != null
				&& InfoManager.getInstance().getAccountInfo().goddessAccount != null) {
			binding.nameView.setText(getResources().getString(R.string.a06, InfoManager.getInstance().getAccountInfo().goddessAccount.videoChatPrice));
		}
		binding.frameContainer.setOnClickListener(this);
		binding.mineItemView.setNewVisible(!AppPreferences.getInstance().getBoolean("has_show_goddess_video_chat_price_page") ? View.VISIBLE : View.GONE);
		AppPreferences.getInstance().addConfigChangeListener(this);
	}

	@Override
	protected void refreshUserInfo() {
		super.refreshUserInfo();
		ApiProvider.requestTopFans(this.bindUntilEvent(FragmentEvent.DESTROY),
				0,
				wrapApiCallback(new ApiCallback<VCProto.RankResponse>() {
					@Override
					public void onSuccess(VCProto.RankResponse msg) {
						VCProto.UserVCard[] fans = msg.topFans;
						if (fans == null || fans.length == 0) {
							return;
						}
						String[] data = new String[fans.length < 3 ? fans.length : 3];
						for (int i = 0; i < data.length; i++) {
							data[i] = fans[i].avatarUrl;
						}
						binding.topFansView.setData(data);
					}

					@Override
					public void onFail(String msg) {

					}
				}));
		String jid = InfoManager.getInstance().getManagerJid();
		if (!TextUtils.isEmpty(jid)) {
			ChatManager.getInstance().prepare();
			ChatMessageHolder.openThread(jid)
					.subscribe(new Consumer<co.weldania.core.dao.Thread>() {
						@Override public void accept(co.weldania.core.dao.Thread thread) throws Exception {
							getConversation(thread.getId());
						}
					}, new Consumer<Throwable>() {
						@Override public void accept(Throwable throwable) throws Exception {

						}
					});
		}
		if (InfoManager.canEditWork()) {
			UIHelper.addPaddingBottom4List(binding.infoLayout);
		}
	}

	private void getConversation(long threadId) {
		showLoading();
		RxHelper.subscribe(ConversationDataManager.getInstance().getThreadSource().loadByThreadId(threadId),
				new Consumer<Conversation>() {
					@Override
					public void accept(Conversation conversation) throws Exception {
						if (conversation != null) {
							MineFragment.this.conversation = conversation;
							updateUnread(conversation.unreadCount);
							hideLoading();
						}
					}
				},
				new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						hideLoading();

					}
				});
	}

	@Override
	protected void showAge(VCProto.MainInfoResponse mainInfo) {
		if (mainInfo == null || userProfile == null) {
			return;
		}
		int age = AgeCalculator.calculateAge(mainInfo.serverTime, userProfile.getBirthday());
		setCountText(binding.includedUser.ageView, age);
		workInfo = mainInfo.workInfo;
	}

	@Override
	protected void showAccountInfo(VCProto.AccountInfo info) {
		if (info == null) {
			return;
		}
		binding.includedUser.idView.setText("ID:" + info.id);
		if (info.anchorAccount != null) {
			long charm = info.anchorAccount.charms;
			binding.includedUser.charmsView.setText(String.valueOf(charm));
		}
		if (info.goddessAccount != null) {
			binding.nameView.setText(getResources().getString(R.string.a06, info.goddessAccount.videoChatPrice));
		}
	}

	@Override
	public void onEmptyClick1(View view) {
		if (conversation == null) {
			return;
		}
		MiMessageChatActivity.startAsManager(getActivity(), conversation.jid);
		EventTracker.trackEvent("event_my_manager_click");

	}

	@Override
	public void onEmptyClick2(View view) {
		MiTopFansActivity.start(getActivity());

	}

	@Override
	public void onEmptyClick3(View view) {
		MiWorkReportActivity.start(getActivity());
	}

	@Override
	public void onEmptyClick4(View view) {
		if (workInfo != null) {
			WorkInfoDialog workInfoDialog = new WorkInfoDialog(getActivity());
			workInfoDialog.bind(workInfo, new WorkInfoDialog.OnConfirmListener() {
				@Override
				public void onConfirm() {
					workInfo.hasConfirm = true;
					VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
					if (mainInfo != null) {
						mainInfo.workInfo = workInfo;
						InfoManager.getInstance().setMainInfo(mainInfo);
					}
				}
			});
			workInfoDialog.show();
		} else {
			Toast.makeText(getActivity(), R.string.pe, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onThreadAdded(Conversation thread) {
		if (thread == null || conversation == null) {
			return;
		}
		if (TextUtils.equals(thread.jid, conversation.jid)) {
			updateUnread(thread.unreadCount);
		}
	}

	@Override
	public void onThreadUpdated(Conversation thread) {

		if (thread == null || conversation == null) {
			return;
		}
		if (TextUtils.equals(thread.jid, conversation.jid)) {
			updateUnread(thread.unreadCount);
		}
	}

	private void updateUnread(int unreadCount) {
		binding.msgItemView.updateUnread(unreadCount);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			if (getActivity() != null) {
				getActivity();
			}
		}
	}

	@Override
	public void onChange(VCProto.MainInfoResponse response) {
		showAge(response);
		if (response == null || response.workInfo == null)
			return;
		if (response.workInfo.editStatus == 1) refreshUserInfo();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		ConversationDataManager.getInstance().getThreadWatcher().removeListener(this);
		AppPreferences.getInstance().removeConfigChangeListener(this);
	}

	@Override public void onClick(View v) {
		if(v.getId() == R.id.k5){
			Intent intent = new Intent(getActivity(), GoddessVideoChatPriceSettingActivity.class);
			intent.putExtra("source", "me");
			getActivity().startActivityForResult(intent, 10001);
		}
	}

	@Override public void onConfigChanged(AppPreferences.Event<?> event) {
		if(event.matchesKey("has_show_goddess_video_chat_price_page")) {
			binding.mineItemView.setNewVisible(!AppPreferences.getInstance().getBoolean("has_show_goddess_video_chat_price_page") ? View.GONE : View.INVISIBLE);
		}
	}

	@Override public boolean onBackPressed() {
		// the overlay is showing while its view is attached to a parent
		if (guideOverlay != null && guideOverlay.rootView != null && guideOverlay.rootView.getParent() != null) {
			guideOverlay.close();
			guideOverlay = null;
			return true;
		}
		return false;
	}
}
