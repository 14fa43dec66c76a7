/*
 * Shows a blocking dialog during maintenance that the user cannot dismiss. Cancel, outside touch
 * and the back key are all disabled, and the only button sends the user to the home screen. Title
 * and description arrive through the arguments built by newInstance. Each time the fragment
 * resumes, it asks the server for the maintenance status again. When the reply says maintenance is
 * over (status 0), it finishes the host activity, whose onDestroy clears the manager's shown flag.
 */
package com.galtavik.happy.module.maintanance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.ActionCardBaseBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;

import io.reactivex.functions.Consumer;

/**
 * 服务器停机维护弹窗
 */
public class MaintenanceDialogFragment extends BaseDialogFragment<ActionCardBaseBinding> implements View.OnClickListener {

  /**
   * The values go into arguments rather than fields so they survive the system recreating the
   * fragment.
   */
  public static MaintenanceDialogFragment newInstance(String title, String desc) {
    MaintenanceDialogFragment fragment = new MaintenanceDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("desc", desc);
    fragment.setArguments(bundle);
    return fragment;
  }

  @android.support.annotation.Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A transparent window background leaves only the layout's own background visible.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    // Returning true for back consumes the key, so the dialog neither closes nor passes the key to
    // the activity; other keys return false and are handled normally.
    dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
    dialog.show();
    // If resizing the window fails, the failure is ignored and the default dialog size stays.
    try {
      final Window window = dialog.getWindow();
      final View decorView = window.getDecorView();
      // The window is set to MATCH_PARENT with 30 dp padding on each side; for example, on a 360
      // dp wide screen the content spans 300 dp.
      decorView.setPadding(DisplayUtils.dpToPx(30), 0, DisplayUtils.dpToPx(30), 0);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
    } catch (Exception ignored) {

    }
    return dialog;
  }

  @Override
  public final int getContentLayoutId() {
    return R.layout.fz;
  }

  @Override
  public final void initContent() {
    binding.setClickListener(this);
    Bundle bundle = getArguments();
    String title = bundle.getString("title");
    String desc = bundle.getString("desc");
    binding.titleText.setText(title);
    binding.descriptionText.setText(desc);
    EventTracker.trackMaintenanceDialogShow();
    // Once this flag is set, MaintenanceDialogActivity.start ignores further launches until the
    // host activity is destroyed; the show event is tracked just before.
    MaintenanceManager.getInstance().setMaintenanceDialogShown(true);
  }

  @SuppressLint("CheckResult")
  @Override
  public void onResume() {
    super.onResume();
    // The request is bound to the fragment's lifecycle and ends on DESTROY, so a late reply does
    // not reach a destroyed fragment; errors are dropped and the dialog stays.
    ApiProvider.requestMaintenanceStatus()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .onTerminateDetach()
        .compose(com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
        .subscribe((Consumer<VCProto.MaintananceStatusResponse>) response->this.handleMaintenanceStatus(response),
            (Consumer<Throwable>) MaintenanceDialogFragment::ignoreError);
  }

  private void handleMaintenanceStatus(VCProto.MaintananceStatusResponse response) throws Exception {
    // Only replies with status 1 are acted on. For example, maintananceStatus 2 keeps the dialog,
    // 0 finishes the activity, and any other value leaves the dialog as it is.
    if (response == null || response.status != 1) return;
    if (2 == response.maintananceStatus) {
      return;
    }
    if (response.maintananceStatus == 0) {
      // The checks avoid calling finish on an activity that is already finishing or destroyed.
      if (getActivity()!= null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {//恢复正常
        getActivity().finish();
      }
    }
  }

  //停机维护,其他操作都不做
  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      // Going to the home screen moves the app to the background without finishing it; when the
      // user returns, onResume checks the status again.
      case R.id.dc: //gohome
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void dismiss() {
    // dismiss can throw IllegalStateException after the host's state is saved, and that exception
    // is swallowed here.
    try {
      super.dismiss();
    } catch (IllegalStateException e) {
    }
  }

  private static boolean isBackKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }

  private static void ignoreError(Throwable ignored) throws Exception {
  }
}
