/*
 * Lets the signed-in user view and edit their profile card. loadProfile refreshes main info, then
 * fetches the current User, then the VCard, and binds a UserProfile built from that card. Edits
 * from dialogs, editor activities, the date picker and uploads mostly pass through updateField,
 * which writes the value into both vCard (the payload onSubmitClick sends) and profile (what the
 * binding shows and canSubmit checks). The pendingAction field carries which field is being edited
 * from the click handler to the result, so it must be set before each picker or editor opens and
 * stay unchanged until that result arrives. Album and video changes write vCard directly, and
 * privacy changes go straight to the server.
 */
package com.galtavik.happy.module.mine.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.j;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.ViewInAuditBinding;
import com.galtavik.happy.databinding.ProfileBindingBase;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.camera.MiCameraActivity;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.message.media.file.FileDeleter;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.messages.converstions.data.ConversationRepository;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.mine.handler.ProfileActionHandler;
import com.galtavik.happy.module.register.AvatarPickerDialog;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.AlbumVideoView;
import com.galtavik.happy.ui.widgets.AlbumViewBase;
import com.galtavik.happy.ui.widgets.ExitConfirmDialog;
import com.galtavik.happy.ui.widgets.OptionListDialog;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.FileUtils;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import pub.devrel.easypermissions.EasyPermissions;


/**
 * Acts as the ProfileActionHandler for its own layout and for the in-review banner. It also
 * receives runtime permission results through EasyPermissions.
 */
public final class EditProfileFragment extends BaseBindingFragment<ProfileBindingBase> implements ProfileActionHandler, EasyPermissions.PermissionCallbacks {
    /**
     * View model bound to the layout. It stays null until requestVCard succeeds, and both
     * canSubmit and the text-result branches of onActivityResult test for that.
     */
    protected UserProfile profile;
    /**
     * Server URL returned by the most recent album photo upload.
     */
    protected String uploadedUrl;
    /**
     * Display name of the current country code, shown in the country row and passed to the country
     * picker as the current choice.
     */
    protected String country;
    /**
     * Card sent by onSubmitClick. swapField writes into it, and the album and video listeners and
     * the upload results replace its album and video arrays.
     */
    protected VCProto.VCard vCard;
    /**
     * Current user from the server. It is null when that request failed, and onSubmitClick refuses
     * to submit in that case.
     */
    User user;
    // which field the current pick or edit applies to
    int pendingAction;
    /**
     * Server clock taken from main info and used as the latest date the birthday picker allows. It
     * is 0 until main info arrives.
     */
    protected long serverTime;

    /**
     * Image file shared by camera capture and crop: the camera writes it, the crop reads it and
     * writes its output back, and the crop result is uploaded from it.
     */
    protected File photoFile;
    /**
     * Rotation read from a camera photo before cropping and applied to the cropped file
     * afterwards. It is reset to 0 for gallery picks, so those are never rotated.
     */
    private int photoDegree;
    /**
     * True while a submitted edit waits for review. checkAuditState derives it on each load, and
     * onSubmitClick sets it.
     */
    boolean inAudit;
    /**
     * Taken from InfoManager.canEditWork on each load. It switches the title, hint and back icon,
     * turns off the exit dialog, and makes bindProfile assign a random avatar.
     */
    boolean goddessMode;
    /**
     * True once the edit is approved. It disables the welcome, gender and birthday rows and forces
     * inAudit to false.
     */
    boolean editLocked;
    /**
     * Video being uploaded, filled in step by step by the upload chain in the video branch of
     * onActivityResult.
     */
    AnchorVideoInfo newVideo;
    /**
     * Preferences store, opened on first use, that maps each uploaded video URL to its local file
     * path.
     */
    SharedPreferences localVideoPrefs;
    /**
     * Set after an album or video upload so that onDestroy refreshes main info. It is cleared at
     * the start of every load.
     */
    boolean dirty;
    /**
     * Chat with the manager, loaded in the background by loadConversation. While it is null,
     * onManagerChatClick does nothing.
     */
    Conversation conversation;
    /**
     * Set only when the server returned a full VCard (status 1).
     */
    boolean loaded = false;
    /**
     * Guards the chat-event subscription in initViews, because initViews runs again on every
     * reload.
     */
    private boolean chatEventsSubscribed;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static EditProfileFragment newInstance() {
        Bundle args = new Bundle();
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.gd;
    }

    @Override
    public final void initContent() {
        // The first load does not log the edit-status event; only reloads triggered by a manager
        // chat message do.
        loadProfile(false);
    }

