/*
 * Lets the signed-in user edit their own profile: it loads the current user, shows it through the
 * data binding, and turns each row tap into either an in-place dialog or a child activity whose
 * result comes back through onActivityResult. Every edit goes through saveField, which writes the
 * new value onto the cached user first, sends the update, and then either copies the value into
 * profile and refreshes the row, or puts the previous value back on the user. Photo edits run as a
 * chain: pick or capture, crop into photoFile, then upload, with the helper classes in this
 * package reporting progress and results back to the fragment.
 */
package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.ProfileBindingBase;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.handler.ProfileActionHandler;
import com.galtavik.happy.module.register.AvatarPickerDialog;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.OptionListDialog;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.FileUtils;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as the binding's click handler and as the permission callback target; every click method
 * reads profile, so it must not run before the user request has succeeded.
 */
public final class EditProfileFragment2 extends BaseBindingFragment<ProfileBindingBase> implements ProfileActionHandler, EasyPermissions.PermissionCallbacks {
    /**
     * Server-side user object; saveField changes it before the update request so it holds the
     * value being sent.
     */
    protected User user;
    /**
     * Displayed profile; it only takes a new value after the server accepts it, so it always holds
     * the last confirmed state.
     */
    protected UserProfile profile;
    /**
     * Server clock in milliseconds, used as the latest selectable birthday; zero means the
     * main-info reply has not arrived yet.
     */
    protected long serverTime;
    /**
     * Set by AlbumUrlMapper after an album upload and read by AlbumSaveCallback to add the image
     * to the album view.
     */
    protected String uploadedUrl;
    protected String countryName;
    /**
     * Temp file shared across the pick, crop and upload results; it must be set before the crop
     * result arrives or that result is dropped.
     */
    protected File photoFile;
    /**
     * Rotation read from the captured photo, reset to zero for picked images, and applied after
     * cropping.
     */
    private int photoDegree;
    /**
     * Chooses the crop argument and whether an uploaded photo becomes the avatar or is appended to
     * the album.
     */
    protected boolean isAvatarMode;

