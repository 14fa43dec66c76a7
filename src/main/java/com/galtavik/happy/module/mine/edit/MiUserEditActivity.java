package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.content.Intent;

import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.MiBaseFragmentActivity;

/**
 * The profile editor: anchors edit their audited vCard (EditProfileFragment), other users their
 * plain profile (EditProfileFragment2). Activity results (text, country, camera, gallery) go on
 * to the fragment.
 */
public class MiUserEditActivity extends MiBaseFragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MiUserEditActivity.class));
    }

    @Override
    public void initContent() {
        if (InfoManager.isAnchorUser()) {
            showFragment(EditProfileFragment.newInstance());
        } else {
            showFragment(EditProfileFragment2.newInstance());
        }
    }
}
