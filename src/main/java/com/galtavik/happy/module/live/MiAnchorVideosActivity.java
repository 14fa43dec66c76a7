/*
 * Shows one user's anchor video pages with their name, avatar and cover image. On a first visit by
 * a non-anchor user, it also shows a one-time guide overlay. initView reads the jid or profile
 * from the intent, builds an AnchorVideoPresenter and starts its account, video, user and follow
 * requests, which report back through the VideoListView methods below. The presenter's disposables
 * and its InfoManager registration last from initView until onDestroy, which releases them.
 */
package com.galtavik.happy.module.live;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.ActivityAnchorVideosBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.adapter.AnchorVideoPagerAdapter;
import com.galtavik.happy.module.live.present.AnchorVideoPresenter;
import com.galtavik.happy.module.live.present.AnchorVideoPresenter.AccountCharmsConsumer;
import com.galtavik.happy.module.live.present.AnchorVideoPresenter.AccountCharmsErrorConsumer;
import com.galtavik.happy.module.live.present.AnchorVideoPresenter.UserInfoConsumer;
import com.galtavik.happy.module.live.present.AnchorVideoPresenter.FollowStateConsumer;
import com.galtavik.happy.module.live.view.VideoListView;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.image.glide.ImageRequestBuilder;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.List;

public class MiAnchorVideosActivity extends MiVideoChatActivity<ActivityAnchorVideosBinding>
    implements VideoListView {
  private AnchorVideoPresenter presenter;
  private String jid;
  private UserProfile profile;
  private AnchorVideoPagerAdapter anchorVideosAdapter;
  /**
   * Keeps the page indicator on the selected video page as the user swipes. The listener is
   * attached once, when the adapter is first created.
   */
  private ViewPager.SimpleOnPageChangeListener pageChangeListener =
      new ViewPager.SimpleOnPageChangeListener() {
    @Override public final void onPageSelected(int position) {
      super.onPageSelected(position);
      binding.pageIndicator.setCurrentPosition(position);
    }
  };

  @Override
  public final void initContent() {
    // Either the jid extra or the profile extra must be present. With neither, the activity closes
    // before any presenter exists.
    jid = getIntent() != null ? getIntent().getStringExtra("EXTRA_JID") : null;
    profile = getIntent() != null ? (UserProfile) getIntent().getParcelableExtra("user_profile") : null;
    if (TextUtils.isEmpty(jid) && profile == null) {
      finish();
      return;
    }

    // The guide shows only once because the preference flag is written as soon as it is shown, and
    // anchor users never see it.
    if (!InfoManager.isAnchorUser() && !AppPreferences.getInstance().getBoolean("guide_anchor_video_show")) {
      EventTracker.trackEvent("event_new_user_guide_star_video_page_show");
      AppPreferences.getInstance().putBoolean("guide_anchor_video_show", true);
      binding.guideLayout.setVisibility(View.VISIBLE);

      final int radius = DensityUtil.dp2px(23f);
      int videoH = DensityUtil.dp2px(48f);
      int videoW = DensityUtil.dp2px(138f);
      int y = DensityUtil.dp2px(37f);
      int x = DensityUtil.dp2px(12f);
      // In right-to-left layouts the top rectangle is mirrored. On a 1080-wide screen, with 12 and
      // 138 already in pixels, x becomes 1080-12-138=930.
      if (DisplayUtils.isRtl()) x = UIHelper.getScreenWidth(this) - x - videoW;
      final RectF topRect = new RectF(x, y, x + videoW, y + videoH);

      // The bottom rectangle spans the middle three of five columns. Taking dp values as pixels on
      // a 380-wide screen, spacing is (380-30)/5=70, x is 70+19=89 and the width is 210-8=202. Its
      // top sits 64dp above the bottom of the screen height including the status bar, plus one
      // pixel, and it keeps the 48dp height.
      int spacing = (UIHelper.getScreenWidth(this) - DensityUtil.dp2px(30f)) / 5;
      y = UIHelper.getScreenHeightWithStatusBar(this) - DensityUtil.dp2px(64f) + 1;
      x = spacing + DensityUtil.dp2px(19f);
      videoW = spacing * 3 - DensityUtil.dp2px(8f);
      final RectF bottomRect = new RectF(x, y, x + videoW, y + videoH);
      // GuideHollowDrawer draws both rectangles with the same 23dp corner radius, and a
      // click anywhere on the guide hides it.
      binding.guideLayout.setOnDrawHollowListener(new GuideHollowDrawer(this, topRect, radius, bottomRect));
      binding.guideLayout.setOnClickListener(new GuideDismissListener(this));
    }

    // The presenter receives the back and action clicks, so it must exist before those listeners
    // are set.
    presenter = new AnchorVideoPresenter(this, this);
    binding.bottomBar.init(getJid(), profile != null ? profile.getName() : null, "star_video",
        getSupportFragmentManager());
    binding.backButton.setOnClickListener(presenter);
    binding.actionButton.setOnClickListener(presenter);

    // The jid and profile are handed to the presenter before the account, user and follow requests
    // are built from its target jid. Every subscription goes into the presenter's disposables so
    // that onDestroy can dispose it.
    AnchorVideoPresenter videoPresenter = presenter;
    videoPresenter.anchorId = jid;
    videoPresenter.profile = profile;
    RequestParams params = RequestParams.create().put("targetJid", new String[]{videoPresenter.getAnchorId()})
        .put("action", AccountActions.ACTION_ACCOUNT);
    videoPresenter.disposables.add(RxHelper.subscribe(ApiProvider.requestAccountService(params),
        new AccountCharmsConsumer(videoPresenter), new AccountCharmsErrorConsumer(videoPresenter)));
    videoPresenter.loadVideos();
    // A profile from the intent is shown at once. Otherwise the user is queried, and
    // AnchorVideoPresenter.UserInfoConsumer handles the result.
    if (videoPresenter.profile != null) {
      videoPresenter.view.showUserInfo(videoPresenter.profile);
    } else {
      videoPresenter.disposables.add(RxHelper.subscribe(ApiHelper.queryUser(videoPresenter.getAnchorId()),
          new UserInfoConsumer(videoPresenter)));
    }
    videoPresenter.disposables.add(RxHelper.subscribe(
        co.weldania.core.ChatSdk.getCoreApi().isFollowing(videoPresenter.getAnchorId()),
        new FollowStateConsumer(videoPresenter)));

    CoinManager.getInstance();
    videoPresenter.videoLoaded = CoinManager.getInstance().isVip();
    // Registered here and unregistered in onDestroy, so the two calls must stay paired.
    InfoManager.getInstance().addAccountInfoListener(videoPresenter);
    presenter.source = getIntent().getStringExtra("source");

    EventTracker.trackStarVideoPageShow(getJid(), getIntent().getStringExtra("source"));
  }

  /**
   * Prefers the jid extra and falls back to the profile's jid when that extra is empty.
   */
  private String getJid() {
    return TextUtils.isEmpty(jid) ? profile.getJId() : jid;
  }

  @Override
  public final void setLoading(boolean loading) {
    ViewAnimations.fadeVisibility(binding.loadingView, loading);
  }

  @Override
  public final void showAnchorVideos(List<AnchorVideoInfo> anchorVideos) {
    // The adapter, page listener and indicator are wired only on the first call, and later calls
    // reuse them.
    if (anchorVideosAdapter == null) {
      anchorVideosAdapter = new AnchorVideoPagerAdapter(getSupportFragmentManager(), getJid());
      binding.viewPager.setAdapter(anchorVideosAdapter);
      binding.viewPager.addOnPageChangeListener(pageChangeListener);
      binding.pageIndicator.setViewPager(binding.viewPager);
    }
    AnchorVideoPagerAdapter adapter = anchorVideosAdapter;
    // A null list leaves the current pages unchanged, while a non-null list replaces them
    // entirely.
    if (anchorVideos != null) {
      adapter.anchorVideos.clear();
      adapter.anchorVideos.addAll(anchorVideos);
      adapter.notifyDataSetChanged();
    }
    binding.viewPager.setCurrentItem(0, false);
    // The indicator appears only for two or more pages, and at most three pages are kept off
    // screen: 5 videos give a limit of 3, and 2 videos give a limit of 2.
    if (anchorVideosAdapter.getCount() > 1) {
      ViewAnimations.fadeVisibility(binding.pageIndicator, true);
      binding.pageIndicator.setIndicatorSize(anchorVideosAdapter.getCount(), binding.viewPager.getCurrentItem());
      binding.pageIndicator.getDataSetObserver().onChanged();
      binding.viewPager.setOffscreenPageLimit(Math.min(3, anchorVideosAdapter.getCount()));
    } else {
      binding.pageIndicator.setVisibility(View.GONE);
    }
  }

  @Override public final void refreshView() {
    finish();
  }

  @Override
  public final void setAnchorId(long id) {
    binding.idText.setText(String.valueOf(id));
    ViewAnimations.fadeVisibility(binding.idText, true);
  }

  @Override
  public final void showUserInfo(final UserProfile userProfile) {
    // The stored profile is replaced so that getJid and later calls see the loaded user.
    profile = userProfile;
    ((ImageRequestBuilder) Glide.with(this)).load(userProfile.getAvatarUrl()).placeholder(R.drawable.a44)
        .into(binding.avatarImage);
    binding.nameText.setText(userProfile.getName());
    ViewAnimations.fadeVisibility(binding.actionButton, true);
    ViewAnimations.fadeVisibility(binding.nameText, true);
    // The cover is loaded only when the profile has a video with a non-empty cover URL, and it is
    // shown only if the bitmap arrives non-null.
    if (userProfile.getVideo() != null && !TextUtils.isEmpty(userProfile.getVideo().coverUrl)) {
      final String previewUrl = userProfile.getVideo().coverUrl;
      ImageLoader.loadBitmap(this, previewUrl, new com.bumptech.glide.request.target.SimpleTarget() {
        @Override public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
          Bitmap bitmap = (Bitmap) resource;
          if (bitmap != null) {
            binding.videoCoverImage.setImageBitmap(bitmap);
            ViewAnimations.fadeVisibility(binding.videoCoverImage, true);
          }
        }
      });
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // presenter is null when initView finished early for a missing jid and profile, so cleanup is
    // skipped in that case.
    if (presenter != null) {
      AnchorVideoPresenter videoPresenter = presenter;
      videoPresenter.videos.clear();
      LiveUtils.disposeAll(videoPresenter.disposables);
      InfoManager.getInstance().removeAccountInfoListener(videoPresenter);
    }
    if (binding.bottomBar != null) {
      binding.bottomBar.destroy();
    }
  }

  @Override
  public final int getContentLayoutId() {
    return R.layout.a_;
  }

  /*
   * Draws the two guide highlight rectangles built in MiAnchorVideosActivity.initView onto the guide
   * layout's overlay canvas. Each uses the same corner radius on both axes and the paint the layout
   * passes in.
   */
  static final class GuideHollowDrawer implements HollowLayout.OnDrawHollowListener {
    final MiAnchorVideosActivity activity;
    final RectF topRect;
    final int radius;
    final RectF bottomRect;

    GuideHollowDrawer(MiAnchorVideosActivity anchorVideosActivity, RectF r, int radius, RectF r1) {
      super();
      this.activity = anchorVideosActivity;
      this.topRect = r;
      this.radius = radius;
      this.bottomRect = r1;
    }

    @Override
    public final void onDrawHollow(Canvas canvas, Paint fullPaint) {
      // The radius is stored as an int and widened to float for both corner axes.
      canvas.drawRoundRect(this.topRect, ((float) this.radius), ((float) this.radius), fullPaint);
      canvas.drawRoundRect(this.bottomRect, ((float) this.radius), ((float) this.radius), fullPaint);
    }
  }

  /*
   * Hides the guide overlay when it is clicked. initView does not show it again, because its shown
   * flag was already stored.
   */
  static final class GuideDismissListener implements View.OnClickListener {
    final MiAnchorVideosActivity activity;

    GuideDismissListener(MiAnchorVideosActivity anchorVideosActivity) {
      super();
      this.activity = anchorVideosActivity;
    }

    @Override
    public final void onClick(View v) {
      this.activity.binding.guideLayout.setVisibility(View.GONE);
    }
  }
}
