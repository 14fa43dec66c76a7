package com.galtavik.happy.module.discovery.model;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Arrays;

/** Builds an unsaved User for a jid from the profile card the HTTP API sends. */
public final class UserCardFactory {

    public static User createUser(VCProto.VCard vcard, String jid) {
        User user = new User();
        user.setEntityID(jid);
        if (vcard == null) return user;
        user.setName(vcard.nickName);
        user.setAvatarURL(vcard.avatarUrl);
        user.setGoddnessUrl(vcard.coverUrl);
        user.setGender(vcard.gender);
        user.setDateOfBirth(vcard.dateOfBirth);
        user.setCountryCode(vcard.countryCode);
        user.setAboutMe(vcard.about);
        user.setTalent(vcard.talent);
        user.setWelCome(vcard.welcome);
        if (vcard.albums != null) user.setAlbums(Arrays.asList(vcard.albums));
        if (vcard.publicVideos != null && vcard.publicVideos.length > 0) {
            VCProto.VideoInfo video = vcard.publicVideos[0];
            user.setVideo(new AnchorVideoInfo(video.thumbnailUrl, video.videoUrl, video.checkSum, true));
        }
        return user;
    }
}
