/*
 * Runs the app's main screen: a bottom navigation bar whose menu and first tab depend on two
 * stored flags, the review flag and the user's role, and which swaps one fragment per tab by
 * hiding and showing it. Each tab fragment is created once and kept under its class-name tag.
 * initContent does the one-time setup when the content is built: XMPP and login listeners,
 * chat-event subscriptions, the first-run permission prompt, the rating timer, rewards, unread
 * badges and violation detection, and onDestroy undoes the registrations. The fields isVipUser,
 * enableDiscover and enableMatch are set once in initContent and read again by back handling and
 * badge placement, so they must match the chosen menu. Connection events lead to a reconnect
 * toast, a conflict screen or a new login, and they start or stop the live status socket.
 */
package com.galtavik.happy.module.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.xmpp.XMPPManager;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.databinding.GoddessWallGuideLayoutBinding;
import com.galtavik.happy.databinding.ActivityHomeBinding;
import com.galtavik.happy.databinding.DialogPermissionRequestBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.ActivityHolder;
import com.galtavik.happy.module.activities.enums.EntryType;
import com.galtavik.happy.module.activities.entry.ActivityRegistry;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.billing.BillingFlow;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.BillingSession;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.dialog.DialogHelper;
import com.galtavik.happy.module.dialog.DialogManager;
import com.galtavik.happy.module.dialog.SuccessManagerMessageDialog;
import com.galtavik.happy.module.dialog.MiConnectConflictActivity;
import com.galtavik.happy.module.dialog.RatingTimerObserver;
import com.galtavik.happy.module.dialog.ReviewFailedDialogFragment;
import com.galtavik.happy.module.discovery.DiscoveryFragment;
import com.galtavik.happy.module.discovery.DiscoveryTabFragment;
import com.galtavik.happy.module.greet.MiGreetActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.info.MainInfoListener;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.module.login.connection.LoginListener;
import com.galtavik.happy.module.login.connection.LoginListenerManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.login.MigrateSuccessDialog;
import com.galtavik.happy.module.maintanance.MaintenanceManager;
import com.galtavik.happy.module.match.MatchFragment;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.converstions.BaseConversationsFragment;
import com.galtavik.happy.module.messages.converstions.list.AdUnreadResource;
import com.galtavik.happy.module.messages.converstions.list.ThreadUnreadResource;
import com.galtavik.happy.module.messages.source.FriendListSource;
import com.galtavik.happy.module.mine.MineFragment;
import com.galtavik.happy.module.mine.MineFragment2;
import com.galtavik.happy.module.mine.MatchHintRunnable;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.module.notify.LiveStatusSocket;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.permission.PermissionDismissListener;
import com.galtavik.happy.module.permission.PermissionHandler;
import com.galtavik.happy.module.permission.PermissionItem;
import com.galtavik.happy.module.permission.PermissionItemBinder;
import com.galtavik.happy.module.permission.PermissionRequestListener;
import com.galtavik.happy.module.rank.RankTabsFragment;
import com.galtavik.happy.module.splash.MiSplashActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.module.upgrade.MiUpgradeIntentService;
import com.galtavik.happy.module.violation.ViolationActivity;
import com.galtavik.happy.module.violation.ViolationDetector;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.random.RandomChatFragment;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.Refreshable;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.StartupHelper;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.init.AppInitializer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.sm.StreamManagementException;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;