    /**
     * Chains three requests: main info, then the current user, then the VCard. A null main-info
     * response or status -1 closes the activity. A failed user request still asks for the VCard,
     * with no fallback user. The loading indicator started here is hidden by requestVCard or by
     * the early exits.
     */
    private void loadProfile(final boolean trackEntryEvent) {
        dirty = false;
        showLoading();
        // Runs alongside the profile requests and only fills the conversation field.
        loadConversation();

        InfoManager.getInstance().refreshMainInfo(new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                if (response == null) {
                    hideLoading();
                    finishActivity();
                    return;
                }
                VCProto.MainInfoResponse mainResponse = (VCProto.MainInfoResponse) response;
                if (mainResponse.status == -1) {
                    hideLoading();
                    finishActivity();
                    return;
                }
                // Stored before any view is built, so the birthday picker can cap its dates even
                // on a later reload.
                serverTime = mainResponse.serverTime;
                goddessMode = InfoManager.canEditWork();
                if (trackEntryEvent) {
                    EventTracker.trackResult("event_edit_status", mainResponse.workInfo.editStatus == 1);
                }
                // Bound to the DESTROY event, so the callback is dropped once the fragment is
                // destroyed.
                ApiHelper.requestCurrentUserFromServer(bindUntilEvent(FragmentEvent.DESTROY), wrapApiCallback(new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        User currentUser = (User) object;
                        user = currentUser;
                        // initViews must run before checkAuditState because it sets editLocked,
                        // which checkAuditState reads.
                        initViews();
                        checkAuditState(InfoManager.getInstance().getMainInfo().workInfo, currentUser);
                        requestVCard(currentUser);
                    }

                    @Override
                    public void onFail(String reason) {
                        requestVCard(null);
                    }
                }));
            }
        });
        // Runs right away, before any of the responses above arrive.
        binding.tipText.setVisibility(View.VISIBLE);
    }

    /**
     * Configures the rows, toolbar and the three album and video strips from goddessMode and the
     * approval state. It then subscribes to chat events, but only on its first call.
     */
    private void initViews() {
        if (goddessMode) {
            EventTracker.trackEvent("event_goddess_new_personal_Information_show");
        }
        editLocked = InfoManager.isEditApproved();
        // Disables these three rows once the edit is approved; their right text keeps the same
        // colour either way.
        binding.welcomeItem.setEnabled(!editLocked);
        binding.genderItem.setEnabled(!editLocked);
        binding.birthdayItem.setEnabled(!editLocked);
        binding.welcomeItem.setRightTextColor(R.color.ad);
        binding.genderItem.setRightTextColor(R.color.ad);
        binding.birthdayItem.setRightTextColor(R.color.ad);
        binding.ageLayout.setVisibility(View.VISIBLE);

        binding.toolbar.setConfirmIconRes(0);
        // The back icon is hidden in goddess mode, and showExitDialog also returns at once there.
        binding.toolbar.isShowBackIcon(!goddessMode);
        binding.toolbar.setTbTitle(goddessMode ? R.string.jk : R.string.mp);
        binding.toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        binding.hintText.setVisibility(goddessMode ? View.VISIBLE : View.GONE);
        binding.nameText.setVisibility(!goddessMode ? View.GONE : View.VISIBLE);

        // Album grid. Removals and reorders replace vCard.albums with the grid's new list at once.
        // Additions go through the photo picker and then the crop branch of onActivityResult,
        // which appends the uploaded URL.
        binding.albumView.setOnAddItemListener(new AlbumViewBase.OnAddItemListener<String>() {
            @Override
            public void onAddClick() {
                // 9 marks the pick as an album photo; cropPhoto reads it, and the crop result
                // falls through to the album branch.
                pendingAction = 9;
                final List<String> modes = Arrays.asList(getResources().getStringArray(R.array.h));
                OptionListDialog dialog = new OptionListDialog(
                        getActivity(), modes,
                        new OptionListDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                new StringBuilder("onPhoto selected: ").append(modes.get(index));
                                // Index 0 opens a capture only when UIHelper.checkLicaInstalled
                                // passes, and index 1 uses the plain camera. Both keep the target
                                // file in photoFile, which the camera result branch reads. Index 2
                                // opens the gallery, whose result carries the chosen URI instead.
                                switch (index) {
                                    case 0: {
                                        if (UIHelper.checkLicaInstalled(getActivity())) {
                                            photoFile = UIHelper.takePhotoLica(getActivity());
                                        }
                                        break;
                                    }
                                    case 1: {
                                        photoFile = UIHelper.takePhoto(getActivity());
                                        break;
                                    }
                                    case 2: {
                                        UIHelper.getPhotoFromAlbum(getActivity());
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        });
                dialog.setShowCancel(true);
                dialog.show();
            }

            @Override
            public void onItemRemoved(List<String> modified) {
                pendingAction = 9;
                // Writes the grid's current order straight into the card; nothing is sent until
                // submit.
                vCard.albums = (String[]) modified.toArray(new String[modified.size()]);
            }

            @Override
            public void onItemsReordered(List<String> modified) {
                pendingAction = 9;
                vCard.albums = (String[]) modified.toArray(new String[modified.size()]);
            }
        });
        // Public video strip. With pendingAction 10, the upload result replaces vCard.publicVideos
        // with only the new video.
        binding.publicVideoView.setOnAddItemListener(new AlbumViewBase.OnAddItemListener<AnchorVideoInfo>() {
            @Override
            public void onAddClick() {
                pendingAction = 10;
                final List<String> modes = Arrays.asList(getResources().getStringArray(R.array.o));
                OptionListDialog dialog = new OptionListDialog(
                        getActivity(), modes,
                        new OptionListDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                new StringBuilder("onVideo selected: ").append(modes.get(index));
                                switch (index) {
                                    case 0: {
                                        // 19 is one of the two codes (19 and 18) that the video
                                        // branch of onActivityResult handles.
                                        MiCameraActivity.start(getActivity(), null, 19);
                                        break;
                                    }
                                    case 1: {
                                        UIHelper.getVideoFromAlbum(getActivity());
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        });
                dialog.show();
            }

            @Override
            public void onItemRemoved(List<AnchorVideoInfo> modified) {
                pendingAction = 10;
                EditProfileFragment.super.showProgressDialog(false);
                // pendingAction was set to 10 just above, so the public video array is the one
                // rewritten from the strip's list.
                if (pendingAction == 10) {
                    vCard.publicVideos = toVideoInfoArray(modified);
                } else {
                    vCard.privateVideos = toVideoInfoArray(modified);
                }
                hideLoading();
            }

            @Override
            public void onItemsReordered(List<AnchorVideoInfo> modified) {
                pendingAction = 10;
                EditProfileFragment.super.showProgressDialog(false);
                if (pendingAction == 10) {
                    vCard.publicVideos = toVideoInfoArray(modified);
                } else {
                    vCard.privateVideos = toVideoInfoArray(modified);
                }
                hideLoading();
            }
        });
        // Second video strip, marked 11. When an upload returns, any pendingAction other than 10
        // appends the video to this strip and rewrites vCard.privateVideos.
        binding.videoView.setOnAddItemListener(new AlbumViewBase.OnAddItemListener<AnchorVideoInfo>() {
            @Override
            public void onAddClick() {
                pendingAction = 11;
                final List<String> modes = Arrays.asList(getResources().getStringArray(R.array.o));
                OptionListDialog dialog = new OptionListDialog(
                        getActivity(), modes,
                        new OptionListDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                new StringBuilder("onVideo selected: ").append(modes.get(index));
                                switch (index) {
                                    case 0: {
                                        MiCameraActivity.start(getActivity(), null, 19);
                                        break;
                                    }
                                    case 1: {
                                        UIHelper.getVideoFromAlbum(getActivity());
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        });
                dialog.show();
            }

            @Override
            public void onItemRemoved(List<AnchorVideoInfo> modified) {
                pendingAction = 11;
                EditProfileFragment.super.showProgressDialog(false);
                // pendingAction is 11 here, so the else branch rewrites vCard.privateVideos from
                // this strip's list.
                if (pendingAction == 10) {
                    vCard.publicVideos = toVideoInfoArray(modified);
                } else {
                    vCard.privateVideos = toVideoInfoArray(modified);
                }
                hideLoading();
            }

            @Override
            public void onItemsReordered(List<AnchorVideoInfo> modified) {
                pendingAction = 11;
                EditProfileFragment.super.showProgressDialog(false);
                if (pendingAction == 10) {
                    vCard.publicVideos = toVideoInfoArray(modified);
                } else {
                    vCard.privateVideos = toVideoInfoArray(modified);
                }
                hideLoading();
            }
        });

        // Every MessageAdded chat event carrying a manager message reloads the whole profile and
        // logs the edit status.
        if (chatEventsSubscribed) {
            return;
        }
        // Set before subscribing, so a reload that reaches initViews again skips this block. The
        // subscription itself ends at DESTROY.
        chatEventsSubscribed = true;
        co.weldania.core.ChatSdk.events().sourceOnMain()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(co.weldania.core.events.ChatEvent.a(EventType.MessageAdded))
                .subscribe(new Consumer<co.weldania.core.events.ChatEvent>() {
                    @Override
                    public void accept(co.weldania.core.events.ChatEvent chatEvent) throws Exception {
                        // Only messages that ChatItemFactory turns into a ManagerMessage trigger a
                        // reload; other added messages are ignored.
                        ChatMessage chatMessage = ChatItemFactory.createItem(chatEvent.message);
                        if (!(chatMessage instanceof ManagerMessage)) {
                            return;
                        }
                        new StringBuilder("message action ").append(((ManagerMessage) chatMessage).action)
                                .append("  text = ").append(((ManagerMessage) chatMessage).text);
                        // Reloads with true, so the edit status of the reloaded main info is
                        // logged.
                        loadProfile(true);
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the event stream are consumed here, so they end the subscription
                    // without reaching RxJava's global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Decides whether a submitted edit is still pending. The KEY_IN_AUDIT meta must be "1" and
     * workInfo.editStatus must be 0, and an approved edit (editLocked) overrides both. For
     * example, meta "1" with status 0 and no approval sets inAudit, and in goddess mode the banner
     * then covers the form; meta "1" with status -1 does not.
     */
    private void checkAuditState(VCProto.WorkInfo workInfo, User currentUser) {
        String editForReview = currentUser.metaStringForKey("KEY_IN_AUDIT");
        int status = workInfo.editStatus;
        inAudit = !TextUtils.isEmpty(editForReview) && TextUtils.equals("1", editForReview) && status == 0;
        if (editLocked) {
            inAudit = false;
        }

        if (inAudit && goddessMode) {
            showExamineBanner();
        } else {
            binding.topFrame.setVisibility(View.GONE);
        }
        // check audit result
        if (status == -1) {
            // Save is shown only when editStatus is -1; 0, 1 and any other value hide it.
            binding.saveButton.setVisibility(View.VISIBLE);
        } else {
            binding.saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 uses the server card as it is. Status 2 rebuilds the card from the User when one
     * was fetched. Any other status, a missing user on status 2, or a request error closes the
     * activity. Loading is hidden first in every path.
     */
    private void requestVCard(final User currentUser) {
        RxHelper.subscribe(ApiProvider.requestVCard(),
                bindUntilEvent(FragmentEvent.DESTROY),
                new Consumer<VCProto.VCardResponse>() {
                    @Override
                    public void accept(VCProto.VCardResponse response) throws Exception {
                        hideLoading();
                        if (response.status == 1) {
                            loaded = true;
                            vCard = response.vCard;
                            profile = toUserProfile(vCard);
                            bindProfile();
                        } else if (response.status == 2) {
                            if (currentUser != null) {
                                vCard = toVCard(currentUser);
                                profile = UserProfile.convert(currentUser);
                                bindProfile();
                            } else {
                                finishActivity();
                            }
                        } else {
                            finishActivity();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        finishActivity();
                    }
                });
    }

    /**
     * Copies only the fields the User actually has, and gender only when it is positive, so unset
     * values keep the proto defaults. A null user gives an empty card. The single User video, when
     * present, becomes the only public video.
     */
    private static VCProto.VCard toVCard(User user) {
        VCProto.VCard vCard = new VCProto.VCard();
        if (user != null) {
            if (user.getAvatarURL() != null) {
                vCard.avatarUrl = user.getAvatarURL();
            }
            if (user.getName() != null) {
                vCard.nickName = user.getName();
            }
            if (user.getGoddnessUrl() != null) {
                vCard.coverUrl = user.getGoddnessUrl();
            }
            if (user.getGender() > 0) {
                vCard.gender = user.getGender();
            }
            if (user.getDateOfBirth() != null) {
                vCard.dateOfBirth = user.getDateOfBirth();
            }
            if (user.getCountryCode() != null) {
                vCard.countryCode = user.getCountryCode();
            }
            if (user.getAboutMe() != null) {
                vCard.about = user.getAboutMe();
            }
            if (user.getTalent() != null) {
                vCard.talent = user.getTalent();
            }
            if (user.getWelcome() != null) {
                vCard.welcome = user.getWelcome();
            }
            if (user.getAlbums() != null) {
                vCard.albums = new String[user.getAlbums().size()];
                for (int i = 0; i < user.getAlbums().size(); ++i) {
                    vCard.albums[i] = user.getAlbums().get(i);
                }
            }
            if (user.getVideo() != null) {
                vCard.publicVideos = new VCProto.VideoInfo[]{toVideoInfo(user.getVideo())};
            }
        }
        return vCard;
    }

    /**
     * Shows the in-review banner over the form. It hides the back icon and hint, inflates the
     * banner into topFrame with this fragment as its handler, and logs the show event. Each call
     * adds another banner view.
     */
    private void showExamineBanner() {
        binding.topFrame.setVisibility(View.VISIBLE);
        binding.toolbar.isShowBackIcon(false);
        binding.hintText.setVisibility(View.GONE);
        ViewInAuditBinding bannerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.lr, binding.topFrame, false);
        bannerBinding.bannerRoot.setClickable(true);
        bannerBinding.bannerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallows clicks so the form beneath the banner cannot be edited
            }
        });
        bannerBinding.setHandler(this);
        binding.topFrame.addView(bannerBinding.bannerRoot);
        EventTracker.trackEvent("event_goddess_examine_show");
    }

    /**
     * Fills an empty country, about or welcome with defaults, on profile only, then binds profile
     * and draws the cover, country and gender. In goddess mode the avatar is replaced with a
     * random preset through updateField, so the submitted card carries it. Otherwise the current
     * avatar URL is loaded.
     */
    protected void bindProfile() {
        UserProfile finalProfile = profile;
        if (TextUtils.isEmpty(finalProfile.getCountryCode())) {
            finalProfile.setCountryCode(DisplayUtils.getDefaultCountryCode());
        }
        if (TextUtils.isEmpty(finalProfile.getAbout())) {
            finalProfile.setAbout(getString(R.string.ip));
        }
        if (TextUtils.isEmpty(finalProfile.getWelcome())) {
            finalProfile.setWelcome(getString(R.string.iq));
        }
        binding.setProfile(profile);
        // Applies the bound values immediately instead of waiting for the next frame, before the
        // rows below are adjusted by hand.
        binding.executePendingBindings();
        binding.setHandler(this);

        loadCover();
        showCountry();
        showGender();

        if (goddessMode) {
            boolean male = profile.getGender() == 1;
            // The server preset lists are used only when both the male and female lists are
            // non-empty. In that case gender 1 picks the male list and any other gender the female
            // list. Otherwise the local string arrays are used, chosen by gender the same way.
            List<String> avatars = Arrays.asList(InfoManager.getInstance().getVeegoInfo() != null
                    && InfoManager.getInstance().getVeegoInfo().maleAvatarUrls != null
                    && InfoManager.getInstance().getVeegoInfo().maleAvatarUrls.length > 0
                    && InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls != null
                    && InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls.length > 0
                    ? male && InfoManager.getInstance().getVeegoInfo() != null
                    ? InfoManager.getInstance().getVeegoInfo().maleAvatarUrls
                    : InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls
                    : getResources().getStringArray(male ? R.array.g : R.array.e));
            // The index ranges from 0 to size-1. Four URLs give 0..3, and a single URL gives 0.
            String url = avatars.get((int) (Math.random() * avatars.size()));
            // Marks the write as an avatar change, because updateField dispatches on
            // pendingAction.
            pendingAction = 1;
            updateField(url);
        } else {
            loadAvatar();
        }
    }

    /**
     * Maps the card to the view model. A date string that fails to parse leaves the birthday
     * unset, which hasBirthday then reports as missing. Only the first public video is carried
     * over.
     */
    private static UserProfile toUserProfile(VCProto.VCard vCard) {
        UserProfile profile = new UserProfile();
        if (vCard != null) {
            profile.setAvatarUrl(vCard.avatarUrl);
            profile.setName(vCard.nickName);
            profile.setGender(vCard.gender);
            try {
                profile.setBirthday(UserProfile.Birthday.parseFormatedString(vCard.dateOfBirth));
            } catch (Exception e) {

            }
            profile.setCountryCode(vCard.countryCode);
            profile.setAbout(vCard.about);
            profile.setTalent(vCard.talent);
            profile.setWelcome(vCard.welcome);
            profile.setAlbums(Arrays.asList(vCard.albums));
            profile.setGoddessCoverUrl(vCard.coverUrl);
            if (vCard.publicVideos != null && vCard.publicVideos.length > 0) {
                profile.setVideo(new AnchorVideoInfo(vCard.publicVideos[0].thumbnailUrl, vCard.publicVideos[0].videoUrl, vCard.publicVideos[0].checkSum));
            }
        }
        return profile;
    }

    /**
     * Copies one video model into its proto form; the model's coverUrl becomes thumbnailUrl.
     */
    private static VCProto.VideoInfo toVideoInfo(AnchorVideoInfo model) {
        VCProto.VideoInfo info = new VCProto.VideoInfo();
        info.thumbnailUrl = model.coverUrl;
        info.videoUrl = model.url;
        info.checkSum = model.checkSum;
        return info;
    }

    /**
     * Builds a proto array of the same length and order; an empty list gives an empty array.
     */
    private static VCProto.VideoInfo[] toVideoInfoArray(List<AnchorVideoInfo> models) {
        VCProto.VideoInfo[] infos = new VCProto.VideoInfo[models.size()];
        for (int i = 0; i < models.size(); ++i) {
            infos[i] = toVideoInfo(models.get(i));
        }
        return infos;
    }

    private void loadAvatar() {
        ImageLoader.load(binding.avatarImage, profile.getAvatarUrl());
    }

    private void loadCover() {
        ImageLoader.load(binding.coverImage, profile.getGoddessCoverUrl());
    }

    /**
     * 国家
     */
    private void showCountry() {
        new StringBuilder("getCountryCode = ").append(profile.getCountryCode()).append("mCountry = ").append(country);
        // Resolves the code to a display name, keeps it in country for the picker, and shows it as
        // the genderItem row's right text.
        country = CountryNameHelper.getCountryName(profile.getCountryCode());
        binding.genderItem.setRightText(country);
    }

    /**
     * 性别
     */
    private void showGender() {
        // Gender 0 shows the unset text in the unset style. 1 and any other non-zero value show
        // one of two labels in the set style and disable welcomeItem, whose right text shows the
        // gender, so once a gender is set that row cannot be tapped again.
        int gender = profile.getGender();
        TextView genderTextView = binding.welcomeItem.getRightTextView();
        if (gender == 0) {
            genderTextView.setText(R.string.m7);
            genderTextView.setTextAppearance(getActivity(), R.style.h2);
            genderTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            genderTextView.setTextColor(getResources().getColor(R.color.bg));
        } else {
            genderTextView.setText(gender == 1 ? R.string.px : R.string.l4);
            genderTextView.setTextAppearance(getActivity(), R.style.hv);
            // The muted colour is applied only when the edit is locked; otherwise the style's
            // colour stays.
            if (editLocked){
                genderTextView.setTextColor(getResources().getColor(R.color.ad));
            }
            binding.welcomeItem.setEnabled(false);
        }
    }

    /**
     * Does nothing without a manager JID. Otherwise it prepares ChatManager, opens the thread for
     * that JID and loads its conversation by thread id. Errors at either step are ignored, and
     * only a non-null result replaces conversation.
     */
    private void loadConversation() {
        String mangerJid = InfoManager.getInstance().getManagerJid();
        if (TextUtils.isEmpty(mangerJid)) {
            return;
        }
        ChatManager.getInstance().prepare();
        ChatMessageHolder.openThread(mangerJid)
                .subscribe(new Consumer<co.weldania.core.dao.Thread>() {
                    @Override
                    public void accept(co.weldania.core.dao.Thread thread) throws Exception {
                        final long threadId = thread.getId();
                        RxHelper.subscribe(ConversationRepository.getInstance().loadByThreadId(threadId), new Consumer<Conversation>() {
                            @Override
                            public void accept(Conversation conversation1) throws Exception {
                                if (conversation1 != null) {
                                    conversation = conversation1;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void onManagerChatClick(View view) {
        // The manager conversation may not be loaded yet, or may not exist; in that case the tap
        // is ignored.
        if (conversation == null) {
            return;
        }
        MiMessageChatActivity.start(getActivity(), conversation.jid);
    }

    @Override
    public void onAvatarClick(View view) {
        // Set before the dialog opens because updateField, called from the selection callback,
        // dispatches on it.
        pendingAction = 1;
        AvatarPickerDialog dialog = new AvatarPickerDialog(getActivity(), false, "byAnchorEdit");
        dialog.setListener(new AvatarPickerDialog.OnAvatarSelectedListener() {
            @Override
            public void onAvatarSelected(String url) {
                // The chosen preset URL goes straight to updateField as an avatar change; nothing
                // is uploaded.
                EditProfileFragment.this.updateField(url);
            }
        });
        dialog.show();
    }

    @Override
    public void onCoverClick(View view) {
        if (!EasyPermissions.hasPermissions(getContext(), AppPermissions.PHOTO_PERMISSIONS)) {
            // Asks for the photo permissions with code 5 and stops. onPermissionsGranted is empty,
            // so the picker opens only when the cover is tapped again after the grant.
            EasyPermissions.requestPermissions(
                    (Activity) getContext(),
                    null,
                    5,
                    AppPermissions.PHOTO_PERMISSIONS);
            return;
        }
        // 13 routes the crop result to the cover upload and to the cover cases in swapField and
        // saveField.
        pendingAction = 13;
        final List<String> modes = Arrays.asList(getResources().getStringArray(R.array.h));
        OptionListDialog dialog = new OptionListDialog(
                getActivity(), modes,
                new OptionListDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        new StringBuilder("onPhoto selected: ").append(modes.get(index));
                        switch (index) {
                            case 0: {
                                if (UIHelper.checkLicaInstalled(getActivity())) {
                                    photoFile = UIHelper.takePhotoLica(getActivity());
                                }
                                break;
                            }
                            case 1: {
                                photoFile = UIHelper.takePhoto(getActivity());
                                break;
                            }
                            case 2: {
                                UIHelper.getPhotoFromAlbum(getActivity());
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
        dialog.setShowCancel(true);
        dialog.show();
    }

    @Override
    public void onNicknameClick(View view) {
        // Code 2 comes back in onActivityResult as the text extra, and updateField saves it under
        // pendingAction 2 as the nickname.
        pendingAction = 2;
        MiTextEditActivity.start(
                getActivity(),
                2,
                R.string.jf, 22,
                profile.getName(),
                null);
    }

    @Override
    public void onAboutClick(View view) {
        // The request code (3) and pendingAction (5) differ here: the result branch for code 3
        // calls updateField, which stores the text as about because pendingAction is 5.
        pendingAction = 5;
        MiTextEditActivity.start(
                getActivity(),
                3,
                R.string.j9, 80,
                profile.getAbout(),
                null);
    }

    @Override
    public void onTalentClick(View view) {
        // Code 5 comes back as the text extra and is stored as talent under pendingAction 6.
        pendingAction = 6;
        MiTextEditActivity.start(
                getActivity(),
                5,
                R.string.jo, 80,
                profile.getTalent(),
                getResources().getString(R.string.o2));
    }

    @Override
    public void onWelcomeClick(View view) {
        // Code 4 comes back as the text extra and is stored as welcome under pendingAction 8.
        pendingAction = 8;
        MiTextEditActivity.start(
                getActivity(),
                4,
                R.string.jq, 80,
                profile.getWelcome(), null);
    }

    @Override
    public void onCountryClick(View view) {
        // Code 1 comes back as a country string whose first part is stored as the country code
        // under pendingAction 7.
        pendingAction = 7;
        MiSelectCountryActivity.start(getActivity(), 1, country);
    }

    @Override
    public void onSubmitClick(View v) {
        // canSubmit also highlights the missing rows and logs each missing field, so those effects
        // happen even when submit is refused. A null user blocks submit too.
        if (!canSubmit() || user == null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.oq), Toast.LENGTH_SHORT).show();
            return;
        }
        // The local in-review meta and inAudit are set before the request is sent.
        user.setMetaString("KEY_IN_AUDIT", "1");
        inAudit = true;

        super.showProgressDialog(false);
        ApiProvider.requestUpdateVCard(bindUntilEvent(FragmentEvent.DESTROY), vCard, new ApiCallback() {
            @Override
            public void onFail(String reason) {
                hideLoading();
                EventTracker.trackEditInformationFailure(reason);
            }

            @Override
            public void onSuccess(Object object) {
                hideLoading();
                // Refreshes main info without a callback after a successful update.
                InfoManager.getInstance().refreshMainInfo(null);
                if (goddessMode) {
                    showExamineBanner();
                    EventTracker.trackEditInformationSave(profile);
                }
                Toast.makeText(MiApp.getInstance(), R.string.mo, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onLoginClick(View v) {
        MiLoginActivity.startWithVisitorFlag(getActivity(), false, "edit");
    }

    /**
     * 性别
     */
    @Override
    public void onGenderClick(View view) {
        pendingAction = 3;
        final List<String> modes = Arrays.asList(new String[]{
                getString(R.string.px),
                getString(R.string.l4)});
        OptionListDialog dialog = new OptionListDialog(
                getActivity(), modes,
                new OptionListDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        new StringBuilder("onGender selected: ").append(modes.get(index));
                        // Index 0 maps to gender 1 and index 1 to gender 2, the same values that
                        // showGender and savePreferences read.
                        int gender = index == 0 ? 1 : 2;
                        EditProfileFragment.this.updateField(Integer.valueOf(gender));
                    }
                });
        dialog.show();
    }

    /**
     * 出生日期
     */
    @Override
    public void onBirthdayClick(View view) {
        pendingAction = 4;
        // year, month, day
        int year = 1990;
        // With no stored birthday, the picker opens at 1 January 1990.
        int month = 1;
        int day = 1;
        UserProfile.Birthday birthday = profile.getBirthday();
        if (birthday != null) {
            year = birthday.year;
            month = birthday.month;
            day = birthday.day;
        }
        if (getActivity() == null) {
            return;
        }
        // DatePicker months run from 0 to 11, while Birthday uses 1 to 12. A stored month 3 opens
        // the picker at index 2, and picking index 2 stores month 3 again.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                UserProfile.Birthday birthday = new UserProfile.Birthday(year, month + 1, day);
                EditProfileFragment.this.updateField(birthday);
            }
        }, year, month - 1, day);
        // Before main info arrives, the device clock caps the date instead, so future dates stay
        // unreachable.
        if (serverTime == 0) {
            serverTime = System.currentTimeMillis();
        }
        dialog.getDatePicker().setMaxDate(serverTime);
        dialog.show();
    }

    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Creates a uniquely named JPEG temp file in the activity's external cache directory. It
        // returns null if the file cannot be created, and callers then drop the pick.
        File image = null;
        try {
            image = File.createTempFile(
                    "JPEG_" + timeStamp + "_",
                    ".jpg",
                    getActivity().getExternalCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return image;
    }

    private void cropPhoto(Uri uri, Uri output) {
        // For album photos (pendingAction 9) the fourth argument passed to UIHelper.cropPhoto
        // differs from the one used for avatar and cover.
        int oPendingAction = pendingAction;
        UIHelper.cropPhoto(uri, output, 3, oPendingAction == 9 ? 4 : 3, getActivity());
    }

    /**
     * Request codes 17 (camera) and 6709 (crop, as UIHelper.cropPhoto starts it) are handled before the data == null check, since
     * their output is the photoFile on disk rather than the returned intent. Text and country
     * results are also gated on profile being loaded, because saveField writes into it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, and pendingAction is
        // left as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 17) {
            if (photoFile == null) {
                return;
            }
            // The rotation is read before cropping because the crop writes its output over the
            // same file, replacing the original photo.
            photoDegree = UIHelper.getPhotoDegree(photoFile.getAbsolutePath());
            cropPhoto(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
        } else if (requestCode == 6709) {
            if (photoFile == null) {
                return;
            }
            String path = photoFile.getAbsolutePath();
            // The cropped file is decoded, rotated by the saved angle and written back to the same
            // path before upload. An angle of 0 skips this step.
            if (photoDegree != 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Bitmap rotated = UIHelper.rotateBitmap(photoDegree, bitmap);
                FileUtils.saveBitmap(rotated, path);
            }

            // pendingAction picks the target: 1 uploads the image as the avatar, 13 as the cover,
            // and every other value appends it to the album.
            if (pendingAction == 1) {
                // save to server
                super.showProgressDialog(false);
                updateProgress(0);
                ApiHelper.uploadFile(
                        new File(path),
                        bindUntilEvent(FragmentEvent.DESTROY),
                        wrapApiCallback(new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        EventTracker.trackResult("event_edit_profile", true);
                                        hideLoading();
                                        j result = (j) object;
                                        String url = result.c;
                                        updateField(url);
                                    }

                                    @Override
                                    public void onFail(String reason) {
                                        EventTracker.trackResult("event_edit_profile", false);
                                        hideLoading();
                                        Toast.makeText(getActivity(), R.string.zm, Toast.LENGTH_SHORT).show();
                                    }
                                }),
                        new co.weldania.core.d.a_2() {
                            @Override
                            public void a(final long complete, final long total) {
                                if (total > 0) {
                                    // Scaled to 0 to 99, so the bar reaches 99 only when every
                                    // byte is sent and onSuccess then hides it. For example, 512
                                    // of 1024 bytes gives 49. The product is computed in long, so
                                    // large files do not overflow.
                                    int progress = (int) (complete * 99 / total);
                                    updateProgress(progress);
                                }
                            }
                        });
            } else if (pendingAction == 13) {
                //cover
                super.showProgressDialog(false);
                updateProgress(0);
                ApiHelper.uploadFile(
                        new File(path),
                        bindUntilEvent(FragmentEvent.DESTROY),
                        wrapApiCallback(new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        hideLoading();
                                        j result = (j) object;
                                        String url = result.c;
                                        updateField(url);
                                    }

                                    @Override
                                    public void onFail(String reason) {
                                        hideLoading();
                                        Toast.makeText(getActivity(), R.string.zm, Toast.LENGTH_SHORT).show();
                                    }
                                }),
                        new co.weldania.core.d.a_2() {
                            @Override
                            public void a(final long complete, final long total) {
                                if (total > 0) {
                                    int progress = (int) (complete * 99 / total);
                                    updateProgress(progress);
                                }
                            }
                        });
            } else {
                super.showProgressDialog(false);
                updateProgress(0);

                // Filled only on success, from the grid's current items plus the new URL, and then
                // written into vCard.albums.
                final List<String> urls = new ArrayList<>();
                ApiHelper.handleObservable(ApiHelper.uploadFile(
                        new File(path),
                        new co.weldania.core.d.a_2() {
                            @Override
                            public void a(final long complete, final long total) {
                                if (total > 0) {
                                    int progress = (int) (complete * 99 / total);
                                    updateProgress(progress);
                                }
                            }
                        }),
                        bindUntilEvent(FragmentEvent.DESTROY),
                        wrapApiCallback(new ApiCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                j result = (j) object;
                                uploadedUrl = result.c;
                                // The grid is read before addBitmap, so the new URL enters the
                                // card's list exactly once.
                                List<String> oldList = (List<String>) binding.albumView.getDataList();
                                urls.addAll(oldList);
                                urls.add(uploadedUrl);
                                vCard.albums = (String[]) urls.toArray(new String[urls.size()]);
                                EventTracker.trackSuccessWithData("event_edit_album_save", new Gson().toJson(urls));
                                binding.albumView.addBitmap(uploadedUrl, uploadedUrl);
                                binding.albumView.setTitleColor(R.color.em);
                                Toast.makeText(MiApp.getInstance(), R.string.mo, Toast.LENGTH_LONG).show();
                                dirty = true;
                                hideLoading();
                            }

                            @Override
                            public void onFail(String reason) {
                                hideLoading();
                                EventTracker.trackFailureWithReason("event_edit_album_save", reason);
                                Toast.makeText(getActivity(), R.string.zm, Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        } else if (data == null) {
            return;
        } else if (requestCode == 0x10) {
            // A gallery pick. photoDegree is reset so the crop result is not rotated with an angle
            // left over from an earlier camera photo, and the crop writes into a fresh temp file.
            Uri uri = data.getData();
            photoDegree = 0;
            photoFile = createImageFile();
            if (photoFile == null) {
                return;
            }
            cropPhoto(uri, Uri.fromFile(photoFile));
        } else if (requestCode == 6) {
            // The cities arrive as a JSON string array. They replace genderGroup's cities, and the
            // privacy list is sent immediately.
            String cities = data.getStringExtra("cities");
            List<String> cityList = JSON.parseArray(cities, String.class);
            binding.genderGroup.setCities(cityList);
            savePrivacy();
        } else if (requestCode == 19 || requestCode == 18) {
            // video
            String path = data.getStringExtra("camera_video_path");
            // The camera screen returns a path extra, while a gallery pick returns a URI that is
            // resolved to a path. If both are empty, the result is dropped.
            if (TextUtils.isEmpty(path)) {
                Uri uri = data.getData();
                path = FileUtils.getPath(getActivity(), uri);
            }
            if (!TextUtils.isEmpty(path)) {
                final File mp4 = new File(path);
                Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(path, 2);
                // Thumbnail files are named by the current time in milliseconds, so each upload
                // gets its own file.
                String thumbName = MiApp.getInstance().getExternalCacheDir() + "/" + System.currentTimeMillis() + "_thumbnail.jpg";
                boolean result = FileUtils.saveBitmap(thumbBitmap, thumbName);
                final File thumbFile = result ? new File(thumbName) : null;

                super.showProgressDialog(false);
                updateProgress(0);

                newVideo = new AnchorVideoInfo();
                final long start = System.currentTimeMillis();
                // Uploads the video first. flatMap then records its checksum and URL and the local
                // path, and starts the thumbnail upload. onSuccess therefore receives the
                // thumbnail's upload result, whose URL becomes coverUrl.
                ApiHelper.handleObservable(ApiHelper.uploadFile(mp4, new co.weldania.core.d.a_2() {
                    @Override
                    public void a(final long complete, final long total) {
                        if (total > 0) {
                            int progress = (int) (complete * 99 / total);
                            updateProgress(progress);
                        }
                    }
                })
                        .flatMap(new Function<j, io.reactivex.Observable<j>>() {
                            @Override
                            public io.reactivex.Observable<j> apply(j uploadFileResponse) throws Exception {
                                newVideo.checkSum = FileDeleter.getChecksum(mp4);
                                newVideo.url = uploadFileResponse.c;
                                if (localVideoPrefs == null) {
                                    localVideoPrefs = getActivity().getSharedPreferences("localVideo.sp", 0);
                                }
                                // Maps the uploaded URL to the local file, so the same video can
                                // be found on the device from its server URL.
                                localVideoPrefs.edit().putString(newVideo.url, mp4.getAbsolutePath()).apply();
                                return ApiHelper.uploadFile(thumbFile, null);
                            }
                        }, false),
                        bindUntilEvent(FragmentEvent.DESTROY),
                        wrapApiCallback(new ApiCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                j result = (j) object;
                                newVideo.coverUrl = result.c;
                                // pendingAction 10 replaces the public list with only this video.
                                // Any other value appends it to videoView's list and rewrites
                                // vCard.privateVideos from that list.
                                if (pendingAction == 10) {//公开的
                                    vCard.publicVideos = new VCProto.VideoInfo[]{toVideoInfo(newVideo)};
                                } else {
                                    List<AnchorVideoInfo> privateVideoList = (List<AnchorVideoInfo>) binding.videoView.getDataList();
                                    privateVideoList.add(newVideo);
                                    vCard.privateVideos = toVideoInfoArray(privateVideoList);
                                }
                                EditProfileFragment.this.setResultOk();
                                hideLoading();
                                AlbumVideoView videoView;
                                if (pendingAction == 10) {
                                    videoView = binding.publicVideoView;
                                } else {
                                    videoView = binding.videoView;
                                }
                                videoView.addBitmap(newVideo.coverUrl, newVideo);
                                videoView.setTitleColor(R.color.em);
                                List<AnchorVideoInfo> videoList = (List<AnchorVideoInfo>) videoView.getDataList();
                                EventTracker.trackSuccessWithTime("event_edit_video_save", new Gson().toJson(videoList), ((System.currentTimeMillis() - start) / 1000) + "s");
                                Toast.makeText(MiApp.getInstance(), R.string.mo, Toast.LENGTH_LONG).show();
                                dirty = true;
                            }

                            @Override
                            public void onFail(String reason) {
                                hideLoading();
                                EventTracker.trackFailureWithReason("event_edit_video_save", reason);
                                Toast.makeText(getActivity(), R.string.zm, Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        } else if (profile == null) {
            return;
        } else if (requestCode == 2) {
            String nickname = data.getStringExtra("text");
            updateField(nickname);
        } else if (requestCode == 3) {
            String about = data.getStringExtra("text");
            updateField(about);
        } else if (requestCode == 5) {
            String talent = data.getStringExtra("text");
            updateField(talent);
        } else if (requestCode == 4) {
            String welcome = data.getStringExtra("text");
            updateField(welcome);
        } else if (requestCode == 1) {
            String countryString = data.getStringExtra("country");
            // Only the part before the first '|' is kept as the country code; a string without '|'
            // is kept whole.
            String code = countryString.split("\\|")[0];
            updateField(code);
        }
    }

    /**
     * Maps gender 1, 2 and 0 to the tags male, female and none; any other value stores an empty
     * tag. Each key is written only when it differs from the stored value.
     */
    private static void savePreferences(UserProfile profile) {
        String genderTag = "";
        switch (profile.getGender()) {
            case 1: {
                genderTag = "male";
                break;
            }
            case 2: {
                genderTag = "female";
                break;
            }
            case 0: {
                genderTag = "none";
                break;
            }
            default: {
                break;
            }
        }

        String savedGenderTag = AppPreferences.getInstance().getString("profile_gender");
        if (!TextUtils.equals(genderTag, savedGenderTag)) {
            AppPreferences.getInstance().putString("profile_gender", genderTag);
        }
        String countryCode = profile.getCountryCode();
        String savedCountryCode = AppPreferences.getInstance().getString("profile_country_code");
        if (!TextUtils.equals(countryCode, savedCountryCode)) {
            AppPreferences.getInstance().putString("profile_country_code", countryCode);
        }
    }

    /**
     * Marks the hosting activity's result as OK, if the fragment is still attached.
     */
    protected void setResultOk() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Closes the hosting activity, if the fragment is still attached.
     */
    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * swapField runs first so it can read the old value from profile before saveField overwrites
     * it; the old value it returns is not used here. Both dispatch on pendingAction: 1 avatar, 2
     * nickname, 3 gender, 4 birthday, 5 about, 6 talent, 7 country, 8 welcome, 13 cover. Other
     * values change nothing.
     */
    protected void updateField(Object newValue) {
        swapField(newValue);
        saveField(newValue);
    }

    /**
     * Updates profile and the screen for the field named by pendingAction, and turns most changed
     * rows' labels to the filled colour. The value must have the type that its case casts to.
     */
    private void saveField(Object newValue) {
        switch (pendingAction) {
            case 1: {
                String url = (String) newValue;
                profile.setAvatarUrl(url);
                loadAvatar();
                binding.titleText.setTextColor(getResources().getColor(R.color.ei));
                break;
            }
            case 2: {
                String nickname = (String) newValue;
                profile.setName(nickname);
                binding.nicknameItem.setLeftTextColor(R.color.ei);
                break;
            }
            case 3: {
                Integer gender = (Integer) newValue;
                profile.setGender(gender);
                showGender();
                binding.welcomeItem.setLeftTextColor(R.color.ei);
                // The new gender is also stored in app preferences for the rest of the app.
                savePreferences(profile);
                break;
            }
            case 4: {
                UserProfile.Birthday birthday = (UserProfile.Birthday) newValue;
                profile.setBirthday(birthday);
                binding.birthdayItem.setLeftTextColor(R.color.ei);
                break;
            }
            case 5: {
                String about = (String) newValue;
                profile.setAbout(about);
                binding.aboutItem.setLeftTextColor(R.color.ei);
                break;
            }
            case 6: {
                String talent = (String) newValue;
                profile.setTalent(talent);
                break;
            }
            case 7: {
                String countryCode = (String) newValue;
                profile.setCountryCode(countryCode);
                showCountry();
                // Privacy entries are built with the current country code, so a country change
                // resets the choice to index 0, clears the cities and sends the privacy list
                // again.
                resetPrivacy();
                savePreferences(profile);
                break;
            }
            case 8: {
                String welcome = (String) newValue;
                profile.setWelcome(welcome);
                break;
            }
            // Case 13 runs on into default, which does nothing more.
            case 13: {
                String cover = (String) newValue;
                profile.setGoddessCoverUrl(cover);
                loadCover();
                binding.subtitleText.setTextColor(getResources().getColor(R.color.ei));
            }
            default: {
                break;
            }
        }
    }

    /**
     * Writes the new value into vCard and returns the value profile held before.
     */
    private Object swapField(Object newValue) {
        Object oldValue = null;
        switch (pendingAction) {
            case 1: {
                String url = (String) newValue;
                oldValue = profile.getAvatarUrl();
                vCard.avatarUrl = url;
                break;
            }
            case 2: {
                String nickname = (String) newValue;
                oldValue = profile.getName();
                vCard.nickName = nickname;
                break;
            }
            case 3: {
                Integer gender = (Integer) newValue;
                oldValue = profile.getGender();
                vCard.gender = gender;
                break;
            }
            case 4: {
                UserProfile.Birthday birthday = (UserProfile.Birthday) newValue;
                oldValue = profile.getBirthday();
                // A null birthday leaves vCard.dateOfBirth unchanged.
                if (birthday != null) {
                    vCard.dateOfBirth = birthday.toFormatedString();
                }
                break;
            }
            case 5: {
                String about = (String) newValue;
                oldValue = profile.getAbout();
                vCard.about = about;
                break;
            }
            case 6: {
                String talent = (String) newValue;
                oldValue = profile.getTalent();
                vCard.talent = talent;
                break;
            }
            case 7: {
                String countryCode = (String) newValue;
                oldValue = profile.getCountryCode();
                vCard.countryCode = countryCode;
                break;
            }
            case 8: {
                String welcome = (String) newValue;
                oldValue = profile.getWelcome();
                vCard.welcome = welcome;
                break;
            }
            case 13: {
                // cover
                String cover = (String) newValue;
                oldValue = profile.getGoddessCoverUrl();
                vCard.coverUrl = cover;
            }
            default: {
                break;
            }
        }
        return oldValue;
    }

    /**
     * Returns at once in goddess mode. Otherwise a complete profile, or one not loaded yet, closes
     * straight away, and an incomplete one asks for confirmation first. canSubmit also recolours
     * the missing rows behind the dialog.
     */
    public void showExitDialog() {
        if (goddessMode) {
            return;
        }
        if (canSubmit()) {
            finishActivity();
            return;
        }
        ExitConfirmDialog dialog = new ExitConfirmDialog(getActivity());
        final View.OnClickListener onChatClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        };
        dialog.binding.cancelButton.setOnClickListener(new ExitConfirmDialog.CancelClickListener(dialog));
        // Confirming closes the activity through the listener above; cancelling only dismisses the
        // dialog.
        dialog.binding.confirmButton.setOnClickListener(new ExitConfirmDialog.ConfirmClickListener(dialog, onChatClickListener));
        dialog.show();
    }

    /**
     * Index 1 hides the profile per city, with one entry per city tagged with the current country;
     * an empty city list sends nothing. Index 2 sends one entry with a null city. Any other index
     * sends an empty list.
     */
    private void savePrivacy() {
        pendingAction = 12;
        int btnId = binding.genderGroup.getCheckIndex();
        final List<co.weldania.core.types.AnchorHideType> types = new ArrayList<>();
        if (btnId == 1) {
            List<String> cities = binding.genderGroup.getCities();
            for (String city : cities) {
                co.weldania.core.types.AnchorHideType type = new co.weldania.core.types.AnchorHideType(profile.getCountryCode(), city);
                types.add(type);
            }
        } else if (btnId == 2) {
            co.weldania.core.types.AnchorHideType type = new co.weldania.core.types.AnchorHideType(profile.getCountryCode(), null);
            types.add(type);
        }
        ApiHelper.updateProfileList(bindUntilEvent(FragmentEvent.DESTROY), types, wrapApiCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                setResultOk();
                EventTracker.trackSuccessWithData("event_edit_privacy_save", new Gson().toJson(types));
            }

            @Override
            public void onFail(String reason) {
                hideLoading();
                EventTracker.trackFailureWithReason("event_edit_privacy_save", reason);
                Toast.makeText(getActivity(), R.string.x6, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Resets the privacy choice and its cities, then sends whatever selection the group now
     * reports.
     */
    private void resetPrivacy() {
        binding.genderGroup.check(0);
        binding.genderGroup.setCities(null);
        savePrivacy();
    }

    @Override
    public void onDestroy() {
        // Refreshes main info only after an album or video upload in this session.
        if (dirty) {
            InfoManager.getInstance().refreshMainInfo(null);
        }
        super.onDestroy();
    }

    /**
     * hasCover is joined with &&, so it runs only when the first five checks all pass. For
     * example, a missing avatar and a missing cover log noAvatar but not noCover.
     */
    private boolean canSubmit() {
        if (profile == null) {
            //还没加载出来，不做拦截判断
            return true;
        }
        // non-short-circuit so every missing field gets highlighted
        return hasAvatar() & hasName() & hasGender() & hasBirthday() & hasAbout()
                && hasCover();
    }

    /**
     * Unlike the other checks, it logs the failure but recolours no row.
     */
    private boolean hasCover() {
        if (TextUtils.isEmpty(profile.getGoddessCoverUrl())) {
            EventTracker.trackEditInformationFailure("noCover");
            return false;
        }
        return true;
    }

    private boolean hasAvatar() {
        if (TextUtils.isEmpty(profile.getAvatarUrl())) {
            binding.titleText.setTextColor(getResources().getColor(R.color.bg));
            EventTracker.trackEditInformationFailure("noAvatar");
            return false;
        }
        return true;
    }

    private boolean hasName() {
        if (TextUtils.isEmpty(profile.getName())) {
            binding.nicknameItem.setLeftTextColor(R.color.bg);
            EventTracker.trackEditInformationFailure("noName");
            return false;
        }
        return true;
    }

    private boolean hasAbout() {
        if (TextUtils.isEmpty(profile.getAbout())) {
            binding.aboutItem.setLeftTextColor(R.color.bg);
            EventTracker.trackEditInformationFailure("noAbout");
            return false;
        }
        return true;
    }

    /**
     * Gender 0 means unset, matching showGender.
     */
    private boolean hasGender() {
        if (profile.getGender() == 0) {
            binding.welcomeItem.setLeftTextColor(R.color.bg);
            EventTracker.trackEditInformationFailure("noGender");
            return false;
        }
        return true;
    }

    private boolean hasBirthday() {
        if (profile.getBirthday() == null) {
            binding.birthdayItem.setLeftTextColor(R.color.bg);
            EventTracker.trackEditInformationFailure("noBirthday");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing happens on a grant; the cover picker opens only on the next tap.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