    public static EditProfileFragment2 newInstance() {

        Bundle args = new Bundle();

        EditProfileFragment2 fragment = new EditProfileFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the user request and the main-info request in parallel; their order does not matter
     * because they fill separate fields.
     */
    @Override
    public void initContent() {
        binding.toolbar.setConfirmIconRes(0);
        binding.toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (EditProfileFragment2.this.getActivity() != null) {
                    EditProfileFragment2.this.getActivity().finish();
                }
            }
        });
        binding.photoButton.setVisibility(View.GONE);

        showLoading();
        ApiHelper.requestCurrentUser(bindUntilEvent(FragmentEvent.DESTROY),
                wrapApiCallback(new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        hideLoading();
                        EditProfileFragment2.this.user = user;
                        // Blank country, about and welcome values are replaced by local defaults
                        // only on the profile, so the user object keeps its empty values until a
                        // field is saved.
                        EditProfileFragment2.this.profile = UserProfile.convert(user);
                        // fill in defaults for empty fields
                        if (TextUtils.isEmpty(profile.getCountryCode())) {
                            profile.setCountryCode(DisplayUtils.getCountryCode());
                        }
                        if (TextUtils.isEmpty(profile.getAbout())) {
                            profile.setAbout(EditProfileFragment2.this.getString(R.string.ip));
                        }
                        if (TextUtils.isEmpty(profile.getWelcome())) {
                            profile.setWelcome(EditProfileFragment2.this.getString(R.string.iq));
                        }
                        binding.setProfile(profile);
                        binding.executePendingBindings();
                        // The handler is attached only after profile exists, which is what keeps
                        // the click methods from reading a null profile.
                        binding.setHandler(EditProfileFragment2.this);
                        refreshProfile();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure profile stays null, and onActivityResult therefore ignores
                        // text and country results.
                        hideLoading();
                    }
                }));

        InfoManager.getInstance().refreshMainInfo(new ResponseCallback() {
            @Override
            public final void onResponse(Object obj) {
                VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) obj;
                // A null reply or status -1 leaves serverTime at zero, and onBirthdayClick then
                // falls back to the device clock.
                if (response == null || response.status == -1) {
                    return;
                }
                serverTime = response.serverTime;
            }
        });

        binding.titleText.setText(getResources().getString(R.string.zp));
    }


    protected void refreshProfile() {
        refreshAvatar();
        refreshCountry();
        refreshGender();
    }

    private void refreshAvatar() {
        ImageLoader.load(binding.avatarImage, profile.getAvatarUrl());
    }

    private void refreshCountry() {
        // The name comes from CountryNameHelper, so region data must already be loaded; an unknown
        // or empty code shows an empty string.
        countryName = CountryNameHelper.getCountryName(profile.getCountryCode());
        binding.genderItem.setRightText(countryName);
    }

    /**
     * Gender 0 means unset and shows a smaller prompt style; once gender is 1 or 2 the row is
     * disabled, so it can be chosen only once from this screen.
     */
    private void refreshGender() {
        int gender = profile.getGender();
        TextView welcomeText = binding.welcomeItem.getRightTextView();
        if (gender == 0) {
            welcomeText.setText(R.string.m7);
            welcomeText.setTextSize(12);
            welcomeText.setTextColor(getResources().getColor(R.color.bg));
        } else {
            welcomeText.setText(gender == 1 ? R.string.px : R.string.l4);
            welcomeText.setTextSize(14);
            welcomeText.setTextColor(getResources().getColor(R.color.ei));
            binding.welcomeItem.setEnabled(false);
        }
    }

    @Override
    public void onAvatarClick(View v) {
        // The second argument is true only for gender 1; the chosen image URL goes straight to
        // saveField without any upload.
        AvatarPickerDialog dialog = new AvatarPickerDialog(getContext(), this.profile.getGender() == 1, "byUserEdit");
        dialog.setListener(new AvatarPickerDialog.OnAvatarSelectedListener() {
            @Override
            public void onAvatarSelected(String imageUrl) {
                EditProfileFragment2.this.saveField(imageUrl, FIELD_AVATAR);
            }
        });
        dialog.show();
    }

    @Override
    public void onPhotoClick(View v) {

    }

    @Override
    public void onAlbumClick(View v) {

    }

    @Override
    public void onNicknameClick(View v) {
        MiTextEditActivity.start(getActivity(), REQ_NICK, R.string.jf, 22, profile.getName(), null);
    }

    @Override
    public void onAboutClick(View v) {
        MiTextEditActivity.start(getActivity(), REQ_ABOUT, R.string.j9, 80, profile.getAbout(), null);
    }

    @Override
    public void onTalentClick(View v) {
        MiTextEditActivity.start(getActivity(), REQ_TALENT, R.string.jo, 80, profile.getTalent(), getResources().getString(R.string.o2));
    }

    @Override
    public void onInfoClick(View v) {

    }

    @Override
    public void onMoreClick(View v) {

    }

    @Override
    public void onWelcomeClick(View v) {
        MiTextEditActivity.start(getActivity(), REQ_WELCOME, R.string.jq, 80, profile.getWelcome(), null);
    }

    @Override
    public void onCountryClick(View v) {
        MiSelectCountryActivity.start(getActivity(), REQ_COUNTRY, countryName);
    }

    @Override
    public void onGenderClick(View v) {
        // List position maps to a gender code: position 0 gives 1 and position 1 gives 2, the same
        // values refreshGender and cacheProfileSettings read.
        final List<String> options = Arrays.asList(getString(R.string.px), getString(R.string.l4));
        new OptionListDialog(getActivity(), options, new OptionListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                new StringBuilder("onGender selected: ").append(options.get(position));
                int gender = position == 0 ? 1 : 2;
                saveField(gender, FIELD_GENDER);
            }
        }).show();
    }

    @Override
    public void onBirthdayClick(View v) {
        // Defaults to 1 January 1990 when no birthday is stored; profile months are 1-based, so
        // month 1 becomes picker month 0.
        int year = 1990, month = 1, day = 1;
        UserProfile.Birthday birthday = profile.getBirthday();
        if (birthday != null) {
            year = birthday.year;
            month = birthday.month;
            day = birthday.day;
        }

        final Context context = getActivity();
        if (context == null) return;
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports months from 0, so choosing March gives month 2 and stores
                // Birthday(year, 3, day).
                UserProfile.Birthday birthday = new UserProfile.Birthday(year, month + 1, dayOfMonth);
                saveField(birthday, FIELD_BIRTHDAY);
            }
        }, year, month - 1, day);
        // The fallback is written into serverTime, so later dialogs reuse the device time unless
        // the main-info reply arrives afterwards.
        if (serverTime == 0) serverTime = System.currentTimeMillis();
        dialog.getDatePicker().setMaxDate(serverTime);
        dialog.show();
    }

    /**
     * Returns null when the temp file cannot be created, and both callers stop in that case;
     * createTempFile adds its own unique part after the timestamped prefix.
     */
    private File createImageFile() {
        // Create an image file name
        String imageFileName = "JPEG_" + (new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())) + "_";
        try {
            return File.createTempFile(imageFileName, ".jpg", getActivity().getExternalCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cropImage(Uri src, Uri dest) {
        int w = 1;
        // Tracing the values: avatar mode gives w=1, h=2 and passes 3, while album mode gives
        // w=h=1 and passes 4.
        int h = isAvatarMode ? 2 : 1;
        UIHelper.cropPhoto(src, dest, 3, w == h ? w * 4 : w * 3, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored in every branch, so photoFile and profile stay
        // as they were.
        if (resultCode != Activity.RESULT_OK) return;
        // The capture and crop results are handled before the null-data check because they read
        // photoFile instead of the returned Intent.
        if (requestCode == 17) {
            // photo written to photoFile, crop it in place
            if (photoFile == null) return;
            // The rotation is read before cropping, since the crop overwrites the same file in
            // place.
            photoDegree = UIHelper.getPhotoDegree(photoFile.getAbsolutePath());
            cropImage(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
            return;
        } else if (requestCode == 6709) {
            // cropped photo ready for upload
            if (photoFile == null) return;
            String filePath = photoFile.getAbsolutePath();
            if (photoDegree != 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                Bitmap rotated = UIHelper.rotateBitmap(photoDegree, bitmap);
                FileUtils.saveBitmap(rotated, filePath);
            }
            // Both paths show the loading state at progress zero; avatar mode uploads and then
            // saves the URL as the avatar, while album mode chains the upload into an album update
            // through AlbumUrlMapper.
            if (isAvatarMode) {
                showLoading(false);
                updateProgress(0);
                ApiHelper.uploadFile(new File(filePath), bindUntilEvent(FragmentEvent.DESTROY),
                        wrapApiCallback(new AvatarUploadCallback(this)),
                        new AvatarUploadProgress(this));
            } else {
                showLoading(false);
                updateProgress(0);
                // One list is shared by the mapper, which fills it, and the save callback, which
                // logs it, so both see the same album contents.
                final List urls = new ArrayList();

                ApiHelper.handleCompletable(bindUntilEvent(FragmentEvent.DESTROY),
                        ApiHelper.uploadFile(new File(filePath), new AlbumUploadProgress(this))
                                .flatMapCompletable(new AlbumUrlMapper(this, urls), false),
                        wrapApiCallback(new AlbumSaveCallback(this, urls)));
            }
            return;
        }

        if (data == null) return;
        // A picked image gets a fresh temp file and zero rotation, and its crop result then comes
        // back through the crop branch above.
        if (requestCode == 16) {
            // picked image, crop it into a new file
            photoDegree = 0;
            photoFile = createImageFile();
            if (photoFile == null) return;
            cropImage(data.getData(), Uri.fromFile(photoFile));
            return;
        } else if (requestCode == 6) {
            return;
        }
        // Codes 6, 18 and 19 are accepted and ignored; none of them overlap the REQ_ constants
        // below.
        if (requestCode == 19 || requestCode == 18) return;

        if (profile == null) return;
        if (requestCode == REQ_NICK) {
            saveField(data.getStringExtra("text"), FIELD_NAME);
        } else if (requestCode == REQ_ABOUT) {
            saveField(data.getStringExtra("text"), FIELD_ABOUT);
        } else if (requestCode == REQ_TALENT) {
            saveField(data.getStringExtra("text"), FIELD_TALENT);
        } else if (requestCode == REQ_WELCOME) {
            saveField(data.getStringExtra("text"), FIELD_WELCOME);
        } else if (requestCode == REQ_COUNTRY) {
            // The country extra holds a code before the first pipe, so a value such as "AB|Name"
            // saves "AB".
            saveField(data.getStringExtra("country").split("\\|")[0], FIELD_COUNTRY);
        }
    }

    /**
     * Writes gender as "none", "male" or "female" (any other code gives an empty string) and the
     * country code into preferences, and only when a value differs from the stored one.
     */
    private static void cacheProfileSettings(UserProfile profile) {
        String gender = "";
        switch (profile.getGender()) {
            case 0:
                gender = "none";
                break;
            case 1:
                gender = "male";
                break;
            case 2:
                gender = "female";
                break;
        }
        String oldGender = AppPreferences.getInstance().getString("profile_gender");
        if (!TextUtils.equals(gender, oldGender)) {
            AppPreferences.getInstance().putString("profile_gender", gender);
        }

        String countryCode = profile.getCountryCode();
        if (!TextUtils.equals(countryCode, AppPreferences.getInstance().getString("profile_country_code"))) {
            AppPreferences.getInstance().putString("profile_country_code", countryCode);
        }
    }

    /**
     * Pushes the whole updated profile to InfoManager whatever field changed.
     */
    protected void cacheProfile(int field) {
        InfoManager.getInstance().setUserProfile(profile);
    }

    /**
     * Shows loading, applies the value to user, and sends the update; the profile and its row
     * change only in onSuccess, and onFail puts the old value back on the user.
     */
    protected void saveField(final Object value, final int field) {
        showLoading(false);
        // The old value is the last confirmed value, read from the user where profile may hold a
        // local default, so it can be used for the rollback.
        final Object oldValue = updateUserField(value, field);
        ApiHelper.updateUser(bindUntilEvent(FragmentEvent.DESTROY),
                wrapApiCallback(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void user) {
                        hideLoading();
                        // Each case casts value to the type its field uses, so callers must pass a
                        // String, an Integer or a Birthday to match the field code.
                        switch (field) {
                            case FIELD_AVATAR:
                                profile.setAvatarUrl((String) value);
                                refreshAvatar();
                                binding.titleText.setTextColor(EditProfileFragment2.this.getResources().getColor(R.color.ei));
                                break;
                            case FIELD_NAME:
                                profile.setName((String) value);
                                binding.nicknameItem.setLeftTextColor(R.color.ei);
                                break;
                            case FIELD_ABOUT:
                                profile.setAbout((String) value);
                                binding.aboutItem.setLeftTextColor(R.color.ei);
                                break;
                            case FIELD_TALENT:
                                profile.setTalent((String) value);
                                break;
                            case FIELD_WELCOME:
                                profile.setWelcome((String) value);
                                binding.hintItem.setLeftTextColor(R.color.ei);
                                break;
                            case FIELD_GENDER:
                                profile.setGender((Integer) value);
                                refreshGender();
                                binding.welcomeItem.setLeftTextColor(R.color.ei);
                                // Gender and country are also copied into preferences, since those
                                // are the two values cacheProfileSettings stores.
                                cacheProfileSettings(profile);
                                break;
                            case FIELD_BIRTHDAY:
                                profile.setBirthday((UserProfile.Birthday) value);
                                binding.birthdayItem.setLeftTextColor(R.color.ei);
                                break;
                            case FIELD_COUNTRY:
                                profile.setCountryCode((String) value);
                                refreshCountry();
                                cacheProfileSettings(profile);
                                break;
                        }

                        // Marks the host activity's result as OK after any successful save, so the
                        // caller can tell the profile changed.
                        if (EditProfileFragment2.this.getActivity() != null) {
                            EditProfileFragment2.this.getActivity().setResult(Activity.RESULT_OK);
                        }

                        EventTracker.trackEditInformationSave(profile);

                        cacheProfile(field);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        // roll back the local user to the previous value
                        updateUserField(oldValue, field);

                        EventTracker.trackEditInformationFailure(msg);
                        Toast.makeText(getActivity(), R.string.x6, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Copies value onto user under the field's setter and returns the last confirmed value; an
     * unknown field code changes nothing and returns null.
     */
    private Object updateUserField(Object value, int field) {
        switch (field) {
            case FIELD_AVATAR:
                Object old = profile.getAvatarUrl();
                user.setAvatarURL((String) value);
                return old;
            case FIELD_NAME:
                old = profile.getName();
                user.setName((String) value);
                return old;
            case FIELD_ABOUT:
                old = UserProfile.convert(user).getAbout();
                user.setAboutMe((String) value);
                return old;
            case FIELD_TALENT:
                old = profile.getTalent();
                user.setTalent((String) value);
                return old;
            case FIELD_WELCOME:
                old = UserProfile.convert(user).getWelcome();
                user.setWelCome((String) value);
                return old;
            case FIELD_GENDER:
                old = profile.getGender();
                user.setGender((Integer) value);
                return old;
            case FIELD_BIRTHDAY:
                old = profile.getBirthday();
                UserProfile.Birthday birthday = (UserProfile.Birthday) value;
                // A null birthday clears the user's date and still returns the old birthday.
                user.setDateOfBirth(birthday != null ? birthday.toFormatedString() : null);
                return old;
            case FIELD_COUNTRY:
                old = UserProfile.convert(user).getCountryCode();
                user.setCountryCode((String) value);
                return old;
        }
        return null;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.gd;
    }


    /**
     * Request codes for the text and country activities; each must stay distinct from the photo
     * codes 6, 16, 17, 18, 19 and 6709 handled in onActivityResult.
     */
    private static final int REQ_NICK = 2;
    private static final int REQ_ABOUT = 3;
    private static final int REQ_TALENT = 5;
    private static final int REQ_WELCOME = 4;
    private static final int REQ_COUNTRY = 1;
    /**
     * Field codes used by saveField and updateUserField; AvatarUploadCallback passes the literal
     * 1, so FIELD_AVATAR must keep that value.
     */
    private static final int FIELD_AVATAR = 1;
    private static final int FIELD_NAME = 2;
    private static final int FIELD_GENDER = 3;
    private static final int FIELD_BIRTHDAY = 4;
    private static final int FIELD_ABOUT = 5;
    private static final int FIELD_TALENT = 6;
    private static final int FIELD_COUNTRY = 7;
    private static final int FIELD_WELCOME = 8;

}
