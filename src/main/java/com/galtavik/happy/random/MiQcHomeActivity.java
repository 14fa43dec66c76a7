package com.galtavik.happy.random;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.events.EventType;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityQcHomeBinding;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.dialog.ReviewFailedDialogFragment;
import com.galtavik.happy.module.dialog.SuccessManagerMessageDialog;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.module.maintanance.MaintenanceManager;
import com.galtavik.happy.module.messages.converstions.list.AdUnreadResource;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.prop.PropFiles;

import io.reactivex.functions.Consumer;

public class MiQcHomeActivity extends MiVideoChatActivity<ActivityQcHomeBinding> implements QcHomeViewPager.MessageIconListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.b6;
    }

    @Override
    public final void initContent() {
        overridePendingTransition(R.anim.x, R.anim.v);
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        winParams.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().setAttributes(winParams);
        binding.viewPager.init();
        binding.viewPager.setUpdateMessageIconListener(this);
        binding.viewPager.selectPage(1);
        co.weldania.core.ChatSdk.events().sourceOnMain()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(co.weldania.core.events.ChatEvent.a(EventType.PopManagerMessageDialog))
                .subscribe((Consumer<co.weldania.core.events.ChatEvent>) chatEvent -> {
                    ChatMessage message = ChatItemFactory.createItem(chatEvent.message);
                    if (messageDialog != null){
                        messageDialog.dismiss();
                    }
                    ManagerMessage managerMessage = (ManagerMessage)message;

                    if (TextUtils.equals(managerMessage.action, "a2")) {
                        messageDialog = ReviewFailedDialogFragment.newInstance(MiQcHomeActivity.this, managerMessage.title, managerMessage.text,
                                managerMessage.action);
                        messageDialog.setCancelable(false);
                        messageDialog.show(getSupportFragmentManager(), "SuccessManagerMessageDialog");
                    } else {
                        messageDialog = SuccessManagerMessageDialog
                                .newInstance(MiQcHomeActivity.this, managerMessage.title, managerMessage.text, managerMessage.action);
                        messageDialog.setCancelable(false);
                        messageDialog.show(getSupportFragmentManager(), "SuccessManagerMessageDialog");
                    }
                    // mark the message as read and notify the thread
                    if(message.getMessage()!=null && chatEvent.thread!=null) {
                        message.getMessage().setIsRead(true);
                        DaoCore.daoSession.getMessageDao().update(message.getMessage());
                        co.weldania.core.ChatSdk.events().source().onNext(co.weldania.core.events.ChatEvent.threadUpdated(chatEvent.thread));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        binding.bottomView.setListener(new QcBottomView.CheckListener() {
            @Override
            public void onButtonChecked(int index) {
                binding.viewPager.selectPage(index);
                if (index == 0) {//底部第一个入口点击
                    EventTracker.trackStarQuickMatchMessageClick();
                } else if (index == 2) {
                    EventTracker.trackStarQuickMatchMeClick();
                }
            }
        });
        AdUnreadResource.getInstance().observe(this, (Observer<Resource<Integer>>) resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        binding.viewPager.updateBadge(resource.data, 0);
                        break;
                }
            }

        });
        PropFiles.init();
        MaintenanceManager.getInstance().checkMaintenance(bindUntilEvent(ActivityEvent.DESTROY));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MiQcHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private long lastBackPressTime = 0;//记录回退时间，用于判断两次连续回退界面事件，用于退出应用

    /*
    如果在其他界面，则退回到第1页；
    如果在当前界面，两次回退间隔小于2秒则退出，否则提示
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = binding.viewPager.getCurrentFragment();
        if (UIHelper.dispatchBackable(fragment)) {
            return;//先在各自界面内退栈
        }

        if (!(fragment instanceof RandomChatFragment)) {
            lastBackPressTime = 0;
            binding.viewPager.selectPage(1);
            binding.bottomView.updateCheckUI(1);
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < 2000) {
            NotificationDispatcher.cancelAll();

            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            UIHelper.showToast(getString(R.string.d3));
        }
    }

    @Override
    public final void onBadgeUpdated(int totalCount, int tabIndex) {
        binding.bottomView.setBadgeVisible(tabIndex,totalCount > 0);
    }

    BaseDialogFragment messageDialog;

    @Override
    public void onStart() {
        super.onStart();
        MiApp.getInstance().flag = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        MiApp.getInstance().flag = false;
    }
}
