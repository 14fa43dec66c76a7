/*
 * Collects a new user's name, gender and avatar after sign-in, saves them through the update API
 * and then opens the home screen. initContent shows loading and starts the login. The login
 * callback fetches the current user, which sets currentUser and a random default male avatar.
 * Choosing a gender reloads the avatar list, and the picker dialog or the camera, album and crop
 * flow replace the avatar shown. register writes name, gender and avatarUrl to currentUser before
 * calling the update API. avatarUrl, photoFile and currentUser are shared between these callbacks
 * and the activity result handler.
 */
package com.galtavik.happy.module.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityRegisterBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.LoginManager;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.OptionListDialog;
import com.galtavik.happy.utility.UIHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RegisterActivity extends MiVideoChatActivity<ActivityRegisterBinding> {
    private List<String> avatarUrls;
    /**
     * The URL that register sends, set by loadAvatarUrls or by the picker dialog.
     */
    String avatarUrl;
    /**
     * Target file for the camera and the crop result, read back in onActivityResult.
     */
    protected File photoFile;
    protected UserProfile userProfile;
    /**
     * Filled by the current-user request after login, or fetched from ChatSdk in register if still
     * null.
     */
    User currentUser;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.b9;
    }

    @Override
    public void initContent() {

        // Gender 0 is treated as male throughout: loadAvatarUrls and the picker get gender == 0 as
        // isMan, and register sets it on the user as 1.
        binding.setGender(0);
        binding.setHandler(this);

        // Names are capped at 20 characters.
        binding.nameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed here, so a name of only spaces keeps canSubmit false.
                if (TextUtils.isEmpty(binding.nameEdit.getText().toString().trim())) {
                    binding.setCanSubmit(false);
                } else {
                    binding.setCanSubmit(true);
                }
            }
        });

        // Loading stays visible until one of the login or current-user callbacks hides it.
        super.showLoading(false);
        LoginManager.login(this, loginCallback);
        EventTracker.trackEvent("event_new_personal_information_show");

    }

    /**
     * Falls back to the resource arrays when the info object is missing, or when either the male
     * or the female list is null or empty; otherwise it uses the InfoManager list for the
     * requested gender, the same rule as AvatarPickerDialog.
     */
    final void loadAvatarUrls(boolean isMan) {
        avatarUrls = Arrays.asList(InfoManager.getInstance().getVeegoInfo() == null ||
                        InfoManager.getInstance().getVeegoInfo().maleAvatarUrls == null ||
                        InfoManager.getInstance().getVeegoInfo().maleAvatarUrls.length <= 0 ||
                        InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls == null ||
                        InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls.length <= 0 ?
                        getResources().getStringArray(isMan ? R.array.g : R.array.e) :
                        (isMan && InfoManager.getInstance().getVeegoInfo() != null ?
                                InfoManager.getInstance().getVeegoInfo().maleAvatarUrls : InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls)
        );
        // The random value is truncated. With 6 URLs it lies in [0, 6), so the index is 0 to 5.
        avatarUrl = avatarUrls.get((int) (Math.random() * avatarUrls.size()));
    }

    public void selectHead(View view) {
        // The dialog lists avatars for the gender currently selected, and a pick updates both the
        // stored URL and the avatar shown.
        AvatarPickerDialog dialog = new AvatarPickerDialog(this, binding.getGender() == 0, "byRegister");
        dialog.setListener(new AvatarPickerDialog.OnAvatarSelectedListener() {
            @Override
            public void onAvatarSelected(String avatar) {
                avatarUrl = avatar;
                binding.setAvatar(avatarUrl);
            }
        });
        dialog.show();
    }

    public void editAvatar(View v) {
        final List<String> options = Arrays.asList(getResources().getStringArray(R.array.h));
        OptionListDialog dialog = new OptionListDialog(
                RegisterActivity.this,
                options,
                new OptionListDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        new StringBuilder("onPhoto selected: ").append(options.get(position));
                        // Position 0 uses takePhotoLica only when checkLicaInstalled returns true,
                        // position 1 uses the camera and position 2 the album. The album path sets
                        // photoFile later, in onActivityResult.
                        switch (position) {
                            case 0:
                                if (UIHelper.checkLicaInstalled(RegisterActivity.this)) {
                                    photoFile = UIHelper.takePhotoLica(RegisterActivity.this);
                                }
                                break;
                            case 1:
                                photoFile = UIHelper.takePhoto(RegisterActivity.this);
                                break;
                            case 2:
                                UIHelper.getPhotoFromAlbum(RegisterActivity.this);
                                break;
                        }
                    }
                }
        );
        dialog.show();
    }

    public final void selectGender(View v, int gender) {

        // Selecting the current gender again does nothing, so the avatar is replaced by a new
        // random pick only when the gender actually changes.
        if (binding.getGender() != gender) {
            binding.setGender(gender);
            loadAvatarUrls(gender == 0);
            binding.setAvatar(avatarUrl);
        }
    }

    public void register(View view) {
        // An empty name is only recorded as a failed submission with reason noName, and no request
        // is made.
        if (TextUtils.isEmpty(binding.nameEdit.getText().toString())) {
            EventTracker.trackNewPersonalInfoSubmission(false, binding.getGender(), "noName");
        } else {

            super.showLoading(false);

            String url = avatarUrl;
            String userName = binding.nameEdit.getText().toString();
            // Maps the binding gender to the stored value: 0 becomes 1, and any other value, such
            // as 1, becomes 2.
            int gender = binding.getGender() == 0 ? 1 : 2;

            // Normally set by the login callback; if register runs first, the SDK's current user
            // is used instead.
            if (currentUser == null) {
                currentUser = co.weldania.core.ChatSdk.currentUser();
            }

            if (currentUser != null) {
                try {
                    currentUser.setName(userName);
                    currentUser.setGender(gender);
                    // An empty avatar URL leaves the user's existing avatar unchanged.
                    if (!TextUtils.isEmpty(url)) {
                        currentUser.setAvatarURL(url);
                    }

                    ApiHelper.updateUser(
                            bindUntilEvent(ActivityEvent.DESTROY),
                            wrapApiCallback(new ApiCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {

                                    hideLoading();
                                    // The profile of the user as saved, with the new name, gender
                                    // and avatar.
                                    userProfile = UserProfile.convert(currentUser);
                                    InfoManager.getInstance().setUserProfile(userProfile);

                                    // Tracking errors are caught so they cannot stop the move to
                                    // the home screen.
                                    try {
                                        EventTracker.trackEditInformationSave(userProfile);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    HomeActivity.start(RegisterActivity.this);
                                    EventTracker.trackNewPersonalInfoSubmission(true, binding.getGender(), "");
                                }

                                @Override
                                public void onFail(String msg) {
                                    hideLoading();
                                    EventTracker.trackEditInformationFailure(msg);
                                    Toast.makeText(RegisterActivity.this, R.string.x6, Toast.LENGTH_SHORT).show();
                                    EventTracker.trackNewPersonalInfoSubmission(false, binding.getGender(), msg);
                                }
                            })
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no user there is nothing to update, so loading is hidden and the same
                // failure toast as onFail is shown.
                hideLoading();
                Toast.makeText(RegisterActivity.this, R.string.x6, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs when LoginManager.login finishes. On success it clears notifications, records the
     * sign-in and resets the stored login channel, then requests the full user record before
     * hiding loading.
     */
    ApiCallback<Void> loginCallback = wrapApiCallback(new ApiCallback<Void>() {
        @Override
        public void onSuccess(Void data) {
            NotificationDispatcher.cancelAll();
            EventTracker.trackSigninSuccess("");
            AppPreferences.getInstance().putString("login_channel", "");
            InfoManager.getInstance().notifyUserInfoChanged(null);
            ApiHelper.requestCurrentUser(
                    RegisterActivity.this.bindUntilEvent(ActivityEvent.DESTROY),
                    RegisterActivity.this.wrapApiCallback(new ApiCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            currentUser = user;
                            userProfile = UserProfile.convert(user);
                            // The default avatar is male because the form starts with gender 0.
                            loadAvatarUrls(true);
                            binding.setAvatar(avatarUrl);
                            hideLoading();
                        }

                        @Override
                        public void onFail(String msg) {
                            hideLoading();
                        }
                    })
            );
        }

        @Override
        public void onFail(String msg) {
            hideLoading();
            UIHelper.showToast(getString(R.string.xt));
            EventTracker.trackSigninFailure("", msg);
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so photoFile and the avatar shown stay as they
        // were.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 17) { // 拍照回来
            if (photoFile == null)
                return;
            // The camera photo is cropped in place, with the same file as both source and
            // destination.
            cropAvatar(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
        } else if (requestCode == 16) { // 相册选取回来
            // A new empty file is created to receive the crop of the picked image.
            photoFile = createImageFile();
            if (photoFile == null || data == null)
                return;
            cropAvatar(data.getData(), Uri.fromFile(photoFile));
        } else if (requestCode == 6709) { // 截图
            if (photoFile == null)
                return;
            // photoFile is the destination cropAvatar was given, so its path is shown as the
            // avatar.
            binding.setAvatar(photoFile.getAbsolutePath());
        }
    }

    /**
     * Creates a file named JPEG_, then the yyyyMMdd_HHmmss time, an underscore and a random part,
     * ending in .jpg, in the external cache directory. It returns null if creation throws
     * IOException. When getExternalCacheDir returns null, File.createTempFile uses the default
     * temporary directory.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalCacheDir();
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Both the camera and album paths crop through here, passing 3 and 3 unchanged to
     * UIHelper.cropPhoto.
     */
    private void cropAvatar(Uri source, Uri dest) {
        UIHelper.cropPhoto(source, dest, 3, 3, this);
    }
}
