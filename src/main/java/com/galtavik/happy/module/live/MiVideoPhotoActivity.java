/*
 * Pages through an optional anchor video detail followed by album photos, all passed in by start.
 * initView builds the fragment list once, and the inner PhotoPagerAdapter reads that list directly
 * for page lookup and count, so the list must be filled before the adapter is set.
 */
package com.galtavik.happy.module.live;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityVideoPhotoBinding;
import com.galtavik.happy.module.live.fragment.VideoDetailFragment;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiVideoPhotoActivity extends MiVideoChatActivity<ActivityVideoPhotoBinding> {

  List<Fragment> pages;

  public static void start(Context context, int currentItem, AnchorVideoInfo videoInfo,
      ArrayList<String> photoList, String targetJid) {
    Intent intent = new Intent(context, MiVideoPhotoActivity.class);
    intent.putExtra("index", currentItem);
    intent.putExtra("targetJid", targetJid);
    intent.putExtra("anchorVideoInfo", videoInfo);
    intent.putStringArrayListExtra("album", photoList);
    context.startActivity(intent);
  }

  @Override public final void initContent() {
    pages = new ArrayList<>();
    // Stays -1 without an intent, so no page is selected. With an intent, a missing index extra
    // means 0.
    int initIndex = -1;
    if (getIntent() != null) {
      initIndex = getIntent().getIntExtra("index", 0);
      String targetJid = getIntent().getStringExtra("targetJid");
      AnchorVideoInfo info = getIntent().getParcelableExtra("anchorVideoInfo");
      ArrayList<String> photoList = getIntent().getStringArrayListExtra("album");

      if (info != null) pages.add(VideoDetailFragment.newInstance(info, targetJid, "details"));
      if (photoList != null) {
        for (String url : photoList) {
          pages.add(ImageViewerFragment.newInstance(url));
        }
      }
    }
    // The starting index is applied after any right-to-left reversal: with a video and two photos,
    // index 0 then shows the second photo.
    if (DisplayUtils.isRtl()) Collections.reverse(pages);

    binding.viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
    if (initIndex >= 0) binding.viewPager.setCurrentItem(initIndex);

    binding.backButton.setOnClickListener(view -> {
      onBackClicked(view);
    });
  }

  private void onBackClicked(View view) {
    finish();
  }

  @Override public final int getContentLayoutId() {
    return R.layout.bg;
  }

  final class PhotoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Returns the prebuilt fragment from pages rather than creating a new one.
     */
    @Override public final Fragment getItem(int position) {
      return pages.get(position);
    }

    @Override public final int getCount() {
      return pages.size();
    }
  }
}
