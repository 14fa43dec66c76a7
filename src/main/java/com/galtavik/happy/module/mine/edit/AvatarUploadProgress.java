/*
 * Converts avatar upload byte counts into a 0–99 progress value on the fragment and skips updates
 * while the total is unknown or zero.
 */
package com.galtavik.happy.module.mine.edit;

import co.weldania.core.d.a_2;

final class AvatarUploadProgress implements a_2 {

    final EditProfileFragment2 fragment;

    AvatarUploadProgress(EditProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(long current, long total) {
        if (total > 0) {
            // Multiplying before dividing keeps precision, so 50 of 200 bytes gives 4950 / 200 =
            // 24.
            int progress = (int) ((99 * current) / total);
            fragment.updateProgress(progress);
        }
    }

}
