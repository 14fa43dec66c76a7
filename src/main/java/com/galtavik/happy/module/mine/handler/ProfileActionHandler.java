package com.galtavik.happy.module.mine.handler;

import android.view.View;

/**
 * The profile editor's taps, which its binding calls. Both editors handle the shared fields; the
 * anchor editor (EditProfileFragment) alone has the manager chat, cover, nickname, submit and
 * login entries, the user editor (EditProfileFragment2) alone the photo, album, name, info and
 * more entries, so each of those does nothing in the other editor.
 */
public interface ProfileActionHandler {
    void onAvatarClick(View view);

    void onAboutClick(View view);

    void onTalentClick(View view);

    void onWelcomeClick(View view);

    void onCountryClick(View view);

    void onGenderClick(View view);

    void onBirthdayClick(View view);

    default void onManagerChatClick(View view) {
    }

    default void onCoverClick(View view) {
    }

    default void onNicknameClick(View view) {
    }

    default void onSubmitClick(View view) {
    }

    default void onLoginClick(View view) {
    }

    default void onPhotoClick(View view) {
    }

    default void onAlbumClick(View view) {
    }

    default void onNameClick(View view) {
    }

    default void onInfoClick(View view) {
    }

    default void onMoreClick(View view) {
    }
}