public class HomeActivity extends MiVideoChatActivity<ActivityHomeBinding>
  implements BottomNavigationView.OnNavigationItemSelectedListener, AppPreferences.ConfigChangeListener,
        MainInfoListener, LoginListener, DialogManager.OnDismissListener,
        Runnable,
        EasyPermissions.PermissionCallbacks
{

  /**
   * Created near the end of initContent. onDestroy ends the BI session under its sessionId only
   * when this was set.
   */
  private BillingSession billingHelper;
  /**
   * Time of the last Disconnected event that scheduled the reconnect toast. It is reset to 0 on
   * Authenticated, so the next disconnect always schedules the toast again.
   */
  private long lastDisconnectTime;
  /**
   * Built in initContent on the UI thread. It posts this activity's run(), which shows the
   * reconnect toast, so it must exist before any Disconnected event arrives.
   */
  private Handler reconnectHandler;
  /**
   * The manager-message dialog shown last. It is dismissed before a new one is assigned, so at
   * most one stays on screen.
   */
  BaseDialogFragment activeDialog;
  /**
   * Badges keyed by bottom-navigation item position. The map is created lazily in updateBadge and
   * cleared and nulled in onDestroy.
   */
  private Map<Integer, Badge> badgeViews;
  /**
   * The fragment now shown in the container. Only onNavigationItemSelected assigns it; back
   * handling, resume, permission and activity-result code branch on its type.
   */
  private Fragment currentFragment;
  /**
   * Started from initContent and again from onNewIntent through subscribeViolationMessages. Its
   * disposables are disposed in onDestroy.
   */
  private ViolationDetector violationLogger = new ViolationDetector("home");
  /**
   * Set by the chatbot init callback. Once it is true, initChatbot skips initialisation and only
   * handles the notification extras.
   */
  private boolean chatbotInitialized;
  /**
   * Added to the XMPP connection in initContent and removed in onDestroy. Only connect and error
   * events do any work here.
   */
  private ConnectionListener xmppConnectionListener = new ConnectionListener() {
    @Override
    public void connected(XMPPConnection xmppConnection) {
      // Only anchor users reconnect the live status socket on an XMPP connect, and only when the
      // network is available.
      if (InfoManager.isAnchorUser()
              && DisplayUtils.isNetworkAvailable(MiApp.getInstance())) {
        LiveStatusSocket.getInstance().connectIfNeeded();
      }
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {

    }

    @Override
    public void connectionClosed() {
    }

    @Override
    public void connectionClosedOnError(Exception e) {
      // Only stream-management failures are tracked; other close errors pass silently.
      if (e instanceof StreamManagementException) {
        EventTracker.trackXmppStreamManager(e.toString());
      }
    }

    @Override
    public void reconnectingIn(int i) {

    }

    @Override
    public void reconnectionFailed(Exception e) {

    }

    @Override
    public void reconnectionSuccessful() {
    }

  };

  /**
   * Launches Home with no extras, so initContent shows no migration dialog and calls
   * initHomeRewards at once.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, HomeActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(starter);
  }

  /**
   * A null bundle is allowed and simply adds no extras.
   */
  public static void startWithBundle(Context context, Bundle bundle) {
    Intent starter = new Intent(context, HomeActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    if (bundle != null) {
      starter.putExtras(bundle);
    }
    context.startActivity(starter);
  }

  /**
   * Starts the home screen and shows the migration success dialog for the given user.
   */
  public static void startWithUser(Context context, String userName, String channel) {
    // A non-null userName makes initContent show the migration dialog and delay initHomeRewards
    // until its confirm button is pressed; channel is only passed to tracking.
    Intent starter = new Intent(context, HomeActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    starter.putExtra("userName", userName);
    starter.putExtra("channel", channel);
    context.startActivity(starter);
  }

  /**
   * Combines startWithBundle and startWithUser: the bundle extras are copied first, then userName
   * and channel are written on top.
   */
  public static void startWithBundleAndUser(Context context, Bundle bundle, String userName, String channel) {
    Intent starter = new Intent(context, HomeActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    if (bundle != null) {
      starter.putExtras(bundle);
    }
    starter.putExtra("userName", userName);
    starter.putExtra("channel", channel);
    context.startActivity(starter);
  }

  /**
   * The three indexes are read only in onNewIntent; initContent ignores them. The first index is a
   * bottom-navigation position, and the other two are passed to RankTabsFragment.selectTab.
   */
  public static void startWithTabs(Context context, int tab1, int tab2, int tab3) {
    Intent starter = new Intent(context, HomeActivity.class);
    starter.putExtra("first_tab_index", tab1);
    starter.putExtra("second_tab_index", tab2);
    starter.putExtra("third_tab_index", tab3);
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  public boolean usesDefaultToolbar() {
    return true;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.as;
  }

  @Override
  public void initContent() {
    // Starts the socket before the session check below, so it runs even when this screen finishes
    // at once.
    LiveStatusSocket.getInstance().start();

    // The listener is attached only if a connection already exists; any failure is printed and
    // setup goes on.
    try {
      if (XMPPManager.shared().getConnection() != null)
        XMPPManager.shared().getConnection().addConnectionListener(xmppConnectionListener);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // With a sessionToken set, the screen finishes and reopens the splash screen, and all setup
    // below is skipped, including creating reconnectHandler.
    if (sessionToken != null) {
      finish();
      MiSplashActivity.start(this);
      return;
    }

    if (AppPreferences.getInstance().getBoolean("need_show_greet_anchor_function")) {
      // The flag is cleared before the request, so the greet flow is tried once even if the
      // request fails.
      AppPreferences.getInstance().putBoolean("need_show_greet_anchor_function", false);
      // The greet screen opens once, over Home, with the anchors the server suggests; anchors get none.
      if (!InfoManager.isAnchorUser()) {
        ApiHelper.requestAutoGreetList(bindUntilEvent(ActivityEvent.DESTROY), LanguageManager.getInstance().getLocale().getLanguage(),
                new ApiCallback<VCProto.UserAutoGreetResponse>() {
          @Override
          public void onSuccess(VCProto.UserAutoGreetResponse response) {
            // The greet screen opens only on status 1 with at least one suggested entry, and it
            // receives Home's own launch extras.
            if (response.status == 1 && response.msgToAnchor.length > 0) {
              MiGreetActivity.start(HomeActivity.this, response, getIntent().getExtras());
            }
          }

          @Override
          public void onFail(String reason) {
          }
        });
      }
    }

    NotificationDispatcher.getInstance();
    enableDiscover = AppPreferences.getInstance().getBoolean("enable_discover");
    enableMatch = AppPreferences.getInstance().getBoolean("enable_match");
    // isVipUser takes the review flag. Review users always get menu d with tab sp, whatever the
    // two stored flags say.
    isVipUser = InfoManager.isForReview();
    // Anchors and role 102 never get the discovery tab, whatever the stored flag says.
    if (InfoManager.isAnchorUser() || InfoManager.getInstance().getRole() == 102) enableDiscover = false;
    @MenuRes int menuRes;
    @IdRes int checkId;
    if (isVipUser) {
      menuRes = R.menu.d;
      checkId = R.id.sp;
    } else {
      // Menu table for non-review users: discover only gives menu c opening on ss; match only
      // gives d on sp; neither gives b on sr; both give a on sp. onBackPressed and the badge index
      // code repeat this same case split.
      if (enableDiscover && !enableMatch) {
        menuRes = R.menu.c;
        checkId = R.id.ss;
      } else if (!enableDiscover && enableMatch) {
        menuRes = R.menu.d;
        checkId = R.id.sp;
      } else if (!enableDiscover && !enableMatch) {
        menuRes = R.menu.b;
        checkId = R.id.sr;
      } else {
        menuRes = R.menu.a;
        checkId = R.id.sp;
      }
    }
    binding.bottomNavigation.inflateMenu(menuRes);
    binding.bottomNavigation.enableShiftingMode(false);
    binding.bottomNavigation.enableItemShiftingMode(false);
    binding.bottomNavigation.enableAnimation(false);
    binding.bottomNavigation.setItemIconTintList(null);
    binding.bottomNavigation.setTextSize(10f);
    binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
    // Selected last, after the listener is set, so onNavigationItemSelected runs for the default
    // tab and sets currentFragment.
    binding.bottomNavigation.setSelectedItemId(checkId);

    reconnectHandler = new Handler();

    // Registers for login callbacks such as onConnectionEvent; onDestroy removes this screen
    // again.
    LoginListenerManager.getInstance().addListener(this);
    MiUpgradeIntentService.start(this);

    DialogHelper ratingHelper = DialogHelper.Holder.INSTANCE;
    // The rating flow is only prepared when the rating was never shown and the user is not in
    // review.
    ratingHelper.rateShowed = AppPreferences.getInstance().getBoolean("rate_showed");
    ratingHelper.forReview = InfoManager.isForReview();
    if (!ratingHelper.rateShowed && !ratingHelper.forReview) {
      ratingHelper.firstEnterHomeTime = AppPreferences.getInstance().getLong("first_enter_home");
      // Zero means no first visit was recorded, so the current time is stored once and reused on
      // later launches.
      if (ratingHelper.firstEnterHomeTime == 0L) {
        ratingHelper.firstEnterHomeTime = System.currentTimeMillis();
        AppPreferences.getInstance().putLong("first_enter_home", ratingHelper.firstEnterHomeTime);
      }
      VCProto.RatingInfo ratingInfo = DialogHelper.getRatingInfo();
      // Only plan 2 starts a timer here. A null rating info or any other plan leaves ratingTimer
      // unset.
      if (ratingInfo != null && ratingInfo.plan == 2) {
        new StringBuilder("rating ").append(ratingInfo.plan).append(" delay ").append(ratingInfo.delayTime);
        // Ticks every second on the main thread until the rating dialog is due
        ratingHelper.ratingTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RatingTimerObserver(ratingHelper, ratingInfo));
      }
    }

    // Cleared on every build of Home.
    AppPreferences.getInstance().putBoolean("clipboard_migrate_enabled", false);

    String userName = getIntent().getStringExtra("userName");
    String channel = getIntent().getStringExtra("channel");
    if (userName != null) {
      MigrateSuccessDialog migrateDialog = MigrateSuccessDialog.newInstance(userName, DisplayUtils.getDeviceId(this));
      // Rewards wait for the confirm click. dismissAllowingStateLoss lets the click dismiss the
      // dialog even after the state is saved.
      migrateDialog.confirmListener = v -> {
        migrateDialog.dismissAllowingStateLoss();
        initHomeRewards();
      };
      migrateDialog.show(this.getSupportFragmentManager(), "MigrateSuccessDialog");
      EventTracker.trackRemoveSuccessDialogShow(channel);
    } else {
      // With no userName extra there is no dialog, so rewards start at once.
      initHomeRewards();
    }

    initChatbot();

    // Main-info changes arrive in onChange; the listener is removed in onDestroy.
    InfoManager.getInstance().addMainInfoListener(this);

    // Any ObtainMainInfo chat event triggers a main-info refresh with no callback. The
    // subscription lasts until DESTROY.
    co.weldania.core.ChatSdk.events().sourceOnMain().compose(bindUntilEvent(ActivityEvent.DESTROY))
            .filter(co.weldania.core.events.ChatEvent.a(EventType.ObtainMainInfo)).subscribe(new Consumer<co.weldania.core.events.ChatEvent>() {
      @Override
      public void accept(co.weldania.core.events.ChatEvent event) throws Exception {
        InfoManager.getInstance().refreshMainInfo(null);
      }
    });

    DialogManager.getInstance().addDialog(this);

    // Shows a dialog for each PopManagerMessageDialog event. Anything thrown inside accept is
    // passed to the empty error consumer below, and that ends this subscription.
    co.weldania.core.ChatSdk.events().sourceOnMain().compose(bindUntilEvent(ActivityEvent.DESTROY))
            .filter(co.weldania.core.events.ChatEvent.a(EventType.PopManagerMessageDialog)).subscribe(new Consumer<co.weldania.core.events.ChatEvent>() {
      @Override
      public void accept(co.weldania.core.events.ChatEvent event) throws Exception {
        Message message = event.message;

        ChatMessage msg = ChatItemFactory.createItem(message);


        // The old dialog is dismissed first, even for action a5, where no new dialog is created.
        if (activeDialog != null) {
          activeDialog.dismiss();
        }

        ManagerMessage managerMessage = (ManagerMessage) msg;
        // Action a2 uses the review-failed dialog and every other action except a5 uses the
        // success dialog; both are non-cancelable and share one tag.
        if (TextUtils.equals(managerMessage.action, "a2")) {
          activeDialog = ReviewFailedDialogFragment.newInstance(HomeActivity.this, managerMessage.title, managerMessage.text, managerMessage.action);
          activeDialog.setCancelable(false);
          activeDialog.show(getSupportFragmentManager(), "SuccessManagerMessageDialog");
        } else if (TextUtils.equals(managerMessage.action, "a5")) {
          if (ActivityHolder.getInstance() != null) {
            ActivityHolder.getInstance();
          }
        } else {
          activeDialog = SuccessManagerMessageDialog.newInstance(HomeActivity.this,
                  managerMessage.title, managerMessage.text, managerMessage.action);
          activeDialog.setCancelable(false);
          activeDialog.show(getSupportFragmentManager(), "SuccessManagerMessageDialog");
        }
        // Mark the shown message as read and notify listeners
        if (msg.getMessage() != null && event.thread != null) {
          // The read flag is saved through the DAO and a threadUpdated event is then posted, so
          // thread views refresh their unread state.
          msg.getMessage().setIsRead(true);
          DaoCore.daoSession.getMessageDao().update(msg.getMessage());
          co.weldania.core.ChatSdk.events().source().onNext(co.weldania.core.events.ChatEvent.threadUpdated(event.thread));
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {

      }
    });

    StartupHelper.init();

    // Connects the unread-count resources to the tab badges.
    observeUnreadMessages();

    // First-run path: an explaining dialog lists the permissions and asks for them on confirm.
    // Later launches ask directly when any permission is missing. Both use request code 0, and the
    // results come back through onRequestPermissionsResult.
    if (!AppPreferences.getInstance().getBoolean("permission_prompt")) {
      ItemClickListener permissionRequester = new ItemClickListener() {
        @Override
        public void onItemClick(Object item) {
          if (!EasyPermissions.hasPermissions(HomeActivity.this, AppPermissions.PERMISSIONS)) {
            EasyPermissions.requestPermissions(HomeActivity.this, null, 0, AppPermissions.PERMISSIONS);
          }
        }
      };
      // The flag is stored before the dialog appears, so the explaining dialog shows only once
      // even if the app is closed meanwhile.
      AppPreferences.getInstance().putBoolean("permission_prompt", true);

      // Five rows, each with icon, text and a position from 0 to 4.
      List<Object> items = new ArrayList<>();
      items.add(new PermissionItem(R.drawable.a3x, R.string.t6, 0));
      items.add(new PermissionItem(R.drawable.a4g, R.string.t8, 1));
      items.add(new PermissionItem(R.drawable.a4j, R.string.t4, 2));
      items.add(new PermissionItem(R.drawable.a4n, R.string.ta, 3));
      items.add(new PermissionItem(R.drawable.a51, R.string.tf, 4));
      MultiTypeAdapter adapter = new MultiTypeAdapter(items);

      DialogPermissionRequestBinding permissionDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ek, null, false);
      // The binder must be registered before the list is bound, or the adapter cannot render
      // PermissionItem rows.
      adapter.register(PermissionItem.class, new PermissionItemBinder(null));
      permissionDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      permissionDialogBinding.recyclerView.setAdapter(adapter);

      // The transparent window lets the inflated layout's own background show. Since the dialog
      // can't be cancelled, only the close or confirm button dismisses it.
      Dialog dialog = new AlertDialog.Builder(this).setView(permissionDialogBinding.root).create();
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      dialog.setCancelable(false);

      permissionDialogBinding.closeButton.setOnClickListener(new PermissionDismissListener(dialog));
      // Confirm runs permissionRequester, which only asks when some permission is still missing.
      permissionDialogBinding.confirmButton.setOnClickListener(new PermissionRequestListener(permissionRequester, dialog));
      dialog.show();
    } else {
      if (!EasyPermissions.hasPermissions(HomeActivity.this, AppPermissions.PERMISSIONS)) {
        EasyPermissions.requestPermissions(HomeActivity.this, null, 0, AppPermissions.PERMISSIONS);
      }
    }

    billingHelper = new BillingSession();

    // Loads the current user from the server into InfoManager's profile; failures are ignored.
    ApiHelper.requestCurrentUserFromServer(this.bindUntilEvent(ActivityEvent.DESTROY), new ApiCallback<User>() {
      @Override
      public void onSuccess(User user) {
        InfoManager.getInstance().setUserProfile(UserProfile.convert(user));
      }

      @Override
      public void onFail(String errCode) {

      }
    });

    subscribeViolationMessages();

    // After the refresh answers, the profile edit screen opens when InfoManager allows editing
    // work.
    InfoManager.getInstance().refreshMainInfo(new ResponseCallback() {
      @Override
      public void onResponse(Object obj) {
        if (InfoManager.canEditWork()) {
          MiUserEditActivity.start(HomeActivity.this);
        }
      }
    });

    AppInitializer.init();

    // The friend list is refreshed on each build of Home until has_refresh_friend_relation is set.
    if (!AppPreferences.getInstance().getBoolean("has_refresh_friend_relation")) {
      FriendListSource.getInstance().refresh();
    }

    // Preference changes arrive in onConfigChanged; the listener is removed in onDestroy.
    AppPreferences.getInstance().addConfigChangeListener(this);

    showGoddessWallTip();

    // Bound to DESTROY, so the check is dropped when Home is destroyed.
    MaintenanceManager.getInstance().checkMaintenance(bindUntilEvent(ActivityEvent.DESTROY));
  }

  /**
   * The tip view laid over the window. Null or detached means the tip is not on screen.
   */
  private GoddessWallGuideLayoutBinding goddessWallBinding;

  public void showGoddessWallTip() {
    // Shows the tip only when it was never dismissed, match_female_count is above 4, the user is
    // no anchor and not in review, discovery is on and the tip is not already attached. The last
    // check prevents a second overlay.
    if (!AppPreferences.getInstance().getBoolean("has_show_goddess_wall_tip")
        && AppPreferences.getInstance().getLong("match_female_count") > 4
        && !UIHelper.isAnchor(InfoManager.getCurrentJid())
        && !InfoManager.isForReview()
        && enableDiscover
        && (goddessWallBinding == null || goddessWallBinding.root.getParent() == null)) {
      goddessWallBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.gp, null, false);
      // Right-to-left layouts use a separate background drawable.
      if (UIHelper.isRTL(MiApp.getInstance())) goddessWallBinding.root.setBackgroundResource(R.drawable.a34);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The tip starts 3/8 of the screen width in, less 62dp. Example: 1080px wide and dpToPx(62)
      // giving 186 yields 405 − 186 = 219px.
      params.setMarginStart(getResources().getDisplayMetrics().widthPixels * 3 / 8 - DisplayUtils.dpToPx(62));
      // Keeps the tip 35dp above the bottom navigation bar's height.
      params.bottomMargin = DisplayUtils.dpToPx(35) + UIHelper.getBottomNavigationBarHeight(this);
      params.gravity = Gravity.START | Gravity.BOTTOM;
      ((FrameLayout) getWindow().getDecorView()).addView(goddessWallBinding.root, params);
      // The show event is tracked once per install, tied to its own flag.
      if (!AppPreferences.getInstance().getBoolean("has_track_goddess_wall_guide")) {
        AppPreferences.getInstance().putBoolean("has_track_goddess_wall_guide", true);
        EventTracker.trackEvent("event_guide_click_goddesswall_show");
      }
    }
  }

  /**
   * Removes the tip and nulls the binding, so a later showGoddessWallTip inflates a new one.
   */
  public void hideGoddessWallTip() {
    if (goddessWallBinding != null && goddessWallBinding.root.getParent() != null) {
      ((ViewGroup) goddessWallBinding.root.getParent()).removeView(goddessWallBinding.root);
      this.goddessWallBinding = null;
    }
  }

  /**
   * Counts this Home start and passes the count to the rating dialog helper with source home, then
   * asks for the new-user reward and restores and resets billing.
   */
  void initHomeRewards() {
    int homeCount = incrementHomeCreateCount();
    DialogHelper.Holder.INSTANCE.show(this, homeCount, "home");

    requestNewUserReward();
    BillingManager.getInstance().restore();
    BillingFlow.getInstance().reset();
  }

  /**
   * Skipped for anchors and once get_coins is true; otherwise it sends action 1 to the reward API.
   */
  private static void requestNewUserReward() {
    if (InfoManager.isAnchorUser() || (AppPreferences.getInstance().getBoolean("get_coins"))) {
      return;
    }

    RequestParams params = new RequestParams();
    params.put("action", 1);

    RxHelper.subscribe(ApiProvider.requestNewUserReward(params),
            o1 -> {
              onNewUserRewardResponse(o1);
            },
            e -> {
              logNewUserRewardError(e);
            });
  }

  private static void onNewUserRewardResponse(VCProto.NewUserRewardResponse response) throws Exception {
    // Only status 1 marks free coins as available; other statuses change nothing.
    if (response.status == 1) {
      AppPreferences.getInstance().putBoolean("can_get_free_coins", true);
    }
  }

  private static void logNewUserRewardError(Throwable e) throws Exception {
    new StringBuilder("initGetCoinsDialog fail ").append(e.getMessage());
  }

  /**
   * The first call registers the chatbot init callback and runs AiHelpLauncher.handle. After the
   * callback fires, later calls only handle the notification extras; until then each call
   * registers again.
   */
  private void initChatbot() {
    if (chatbotInitialized) {
      handleNotificationExtras();
      return;
    }
    com.miraro.chatbot.g.a_2.a(new com.miraro.chatbot.g.a_2.b_2() {
      @Override
      public void a() {
        chatbotInitialized = true;
        handleNotificationExtras();
      }
    });
    AiHelpLauncher.handle(this);
  }

  /**
   * Reports an open from a system notification when the extras come from a help notification.
   * getIntent() here still returns the launch intent, because onNewIntent never calls setIntent.
   */
  private void handleNotificationExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null && AiHelpLauncher.isHelpNotification(bundle)) {
        AiHelpLauncher.reportOpen(bundle.getString("uid"), "system_notification");
      }
    }
  }

  /**
   * Reads, increments and stores the count, and returns the new value. Example: stored 0 gives 1,
   * which is saved and returned.
   */
  private static int incrementHomeCreateCount() {
    final String PREF_HOME_CREATE_TIMES = "home_create_times";
    int homeCount = AppPreferences.getInstance().getInt(PREF_HOME_CREATE_TIMES);
    AppPreferences.getInstance().putInt(PREF_HOME_CREATE_TIMES, ++homeCount);
    return homeCount;
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      // Each missing index defaults to 0. The first one picks a bottom-navigation position, not a
      // menu id.
      int tabIndex = intent.getIntExtra("first_tab_index", 0);
      int rankSubIndex = intent.getIntExtra("second_tab_index", 0);
      int rankTopGiverIndex = intent.getIntExtra("third_tab_index", 0);
      binding.bottomNavigation.setCurrentItem(tabIndex);
      // Rank sub tabs can only be selected if the tab switch above made a RankTabsFragment current.
      if (this.currentFragment instanceof RankTabsFragment) {
        ((RankTabsFragment) currentFragment).selectTab(rankSubIndex, rankTopGiverIndex);
      }
    } else {
      // A null intent goes back to the first tab.
      binding.bottomNavigation.setCurrentItem(0);
    }

    // Repeats part of initContent's setup for the new intent: the upgrade check, chatbot handling,
    // dialog registration and violation detection.
    MiUpgradeIntentService.start(this);
    initChatbot();

    DialogManager.getInstance().addDialog(this);
    subscribeViolationMessages();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Tracked on every start, including a return from the background.
    EventTracker.trackEvent("user_initiative_active");
  }

  @Override
  public void onResume() {
    // An exception from the base onResume is printed, and the rest of this method still runs.
    try {
      super.onResume();
    } catch (Exception e) {
      e.printStackTrace();
    }

    LiveStatusSocket.getInstance().connectIfNeeded();

    // Chat messages pop a notification unless the messages tab is visible; onPause enables them
    // again.
    if (this.currentFragment instanceof MessagesFragment) {
      ChatManager.getInstance().popEnabled = false;
    } else {
      ChatManager.getInstance().popEnabled = true;
    }

    final AdUnreadResource messageRes = AdUnreadResource.getInstance();

    // Refreshing makes observeUnreadMessages' observer update the badge.
    messageRes.refresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    ChatManager.getInstance().popEnabled = true;
  }

  /**
   * Handles connection states one by one; every branch except Authenticated stops the live status
   * socket, and Authenticated starts it again.
   */
  @Override
  public final void onConnectionEvent(EventType status) {
    new StringBuilder("onNetworkStatusChanged :").append(status.name());

    // A conflict cancels any pending reconnect toast before opening the conflict screen.
    if (status == EventType.ConnectConflict) {
      reconnectHandler.removeCallbacks(this);
      MiConnectConflictActivity.start(this);
      LiveStatusSocket.getInstance().stop();
    } else if (status == EventType.ReconnectNotAuthorized) {
      // The login screen opens after the logout whether it succeeds or fails.
      ApiHelper.logoutXMPP(RxLifecycleAndroid.bindActivity(this.lifecycle()), this.wrapApiCallback(new ApiCallback<Void>() {
        @Override
        public void onSuccess(Void o) {
          MiLoginActivity.start(HomeActivity.this, "connection_conflict");
        }

        @Override
        public void onFail(String errCode) {
          MiLoginActivity.start(HomeActivity.this, "connection_conflict");
        }
      }));
      LiveStatusSocket.getInstance().stop();
    } else if (status == EventType.Disconnected) {
      // Throttles the toast to once per 30 seconds. Example: a disconnect at 0s posts it for 1s;
      // another at 20s posts nothing; one at 31s posts again. Authenticated within that second
      // cancels it.
      if (System.currentTimeMillis() - lastDisconnectTime > 30 * 1000L) {
        lastDisconnectTime = System.currentTimeMillis();
        reconnectHandler.postDelayed(this, 1000L);
        MaintenanceManager.getInstance().checkMaintenanceStatus();
      }
      LiveStatusSocket.getInstance().stop();
    } else if (status == EventType.Authenticated) {
      lastDisconnectTime = 0;
      reconnectHandler.removeCallbacks(this);
      LiveStatusSocket.getInstance().start();
    }
  }

  @Override
  public void run() {
    // Runs on reconnectHandler; the application context keeps the toast independent of this
    // screen.
    Toast.makeText(MiApp.getInstance(), getResources().getText(R.string.sg), Toast.LENGTH_SHORT)
            .show();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Any failure, such as a missing connection, is printed so that the remaining cleanup still
      // runs.
      XMPPManager.shared().getConnection().removeConnectionListener(xmppConnectionListener);
    } catch (Exception e) {
      e.printStackTrace();
    }

    LoginListenerManager loginHelper = LoginListenerManager.getInstance();
    // The shared list is nulled once this screen was its last listener.
    if (loginHelper.listeners != null) {
      loginHelper.listeners.remove(this);
      if (loginHelper.listeners.size() == 0) {
        loginHelper.listeners = null;
      }
    }

    AiHelpLauncher.release();

    InfoManager.getInstance().removeMainInfoListener(this);

    DialogManager.getInstance().removeDialog(this);

    if (badgeViews != null) {
      badgeViews.clear();
      badgeViews = null;
    }

    // Ends the BI session opened for this screen's billing session.
    if (this.billingHelper != null) {
      BillingSession session = this.billingHelper;
      BiTracker.getInstance();
      BiTracker.endSession(session.sessionId);
    }

    LiveStatusSocket.getInstance().stop();

    this.violationLogger.disposables.dispose();
    AppPreferences.getInstance().removeConfigChangeListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result always goes to the current fragment first.
    this.currentFragment.onActivityResult(requestCode, resultCode, data);
    // For request 10001, an anchor who hasn't seen the price tip is sent to tab sq. Since the
    // selection switches fragments synchronously, the second check then sees MineFragment, stores
    // the flag and shows the hint once its container is laid out.
    if (requestCode == 10001
        && !AppPreferences.getInstance().getBoolean("has_show_goddess_video_chat_price_tip")
        && UIHelper.isAnchor(InfoManager.getCurrentJid())) {
      if (!(this.currentFragment instanceof MineFragment)) {
        binding.bottomNavigation.setSelectedItemId(R.id.sq);
      }
      if (this.currentFragment instanceof MineFragment) {
        MineFragment mineFragment = (MineFragment) this.currentFragment;
        AppPreferences.getInstance().putBoolean("has_show_goddess_video_chat_price_tip", true);
        UIHelper.onViewPreDrawCallback(mineFragment.binding.frameContainer, new MatchHintRunnable(mineFragment));
        EventTracker.trackEvent("event_me_friend_price_dialog_show");
      }
    }
  }

  /**
   * Time of the first back press of a pending exit; zero means none.
   */
  private long lastBackPressTime = 0;

  /**
   * These start as true and are overwritten in initContent before any tab is selected.
   */
  private boolean isVipUser = true;
  private boolean enableDiscover = true;
  private boolean enableMatch = true;

  @Override
  public void onBackPressed() {
    boolean backHandled = false;
    // A Refreshable fragment may consume the press; returning true stops all further handling.
    if (this.currentFragment instanceof Refreshable) {
      backHandled = ((Refreshable) this.currentFragment).onBackPressed();
    }
    if (backHandled) return;

    // Works out whether the current fragment is the first tab of the menu chosen in initContent;
    // the cases mirror the menu table there.
    boolean currentFragmentIsMatch = (this.currentFragment instanceof MatchFragment);
    if (isVipUser) {
      currentFragmentIsMatch = (this.currentFragment instanceof MatchFragment);
    } else if (enableDiscover && !enableMatch) {
      currentFragmentIsMatch = (this.currentFragment instanceof DiscoveryFragment);
    } else if (!enableDiscover && enableMatch) {
      currentFragmentIsMatch = (this.currentFragment instanceof MatchFragment);
    } else if (!enableDiscover && !enableMatch) {
      currentFragmentIsMatch = (this.currentFragment instanceof MessagesFragment);
    }

    // Away from the first tab, back returns to position 0 and clears any pending exit.
    if (!currentFragmentIsMatch) {
      lastBackPressTime = 0;
      binding.bottomNavigation.setCurrentItem(0);
      return;
    }

    ActivityRegistry entry = ActivityHolder.getInstance();
    if (entry != null) {
      entry.getEntry(EntryType.ENTRY_TYPE_MAIN);
    }
    // Two presses within 2000ms exit. Example: presses at 0ms and 1500ms cancel all notifications
    // and leave; presses at 0ms and 2500ms show the toast twice instead.
    if (System.currentTimeMillis() - lastBackPressTime < 2000) {
      NotificationDispatcher.cancelAll();
      super.onBackPressed();
      return;
    }

    lastBackPressTime = System.currentTimeMillis();
    UIHelper.showToast(getString(R.string.d3));
  }

  @Override
  public final void onChange(VCProto.MainInfoResponse mainInfoResponse) {
    DialogManager d = DialogManager.getInstance();
    if (InfoManager.isBlocked()) {
      for (DialogManager.OnDismissListener listener: d.dialogs) {
        if (listener != null) {
          listener.onUserBlocked();
        }
      }
      d.show(this);
      Intent intent = new Intent(this, HomeActivity.class);
      startActivity(intent);
      EventTracker.trackDiscoverHotShow();
    } else {
      d.dismiss();
    }
  }

  /**
   * Home is told like every registered screen; it has nothing to end, since onChange shows the
   * block dialog and opens Home again right after.
   */
  @Override
  public final void onUserBlocked() {
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    int itemId = item.getItemId();

    Menu menu = binding.bottomNavigation.getMenu();
    int len = menu.size();
    for (int i = 0; i < len; i++) {
      MenuItem menuItem = menu.getItem(i);
      if (menuItem.getItemId() == itemId) {
        menuItem.setIcon(getTabIcon(itemId, true));
      } else {
        menuItem.setIcon(getTabIcon(menuItem.getItemId(), false));
      }
    }
    Fragment fragment = null;
    // Each case looks up the fragment by its class-name tag first, so hidden fragments are reused
    // and not recreated. Anchors get different fragments on tabs sp and sq.
    switch (itemId) {
      case R.id.sp:
        if (InfoManager.isAnchorUser()) {
          fragment = getSupportFragmentManager()
              .findFragmentByTag(RandomChatFragment.class.getName());
          if (fragment == null) {
            fragment = RandomChatFragment.newInstance();
          }
        } else {
          fragment = getSupportFragmentManager().findFragmentByTag(MatchFragment.class.getName());
          if (fragment == null) {
            fragment = MatchFragment.newInstance();
          }
        }
        break;
      case R.id.sq:
        if (InfoManager.isAnchorUser()) {
          fragment = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
          if (fragment == null) {
              fragment = MineFragment.newInstance2();
          }
        } else {
          fragment = getSupportFragmentManager().findFragmentByTag(MineFragment2.class.getName());
          if (fragment == null) {
            fragment = (InfoManager.isAnchorUser())
                    ? MineFragment.newInstance()
                    : MineFragment2.newInstance();
          }
        }
        break;
      case R.id.sr:
        fragment = getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getName());
        if (fragment == null) {
          fragment = MessagesFragment.newInstance();
        }
        // When the messages view already exists and shows its first page, its conversations
        // fragment is told it is ready.
        if (fragment != null && fragment instanceof MessagesFragment) {
          MessagesFragment messagesFragment = (MessagesFragment) fragment;
          if (messagesFragment.binding != null && messagesFragment.binding.viewPager.getCurrentItem() == 0) {
            BaseConversationsFragment conversationsFragment = messagesFragment.binding.viewPager.getConversationsFragment();
            if (conversationsFragment != null) {
              conversationsFragment.onConversationsReady();
            }
          }
        }
        break;
      case R.id.ss:
        fragment = getSupportFragmentManager().findFragmentByTag(DiscoveryTabFragment.class.getName());
        if (fragment == null) {
          fragment = DiscoveryTabFragment.newInstance("byHome");
        }
        break;
    }
    // Hides the old fragment and then shows a hidden one or adds a new one under its class-name
    // tag. commitAllowingStateLoss lets a switch happen after the state is saved. Selecting the
    // same tab again skips this, but still marks the page visible and tracks it.
    if (fragment != currentFragment && fragment != null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      if (currentFragment != null) {
        transaction.hide(currentFragment);
      }
      if (fragment.isHidden()) {
        transaction.show(fragment);
      } else if (!fragment.isAdded()) {
        transaction.add(R.id.kk, fragment, fragment.getClass().getName());
      }
      transaction.commitAllowingStateLoss();
      currentFragment = fragment;
    }

    if (this.currentFragment instanceof BaseBindingFragment) {
      ((BaseBindingFragment) this.currentFragment).onPageVisible();
    }

    switch (item.getItemId()) {
      case R.id.sp:
        EventTracker.trackEvent("event_match_show");
        break;
      case R.id.sq:
        EventTracker.trackEvent("event_active_user_show");
        break;
      case R.id.sr: {
        if (this.currentFragment instanceof MessagesFragment)
          EventTracker.trackEvent("event_message_show");
        break;
      }
      case R.id.ss:
        if (this.currentFragment instanceof DiscoveryFragment) {
          DiscoveryFragment discoveryFragment = ((DiscoveryFragment) this.currentFragment);
          int tabPosition = discoveryFragment.binding != null ? discoveryFragment.binding.viewPager.getCurrentItem() : 0;
          if (DisplayUtils.isRtl() && discoveryFragment.binding != null) {
            // In right-to-left layouts the three pager pages are mirrored: position 0 becomes 2
            // and 2 becomes 0, so tracking always refers to the same logical tab.
            tabPosition = 2 - tabPosition;
          }
          switch (tabPosition) {
            case 0:
              EventTracker.trackRankingTopGiverShow();
              break;
            case 1:
              EventTracker.trackDiscoverNewShow();
              break;
            case 2:
              EventTracker.trackDiscoverFollowedShow();
              break;
          }
        }
        break;
    }

    // Opening tab ss while the tip is still due marks it as seen and removes it.
    if (item.getItemId() == R.id.ss
        && !AppPreferences.getInstance().getBoolean("has_show_goddess_wall_tip")
        && AppPreferences.getInstance().getLong("match_female_count") > 4) {
        AppPreferences.getInstance().putBoolean("has_show_goddess_wall_tip", true);
        hideGoddessWallTip();
    }

    return true;
  }

  /**
   * Unknown ids leave resId at 0, so the method returns null.
   */
  private Drawable getTabIcon(int menuItemId, boolean selected) {
    @DrawableRes
    int resId = 0;
    switch (menuItemId) {
      case R.id.sp:
        resId = selected ? R.drawable.v7 : R.drawable.v8;
        break;
      case R.id.sq:
        resId = selected ? R.drawable.va : R.drawable.vb;
        break;
      case R.id.sr:
        resId = selected ? R.drawable.v9 : R.drawable.v_;
        break;
      case R.id.ss:
        resId = selected ? R.drawable.v3 : R.drawable.v4;
        break;
    }
    if (resId > 0) {
      return getResources().getDrawable(resId);
    }
    return null;
  }

  /**
   * Each position gets one badge, bound to that navigation item view on first use and reused after
   * that.
   */
  private void updateBadge(int count, int index) {
    if (this.badgeViews == null) badgeViews = new HashMap<>();
    Badge inbox_count_badge = null;
    if (badgeViews.containsKey(index)) {
      inbox_count_badge = badgeViews.get(index);
    } else{
      inbox_count_badge = new QBadgeView(this).setGravityOffset(23, 5, true).setShowShadow(false)
              .setBadgeTextSize(8, true)
              .bindTarget(this.binding.bottomNavigation.getBottomNavigationItemView(index));
      badgeViews.put(index, inbox_count_badge);
    }
    inbox_count_badge.setBadgeNumber(count);
  }

  private void observeUnreadMessages() {
    final AdUnreadResource messageRes = AdUnreadResource.getInstance();

    // Puts the unread count on position 1 for review users or when exactly one of discover and
    // match is on, on 0 when neither is on, and on 2 when both are. Example: discover only puts it
    // on 1.
    messageRes.observe(this, new Observer<Resource<Integer>>() {
      @Override
      public void onChanged(Resource<Integer> integerResource) {
        if (integerResource != null && integerResource.status == Resource.Status.SUCCESS) {
          int index = isVipUser
                  || (enableDiscover && !enableMatch) || (!enableDiscover && enableMatch) ? 1 : ((!enableDiscover && !enableMatch) ? 0 : 2);
          updateBadge(integerResource.data, index);
        }
      }
    });

    // Anchors also observe thread unread counts, which go through updateMessageBadge.
    if (InfoManager.isAnchorUser()) {
      final ThreadUnreadResource threadUnreadResource = ThreadUnreadResource.getInstance();
      threadUnreadResource.observe(this, resource -> HomeActivity.this.updateMessageBadge(resource));
    }
  }

  private void updateMessageBadge(Resource<Integer> resource) {
    int index;
    // Adds one to the count while the price page has not been seen. Example: 3 unread and page
    // unseen give 4; a failed or empty resource gives 1 or 0.
    if (resource == null || resource.data == null || resource.status != Resource.Status.SUCCESS) {
      index =  (!AppPreferences.getInstance().getBoolean("has_show_goddess_video_chat_price_page")) ? 1 : 0;
    } else {
      index = resource.data + ((!AppPreferences.getInstance().getBoolean("has_show_goddess_video_chat_price_page")) ? 1 : 0);
    }
    // Non-review users with both flags on use position 3 and with both off use 1; review users and
    // those with one flag on use 2.
    updateBadge(index, !isVipUser && (!enableDiscover || enableMatch) && (enableDiscover || !enableMatch) ? ((!enableDiscover) ? 1 : 3) : 2);
  }

  @Override
  public final void onConfigChanged(AppPreferences.Event<?> event) {
    // Observes again so the badge is recomputed with the new price-page flag.
    if (event.matchesKey("has_show_goddess_video_chat_price_page")) {
      observeUnreadMessages();
    }
  }

  @Override
  public final void onPermissionsGranted(int i, List<String> list) {
    // For the camera permission, the live stream's local view is detached and, on the match tab,
    // local video is shown again. Exceptions are printed per item, so the remaining permissions
    // are still checked.
    for (int k = 0; k < list.size(); k++) {
      String permission = list.get(k);
      try {
        if ("android.permission.CAMERA".equals(permission)) {
          LiveStreamManager.getInstance().detachLocalView();
          if ((this.currentFragment instanceof MatchFragment)) {
            ((MatchFragment) this.currentFragment).showLocalVideo(true);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onPermissionsDenied(int i, List<String> list) {
    // Only permanently denied permissions lead to the settings dialog; plain denials are ignored.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
      PermissionHandler.showPermissionSettingsDialog(this, list);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions turns the raw result into the onPermissionsGranted and onPermissionsDenied
    // calls above.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  public final void setBottomBarVisible(boolean visible) {
    // Clicks stay disabled while the bar is hidden. The bar slides down by its own height, or back
    // to zero, over 400ms.
    this.binding.bottomNavigation.setClickEnabled(visible);
    if (!visible) {
      this.binding.bottomNavigation.animate().translationY((float) this.binding.bottomNavigation.getHeight()).setDuration(400).start();
    } else {
      this.binding.bottomNavigation.animate().translationY(0).setDuration(400).start();
    }
  }

  @SuppressLint({"CheckResult"})
  private void subscribeViolationMessages() {
    // Each violation the detector reports is passed to handleViolationMessage.
    violationLogger.startDetection(new ViolationDetector.ViolationListener() {
      @Override
      public void onViolate(Message message) {
        handleViolationMessage(message);
      }
    });
  }

  private void handleViolationMessage(Message message) {
    // Reads jid, liveId and sid from the message, tracks the end event by the user's role and
    // opens the violation screen; anchors also refresh main info.
    String goddessJID = (String) message.valueForKey("jid");
    String liveId = (String) message.valueForKey("liveId");
    String sessionId = (String) message.valueForKey("sid");
    if (InfoManager.isAnchorUser()) {
      EventTracker.trackGoddessViolationEnd(liveId, sessionId, goddessJID);
    } else {
      EventTracker.trackAnchorViolationEnd(liveId, sessionId, goddessJID);
    }

    ViolationActivity.start(this, liveId, sessionId, goddessJID);

    if (InfoManager.isAnchorUser()) {
      InfoManager.getInstance().refreshMainInfo(null);
    }
  }


}
