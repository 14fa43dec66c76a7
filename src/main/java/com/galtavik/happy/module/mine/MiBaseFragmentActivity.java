/*
 * Base for activities that host one fragment at a time in a container view. showFragment swaps the
 * shown fragment and records it in currentFragment, and onActivityResult forwards results to that
 * fragment.
 */
package com.galtavik.happy.module.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityBaseFragmentBinding;

public abstract class MiBaseFragmentActivity extends MiVideoChatActivity<ActivityBaseFragmentBinding> {

    protected Fragment currentFragment;

    @Override
    public final int getContentLayoutId() {
        return R.layout.aa;
    }

    /**
     * The field is set before the transaction, and executePendingTransactions runs the replace at
     * once, so the fragment is attached when this method returns. The fragment's class name is
     * used as its tag, so two instances of one class share a tag.
     */
    protected final void showFragment(Fragment fragment) {
        currentFragment = fragment;
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.h0, fragment, fragment.getClass().getName());
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests a fragment started are dispatched by the base class; others go to currentFragment. If none has been shown, those are dropped here.
        if (currentFragment != null && (requestCode & 0xffff0000) == 0) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
