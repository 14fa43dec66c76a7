package com.galtavik.happy.module.api.protocol.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * The app's protobuf-nano messages for the HTTP API (the VeegoProto ones aside), written like
 * VeegoProto. Each message numbers its fields from 1 in the order they are declared; a field at its
 * default (0, false, "", null, empty array) is left off the wire, and clear() restores it on read.
 * mergeFrom overwrites scalars and appends to repeated fields; unknown fields are skipped.
 */
public interface VCProto {

    /**
     * Field numbers: pkgName 1, versionCode 2, versionName 3, channel 4, language 5.
     */
    final class ClientInfo extends ParcelableMessageNano {
        private static volatile ClientInfo[] _emptyArray;
        public static final Parcelable.Creator<ClientInfo> CREATOR
                = new ParcelableMessageNanoCreator<ClientInfo>(ClientInfo.class);

        public String pkgName;
        public int versionCode;
        public String versionName;
        public String channel;
        public String language;

        public static ClientInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientInfo() {
            clear();
        }

        public ClientInfo clear() {
            pkgName = "";
            versionCode = 0;
            versionName = "";
            channel = "";
            language = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!pkgName.equals("")) {
                output.writeString(1, pkgName);
            }
            if (versionCode != 0) {
                output.writeInt32(2, versionCode);
            }
            if (!versionName.equals("")) {
                output.writeString(3, versionName);
            }
            if (!channel.equals("")) {
                output.writeString(4, channel);
            }
            if (!language.equals("")) {
                output.writeString(5, language);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, pkgName);
            }
            if (versionCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, versionCode);
            }
            if (!versionName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, versionName);
            }
            if (!channel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, channel);
            }
            if (!language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, language);
            }
            return size;
        }

        @Override
        public ClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        pkgName = input.readString();
                        break;
                    }
                    case 16: {
                        versionCode = input.readInt32();
                        break;
                    }
                    case 26: {
                        versionName = input.readString();
                        break;
                    }
                    case 34: {
                        channel = input.readString();
                        break;
                    }
                    case 42: {
                        language = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ClientInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientInfo(), data);
        }

        public static ClientInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ClientInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: deviceId 1, model 2, osVersion 3, country 4.
     */
    final class DeviceInfo extends ParcelableMessageNano {
        private static volatile DeviceInfo[] _emptyArray;
        public static final Parcelable.Creator<DeviceInfo> CREATOR
                = new ParcelableMessageNanoCreator<DeviceInfo>(DeviceInfo.class);

        public String deviceId;
        public String model;
        public int osVersion;
        public String country;

        public static DeviceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeviceInfo() {
            clear();
        }

        public DeviceInfo clear() {
            deviceId = "";
            model = "";
            osVersion = 0;
            country = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!deviceId.equals("")) {
                output.writeString(1, deviceId);
            }
            if (!model.equals("")) {
                output.writeString(2, model);
            }
            if (osVersion != 0) {
                output.writeInt32(3, osVersion);
            }
            if (!country.equals("")) {
                output.writeString(4, country);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, deviceId);
            }
            if (!model.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, model);
            }
            if (osVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, osVersion);
            }
            if (!country.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, country);
            }
            return size;
        }

        @Override
        public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        deviceId = input.readString();
                        break;
                    }
                    case 18: {
                        model = input.readString();
                        break;
                    }
                    case 24: {
                        osVersion = input.readInt32();
                        break;
                    }
                    case 34: {
                        country = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DeviceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeviceInfo(), data);
        }

        public static DeviceInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeviceInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: jid 1, role 2, vcToken 3, phone 4.
     */
    final class UserInfo extends ParcelableMessageNano {
        private static volatile UserInfo[] _emptyArray;
        public static final Parcelable.Creator<UserInfo> CREATOR
                = new ParcelableMessageNanoCreator<UserInfo>(UserInfo.class);

        public String jid;
        public int role;
        public String vcToken;
        public String phone;

        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserInfo() {
            clear();
        }

        public UserInfo clear() {
            jid = "";
            role = 0;
            vcToken = "";
            phone = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!jid.equals("")) {
                output.writeString(1, jid);
            }
            if (role != 0) {
                output.writeInt32(2, role);
            }
            if (!vcToken.equals("")) {
                output.writeString(3, vcToken);
            }
            if (!phone.equals("")) {
                output.writeString(4, phone);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            }
            if (role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, role);
            }
            if (!vcToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, vcToken);
            }
            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, phone);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    case 16: {
                        role = input.readInt32();
                        break;
                    }
                    case 26: {
                        vcToken = input.readString();
                        break;
                    }
                    case 34: {
                        phone = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3.
     */
    final class CommonRequest extends ParcelableMessageNano {
        private static volatile CommonRequest[] _emptyArray;
        public static final Parcelable.Creator<CommonRequest> CREATOR
                = new ParcelableMessageNanoCreator<CommonRequest>(CommonRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;

        public static CommonRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommonRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonRequest() {
            clear();
        }

        public CommonRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            return size;
        }

        @Override
        public CommonRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CommonRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonRequest(), data);
        }

        public static CommonRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommonRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: nickName 1, avatarUrl 2, coverUrl 3, gender 4, dateOfBirth 5, countryCode 6, about 7, talent 8, welcome 9, albums 10, publicVideos 11, privateVideos 12.
     */
    final class VCard extends ParcelableMessageNano {
        private static volatile VCard[] _emptyArray;
        public static final Parcelable.Creator<VCard> CREATOR
                = new ParcelableMessageNanoCreator<VCard>(VCard.class);

        public String nickName;
        public String avatarUrl;
        public String coverUrl;
        public int gender;
        public String dateOfBirth;
        public String countryCode;
        public String about;
        public String talent;
        public String welcome;
        public String[] albums;
        public VideoInfo[] publicVideos;
        public VideoInfo[] privateVideos;

        public static VCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VCard() {
            clear();
        }

        public VCard clear() {
            nickName = "";
            avatarUrl = "";
            coverUrl = "";
            gender = 0;
            dateOfBirth = "";
            countryCode = "";
            about = "";
            talent = "";
            welcome = "";
            albums = WireFormatNano.EMPTY_STRING_ARRAY;
            publicVideos = VideoInfo.emptyArray();
            privateVideos = VideoInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!nickName.equals("")) {
                output.writeString(1, nickName);
            }
            if (!avatarUrl.equals("")) {
                output.writeString(2, avatarUrl);
            }
            if (!coverUrl.equals("")) {
                output.writeString(3, coverUrl);
            }
            if (gender != 0) {
                output.writeInt32(4, gender);
            }
            if (!dateOfBirth.equals("")) {
                output.writeString(5, dateOfBirth);
            }
            if (!countryCode.equals("")) {
                output.writeString(6, countryCode);
            }
            if (!about.equals("")) {
                output.writeString(7, about);
            }
            if (!talent.equals("")) {
                output.writeString(8, talent);
            }
            if (!welcome.equals("")) {
                output.writeString(9, welcome);
            }
            if (albums != null && albums.length > 0) {
                for (int i = 0; i < albums.length; i++) {
                    String element = albums[i];
                    if (element != null) {
                        output.writeString(10, element);
                    }
                }
            }
            if (publicVideos != null && publicVideos.length > 0) {
                for (int i = 0; i < publicVideos.length; i++) {
                    VideoInfo element = publicVideos[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (privateVideos != null && privateVideos.length > 0) {
                for (int i = 0; i < privateVideos.length; i++) {
                    VideoInfo element = privateVideos[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, nickName);
            }
            if (!avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, avatarUrl);
            }
            if (!coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, coverUrl);
            }
            if (gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, gender);
            }
            if (!dateOfBirth.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, dateOfBirth);
            }
            if (!countryCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, countryCode);
            }
            if (!about.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, about);
            }
            if (!talent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, talent);
            }
            if (!welcome.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, welcome);
            }
            if (albums != null && albums.length > 0) {
                for (int i = 0; i < albums.length; i++) {
                    String element = albums[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(10, element);
                    }
                }
            }
            if (publicVideos != null && publicVideos.length > 0) {
                for (int i = 0; i < publicVideos.length; i++) {
                    VideoInfo element = publicVideos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (privateVideos != null && privateVideos.length > 0) {
                for (int i = 0; i < privateVideos.length; i++) {
                    VideoInfo element = privateVideos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            return size;
        }

        @Override
        public VCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        nickName = input.readString();
                        break;
                    }
                    case 18: {
                        avatarUrl = input.readString();
                        break;
                    }
                    case 26: {
                        coverUrl = input.readString();
                        break;
                    }
                    case 32: {
                        gender = input.readInt32();
                        break;
                    }
                    case 42: {
                        dateOfBirth = input.readString();
                        break;
                    }
                    case 50: {
                        countryCode = input.readString();
                        break;
                    }
                    case 58: {
                        about = input.readString();
                        break;
                    }
                    case 66: {
                        talent = input.readString();
                        break;
                    }
                    case 74: {
                        welcome = input.readString();
                        break;
                    }
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = albums == null ? 0 : albums.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(albums, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        albums = newArray;
                        break;
                    }
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = publicVideos == null ? 0 : publicVideos.length;
                        VideoInfo[] newArray = new VideoInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(publicVideos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VideoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VideoInfo();
                        input.readMessage(newArray[i]);
                        publicVideos = newArray;
                        break;
                    }
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = privateVideos == null ? 0 : privateVideos.length;
                        VideoInfo[] newArray = new VideoInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(privateVideos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VideoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VideoInfo();
                        input.readMessage(newArray[i]);
                        privateVideos = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VCard parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VCard(), data);
        }

        public static VCard parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VCard().mergeFrom(input);
        }
    }

    /**
     * Field numbers: thumbnailUrl 1, videoUrl 2, checkSum 3.
     */
    final class VideoInfo extends ParcelableMessageNano {
        private static volatile VideoInfo[] _emptyArray;
        public static final Parcelable.Creator<VideoInfo> CREATOR
                = new ParcelableMessageNanoCreator<VideoInfo>(VideoInfo.class);

        public String thumbnailUrl;
        public String videoUrl;
        public String checkSum;

        public static VideoInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VideoInfo() {
            clear();
        }

        public VideoInfo clear() {
            thumbnailUrl = "";
            videoUrl = "";
            checkSum = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!thumbnailUrl.equals("")) {
                output.writeString(1, thumbnailUrl);
            }
            if (!videoUrl.equals("")) {
                output.writeString(2, videoUrl);
            }
            if (!checkSum.equals("")) {
                output.writeString(3, checkSum);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!thumbnailUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, thumbnailUrl);
            }
            if (!videoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, videoUrl);
            }
            if (!checkSum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, checkSum);
            }
            return size;
        }

        @Override
        public VideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        thumbnailUrl = input.readString();
                        break;
                    }
                    case 18: {
                        videoUrl = input.readString();
                        break;
                    }
                    case 26: {
                        checkSum = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VideoInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoInfo(), data);
        }

        public static VideoInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VideoInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: jid 1, nickName 2, avatarUrl 3, countryCode 4, isVip 5, weeklyTycoons 6, latelyRechargeTime 7.
     */
    final class UserVCard extends ParcelableMessageNano {
        private static volatile UserVCard[] _emptyArray;
        public static final Parcelable.Creator<UserVCard> CREATOR
                = new ParcelableMessageNanoCreator<UserVCard>(UserVCard.class);

        public String jid;
        public String nickName;
        public String avatarUrl;
        public String countryCode;
        public boolean isVip;
        public long weeklyTycoons;
        public long latelyRechargeTime;

        public static UserVCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserVCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserVCard() {
            clear();
        }

        public UserVCard clear() {
            jid = "";
            nickName = "";
            avatarUrl = "";
            countryCode = "";
            isVip = false;
            weeklyTycoons = 0L;
            latelyRechargeTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!jid.equals("")) {
                output.writeString(1, jid);
            }
            if (!nickName.equals("")) {
                output.writeString(2, nickName);
            }
            if (!avatarUrl.equals("")) {
                output.writeString(3, avatarUrl);
            }
            if (!countryCode.equals("")) {
                output.writeString(4, countryCode);
            }
            if (isVip) {
                output.writeBool(5, isVip);
            }
            if (weeklyTycoons != 0L) {
                output.writeInt64(6, weeklyTycoons);
            }
            if (latelyRechargeTime != 0L) {
                output.writeInt64(7, latelyRechargeTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            }
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickName);
            }
            if (!avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, avatarUrl);
            }
            if (!countryCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, countryCode);
            }
            if (isVip) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isVip);
            }
            if (weeklyTycoons != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, weeklyTycoons);
            }
            if (latelyRechargeTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, latelyRechargeTime);
            }
            return size;
        }

        @Override
        public UserVCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    case 18: {
                        nickName = input.readString();
                        break;
                    }
                    case 26: {
                        avatarUrl = input.readString();
                        break;
                    }
                    case 34: {
                        countryCode = input.readString();
                        break;
                    }
                    case 40: {
                        isVip = input.readBool();
                        break;
                    }
                    case 48: {
                        weeklyTycoons = input.readInt64();
                        break;
                    }
                    case 56: {
                        latelyRechargeTime = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserVCard parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserVCard(), data);
        }

        public static UserVCard parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserVCard().mergeFrom(input);
        }
    }

    /**
     * Field numbers: jid 1.
     */
    final class AnchorVCard extends ParcelableMessageNano {
        private static volatile AnchorVCard[] _emptyArray;
        public static final Parcelable.Creator<AnchorVCard> CREATOR
                = new ParcelableMessageNanoCreator<AnchorVCard>(AnchorVCard.class);

        public String jid;

        public static AnchorVCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorVCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorVCard() {
            clear();
        }

        public AnchorVCard clear() {
            jid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!jid.equals("")) {
                output.writeString(1, jid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            }
            return size;
        }

        @Override
        public AnchorVCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorVCard parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorVCard(), data);
        }

        public static AnchorVCard parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorVCard().mergeFrom(input);
        }
    }

    /**
     * Field numbers: jid 1, id 2, passwd 3, phone 4, userAccount 5, anchorAccount 6, goddessAccount 7.
     */
    final class AccountInfo extends ParcelableMessageNano {
        private static volatile AccountInfo[] _emptyArray;
        public static final Parcelable.Creator<AccountInfo> CREATOR
                = new ParcelableMessageNanoCreator<AccountInfo>(AccountInfo.class);

        public String jid;
        public String id;
        public String passwd;
        public String phone;
        public UserAccount userAccount;
        public AnchorAccount anchorAccount;
        public GoddessAccount goddessAccount;

        public static AccountInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AccountInfo() {
            clear();
        }

        public AccountInfo clear() {
            jid = "";
            id = "";
            passwd = "";
            phone = "";
            userAccount = null;
            anchorAccount = null;
            goddessAccount = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!jid.equals("")) {
                output.writeString(1, jid);
            }
            if (!id.equals("")) {
                output.writeString(2, id);
            }
            if (!passwd.equals("")) {
                output.writeString(3, passwd);
            }
            if (!phone.equals("")) {
                output.writeString(4, phone);
            }
            if (userAccount != null) {
                output.writeMessage(5, userAccount);
            }
            if (anchorAccount != null) {
                output.writeMessage(6, anchorAccount);
            }
            if (goddessAccount != null) {
                output.writeMessage(7, goddessAccount);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            }
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, id);
            }
            if (!passwd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, passwd);
            }
            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, phone);
            }
            if (userAccount != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, userAccount);
            }
            if (anchorAccount != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, anchorAccount);
            }
            if (goddessAccount != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, goddessAccount);
            }
            return size;
        }

        @Override
        public AccountInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    case 18: {
                        id = input.readString();
                        break;
                    }
                    case 26: {
                        passwd = input.readString();
                        break;
                    }
                    case 34: {
                        phone = input.readString();
                        break;
                    }
                    case 42: {
                        if (userAccount == null) {
                            userAccount = new UserAccount();
                        }
                        input.readMessage(userAccount);
                        break;
                    }
                    case 50: {
                        if (anchorAccount == null) {
                            anchorAccount = new AnchorAccount();
                        }
                        input.readMessage(anchorAccount);
                        break;
                    }
                    case 58: {
                        if (goddessAccount == null) {
                            goddessAccount = new GoddessAccount();
                        }
                        input.readMessage(goddessAccount);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AccountInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountInfo(), data);
        }

        public static AccountInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AccountInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: gemsBalance 1, paid 2, isVip 3, freeMsgsBalance 4, tycoonValue 5, purchasedEmojis 6, expireTime 7.
     */
    final class UserAccount extends ParcelableMessageNano {
        private static volatile UserAccount[] _emptyArray;
        public static final Parcelable.Creator<UserAccount> CREATOR
                = new ParcelableMessageNanoCreator<UserAccount>(UserAccount.class);

        public long gemsBalance;
        public boolean paid;
        public boolean isVip;
        public int freeMsgsBalance;
        public long tycoonValue;
        public int[] purchasedEmojis;
        public long expireTime;

        public static UserAccount[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserAccount[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserAccount() {
            clear();
        }

        public UserAccount clear() {
            gemsBalance = 0L;
            paid = false;
            isVip = false;
            freeMsgsBalance = 0;
            tycoonValue = 0L;
            purchasedEmojis = WireFormatNano.EMPTY_INT_ARRAY;
            expireTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (gemsBalance != 0L) {
                output.writeInt64(1, gemsBalance);
            }
            if (paid) {
                output.writeBool(2, paid);
            }
            if (isVip) {
                output.writeBool(3, isVip);
            }
            if (freeMsgsBalance != 0) {
                output.writeInt32(4, freeMsgsBalance);
            }
            if (tycoonValue != 0L) {
                output.writeInt64(5, tycoonValue);
            }
            if (purchasedEmojis != null && purchasedEmojis.length > 0) {
                for (int i = 0; i < purchasedEmojis.length; i++) {
                    output.writeInt32(6, purchasedEmojis[i]);
                }
            }
            if (expireTime != 0L) {
                output.writeInt64(7, expireTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gemsBalance != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, gemsBalance);
            }
            if (paid) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, paid);
            }
            if (isVip) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isVip);
            }
            if (freeMsgsBalance != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, freeMsgsBalance);
            }
            if (tycoonValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, tycoonValue);
            }
            if (purchasedEmojis != null && purchasedEmojis.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < purchasedEmojis.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(purchasedEmojis[i]);
                }
                size += dataSize;
                size += CodedOutputByteBufferNano.computeTagSize(6) * purchasedEmojis.length;
            }
            if (expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, expireTime);
            }
            return size;
        }

        @Override
        public UserAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        gemsBalance = input.readInt64();
                        break;
                    }
                    case 16: {
                        paid = input.readBool();
                        break;
                    }
                    case 24: {
                        isVip = input.readBool();
                        break;
                    }
                    case 32: {
                        freeMsgsBalance = input.readInt32();
                        break;
                    }
                    case 40: {
                        tycoonValue = input.readInt64();
                        break;
                    }
                    case 48: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i = purchasedEmojis == null ? 0 : purchasedEmojis.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(purchasedEmojis, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        purchasedEmojis = newArray;
                        break;
                    }
                    case 50: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = purchasedEmojis == null ? 0 : purchasedEmojis.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(purchasedEmojis, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        purchasedEmojis = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 56: {
                        expireTime = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserAccount parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserAccount(), data);
        }

        public static UserAccount parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserAccount().mergeFrom(input);
        }
    }

    /**
     * Field numbers: charms 1, inviteVideoCounts 2, receivedGifts 3.
     */
    final class AnchorAccount extends ParcelableMessageNano {
        private static volatile AnchorAccount[] _emptyArray;
        public static final Parcelable.Creator<AnchorAccount> CREATOR
                = new ParcelableMessageNanoCreator<AnchorAccount>(AnchorAccount.class);

        public long charms;
        public int inviteVideoCounts;
        public String[] receivedGifts;

        public static AnchorAccount[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorAccount[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorAccount() {
            clear();
        }

        public AnchorAccount clear() {
            charms = 0L;
            inviteVideoCounts = 0;
            receivedGifts = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (charms != 0L) {
                output.writeInt64(1, charms);
            }
            if (inviteVideoCounts != 0) {
                output.writeInt32(2, inviteVideoCounts);
            }
            if (receivedGifts != null && receivedGifts.length > 0) {
                for (int i = 0; i < receivedGifts.length; i++) {
                    String element = receivedGifts[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (charms != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, charms);
            }
            if (inviteVideoCounts != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, inviteVideoCounts);
            }
            if (receivedGifts != null && receivedGifts.length > 0) {
                for (int i = 0; i < receivedGifts.length; i++) {
                    String element = receivedGifts[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AnchorAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        charms = input.readInt64();
                        break;
                    }
                    case 16: {
                        inviteVideoCounts = input.readInt32();
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = receivedGifts == null ? 0 : receivedGifts.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(receivedGifts, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        receivedGifts = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorAccount parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorAccount(), data);
        }

        public static AnchorAccount parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorAccount().mergeFrom(input);
        }
    }

    /**
     * Field numbers: videoChatPrice 1, goddessWallPrice 2.
     */
    final class GoddessAccount extends ParcelableMessageNano {
        private static volatile GoddessAccount[] _emptyArray;
        public static final Parcelable.Creator<GoddessAccount> CREATOR
                = new ParcelableMessageNanoCreator<GoddessAccount>(GoddessAccount.class);

        public int videoChatPrice;
        public int goddessWallPrice;

        public static GoddessAccount[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GoddessAccount[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GoddessAccount() {
            clear();
        }

        public GoddessAccount clear() {
            videoChatPrice = 0;
            goddessWallPrice = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (videoChatPrice != 0) {
                output.writeInt32(1, videoChatPrice);
            }
            if (goddessWallPrice != 0) {
                output.writeInt32(2, goddessWallPrice);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (videoChatPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, videoChatPrice);
            }
            if (goddessWallPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, goddessWallPrice);
            }
            return size;
        }

        @Override
        public GoddessAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        videoChatPrice = input.readInt32();
                        break;
                    }
                    case 16: {
                        goddessWallPrice = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GoddessAccount parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GoddessAccount(), data);
        }

        public static GoddessAccount parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GoddessAccount().mergeFrom(input);
        }
    }

    /**
     * Field numbers: dailyIncomes 1, weeklyIncomes 2, monthlyIncomes 3, totalIncomes 4, dailyTimes 5, weeklyTimes 6, monthlyTimes 7, totalTimes 8.
     */
    final class AccountDetails extends ParcelableMessageNano {
        private static volatile AccountDetails[] _emptyArray;
        public static final Parcelable.Creator<AccountDetails> CREATOR
                = new ParcelableMessageNanoCreator<AccountDetails>(AccountDetails.class);

        public int dailyIncomes;
        public int weeklyIncomes;
        public int monthlyIncomes;
        public int totalIncomes;
        public long dailyTimes;
        public long weeklyTimes;
        public long monthlyTimes;
        public long totalTimes;

        public static AccountDetails[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountDetails[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AccountDetails() {
            clear();
        }

        public AccountDetails clear() {
            dailyIncomes = 0;
            weeklyIncomes = 0;
            monthlyIncomes = 0;
            totalIncomes = 0;
            dailyTimes = 0L;
            weeklyTimes = 0L;
            monthlyTimes = 0L;
            totalTimes = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (dailyIncomes != 0) {
                output.writeInt32(1, dailyIncomes);
            }
            if (weeklyIncomes != 0) {
                output.writeInt32(2, weeklyIncomes);
            }
            if (monthlyIncomes != 0) {
                output.writeInt32(3, monthlyIncomes);
            }
            if (totalIncomes != 0) {
                output.writeInt32(4, totalIncomes);
            }
            if (dailyTimes != 0L) {
                output.writeInt64(5, dailyTimes);
            }
            if (weeklyTimes != 0L) {
                output.writeInt64(6, weeklyTimes);
            }
            if (monthlyTimes != 0L) {
                output.writeInt64(7, monthlyTimes);
            }
            if (totalTimes != 0L) {
                output.writeInt64(8, totalTimes);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (dailyIncomes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, dailyIncomes);
            }
            if (weeklyIncomes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, weeklyIncomes);
            }
            if (monthlyIncomes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, monthlyIncomes);
            }
            if (totalIncomes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, totalIncomes);
            }
            if (dailyTimes != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, dailyTimes);
            }
            if (weeklyTimes != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, weeklyTimes);
            }
            if (monthlyTimes != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, monthlyTimes);
            }
            if (totalTimes != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, totalTimes);
            }
            return size;
        }

        @Override
        public AccountDetails mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        dailyIncomes = input.readInt32();
                        break;
                    }
                    case 16: {
                        weeklyIncomes = input.readInt32();
                        break;
                    }
                    case 24: {
                        monthlyIncomes = input.readInt32();
                        break;
                    }
                    case 32: {
                        totalIncomes = input.readInt32();
                        break;
                    }
                    case 40: {
                        dailyTimes = input.readInt64();
                        break;
                    }
                    case 48: {
                        weeklyTimes = input.readInt64();
                        break;
                    }
                    case 56: {
                        monthlyTimes = input.readInt64();
                        break;
                    }
                    case 64: {
                        totalTimes = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AccountDetails parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountDetails(), data);
        }

        public static AccountDetails parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AccountDetails().mergeFrom(input);
        }
    }

    /**
     * Field numbers: videoChatPrice 1, vipChatPrice 2, msgChatPrice 3.
     */
    final class UnitPrice extends ParcelableMessageNano {
        private static volatile UnitPrice[] _emptyArray;
        public static final Parcelable.Creator<UnitPrice> CREATOR
                = new ParcelableMessageNanoCreator<UnitPrice>(UnitPrice.class);

        public int videoChatPrice;
        public int vipChatPrice;
        public int msgChatPrice;

        public static UnitPrice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnitPrice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnitPrice() {
            clear();
        }

        public UnitPrice clear() {
            videoChatPrice = 0;
            vipChatPrice = 0;
            msgChatPrice = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (videoChatPrice != 0) {
                output.writeInt32(1, videoChatPrice);
            }
            if (vipChatPrice != 0) {
                output.writeInt32(2, vipChatPrice);
            }
            if (msgChatPrice != 0) {
                output.writeInt32(3, msgChatPrice);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (videoChatPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, videoChatPrice);
            }
            if (vipChatPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, vipChatPrice);
            }
            if (msgChatPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, msgChatPrice);
            }
            return size;
        }

        @Override
        public UnitPrice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        videoChatPrice = input.readInt32();
                        break;
                    }
                    case 16: {
                        vipChatPrice = input.readInt32();
                        break;
                    }
                    case 24: {
                        msgChatPrice = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UnitPrice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnitPrice(), data);
        }

        public static UnitPrice parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UnitPrice().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, openId 4, loginToken 5, loginChannel 6, jid 7.
     */
    final class LoginRequest extends ParcelableMessageNano {
        private static volatile LoginRequest[] _emptyArray;
        public static final Parcelable.Creator<LoginRequest> CREATOR
                = new ParcelableMessageNanoCreator<LoginRequest>(LoginRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String openId;
        public String loginToken;
        public int loginChannel;
        public String jid;

        public static LoginRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginRequest() {
            clear();
        }

        public LoginRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            openId = "";
            loginToken = "";
            loginChannel = 0;
            jid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!openId.equals("")) {
                output.writeString(4, openId);
            }
            if (!loginToken.equals("")) {
                output.writeString(5, loginToken);
            }
            if (loginChannel != 0) {
                output.writeInt32(6, loginChannel);
            }
            if (!jid.equals("")) {
                output.writeString(7, jid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!openId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, openId);
            }
            if (!loginToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, loginToken);
            }
            if (loginChannel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, loginChannel);
            }
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, jid);
            }
            return size;
        }

        @Override
        public LoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        openId = input.readString();
                        break;
                    }
                    case 42: {
                        loginToken = input.readString();
                        break;
                    }
                    case 48: {
                        loginChannel = input.readInt32();
                        break;
                    }
                    case 58: {
                        jid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LoginRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginRequest(), data);
        }

        public static LoginRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LoginRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, userInfo 2.
     */
    final class LoginResponse extends ParcelableMessageNano {
        private static volatile LoginResponse[] _emptyArray;
        public static final Parcelable.Creator<LoginResponse> CREATOR
                = new ParcelableMessageNanoCreator<LoginResponse>(LoginResponse.class);

        public int status;
        public UserInfo userInfo;

        public static LoginResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginResponse() {
            clear();
        }

        public LoginResponse clear() {
            status = 0;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            return size;
        }

        @Override
        public LoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LoginResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginResponse(), data);
        }

        public static LoginResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LoginResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, userId 4, password 5.
     */
    final class UserPwdLoginRequest extends ParcelableMessageNano {
        private static volatile UserPwdLoginRequest[] _emptyArray;
        public static final Parcelable.Creator<UserPwdLoginRequest> CREATOR
                = new ParcelableMessageNanoCreator<UserPwdLoginRequest>(UserPwdLoginRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String userId;
        public String password;

        public static UserPwdLoginRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserPwdLoginRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserPwdLoginRequest() {
            clear();
        }

        public UserPwdLoginRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            userId = "";
            password = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!userId.equals("")) {
                output.writeString(4, userId);
            }
            if (!password.equals("")) {
                output.writeString(5, password);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, userId);
            }
            if (!password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, password);
            }
            return size;
        }

        @Override
        public UserPwdLoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        userId = input.readString();
                        break;
                    }
                    case 42: {
                        password = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserPwdLoginRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserPwdLoginRequest(), data);
        }

        public static UserPwdLoginRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserPwdLoginRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, userInfo 2.
     */
    final class UserPwdLoginResponse extends ParcelableMessageNano {
        private static volatile UserPwdLoginResponse[] _emptyArray;
        public static final Parcelable.Creator<UserPwdLoginResponse> CREATOR
                = new ParcelableMessageNanoCreator<UserPwdLoginResponse>(UserPwdLoginResponse.class);

        public int status;
        public UserInfo userInfo;

        public static UserPwdLoginResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserPwdLoginResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserPwdLoginResponse() {
            clear();
        }

        public UserPwdLoginResponse clear() {
            status = 0;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            return size;
        }

        @Override
        public UserPwdLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserPwdLoginResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserPwdLoginResponse(), data);
        }

        public static UserPwdLoginResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserPwdLoginResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, migrateCode 2, channel 3, doLogin 4.
     */
    final class GetMigrateCodeResponse extends ParcelableMessageNano {
        private static volatile GetMigrateCodeResponse[] _emptyArray;
        public static final Parcelable.Creator<GetMigrateCodeResponse> CREATOR
                = new ParcelableMessageNanoCreator<GetMigrateCodeResponse>(GetMigrateCodeResponse.class);

        public int status;
        public String migrateCode;
        public String channel;
        public boolean doLogin;

        public static GetMigrateCodeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMigrateCodeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMigrateCodeResponse() {
            clear();
        }

        public GetMigrateCodeResponse clear() {
            status = 0;
            migrateCode = "";
            channel = "";
            doLogin = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!migrateCode.equals("")) {
                output.writeString(2, migrateCode);
            }
            if (!channel.equals("")) {
                output.writeString(3, channel);
            }
            if (doLogin) {
                output.writeBool(4, doLogin);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!migrateCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, migrateCode);
            }
            if (!channel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, channel);
            }
            if (doLogin) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, doLogin);
            }
            return size;
        }

        @Override
        public GetMigrateCodeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        migrateCode = input.readString();
                        break;
                    }
                    case 26: {
                        channel = input.readString();
                        break;
                    }
                    case 32: {
                        doLogin = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetMigrateCodeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetMigrateCodeResponse(), data);
        }

        public static GetMigrateCodeResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetMigrateCodeResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, openId 4, loginToken 5, loginChannel 6, migrateCode 7.
     */
    final class MigrateRequest extends ParcelableMessageNano {
        private static volatile MigrateRequest[] _emptyArray;
        public static final Parcelable.Creator<MigrateRequest> CREATOR
                = new ParcelableMessageNanoCreator<MigrateRequest>(MigrateRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String openId;
        public String loginToken;
        public int loginChannel;
        public String migrateCode;

        public static MigrateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MigrateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MigrateRequest() {
            clear();
        }

        public MigrateRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            openId = "";
            loginToken = "";
            loginChannel = 0;
            migrateCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!openId.equals("")) {
                output.writeString(4, openId);
            }
            if (!loginToken.equals("")) {
                output.writeString(5, loginToken);
            }
            if (loginChannel != 0) {
                output.writeInt32(6, loginChannel);
            }
            if (!migrateCode.equals("")) {
                output.writeString(7, migrateCode);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!openId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, openId);
            }
            if (!loginToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, loginToken);
            }
            if (loginChannel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, loginChannel);
            }
            if (!migrateCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, migrateCode);
            }
            return size;
        }

        @Override
        public MigrateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        openId = input.readString();
                        break;
                    }
                    case 42: {
                        loginToken = input.readString();
                        break;
                    }
                    case 48: {
                        loginChannel = input.readInt32();
                        break;
                    }
                    case 58: {
                        migrateCode = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MigrateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MigrateRequest(), data);
        }

        public static MigrateRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MigrateRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, userInfo 2.
     */
    final class MigrateResponse extends ParcelableMessageNano {
        private static volatile MigrateResponse[] _emptyArray;
        public static final Parcelable.Creator<MigrateResponse> CREATOR
                = new ParcelableMessageNanoCreator<MigrateResponse>(MigrateResponse.class);

        public int status;
        public UserInfo userInfo;

        public static MigrateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MigrateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MigrateResponse() {
            clear();
        }

        public MigrateResponse clear() {
            status = 0;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            return size;
        }

        @Override
        public MigrateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MigrateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MigrateResponse(), data);
        }

        public static MigrateResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MigrateResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class LogoutResponse extends ParcelableMessageNano {
        private static volatile LogoutResponse[] _emptyArray;
        public static final Parcelable.Creator<LogoutResponse> CREATOR
                = new ParcelableMessageNanoCreator<LogoutResponse>(LogoutResponse.class);

        public int status;

        public static LogoutResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LogoutResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LogoutResponse() {
            clear();
        }

        public LogoutResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public LogoutResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LogoutResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LogoutResponse(), data);
        }

        public static LogoutResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LogoutResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, ttl 2, clientIp 3, serverTime 4, sight 5, authorizationType 6, enableVipChat 7, freeMsgs 8, logOtherPurchase 9, logPurchaseType 10, manualRechargeEnable 11, thirdPartyPayment 12, matchFilterPrice 13, privacyMsgPrice 14, veegoTabInfo 15, blockInfo 16, componentInfo 17, accountInfo 18, workInfo 19, autoReport 20, languageInfo 21, rewardSMSInfo 22, materialCategories 23, propCategories 24, ratingInfo 25, iabSkus 26, randomOnly 27, guideDisabled 28, recordEnabled 29, autoQueue 30.
     */
    final class MainInfoResponse extends ParcelableMessageNano {
        private static volatile MainInfoResponse[] _emptyArray;
        public static final Parcelable.Creator<MainInfoResponse> CREATOR
                = new ParcelableMessageNanoCreator<MainInfoResponse>(MainInfoResponse.class);

        public int status;
        public int ttl;
        public String clientIp;
        public long serverTime;
        public boolean sight;
        public int authorizationType;
        public boolean enableVipChat;
        public int freeMsgs;
        public boolean logOtherPurchase;
        public int logPurchaseType;
        public boolean manualRechargeEnable;
        public boolean thirdPartyPayment;
        public int matchFilterPrice;
        public int[] privacyMsgPrice;
        public VeegoTabInfo veegoTabInfo;
        public BlockInfo blockInfo;
        public ComponentInfo componentInfo;
        public AccountInfo accountInfo;
        public WorkInfo workInfo;
        public AutoReport autoReport;
        public LanguageInfo languageInfo;
        public RewardSMSInfo[] rewardSMSInfo;
        public MaterialCategory[] materialCategories;
        public PropCategory[] propCategories;
        public RatingInfo ratingInfo;
        public IabSku[] iabSkus;
        public boolean randomOnly;
        public boolean guideDisabled;
        public boolean recordEnabled;
        public boolean autoQueue;

        public static MainInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MainInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MainInfoResponse() {
            clear();
        }

        public MainInfoResponse clear() {
            status = 0;
            ttl = 0;
            clientIp = "";
            serverTime = 0L;
            sight = false;
            authorizationType = 0;
            enableVipChat = false;
            freeMsgs = 0;
            logOtherPurchase = false;
            logPurchaseType = 0;
            manualRechargeEnable = false;
            thirdPartyPayment = false;
            matchFilterPrice = 0;
            privacyMsgPrice = WireFormatNano.EMPTY_INT_ARRAY;
            veegoTabInfo = null;
            blockInfo = null;
            componentInfo = null;
            accountInfo = null;
            workInfo = null;
            autoReport = null;
            languageInfo = null;
            rewardSMSInfo = RewardSMSInfo.emptyArray();
            materialCategories = MaterialCategory.emptyArray();
            propCategories = PropCategory.emptyArray();
            ratingInfo = null;
            iabSkus = IabSku.emptyArray();
            randomOnly = false;
            guideDisabled = false;
            recordEnabled = false;
            autoQueue = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (ttl != 0) {
                output.writeInt32(2, ttl);
            }
            if (!clientIp.equals("")) {
                output.writeString(3, clientIp);
            }
            if (serverTime != 0L) {
                output.writeInt64(4, serverTime);
            }
            if (sight) {
                output.writeBool(5, sight);
            }
            if (authorizationType != 0) {
                output.writeInt32(6, authorizationType);
            }
            if (enableVipChat) {
                output.writeBool(7, enableVipChat);
            }
            if (freeMsgs != 0) {
                output.writeInt32(8, freeMsgs);
            }
            if (logOtherPurchase) {
                output.writeBool(9, logOtherPurchase);
            }
            if (logPurchaseType != 0) {
                output.writeInt32(10, logPurchaseType);
            }
            if (manualRechargeEnable) {
                output.writeBool(11, manualRechargeEnable);
            }
            if (thirdPartyPayment) {
                output.writeBool(12, thirdPartyPayment);
            }
            if (matchFilterPrice != 0) {
                output.writeInt32(13, matchFilterPrice);
            }
            if (privacyMsgPrice != null && privacyMsgPrice.length > 0) {
                for (int i = 0; i < privacyMsgPrice.length; i++) {
                    output.writeInt32(14, privacyMsgPrice[i]);
                }
            }
            if (veegoTabInfo != null) {
                output.writeMessage(15, veegoTabInfo);
            }
            if (blockInfo != null) {
                output.writeMessage(16, blockInfo);
            }
            if (componentInfo != null) {
                output.writeMessage(17, componentInfo);
            }
            if (accountInfo != null) {
                output.writeMessage(18, accountInfo);
            }
            if (workInfo != null) {
                output.writeMessage(19, workInfo);
            }
            if (autoReport != null) {
                output.writeMessage(20, autoReport);
            }
            if (languageInfo != null) {
                output.writeMessage(21, languageInfo);
            }
            if (rewardSMSInfo != null && rewardSMSInfo.length > 0) {
                for (int i = 0; i < rewardSMSInfo.length; i++) {
                    RewardSMSInfo element = rewardSMSInfo[i];
                    if (element != null) {
                        output.writeMessage(22, element);
                    }
                }
            }
            if (materialCategories != null && materialCategories.length > 0) {
                for (int i = 0; i < materialCategories.length; i++) {
                    MaterialCategory element = materialCategories[i];
                    if (element != null) {
                        output.writeMessage(23, element);
                    }
                }
            }
            if (propCategories != null && propCategories.length > 0) {
                for (int i = 0; i < propCategories.length; i++) {
                    PropCategory element = propCategories[i];
                    if (element != null) {
                        output.writeMessage(24, element);
                    }
                }
            }
            if (ratingInfo != null) {
                output.writeMessage(25, ratingInfo);
            }
            if (iabSkus != null && iabSkus.length > 0) {
                for (int i = 0; i < iabSkus.length; i++) {
                    IabSku element = iabSkus[i];
                    if (element != null) {
                        output.writeMessage(26, element);
                    }
                }
            }
            if (randomOnly) {
                output.writeBool(27, randomOnly);
            }
            if (guideDisabled) {
                output.writeBool(28, guideDisabled);
            }
            if (recordEnabled) {
                output.writeBool(29, recordEnabled);
            }
            if (autoQueue) {
                output.writeBool(30, autoQueue);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (ttl != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ttl);
            }
            if (!clientIp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, clientIp);
            }
            if (serverTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, serverTime);
            }
            if (sight) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, sight);
            }
            if (authorizationType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, authorizationType);
            }
            if (enableVipChat) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, enableVipChat);
            }
            if (freeMsgs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, freeMsgs);
            }
            if (logOtherPurchase) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, logOtherPurchase);
            }
            if (logPurchaseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, logPurchaseType);
            }
            if (manualRechargeEnable) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, manualRechargeEnable);
            }
            if (thirdPartyPayment) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, thirdPartyPayment);
            }
            if (matchFilterPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, matchFilterPrice);
            }
            if (privacyMsgPrice != null && privacyMsgPrice.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < privacyMsgPrice.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(privacyMsgPrice[i]);
                }
                size += dataSize;
                size += CodedOutputByteBufferNano.computeTagSize(14) * privacyMsgPrice.length;
            }
            if (veegoTabInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, veegoTabInfo);
            }
            if (blockInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, blockInfo);
            }
            if (componentInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, componentInfo);
            }
            if (accountInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, accountInfo);
            }
            if (workInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, workInfo);
            }
            if (autoReport != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, autoReport);
            }
            if (languageInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, languageInfo);
            }
            if (rewardSMSInfo != null && rewardSMSInfo.length > 0) {
                for (int i = 0; i < rewardSMSInfo.length; i++) {
                    RewardSMSInfo element = rewardSMSInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(22, element);
                    }
                }
            }
            if (materialCategories != null && materialCategories.length > 0) {
                for (int i = 0; i < materialCategories.length; i++) {
                    MaterialCategory element = materialCategories[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(23, element);
                    }
                }
            }
            if (propCategories != null && propCategories.length > 0) {
                for (int i = 0; i < propCategories.length; i++) {
                    PropCategory element = propCategories[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(24, element);
                    }
                }
            }
            if (ratingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, ratingInfo);
            }
            if (iabSkus != null && iabSkus.length > 0) {
                for (int i = 0; i < iabSkus.length; i++) {
                    IabSku element = iabSkus[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(26, element);
                    }
                }
            }
            if (randomOnly) {
                size += CodedOutputByteBufferNano.computeBoolSize(27, randomOnly);
            }
            if (guideDisabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, guideDisabled);
            }
            if (recordEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, recordEnabled);
            }
            if (autoQueue) {
                size += CodedOutputByteBufferNano.computeBoolSize(30, autoQueue);
            }
            return size;
        }

        @Override
        public MainInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        ttl = input.readInt32();
                        break;
                    }
                    case 26: {
                        clientIp = input.readString();
                        break;
                    }
                    case 32: {
                        serverTime = input.readInt64();
                        break;
                    }
                    case 40: {
                        sight = input.readBool();
                        break;
                    }
                    case 48: {
                        authorizationType = input.readInt32();
                        break;
                    }
                    case 56: {
                        enableVipChat = input.readBool();
                        break;
                    }
                    case 64: {
                        freeMsgs = input.readInt32();
                        break;
                    }
                    case 72: {
                        logOtherPurchase = input.readBool();
                        break;
                    }
                    case 80: {
                        logPurchaseType = input.readInt32();
                        break;
                    }
                    case 88: {
                        manualRechargeEnable = input.readBool();
                        break;
                    }
                    case 96: {
                        thirdPartyPayment = input.readBool();
                        break;
                    }
                    case 104: {
                        matchFilterPrice = input.readInt32();
                        break;
                    }
                    case 112: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                        int i = privacyMsgPrice == null ? 0 : privacyMsgPrice.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(privacyMsgPrice, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        privacyMsgPrice = newArray;
                        break;
                    }
                    case 114: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = privacyMsgPrice == null ? 0 : privacyMsgPrice.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(privacyMsgPrice, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        privacyMsgPrice = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 122: {
                        if (veegoTabInfo == null) {
                            veegoTabInfo = new VeegoTabInfo();
                        }
                        input.readMessage(veegoTabInfo);
                        break;
                    }
                    case 130: {
                        if (blockInfo == null) {
                            blockInfo = new BlockInfo();
                        }
                        input.readMessage(blockInfo);
                        break;
                    }
                    case 138: {
                        if (componentInfo == null) {
                            componentInfo = new ComponentInfo();
                        }
                        input.readMessage(componentInfo);
                        break;
                    }
                    case 146: {
                        if (accountInfo == null) {
                            accountInfo = new AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                    case 154: {
                        if (workInfo == null) {
                            workInfo = new WorkInfo();
                        }
                        input.readMessage(workInfo);
                        break;
                    }
                    case 162: {
                        if (autoReport == null) {
                            autoReport = new AutoReport();
                        }
                        input.readMessage(autoReport);
                        break;
                    }
                    case 170: {
                        if (languageInfo == null) {
                            languageInfo = new LanguageInfo();
                        }
                        input.readMessage(languageInfo);
                        break;
                    }
                    case 178: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                        int i = rewardSMSInfo == null ? 0 : rewardSMSInfo.length;
                        RewardSMSInfo[] newArray = new RewardSMSInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(rewardSMSInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RewardSMSInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RewardSMSInfo();
                        input.readMessage(newArray[i]);
                        rewardSMSInfo = newArray;
                        break;
                    }
                    case 186: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
                        int i = materialCategories == null ? 0 : materialCategories.length;
                        MaterialCategory[] newArray = new MaterialCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(materialCategories, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MaterialCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MaterialCategory();
                        input.readMessage(newArray[i]);
                        materialCategories = newArray;
                        break;
                    }
                    case 194: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
                        int i = propCategories == null ? 0 : propCategories.length;
                        PropCategory[] newArray = new PropCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(propCategories, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PropCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PropCategory();
                        input.readMessage(newArray[i]);
                        propCategories = newArray;
                        break;
                    }
                    case 202: {
                        if (ratingInfo == null) {
                            ratingInfo = new RatingInfo();
                        }
                        input.readMessage(ratingInfo);
                        break;
                    }
                    case 210: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 210);
                        int i = iabSkus == null ? 0 : iabSkus.length;
                        IabSku[] newArray = new IabSku[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(iabSkus, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new IabSku();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new IabSku();
                        input.readMessage(newArray[i]);
                        iabSkus = newArray;
                        break;
                    }
                    case 216: {
                        randomOnly = input.readBool();
                        break;
                    }
                    case 224: {
                        guideDisabled = input.readBool();
                        break;
                    }
                    case 232: {
                        recordEnabled = input.readBool();
                        break;
                    }
                    case 240: {
                        autoQueue = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MainInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MainInfoResponse(), data);
        }

        public static MainInfoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MainInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: enableMatch 1, enableDiscover 2.
     */
    final class VeegoTabInfo extends ParcelableMessageNano {
        private static volatile VeegoTabInfo[] _emptyArray;
        public static final Parcelable.Creator<VeegoTabInfo> CREATOR
                = new ParcelableMessageNanoCreator<VeegoTabInfo>(VeegoTabInfo.class);

        public boolean enableMatch;
        public boolean enableDiscover;

        public static VeegoTabInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VeegoTabInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VeegoTabInfo() {
            clear();
        }

        public VeegoTabInfo clear() {
            enableMatch = false;
            enableDiscover = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (enableMatch) {
                output.writeBool(1, enableMatch);
            }
            if (enableDiscover) {
                output.writeBool(2, enableDiscover);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (enableMatch) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enableMatch);
            }
            if (enableDiscover) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enableDiscover);
            }
            return size;
        }

        @Override
        public VeegoTabInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        enableMatch = input.readBool();
                        break;
                    }
                    case 16: {
                        enableDiscover = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VeegoTabInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VeegoTabInfo(), data);
        }

        public static VeegoTabInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VeegoTabInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: isBlocked 1, title 2, content 3, countDown 4.
     */
    final class BlockInfo extends ParcelableMessageNano {
        private static volatile BlockInfo[] _emptyArray;
        public static final Parcelable.Creator<BlockInfo> CREATOR
                = new ParcelableMessageNanoCreator<BlockInfo>(BlockInfo.class);

        public boolean isBlocked;
        public String title;
        public String content;
        public long countDown;

        public static BlockInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlockInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlockInfo() {
            clear();
        }

        public BlockInfo clear() {
            isBlocked = false;
            title = "";
            content = "";
            countDown = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isBlocked) {
                output.writeBool(1, isBlocked);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (!content.equals("")) {
                output.writeString(3, content);
            }
            if (countDown != 0L) {
                output.writeInt64(4, countDown);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (isBlocked) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isBlocked);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, content);
            }
            if (countDown != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, countDown);
            }
            return size;
        }

        @Override
        public BlockInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        isBlocked = input.readBool();
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        break;
                    }
                    case 26: {
                        content = input.readString();
                        break;
                    }
                    case 32: {
                        countDown = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BlockInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlockInfo(), data);
        }

        public static BlockInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BlockInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: hubDomain 1, pushDomain 2, followDomain 3, reportDomain 4, uploadDomain 5, helpDomain 6, anchorlistDomain 7, anchorvideoDomain 8, centerPubsubDomain 9, helpNode 10, giftDomain 11, uploadEjabberdFileDomain 12, payHelpDomain 13, userListDomain 14, trumpetNode 15, matchDomain 16.
     */
    final class ComponentInfo extends ParcelableMessageNano {
        private static volatile ComponentInfo[] _emptyArray;
        public static final Parcelable.Creator<ComponentInfo> CREATOR
                = new ParcelableMessageNanoCreator<ComponentInfo>(ComponentInfo.class);

        public String hubDomain;
        public String pushDomain;
        public String followDomain;
        public String reportDomain;
        public String uploadDomain;
        public String helpDomain;
        public String anchorlistDomain;
        public String anchorvideoDomain;
        public String centerPubsubDomain;
        public String helpNode;
        public String giftDomain;
        public String uploadEjabberdFileDomain;
        public String payHelpDomain;
        public String userListDomain;
        public String trumpetNode;
        public String matchDomain;

        public static ComponentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ComponentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ComponentInfo() {
            clear();
        }

        public ComponentInfo clear() {
            hubDomain = "";
            pushDomain = "";
            followDomain = "";
            reportDomain = "";
            uploadDomain = "";
            helpDomain = "";
            anchorlistDomain = "";
            anchorvideoDomain = "";
            centerPubsubDomain = "";
            helpNode = "";
            giftDomain = "";
            uploadEjabberdFileDomain = "";
            payHelpDomain = "";
            userListDomain = "";
            trumpetNode = "";
            matchDomain = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!hubDomain.equals("")) {
                output.writeString(1, hubDomain);
            }
            if (!pushDomain.equals("")) {
                output.writeString(2, pushDomain);
            }
            if (!followDomain.equals("")) {
                output.writeString(3, followDomain);
            }
            if (!reportDomain.equals("")) {
                output.writeString(4, reportDomain);
            }
            if (!uploadDomain.equals("")) {
                output.writeString(5, uploadDomain);
            }
            if (!helpDomain.equals("")) {
                output.writeString(6, helpDomain);
            }
            if (!anchorlistDomain.equals("")) {
                output.writeString(7, anchorlistDomain);
            }
            if (!anchorvideoDomain.equals("")) {
                output.writeString(8, anchorvideoDomain);
            }
            if (!centerPubsubDomain.equals("")) {
                output.writeString(9, centerPubsubDomain);
            }
            if (!helpNode.equals("")) {
                output.writeString(10, helpNode);
            }
            if (!giftDomain.equals("")) {
                output.writeString(11, giftDomain);
            }
            if (!uploadEjabberdFileDomain.equals("")) {
                output.writeString(12, uploadEjabberdFileDomain);
            }
            if (!payHelpDomain.equals("")) {
                output.writeString(13, payHelpDomain);
            }
            if (!userListDomain.equals("")) {
                output.writeString(14, userListDomain);
            }
            if (!trumpetNode.equals("")) {
                output.writeString(15, trumpetNode);
            }
            if (!matchDomain.equals("")) {
                output.writeString(16, matchDomain);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!hubDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, hubDomain);
            }
            if (!pushDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, pushDomain);
            }
            if (!followDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, followDomain);
            }
            if (!reportDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, reportDomain);
            }
            if (!uploadDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, uploadDomain);
            }
            if (!helpDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, helpDomain);
            }
            if (!anchorlistDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, anchorlistDomain);
            }
            if (!anchorvideoDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, anchorvideoDomain);
            }
            if (!centerPubsubDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, centerPubsubDomain);
            }
            if (!helpNode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, helpNode);
            }
            if (!giftDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, giftDomain);
            }
            if (!uploadEjabberdFileDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, uploadEjabberdFileDomain);
            }
            if (!payHelpDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, payHelpDomain);
            }
            if (!userListDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, userListDomain);
            }
            if (!trumpetNode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, trumpetNode);
            }
            if (!matchDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, matchDomain);
            }
            return size;
        }

        @Override
        public ComponentInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        hubDomain = input.readString();
                        break;
                    }
                    case 18: {
                        pushDomain = input.readString();
                        break;
                    }
                    case 26: {
                        followDomain = input.readString();
                        break;
                    }
                    case 34: {
                        reportDomain = input.readString();
                        break;
                    }
                    case 42: {
                        uploadDomain = input.readString();
                        break;
                    }
                    case 50: {
                        helpDomain = input.readString();
                        break;
                    }
                    case 58: {
                        anchorlistDomain = input.readString();
                        break;
                    }
                    case 66: {
                        anchorvideoDomain = input.readString();
                        break;
                    }
                    case 74: {
                        centerPubsubDomain = input.readString();
                        break;
                    }
                    case 82: {
                        helpNode = input.readString();
                        break;
                    }
                    case 90: {
                        giftDomain = input.readString();
                        break;
                    }
                    case 98: {
                        uploadEjabberdFileDomain = input.readString();
                        break;
                    }
                    case 106: {
                        payHelpDomain = input.readString();
                        break;
                    }
                    case 114: {
                        userListDomain = input.readString();
                        break;
                    }
                    case 122: {
                        trumpetNode = input.readString();
                        break;
                    }
                    case 130: {
                        matchDomain = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ComponentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ComponentInfo(), data);
        }

        public static ComponentInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ComponentInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: editStatus 1, hasConfirm 2, managerJid 3.
     */
    final class WorkInfo extends ParcelableMessageNano {
        private static volatile WorkInfo[] _emptyArray;
        public static final Parcelable.Creator<WorkInfo> CREATOR
                = new ParcelableMessageNanoCreator<WorkInfo>(WorkInfo.class);

        public int editStatus;
        public boolean hasConfirm;
        public String managerJid;

        public static WorkInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WorkInfo() {
            clear();
        }

        public WorkInfo clear() {
            editStatus = 0;
            hasConfirm = false;
            managerJid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (editStatus != 0) {
                output.writeInt32(1, editStatus);
            }
            if (hasConfirm) {
                output.writeBool(2, hasConfirm);
            }
            if (!managerJid.equals("")) {
                output.writeString(3, managerJid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (editStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, editStatus);
            }
            if (hasConfirm) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, hasConfirm);
            }
            if (!managerJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, managerJid);
            }
            return size;
        }

        @Override
        public WorkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        editStatus = input.readInt32();
                        break;
                    }
                    case 16: {
                        hasConfirm = input.readBool();
                        break;
                    }
                    case 26: {
                        managerJid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static WorkInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WorkInfo(), data);
        }

        public static WorkInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WorkInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: enable 1, interval 2, quality 3, firstFrame 4.
     */
    final class AutoReport extends ParcelableMessageNano {
        private static volatile AutoReport[] _emptyArray;
        public static final Parcelable.Creator<AutoReport> CREATOR
                = new ParcelableMessageNanoCreator<AutoReport>(AutoReport.class);

        public boolean enable;
        public int interval;
        public int quality;
        public int firstFrame;

        public static AutoReport[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AutoReport[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AutoReport() {
            clear();
        }

        public AutoReport clear() {
            enable = false;
            interval = 0;
            quality = 0;
            firstFrame = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (enable) {
                output.writeBool(1, enable);
            }
            if (interval != 0) {
                output.writeInt32(2, interval);
            }
            if (quality != 0) {
                output.writeInt32(3, quality);
            }
            if (firstFrame != 0) {
                output.writeInt32(4, firstFrame);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (enable) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enable);
            }
            if (interval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interval);
            }
            if (quality != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, quality);
            }
            if (firstFrame != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, firstFrame);
            }
            return size;
        }

        @Override
        public AutoReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        enable = input.readBool();
                        break;
                    }
                    case 16: {
                        interval = input.readInt32();
                        break;
                    }
                    case 24: {
                        quality = input.readInt32();
                        break;
                    }
                    case 32: {
                        firstFrame = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AutoReport parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AutoReport(), data);
        }

        public static AutoReport parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AutoReport().mergeFrom(input);
        }
    }

    /**
     * Field numbers: none.
     */
    final class LanguageInfo extends ParcelableMessageNano {
        private static volatile LanguageInfo[] _emptyArray;
        public static final Parcelable.Creator<LanguageInfo> CREATOR
                = new ParcelableMessageNanoCreator<LanguageInfo>(LanguageInfo.class);


        public static LanguageInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LanguageInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LanguageInfo() {
            clear();
        }

        public LanguageInfo clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public LanguageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LanguageInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LanguageInfo(), data);
        }

        public static LanguageInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LanguageInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: plan 1, delayTime 2.
     */
    final class RatingInfo extends ParcelableMessageNano {
        private static volatile RatingInfo[] _emptyArray;
        public static final Parcelable.Creator<RatingInfo> CREATOR
                = new ParcelableMessageNanoCreator<RatingInfo>(RatingInfo.class);

        public int plan;
        public long delayTime;

        public static RatingInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RatingInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RatingInfo() {
            clear();
        }

        public RatingInfo clear() {
            plan = 0;
            delayTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (plan != 0) {
                output.writeInt32(1, plan);
            }
            if (delayTime != 0L) {
                output.writeInt64(2, delayTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (plan != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, plan);
            }
            if (delayTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, delayTime);
            }
            return size;
        }

        @Override
        public RatingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        plan = input.readInt32();
                        break;
                    }
                    case 16: {
                        delayTime = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RatingInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RatingInfo(), data);
        }

        public static RatingInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RatingInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: level 1, income 2.
     */
    final class RewardSMSInfo extends ParcelableMessageNano {
        private static volatile RewardSMSInfo[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSInfo> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSInfo>(RewardSMSInfo.class);

        public int level;
        public int income;

        public static RewardSMSInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSInfo() {
            clear();
        }

        public RewardSMSInfo clear() {
            level = 0;
            income = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (level != 0) {
                output.writeInt32(1, level);
            }
            if (income != 0) {
                output.writeInt32(2, income);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, level);
            }
            if (income != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, income);
            }
            return size;
        }

        @Override
        public RewardSMSInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        level = input.readInt32();
                        break;
                    }
                    case 16: {
                        income = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSInfo(), data);
        }

        public static RewardSMSInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: categoryId 1, categoryType 2, price 3, packageUrl 4, materials 5.
     */
    final class MaterialCategory extends ParcelableMessageNano {
        private static volatile MaterialCategory[] _emptyArray;
        public static final Parcelable.Creator<MaterialCategory> CREATOR
                = new ParcelableMessageNanoCreator<MaterialCategory>(MaterialCategory.class);

        public int categoryId;
        public int categoryType;
        public int price;
        public String packageUrl;
        public Material[] materials;

        public static MaterialCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MaterialCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MaterialCategory() {
            clear();
        }

        public MaterialCategory clear() {
            categoryId = 0;
            categoryType = 0;
            price = 0;
            packageUrl = "";
            materials = Material.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (categoryId != 0) {
                output.writeInt32(1, categoryId);
            }
            if (categoryType != 0) {
                output.writeInt32(2, categoryType);
            }
            if (price != 0) {
                output.writeInt32(3, price);
            }
            if (!packageUrl.equals("")) {
                output.writeString(4, packageUrl);
            }
            if (materials != null && materials.length > 0) {
                for (int i = 0; i < materials.length; i++) {
                    Material element = materials[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, categoryId);
            }
            if (categoryType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, categoryType);
            }
            if (price != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, price);
            }
            if (!packageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, packageUrl);
            }
            if (materials != null && materials.length > 0) {
                for (int i = 0; i < materials.length; i++) {
                    Material element = materials[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MaterialCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        categoryId = input.readInt32();
                        break;
                    }
                    case 16: {
                        categoryType = input.readInt32();
                        break;
                    }
                    case 24: {
                        price = input.readInt32();
                        break;
                    }
                    case 34: {
                        packageUrl = input.readString();
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = materials == null ? 0 : materials.length;
                        Material[] newArray = new Material[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(materials, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Material();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Material();
                        input.readMessage(newArray[i]);
                        materials = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MaterialCategory parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MaterialCategory(), data);
        }

        public static MaterialCategory parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MaterialCategory().mergeFrom(input);
        }
    }

    /**
     * Field numbers: id 1, name 2, priority 3, thumbUrl 4, downloadUrl 5.
     */
    final class Material extends ParcelableMessageNano {
        private static volatile Material[] _emptyArray;
        public static final Parcelable.Creator<Material> CREATOR
                = new ParcelableMessageNanoCreator<Material>(Material.class);

        public String id;
        public String name;
        public int priority;
        public String thumbUrl;
        public String downloadUrl;

        public static Material[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Material[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Material() {
            clear();
        }

        public Material clear() {
            id = "";
            name = "";
            priority = 0;
            thumbUrl = "";
            downloadUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (priority != 0) {
                output.writeInt32(3, priority);
            }
            if (!thumbUrl.equals("")) {
                output.writeString(4, thumbUrl);
            }
            if (!downloadUrl.equals("")) {
                output.writeString(5, downloadUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, priority);
            }
            if (!thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, thumbUrl);
            }
            if (!downloadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, downloadUrl);
            }
            return size;
        }

        @Override
        public Material mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        id = input.readString();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 24: {
                        priority = input.readInt32();
                        break;
                    }
                    case 34: {
                        thumbUrl = input.readString();
                        break;
                    }
                    case 42: {
                        downloadUrl = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Material parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Material(), data);
        }

        public static Material parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Material().mergeFrom(input);
        }
    }

    /**
     * Field numbers: categoryId 1, vpbProps 2, categoryName 3.
     */
    final class PropCategory extends ParcelableMessageNano {
        private static volatile PropCategory[] _emptyArray;
        public static final Parcelable.Creator<PropCategory> CREATOR
                = new ParcelableMessageNanoCreator<PropCategory>(PropCategory.class);

        public int categoryId;
        public VPBProp[] vpbProps;
        public String categoryName;

        public static PropCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PropCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PropCategory() {
            clear();
        }

        public PropCategory clear() {
            categoryId = 0;
            vpbProps = VPBProp.emptyArray();
            categoryName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (categoryId != 0) {
                output.writeInt32(1, categoryId);
            }
            if (vpbProps != null && vpbProps.length > 0) {
                for (int i = 0; i < vpbProps.length; i++) {
                    VPBProp element = vpbProps[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!categoryName.equals("")) {
                output.writeString(3, categoryName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, categoryId);
            }
            if (vpbProps != null && vpbProps.length > 0) {
                for (int i = 0; i < vpbProps.length; i++) {
                    VPBProp element = vpbProps[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (!categoryName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, categoryName);
            }
            return size;
        }

        @Override
        public PropCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        categoryId = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = vpbProps == null ? 0 : vpbProps.length;
                        VPBProp[] newArray = new VPBProp[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(vpbProps, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VPBProp();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VPBProp();
                        input.readMessage(newArray[i]);
                        vpbProps = newArray;
                        break;
                    }
                    case 26: {
                        categoryName = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PropCategory parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PropCategory(), data);
        }

        public static PropCategory parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PropCategory().mergeFrom(input);
        }
    }

    /**
     * Field numbers: id 1, title 2, gemsPrice 3, obtainMethod 4, isActive 5, priority 6, thumbUrl 7, animateUrl 8.
     */
    final class VPBProp extends ParcelableMessageNano {
        private static volatile VPBProp[] _emptyArray;
        public static final Parcelable.Creator<VPBProp> CREATOR
                = new ParcelableMessageNanoCreator<VPBProp>(VPBProp.class);

        public String id;
        public String title;
        public int gemsPrice;
        public int obtainMethod;
        public boolean isActive;
        public int priority;
        public String thumbUrl;
        public String animateUrl;

        public static VPBProp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VPBProp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VPBProp() {
            clear();
        }

        public VPBProp clear() {
            id = "";
            title = "";
            gemsPrice = 0;
            obtainMethod = 0;
            isActive = false;
            priority = 0;
            thumbUrl = "";
            animateUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (gemsPrice != 0) {
                output.writeInt32(3, gemsPrice);
            }
            if (obtainMethod != 0) {
                output.writeInt32(4, obtainMethod);
            }
            if (isActive) {
                output.writeBool(5, isActive);
            }
            if (priority != 0) {
                output.writeInt32(6, priority);
            }
            if (!thumbUrl.equals("")) {
                output.writeString(7, thumbUrl);
            }
            if (!animateUrl.equals("")) {
                output.writeString(8, animateUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if (gemsPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, gemsPrice);
            }
            if (obtainMethod != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, obtainMethod);
            }
            if (isActive) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isActive);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, priority);
            }
            if (!thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, thumbUrl);
            }
            if (!animateUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, animateUrl);
            }
            return size;
        }

        @Override
        public VPBProp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        id = input.readString();
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        break;
                    }
                    case 24: {
                        gemsPrice = input.readInt32();
                        break;
                    }
                    case 32: {
                        obtainMethod = input.readInt32();
                        break;
                    }
                    case 40: {
                        isActive = input.readBool();
                        break;
                    }
                    case 48: {
                        priority = input.readInt32();
                        break;
                    }
                    case 58: {
                        thumbUrl = input.readString();
                        break;
                    }
                    case 66: {
                        animateUrl = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VPBProp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VPBProp(), data);
        }

        public static VPBProp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VPBProp().mergeFrom(input);
        }
    }

    /**
     * Field numbers: audioBitRate 1, videoBitRate 2, videoFrameRate 3, minTime 4, maxTime 5, faceRate 6, interval 7.
     */
    final class WebrtcRecordInfo extends ParcelableMessageNano {
        private static volatile WebrtcRecordInfo[] _emptyArray;
        public static final Parcelable.Creator<WebrtcRecordInfo> CREATOR
                = new ParcelableMessageNanoCreator<WebrtcRecordInfo>(WebrtcRecordInfo.class);

        public int audioBitRate;
        public int videoBitRate;
        public int videoFrameRate;
        public int minTime;
        public int maxTime;
        public int faceRate;
        public int interval;

        public static WebrtcRecordInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WebrtcRecordInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WebrtcRecordInfo() {
            clear();
        }

        public WebrtcRecordInfo clear() {
            audioBitRate = 0;
            videoBitRate = 0;
            videoFrameRate = 0;
            minTime = 0;
            maxTime = 0;
            faceRate = 0;
            interval = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (audioBitRate != 0) {
                output.writeInt32(1, audioBitRate);
            }
            if (videoBitRate != 0) {
                output.writeInt32(2, videoBitRate);
            }
            if (videoFrameRate != 0) {
                output.writeInt32(3, videoFrameRate);
            }
            if (minTime != 0) {
                output.writeInt32(4, minTime);
            }
            if (maxTime != 0) {
                output.writeInt32(5, maxTime);
            }
            if (faceRate != 0) {
                output.writeInt32(6, faceRate);
            }
            if (interval != 0) {
                output.writeInt32(7, interval);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (audioBitRate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, audioBitRate);
            }
            if (videoBitRate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, videoBitRate);
            }
            if (videoFrameRate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, videoFrameRate);
            }
            if (minTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, minTime);
            }
            if (maxTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, maxTime);
            }
            if (faceRate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, faceRate);
            }
            if (interval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, interval);
            }
            return size;
        }

        @Override
        public WebrtcRecordInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        audioBitRate = input.readInt32();
                        break;
                    }
                    case 16: {
                        videoBitRate = input.readInt32();
                        break;
                    }
                    case 24: {
                        videoFrameRate = input.readInt32();
                        break;
                    }
                    case 32: {
                        minTime = input.readInt32();
                        break;
                    }
                    case 40: {
                        maxTime = input.readInt32();
                        break;
                    }
                    case 48: {
                        faceRate = input.readInt32();
                        break;
                    }
                    case 56: {
                        interval = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static WebrtcRecordInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WebrtcRecordInfo(), data);
        }

        public static WebrtcRecordInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WebrtcRecordInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, vCard 2.
     */
    final class VCardResponse extends ParcelableMessageNano {
        private static volatile VCardResponse[] _emptyArray;
        public static final Parcelable.Creator<VCardResponse> CREATOR
                = new ParcelableMessageNanoCreator<VCardResponse>(VCardResponse.class);

        public int status;
        public VCard vCard;

        public static VCardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VCardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VCardResponse() {
            clear();
        }

        public VCardResponse clear() {
            status = 0;
            vCard = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (vCard != null) {
                output.writeMessage(2, vCard);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (vCard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, vCard);
            }
            return size;
        }

        @Override
        public VCardResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (vCard == null) {
                            vCard = new VCard();
                        }
                        input.readMessage(vCard);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VCardResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VCardResponse(), data);
        }

        public static VCardResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VCardResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, vcard 4.
     */
    final class UpdateVCardRequest extends ParcelableMessageNano {
        private static volatile UpdateVCardRequest[] _emptyArray;
        public static final Parcelable.Creator<UpdateVCardRequest> CREATOR
                = new ParcelableMessageNanoCreator<UpdateVCardRequest>(UpdateVCardRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public VCard vcard;

        public static UpdateVCardRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVCardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateVCardRequest() {
            clear();
        }

        public UpdateVCardRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            vcard = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (vcard != null) {
                output.writeMessage(4, vcard);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (vcard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, vcard);
            }
            return size;
        }

        @Override
        public UpdateVCardRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        if (vcard == null) {
                            vcard = new VCard();
                        }
                        input.readMessage(vcard);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UpdateVCardRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateVCardRequest(), data);
        }

        public static UpdateVCardRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UpdateVCardRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class UpdateVCardResponse extends ParcelableMessageNano {
        private static volatile UpdateVCardResponse[] _emptyArray;
        public static final Parcelable.Creator<UpdateVCardResponse> CREATOR
                = new ParcelableMessageNanoCreator<UpdateVCardResponse>(UpdateVCardResponse.class);

        public int status;

        public static UpdateVCardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVCardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateVCardResponse() {
            clear();
        }

        public UpdateVCardResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public UpdateVCardResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UpdateVCardResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateVCardResponse(), data);
        }

        public static UpdateVCardResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UpdateVCardResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class UploadVideoResponse extends ParcelableMessageNano {
        private static volatile UploadVideoResponse[] _emptyArray;
        public static final Parcelable.Creator<UploadVideoResponse> CREATOR
                = new ParcelableMessageNanoCreator<UploadVideoResponse>(UploadVideoResponse.class);

        public int status;

        public static UploadVideoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadVideoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UploadVideoResponse() {
            clear();
        }

        public UploadVideoResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public UploadVideoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UploadVideoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadVideoResponse(), data);
        }

        public static UploadVideoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UploadVideoResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, targetJids 4, action 5.
     */
    final class AccountServiceRequest extends ParcelableMessageNano {
        private static volatile AccountServiceRequest[] _emptyArray;
        public static final Parcelable.Creator<AccountServiceRequest> CREATOR
                = new ParcelableMessageNanoCreator<AccountServiceRequest>(AccountServiceRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String[] targetJids;
        public int action;

        public static AccountServiceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountServiceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AccountServiceRequest() {
            clear();
        }

        public AccountServiceRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJids = WireFormatNano.EMPTY_STRING_ARRAY;
            action = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (targetJids != null && targetJids.length > 0) {
                for (int i = 0; i < targetJids.length; i++) {
                    String element = targetJids[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            if (action != 0) {
                output.writeInt32(5, action);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (targetJids != null && targetJids.length > 0) {
                for (int i = 0; i < targetJids.length; i++) {
                    String element = targetJids[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(4, element);
                    }
                }
            }
            if (action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, action);
            }
            return size;
        }

        @Override
        public AccountServiceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = targetJids == null ? 0 : targetJids.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(targetJids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        targetJids = newArray;
                        break;
                    }
                    case 40: {
                        action = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AccountServiceRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountServiceRequest(), data);
        }

        public static AccountServiceRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AccountServiceRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, accountInfo 2, accountDetails 3.
     */
    final class AccountServiceResponse extends ParcelableMessageNano {
        private static volatile AccountServiceResponse[] _emptyArray;
        public static final Parcelable.Creator<AccountServiceResponse> CREATOR
                = new ParcelableMessageNanoCreator<AccountServiceResponse>(AccountServiceResponse.class);

        public int status;
        public AccountInfo[] accountInfo;
        public AccountDetails[] accountDetails;

        public static AccountServiceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountServiceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AccountServiceResponse() {
            clear();
        }

        public AccountServiceResponse clear() {
            status = 0;
            accountInfo = AccountInfo.emptyArray();
            accountDetails = AccountDetails.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (accountInfo != null && accountInfo.length > 0) {
                for (int i = 0; i < accountInfo.length; i++) {
                    AccountInfo element = accountInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (accountDetails != null && accountDetails.length > 0) {
                for (int i = 0; i < accountDetails.length; i++) {
                    AccountDetails element = accountDetails[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (accountInfo != null && accountInfo.length > 0) {
                for (int i = 0; i < accountInfo.length; i++) {
                    AccountInfo element = accountInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (accountDetails != null && accountDetails.length > 0) {
                for (int i = 0; i < accountDetails.length; i++) {
                    AccountDetails element = accountDetails[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AccountServiceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = accountInfo == null ? 0 : accountInfo.length;
                        AccountInfo[] newArray = new AccountInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(accountInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AccountInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AccountInfo();
                        input.readMessage(newArray[i]);
                        accountInfo = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = accountDetails == null ? 0 : accountDetails.length;
                        AccountDetails[] newArray = new AccountDetails[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(accountDetails, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AccountDetails();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AccountDetails();
                        input.readMessage(newArray[i]);
                        accountDetails = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AccountServiceResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountServiceResponse(), data);
        }

        public static AccountServiceResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AccountServiceResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class UnitPriceResponse extends ParcelableMessageNano {
        private static volatile UnitPriceResponse[] _emptyArray;
        public static final Parcelable.Creator<UnitPriceResponse> CREATOR
                = new ParcelableMessageNanoCreator<UnitPriceResponse>(UnitPriceResponse.class);

        public int status;

        public static UnitPriceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnitPriceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnitPriceResponse() {
            clear();
        }

        public UnitPriceResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public UnitPriceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UnitPriceResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnitPriceResponse(), data);
        }

        public static UnitPriceResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UnitPriceResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, useAlternate 2, release 3 (none when there is no newer build).
     */
    final class UpdateResponse extends ParcelableMessageNano {
        private static volatile UpdateResponse[] _emptyArray;
        public static final Parcelable.Creator<UpdateResponse> CREATOR
                = new ParcelableMessageNanoCreator<UpdateResponse>(UpdateResponse.class);

        public int status;
        public boolean useAlternate;
        public Release release;

        public static UpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateResponse() {
            clear();
        }

        public UpdateResponse clear() {
            status = 0;
            useAlternate = false;
            release = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (useAlternate) {
                output.writeBool(2, useAlternate);
            }
            if (release != null) {
                output.writeMessage(3, release);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (useAlternate) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, useAlternate);
            }
            if (release != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, release);
            }
            return size;
        }

        @Override
        public UpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        useAlternate = input.readBool();
                        break;
                    }
                    case 26: {
                        if (release == null) {
                            release = new Release();
                        }
                        input.readMessage(release);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UpdateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateResponse(), data);
        }

        public static UpdateResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UpdateResponse().mergeFrom(input);
        }
    }

    /**
     * The build an UpdateResponse offers. Field numbers: downloadUrl 1, versionCode 2, autoDownload 3,
     * checksum 4, alternateUrl 5, alternateVersion 6, alternateSize 7, alternateChecksum 8, alternateName 9.
     */
    final class Release extends ParcelableMessageNano {
        private static volatile Release[] _emptyArray;
        public static final Parcelable.Creator<Release> CREATOR
                = new ParcelableMessageNanoCreator<Release>(Release.class);

        public String downloadUrl;
        public int versionCode;
        public boolean autoDownload;
        public String checksum;
        public String alternateUrl;
        public int alternateVersion;
        public long alternateSize;
        public String alternateChecksum;
        public String alternateName;

        public static Release[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Release[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Release() {
            clear();
        }

        public Release clear() {
            downloadUrl = "";
            versionCode = 0;
            autoDownload = false;
            checksum = "";
            alternateUrl = "";
            alternateVersion = 0;
            alternateSize = 0L;
            alternateChecksum = "";
            alternateName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!downloadUrl.equals("")) {
                output.writeString(1, downloadUrl);
            }
            if (versionCode != 0) {
                output.writeInt32(2, versionCode);
            }
            if (autoDownload) {
                output.writeBool(3, autoDownload);
            }
            if (!checksum.equals("")) {
                output.writeString(4, checksum);
            }
            if (!alternateUrl.equals("")) {
                output.writeString(5, alternateUrl);
            }
            if (alternateVersion != 0) {
                output.writeInt32(6, alternateVersion);
            }
            if (alternateSize != 0L) {
                output.writeInt64(7, alternateSize);
            }
            if (!alternateChecksum.equals("")) {
                output.writeString(8, alternateChecksum);
            }
            if (!alternateName.equals("")) {
                output.writeString(9, alternateName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!downloadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, downloadUrl);
            }
            if (versionCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, versionCode);
            }
            if (autoDownload) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, autoDownload);
            }
            if (!checksum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, checksum);
            }
            if (!alternateUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, alternateUrl);
            }
            if (alternateVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, alternateVersion);
            }
            if (alternateSize != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, alternateSize);
            }
            if (!alternateChecksum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, alternateChecksum);
            }
            if (!alternateName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, alternateName);
            }
            return size;
        }

        @Override
        public Release mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        downloadUrl = input.readString();
                        break;
                    }
                    case 16: {
                        versionCode = input.readInt32();
                        break;
                    }
                    case 24: {
                        autoDownload = input.readBool();
                        break;
                    }
                    case 34: {
                        checksum = input.readString();
                        break;
                    }
                    case 42: {
                        alternateUrl = input.readString();
                        break;
                    }
                    case 48: {
                        alternateVersion = input.readInt32();
                        break;
                    }
                    case 56: {
                        alternateSize = input.readInt64();
                        break;
                    }
                    case 66: {
                        alternateChecksum = input.readString();
                        break;
                    }
                    case 74: {
                        alternateName = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Release parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Release(), data);
        }

        public static Release parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Release().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, maintananceStatus 2, title 3, description 4.
     */
    final class MaintananceStatusResponse extends ParcelableMessageNano {
        private static volatile MaintananceStatusResponse[] _emptyArray;
        public static final Parcelable.Creator<MaintananceStatusResponse> CREATOR
                = new ParcelableMessageNanoCreator<MaintananceStatusResponse>(MaintananceStatusResponse.class);

        public int status;
        public int maintananceStatus;
        public String title;
        public String description;

        public static MaintananceStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MaintananceStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MaintananceStatusResponse() {
            clear();
        }

        public MaintananceStatusResponse clear() {
            status = 0;
            maintananceStatus = 0;
            title = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (maintananceStatus != 0) {
                output.writeInt32(2, maintananceStatus);
            }
            if (!title.equals("")) {
                output.writeString(3, title);
            }
            if (!description.equals("")) {
                output.writeString(4, description);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (maintananceStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, maintananceStatus);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, description);
            }
            return size;
        }

        @Override
        public MaintananceStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        maintananceStatus = input.readInt32();
                        break;
                    }
                    case 26: {
                        title = input.readString();
                        break;
                    }
                    case 34: {
                        description = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MaintananceStatusResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MaintananceStatusResponse(), data);
        }

        public static MaintananceStatusResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MaintananceStatusResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, openId 4, phone 5, token 6.
     */
    final class PhoneBindingRequest extends ParcelableMessageNano {
        private static volatile PhoneBindingRequest[] _emptyArray;
        public static final Parcelable.Creator<PhoneBindingRequest> CREATOR
                = new ParcelableMessageNanoCreator<PhoneBindingRequest>(PhoneBindingRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String openId;
        public String phone;
        public String token;

        public static PhoneBindingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhoneBindingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhoneBindingRequest() {
            clear();
        }

        public PhoneBindingRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            openId = "";
            phone = "";
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!openId.equals("")) {
                output.writeString(4, openId);
            }
            if (!phone.equals("")) {
                output.writeString(5, phone);
            }
            if (!token.equals("")) {
                output.writeString(6, token);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!openId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, openId);
            }
            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, phone);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, token);
            }
            return size;
        }

        @Override
        public PhoneBindingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        openId = input.readString();
                        break;
                    }
                    case 42: {
                        phone = input.readString();
                        break;
                    }
                    case 50: {
                        token = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PhoneBindingRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhoneBindingRequest(), data);
        }

        public static PhoneBindingRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PhoneBindingRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class PhoneBindingResponse extends ParcelableMessageNano {
        private static volatile PhoneBindingResponse[] _emptyArray;
        public static final Parcelable.Creator<PhoneBindingResponse> CREATOR
                = new ParcelableMessageNanoCreator<PhoneBindingResponse>(PhoneBindingResponse.class);

        public int status;

        public static PhoneBindingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhoneBindingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhoneBindingResponse() {
            clear();
        }

        public PhoneBindingResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public PhoneBindingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PhoneBindingResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhoneBindingResponse(), data);
        }

        public static PhoneBindingResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PhoneBindingResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, sourceText 4.
     */
    final class TranslateRequest extends ParcelableMessageNano {
        private static volatile TranslateRequest[] _emptyArray;
        public static final Parcelable.Creator<TranslateRequest> CREATOR
                = new ParcelableMessageNanoCreator<TranslateRequest>(TranslateRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String sourceText;

        public static TranslateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TranslateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TranslateRequest() {
            clear();
        }

        public TranslateRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            sourceText = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!sourceText.equals("")) {
                output.writeString(4, sourceText);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!sourceText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sourceText);
            }
            return size;
        }

        @Override
        public TranslateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        sourceText = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static TranslateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TranslateRequest(), data);
        }

        public static TranslateRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TranslateRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, translatedText 2.
     */
    final class TranslateResponse extends ParcelableMessageNano {
        private static volatile TranslateResponse[] _emptyArray;
        public static final Parcelable.Creator<TranslateResponse> CREATOR
                = new ParcelableMessageNanoCreator<TranslateResponse>(TranslateResponse.class);

        public int status;
        public String translatedText;

        public static TranslateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TranslateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TranslateResponse() {
            clear();
        }

        public TranslateResponse clear() {
            status = 0;
            translatedText = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!translatedText.equals("")) {
                output.writeString(2, translatedText);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!translatedText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, translatedText);
            }
            return size;
        }

        @Override
        public TranslateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        translatedText = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static TranslateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TranslateResponse(), data);
        }

        public static TranslateResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TranslateResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, rankType 4, index 5.
     */
    final class RankRequest extends ParcelableMessageNano {
        private static volatile RankRequest[] _emptyArray;
        public static final Parcelable.Creator<RankRequest> CREATOR
                = new ParcelableMessageNanoCreator<RankRequest>(RankRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public int rankType;
        public int index;

        public static RankRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RankRequest() {
            clear();
        }

        public RankRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            rankType = 0;
            index = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (rankType != 0) {
                output.writeInt32(4, rankType);
            }
            if (index != 0) {
                output.writeInt32(5, index);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (rankType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, rankType);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, index);
            }
            return size;
        }

        @Override
        public RankRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 32: {
                        rankType = input.readInt32();
                        break;
                    }
                    case 40: {
                        index = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RankRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankRequest(), data);
        }

        public static RankRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RankRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, dailyCharms 2, weeklyCharms 3, dailyTycoons 4, weeklyTycoons 5, topFans 6, hasMore 7, index 8.
     */
    final class RankResponse extends ParcelableMessageNano {
        private static volatile RankResponse[] _emptyArray;
        public static final Parcelable.Creator<RankResponse> CREATOR
                = new ParcelableMessageNanoCreator<RankResponse>(RankResponse.class);

        public int status;
        public AnchorVCard[] dailyCharms;
        public AnchorVCard[] weeklyCharms;
        public UserVCard[] dailyTycoons;
        public UserVCard[] weeklyTycoons;
        public UserVCard[] topFans;
        public boolean hasMore;
        public int index;

        public static RankResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RankResponse() {
            clear();
        }

        public RankResponse clear() {
            status = 0;
            dailyCharms = AnchorVCard.emptyArray();
            weeklyCharms = AnchorVCard.emptyArray();
            dailyTycoons = UserVCard.emptyArray();
            weeklyTycoons = UserVCard.emptyArray();
            topFans = UserVCard.emptyArray();
            hasMore = false;
            index = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (dailyCharms != null && dailyCharms.length > 0) {
                for (int i = 0; i < dailyCharms.length; i++) {
                    AnchorVCard element = dailyCharms[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (weeklyCharms != null && weeklyCharms.length > 0) {
                for (int i = 0; i < weeklyCharms.length; i++) {
                    AnchorVCard element = weeklyCharms[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (dailyTycoons != null && dailyTycoons.length > 0) {
                for (int i = 0; i < dailyTycoons.length; i++) {
                    UserVCard element = dailyTycoons[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (weeklyTycoons != null && weeklyTycoons.length > 0) {
                for (int i = 0; i < weeklyTycoons.length; i++) {
                    UserVCard element = weeklyTycoons[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (topFans != null && topFans.length > 0) {
                for (int i = 0; i < topFans.length; i++) {
                    UserVCard element = topFans[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (hasMore) {
                output.writeBool(7, hasMore);
            }
            if (index != 0) {
                output.writeInt32(8, index);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (dailyCharms != null && dailyCharms.length > 0) {
                for (int i = 0; i < dailyCharms.length; i++) {
                    AnchorVCard element = dailyCharms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (weeklyCharms != null && weeklyCharms.length > 0) {
                for (int i = 0; i < weeklyCharms.length; i++) {
                    AnchorVCard element = weeklyCharms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (dailyTycoons != null && dailyTycoons.length > 0) {
                for (int i = 0; i < dailyTycoons.length; i++) {
                    UserVCard element = dailyTycoons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (weeklyTycoons != null && weeklyTycoons.length > 0) {
                for (int i = 0; i < weeklyTycoons.length; i++) {
                    UserVCard element = weeklyTycoons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (topFans != null && topFans.length > 0) {
                for (int i = 0; i < topFans.length; i++) {
                    UserVCard element = topFans[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, hasMore);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, index);
            }
            return size;
        }

        @Override
        public RankResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = dailyCharms == null ? 0 : dailyCharms.length;
                        AnchorVCard[] newArray = new AnchorVCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(dailyCharms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorVCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorVCard();
                        input.readMessage(newArray[i]);
                        dailyCharms = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = weeklyCharms == null ? 0 : weeklyCharms.length;
                        AnchorVCard[] newArray = new AnchorVCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(weeklyCharms, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorVCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorVCard();
                        input.readMessage(newArray[i]);
                        weeklyCharms = newArray;
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = dailyTycoons == null ? 0 : dailyTycoons.length;
                        UserVCard[] newArray = new UserVCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(dailyTycoons, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserVCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserVCard();
                        input.readMessage(newArray[i]);
                        dailyTycoons = newArray;
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = weeklyTycoons == null ? 0 : weeklyTycoons.length;
                        UserVCard[] newArray = new UserVCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(weeklyTycoons, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserVCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserVCard();
                        input.readMessage(newArray[i]);
                        weeklyTycoons = newArray;
                        break;
                    }
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = topFans == null ? 0 : topFans.length;
                        UserVCard[] newArray = new UserVCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(topFans, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserVCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserVCard();
                        input.readMessage(newArray[i]);
                        topFans = newArray;
                        break;
                    }
                    case 56: {
                        hasMore = input.readBool();
                        break;
                    }
                    case 64: {
                        index = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RankResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankResponse(), data);
        }

        public static RankResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RankResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, targetJid 4.
     */
    final class CheckWorkInfoRequest extends ParcelableMessageNano {
        private static volatile CheckWorkInfoRequest[] _emptyArray;
        public static final Parcelable.Creator<CheckWorkInfoRequest> CREATOR
                = new ParcelableMessageNanoCreator<CheckWorkInfoRequest>(CheckWorkInfoRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String targetJid;

        public static CheckWorkInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckWorkInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckWorkInfoRequest() {
            clear();
        }

        public CheckWorkInfoRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!targetJid.equals("")) {
                output.writeString(4, targetJid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!targetJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, targetJid);
            }
            return size;
        }

        @Override
        public CheckWorkInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        targetJid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CheckWorkInfoRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckWorkInfoRequest(), data);
        }

        public static CheckWorkInfoRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CheckWorkInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, workInfo 2.
     */
    final class CheckWorkInfoResponse extends ParcelableMessageNano {
        private static volatile CheckWorkInfoResponse[] _emptyArray;
        public static final Parcelable.Creator<CheckWorkInfoResponse> CREATOR
                = new ParcelableMessageNanoCreator<CheckWorkInfoResponse>(CheckWorkInfoResponse.class);

        public int status;
        public WorkInfo workInfo;

        public static CheckWorkInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckWorkInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckWorkInfoResponse() {
            clear();
        }

        public CheckWorkInfoResponse clear() {
            status = 0;
            workInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (workInfo != null) {
                output.writeMessage(2, workInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (workInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, workInfo);
            }
            return size;
        }

        @Override
        public CheckWorkInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (workInfo == null) {
                            workInfo = new WorkInfo();
                        }
                        input.readMessage(workInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CheckWorkInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckWorkInfoResponse(), data);
        }

        public static CheckWorkInfoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CheckWorkInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class ConfirmWorkResponse extends ParcelableMessageNano {
        private static volatile ConfirmWorkResponse[] _emptyArray;
        public static final Parcelable.Creator<ConfirmWorkResponse> CREATOR
                = new ParcelableMessageNanoCreator<ConfirmWorkResponse>(ConfirmWorkResponse.class);

        public int status;

        public static ConfirmWorkResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfirmWorkResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConfirmWorkResponse() {
            clear();
        }

        public ConfirmWorkResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public ConfirmWorkResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ConfirmWorkResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfirmWorkResponse(), data);
        }

        public static ConfirmWorkResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ConfirmWorkResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, infoType 4.
     */
    final class RecordProfileUpdateRequest extends ParcelableMessageNano {
        private static volatile RecordProfileUpdateRequest[] _emptyArray;
        public static final Parcelable.Creator<RecordProfileUpdateRequest> CREATOR
                = new ParcelableMessageNanoCreator<RecordProfileUpdateRequest>(RecordProfileUpdateRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public int[] infoType;

        public static RecordProfileUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecordProfileUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecordProfileUpdateRequest() {
            clear();
        }

        public RecordProfileUpdateRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            infoType = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (infoType != null && infoType.length > 0) {
                for (int i = 0; i < infoType.length; i++) {
                    output.writeInt32(4, infoType[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (infoType != null && infoType.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < infoType.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(infoType[i]);
                }
                size += dataSize;
                size += CodedOutputByteBufferNano.computeTagSize(4) * infoType.length;
            }
            return size;
        }

        @Override
        public RecordProfileUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = infoType == null ? 0 : infoType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(infoType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        infoType = newArray;
                        break;
                    }
                    case 34: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = infoType == null ? 0 : infoType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(infoType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        infoType = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RecordProfileUpdateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordProfileUpdateRequest(), data);
        }

        public static RecordProfileUpdateRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RecordProfileUpdateRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class RewardResponse extends ParcelableMessageNano {
        private static volatile RewardResponse[] _emptyArray;
        public static final Parcelable.Creator<RewardResponse> CREATOR
                = new ParcelableMessageNanoCreator<RewardResponse>(RewardResponse.class);

        public int status;

        public static RewardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardResponse() {
            clear();
        }

        public RewardResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public RewardResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardResponse(), data);
        }

        public static RewardResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, anchorJid 4, msgType 5, msgId 6.
     */
    final class RewardSMSUserRequest extends ParcelableMessageNano {
        private static volatile RewardSMSUserRequest[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSUserRequest> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSUserRequest>(RewardSMSUserRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String anchorJid;
        public int msgType;
        public String msgId;

        public static RewardSMSUserRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSUserRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSUserRequest() {
            clear();
        }

        public RewardSMSUserRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            anchorJid = "";
            msgType = 0;
            msgId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!anchorJid.equals("")) {
                output.writeString(4, anchorJid);
            }
            if (msgType != 0) {
                output.writeInt32(5, msgType);
            }
            if (!msgId.equals("")) {
                output.writeString(6, msgId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!anchorJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, anchorJid);
            }
            if (msgType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, msgType);
            }
            if (!msgId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, msgId);
            }
            return size;
        }

        @Override
        public RewardSMSUserRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        anchorJid = input.readString();
                        break;
                    }
                    case 40: {
                        msgType = input.readInt32();
                        break;
                    }
                    case 50: {
                        msgId = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSUserRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSUserRequest(), data);
        }

        public static RewardSMSUserRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSUserRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class RewardSMSUserResponse extends ParcelableMessageNano {
        private static volatile RewardSMSUserResponse[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSUserResponse> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSUserResponse>(RewardSMSUserResponse.class);

        public int status;

        public static RewardSMSUserResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSUserResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSUserResponse() {
            clear();
        }

        public RewardSMSUserResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public RewardSMSUserResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSUserResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSUserResponse(), data);
        }

        public static RewardSMSUserResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSUserResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, userJid 4.
     */
    final class RewardSMSAnchorRequest extends ParcelableMessageNano {
        private static volatile RewardSMSAnchorRequest[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSAnchorRequest> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSAnchorRequest>(RewardSMSAnchorRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String userJid;

        public static RewardSMSAnchorRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSAnchorRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSAnchorRequest() {
            clear();
        }

        public RewardSMSAnchorRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            userJid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!userJid.equals("")) {
                output.writeString(4, userJid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!userJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, userJid);
            }
            return size;
        }

        @Override
        public RewardSMSAnchorRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        userJid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSAnchorRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSAnchorRequest(), data);
        }

        public static RewardSMSAnchorRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSAnchorRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, income 2.
     */
    final class RewardSMSAnchorResponse extends ParcelableMessageNano {
        private static volatile RewardSMSAnchorResponse[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSAnchorResponse> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSAnchorResponse>(RewardSMSAnchorResponse.class);

        public int status;
        public int income;

        public static RewardSMSAnchorResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSAnchorResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSAnchorResponse() {
            clear();
        }

        public RewardSMSAnchorResponse clear() {
            status = 0;
            income = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (income != 0) {
                output.writeInt32(2, income);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (income != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, income);
            }
            return size;
        }

        @Override
        public RewardSMSAnchorResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        income = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSAnchorResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSAnchorResponse(), data);
        }

        public static RewardSMSAnchorResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSAnchorResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, userJids 4.
     */
    final class RewardSMSStatusRequest extends ParcelableMessageNano {
        private static volatile RewardSMSStatusRequest[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSStatusRequest> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSStatusRequest>(RewardSMSStatusRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String[] userJids;

        public static RewardSMSStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSStatusRequest() {
            clear();
        }

        public RewardSMSStatusRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            userJids = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (userJids != null && userJids.length > 0) {
                for (int i = 0; i < userJids.length; i++) {
                    String element = userJids[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (userJids != null && userJids.length > 0) {
                for (int i = 0; i < userJids.length; i++) {
                    String element = userJids[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RewardSMSStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = userJids == null ? 0 : userJids.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userJids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        userJids = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSStatusRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSStatusRequest(), data);
        }

        public static RewardSMSStatusRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSStatusRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, rewardSMSStatus 2.
     */
    final class RewardSMSStatusResponse extends ParcelableMessageNano {
        private static volatile RewardSMSStatusResponse[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSStatusResponse> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSStatusResponse>(RewardSMSStatusResponse.class);

        public int status;
        public RewardSMSStatus[] rewardSMSStatus;

        public static RewardSMSStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSStatusResponse() {
            clear();
        }

        public RewardSMSStatusResponse clear() {
            status = 0;
            rewardSMSStatus = RewardSMSStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (rewardSMSStatus != null && rewardSMSStatus.length > 0) {
                for (int i = 0; i < rewardSMSStatus.length; i++) {
                    RewardSMSStatus element = rewardSMSStatus[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (rewardSMSStatus != null && rewardSMSStatus.length > 0) {
                for (int i = 0; i < rewardSMSStatus.length; i++) {
                    RewardSMSStatus element = rewardSMSStatus[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RewardSMSStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = rewardSMSStatus == null ? 0 : rewardSMSStatus.length;
                        RewardSMSStatus[] newArray = new RewardSMSStatus[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(rewardSMSStatus, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RewardSMSStatus();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RewardSMSStatus();
                        input.readMessage(newArray[i]);
                        rewardSMSStatus = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSStatusResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSStatusResponse(), data);
        }

        public static RewardSMSStatusResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSStatusResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: userJid 1, level 2, status 3.
     */
    final class RewardSMSStatus extends ParcelableMessageNano {
        private static volatile RewardSMSStatus[] _emptyArray;
        public static final Parcelable.Creator<RewardSMSStatus> CREATOR
                = new ParcelableMessageNanoCreator<RewardSMSStatus>(RewardSMSStatus.class);

        public String userJid;
        public int level;
        public int status;

        public static RewardSMSStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSMSStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RewardSMSStatus() {
            clear();
        }

        public RewardSMSStatus clear() {
            userJid = "";
            level = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!userJid.equals("")) {
                output.writeString(1, userJid);
            }
            if (level != 0) {
                output.writeInt32(2, level);
            }
            if (status != 0) {
                output.writeInt32(3, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!userJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, userJid);
            }
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, level);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            return size;
        }

        @Override
        public RewardSMSStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        userJid = input.readString();
                        break;
                    }
                    case 16: {
                        level = input.readInt32();
                        break;
                    }
                    case 24: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RewardSMSStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RewardSMSStatus(), data);
        }

        public static RewardSMSStatus parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RewardSMSStatus().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, action 4.
     */
    final class NewUserRewardRequest extends ParcelableMessageNano {
        private static volatile NewUserRewardRequest[] _emptyArray;
        public static final Parcelable.Creator<NewUserRewardRequest> CREATOR
                = new ParcelableMessageNanoCreator<NewUserRewardRequest>(NewUserRewardRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public int action;

        public static NewUserRewardRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewUserRewardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewUserRewardRequest() {
            clear();
        }

        public NewUserRewardRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            action = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (action != 0) {
                output.writeInt32(4, action);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, action);
            }
            return size;
        }

        @Override
        public NewUserRewardRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 32: {
                        action = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static NewUserRewardRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewUserRewardRequest(), data);
        }

        public static NewUserRewardRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new NewUserRewardRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, gems 2.
     */
    final class NewUserRewardResponse extends ParcelableMessageNano {
        private static volatile NewUserRewardResponse[] _emptyArray;
        public static final Parcelable.Creator<NewUserRewardResponse> CREATOR
                = new ParcelableMessageNanoCreator<NewUserRewardResponse>(NewUserRewardResponse.class);

        public int status;
        public int gems;

        public static NewUserRewardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewUserRewardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewUserRewardResponse() {
            clear();
        }

        public NewUserRewardResponse clear() {
            status = 0;
            gems = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (gems != 0) {
                output.writeInt32(2, gems);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (gems != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, gems);
            }
            return size;
        }

        @Override
        public NewUserRewardResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        gems = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static NewUserRewardResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewUserRewardResponse(), data);
        }

        public static NewUserRewardResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new NewUserRewardResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class ActivityResponse extends ParcelableMessageNano {
        private static volatile ActivityResponse[] _emptyArray;
        public static final Parcelable.Creator<ActivityResponse> CREATOR
                = new ParcelableMessageNanoCreator<ActivityResponse>(ActivityResponse.class);

        public int status;

        public static ActivityResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ActivityResponse() {
            clear();
        }

        public ActivityResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public ActivityResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ActivityResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityResponse(), data);
        }

        public static ActivityResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ActivityResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, countDown 2 (seconds the recharge draw stays open), rate 3 (its
     * bonus, in percent).
     */
    final class DrawActivityResponse extends ParcelableMessageNano {
        private static volatile DrawActivityResponse[] _emptyArray;
        public static final Parcelable.Creator<DrawActivityResponse> CREATOR
                = new ParcelableMessageNanoCreator<DrawActivityResponse>(DrawActivityResponse.class);

        public int status;
        public int countDown;
        public int rate;

        public static DrawActivityResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DrawActivityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DrawActivityResponse() {
            clear();
        }

        public DrawActivityResponse clear() {
            status = 0;
            countDown = 0;
            rate = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (countDown != 0) {
                output.writeInt32(2, countDown);
            }
            if (rate != 0) {
                output.writeInt32(3, rate);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (countDown != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, countDown);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, rate);
            }
            return size;
        }

        @Override
        public DrawActivityResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        countDown = input.readInt32();
                        break;
                    }
                    case 24: {
                        rate = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DrawActivityResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DrawActivityResponse(), data);
        }

        public static DrawActivityResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DrawActivityResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, prizeWheel 2, prizePoint 3, rechargePrizes 4.
     */
    final class RechargePrizeResponse extends ParcelableMessageNano {
        private static volatile RechargePrizeResponse[] _emptyArray;
        public static final Parcelable.Creator<RechargePrizeResponse> CREATOR
                = new ParcelableMessageNanoCreator<RechargePrizeResponse>(RechargePrizeResponse.class);

        public int status;
        public String prizeWheel;
        public String prizePoint;
        public RechargePrize[] rechargePrizes;

        public static RechargePrizeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RechargePrizeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RechargePrizeResponse() {
            clear();
        }

        public RechargePrizeResponse clear() {
            status = 0;
            prizeWheel = "";
            prizePoint = "";
            rechargePrizes = RechargePrize.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!prizeWheel.equals("")) {
                output.writeString(2, prizeWheel);
            }
            if (!prizePoint.equals("")) {
                output.writeString(3, prizePoint);
            }
            if (rechargePrizes != null && rechargePrizes.length > 0) {
                for (int i = 0; i < rechargePrizes.length; i++) {
                    RechargePrize element = rechargePrizes[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!prizeWheel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, prizeWheel);
            }
            if (!prizePoint.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, prizePoint);
            }
            if (rechargePrizes != null && rechargePrizes.length > 0) {
                for (int i = 0; i < rechargePrizes.length; i++) {
                    RechargePrize element = rechargePrizes[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RechargePrizeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        prizeWheel = input.readString();
                        break;
                    }
                    case 26: {
                        prizePoint = input.readString();
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = rechargePrizes == null ? 0 : rechargePrizes.length;
                        RechargePrize[] newArray = new RechargePrize[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(rechargePrizes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RechargePrize();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RechargePrize();
                        input.readMessage(newArray[i]);
                        rechargePrizes = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RechargePrizeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RechargePrizeResponse(), data);
        }

        public static RechargePrizeResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RechargePrizeResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: id 1, name 2, description 3.
     */
    final class RechargePrize extends ParcelableMessageNano {
        private static volatile RechargePrize[] _emptyArray;
        public static final Parcelable.Creator<RechargePrize> CREATOR
                = new ParcelableMessageNanoCreator<RechargePrize>(RechargePrize.class);

        public int id;
        public String name;
        public String description;

        public static RechargePrize[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RechargePrize[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RechargePrize() {
            clear();
        }

        public RechargePrize clear() {
            id = 0;
            name = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != 0) {
                output.writeInt32(1, id);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!description.equals("")) {
                output.writeString(3, description);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, description);
            }
            return size;
        }

        @Override
        public RechargePrize mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        id = input.readInt32();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 26: {
                        description = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RechargePrize parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RechargePrize(), data);
        }

        public static RechargePrize parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RechargePrize().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, angleStay 2, rechargePrize 3.
     */
    final class DrawPrizeResponse extends ParcelableMessageNano {
        private static volatile DrawPrizeResponse[] _emptyArray;
        public static final Parcelable.Creator<DrawPrizeResponse> CREATOR
                = new ParcelableMessageNanoCreator<DrawPrizeResponse>(DrawPrizeResponse.class);

        public int status;
        public float angleStay;
        public RechargePrize rechargePrize;

        public static DrawPrizeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DrawPrizeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DrawPrizeResponse() {
            clear();
        }

        public DrawPrizeResponse clear() {
            status = 0;
            angleStay = 0F;
            rechargePrize = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (Float.floatToIntBits(angleStay) != Float.floatToIntBits(0F)) {
                output.writeFloat(2, angleStay);
            }
            if (rechargePrize != null) {
                output.writeMessage(3, rechargePrize);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (Float.floatToIntBits(angleStay) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, angleStay);
            }
            if (rechargePrize != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, rechargePrize);
            }
            return size;
        }

        @Override
        public DrawPrizeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 21: {
                        angleStay = input.readFloat();
                        break;
                    }
                    case 26: {
                        if (rechargePrize == null) {
                            rechargePrize = new RechargePrize();
                        }
                        input.readMessage(rechargePrize);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DrawPrizeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DrawPrizeResponse(), data);
        }

        public static DrawPrizeResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DrawPrizeResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, price 4, messageId 5, targetJid 6, category 7, url 8.
     */
    final class UnlockPrivateRequest extends ParcelableMessageNano {
        private static volatile UnlockPrivateRequest[] _emptyArray;
        public static final Parcelable.Creator<UnlockPrivateRequest> CREATOR
                = new ParcelableMessageNanoCreator<UnlockPrivateRequest>(UnlockPrivateRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public int price;
        public String messageId;
        public String targetJid;
        public String category;
        public String url;

        public static UnlockPrivateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnlockPrivateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnlockPrivateRequest() {
            clear();
        }

        public UnlockPrivateRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            price = 0;
            messageId = "";
            targetJid = "";
            category = "";
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (price != 0) {
                output.writeInt32(4, price);
            }
            if (!messageId.equals("")) {
                output.writeString(5, messageId);
            }
            if (!targetJid.equals("")) {
                output.writeString(6, targetJid);
            }
            if (!category.equals("")) {
                output.writeString(7, category);
            }
            if (!url.equals("")) {
                output.writeString(8, url);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (price != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, price);
            }
            if (!messageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, messageId);
            }
            if (!targetJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, targetJid);
            }
            if (!category.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, category);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, url);
            }
            return size;
        }

        @Override
        public UnlockPrivateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 32: {
                        price = input.readInt32();
                        break;
                    }
                    case 42: {
                        messageId = input.readString();
                        break;
                    }
                    case 50: {
                        targetJid = input.readString();
                        break;
                    }
                    case 58: {
                        category = input.readString();
                        break;
                    }
                    case 66: {
                        url = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UnlockPrivateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnlockPrivateRequest(), data);
        }

        public static UnlockPrivateRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UnlockPrivateRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class UnlockPrivateResponse extends ParcelableMessageNano {
        private static volatile UnlockPrivateResponse[] _emptyArray;
        public static final Parcelable.Creator<UnlockPrivateResponse> CREATOR
                = new ParcelableMessageNanoCreator<UnlockPrivateResponse>(UnlockPrivateResponse.class);

        public int status;

        public static UnlockPrivateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnlockPrivateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnlockPrivateResponse() {
            clear();
        }

        public UnlockPrivateResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public UnlockPrivateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UnlockPrivateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnlockPrivateResponse(), data);
        }

        public static UnlockPrivateResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UnlockPrivateResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, language 4.
     */
    final class UserAutoGreetRequest extends ParcelableMessageNano {
        private static volatile UserAutoGreetRequest[] _emptyArray;
        public static final Parcelable.Creator<UserAutoGreetRequest> CREATOR
                = new ParcelableMessageNanoCreator<UserAutoGreetRequest>(UserAutoGreetRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String language;

        public static UserAutoGreetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserAutoGreetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserAutoGreetRequest() {
            clear();
        }

        public UserAutoGreetRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            language = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!language.equals("")) {
                output.writeString(4, language);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, language);
            }
            return size;
        }

        @Override
        public UserAutoGreetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        language = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserAutoGreetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserAutoGreetRequest(), data);
        }

        public static UserAutoGreetRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserAutoGreetRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, msgToAnchor 2.
     */
    final class UserAutoGreetResponse extends ParcelableMessageNano {
        private static volatile UserAutoGreetResponse[] _emptyArray;
        public static final Parcelable.Creator<UserAutoGreetResponse> CREATOR
                = new ParcelableMessageNanoCreator<UserAutoGreetResponse>(UserAutoGreetResponse.class);

        public int status;
        public MsgToAnchor[] msgToAnchor;

        public static UserAutoGreetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserAutoGreetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserAutoGreetResponse() {
            clear();
        }

        public UserAutoGreetResponse clear() {
            status = 0;
            msgToAnchor = MsgToAnchor.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (msgToAnchor != null && msgToAnchor.length > 0) {
                for (int i = 0; i < msgToAnchor.length; i++) {
                    MsgToAnchor element = msgToAnchor[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (msgToAnchor != null && msgToAnchor.length > 0) {
                for (int i = 0; i < msgToAnchor.length; i++) {
                    MsgToAnchor element = msgToAnchor[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UserAutoGreetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = msgToAnchor == null ? 0 : msgToAnchor.length;
                        MsgToAnchor[] newArray = new MsgToAnchor[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(msgToAnchor, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MsgToAnchor();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MsgToAnchor();
                        input.readMessage(newArray[i]);
                        msgToAnchor = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UserAutoGreetResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserAutoGreetResponse(), data);
        }

        public static UserAutoGreetResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserAutoGreetResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: jid 1, vcard 2, charms 3, msgId 4, msgContent 5.
     */
    final class MsgToAnchor extends ParcelableMessageNano {
        private static volatile MsgToAnchor[] _emptyArray;
        public static final Parcelable.Creator<MsgToAnchor> CREATOR
                = new ParcelableMessageNanoCreator<MsgToAnchor>(MsgToAnchor.class);

        public String jid;
        public VCard vcard;
        public long charms;
        public String msgId;
        public String msgContent;

        public static MsgToAnchor[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgToAnchor[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgToAnchor() {
            clear();
        }

        public MsgToAnchor clear() {
            jid = "";
            vcard = null;
            charms = 0L;
            msgId = "";
            msgContent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!jid.equals("")) {
                output.writeString(1, jid);
            }
            if (vcard != null) {
                output.writeMessage(2, vcard);
            }
            if (charms != 0L) {
                output.writeInt64(3, charms);
            }
            if (!msgId.equals("")) {
                output.writeString(4, msgId);
            }
            if (!msgContent.equals("")) {
                output.writeString(5, msgContent);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            }
            if (vcard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, vcard);
            }
            if (charms != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, charms);
            }
            if (!msgId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, msgId);
            }
            if (!msgContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, msgContent);
            }
            return size;
        }

        @Override
        public MsgToAnchor mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    case 18: {
                        if (vcard == null) {
                            vcard = new VCard();
                        }
                        input.readMessage(vcard);
                        break;
                    }
                    case 24: {
                        charms = input.readInt64();
                        break;
                    }
                    case 34: {
                        msgId = input.readString();
                        break;
                    }
                    case 42: {
                        msgContent = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MsgToAnchor parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgToAnchor(), data);
        }

        public static MsgToAnchor parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MsgToAnchor().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, language 4, pageKey 5, pageIndex 6, pageSize 7.
     */
    final class AnchorListRequest extends ParcelableMessageNano {
        private static volatile AnchorListRequest[] _emptyArray;
        public static final Parcelable.Creator<AnchorListRequest> CREATOR
                = new ParcelableMessageNanoCreator<AnchorListRequest>(AnchorListRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String language;
        public String pageKey;
        public int pageIndex;
        public int pageSize;

        public static AnchorListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorListRequest() {
            clear();
        }

        public AnchorListRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            language = "";
            pageKey = "";
            pageIndex = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!language.equals("")) {
                output.writeString(4, language);
            }
            if (!pageKey.equals("")) {
                output.writeString(5, pageKey);
            }
            if (pageIndex != 0) {
                output.writeInt32(6, pageIndex);
            }
            if (pageSize != 0) {
                output.writeInt32(7, pageSize);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, language);
            }
            if (!pageKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, pageKey);
            }
            if (pageIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, pageIndex);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, pageSize);
            }
            return size;
        }

        @Override
        public AnchorListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        language = input.readString();
                        break;
                    }
                    case 42: {
                        pageKey = input.readString();
                        break;
                    }
                    case 48: {
                        pageIndex = input.readInt32();
                        break;
                    }
                    case 56: {
                        pageSize = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorListRequest(), data);
        }

        public static AnchorListRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorListRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, pageKey 2, nextPageIndex 3, anchorInfo 4.
     */
    final class AnchorListHotResponse extends ParcelableMessageNano {
        private static volatile AnchorListHotResponse[] _emptyArray;
        public static final Parcelable.Creator<AnchorListHotResponse> CREATOR
                = new ParcelableMessageNanoCreator<AnchorListHotResponse>(AnchorListHotResponse.class);

        public int status;
        public String pageKey;
        public int nextPageIndex;
        public AnchorInfo[] anchorInfo;

        public static AnchorListHotResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorListHotResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorListHotResponse() {
            clear();
        }

        public AnchorListHotResponse clear() {
            status = 0;
            pageKey = "";
            nextPageIndex = 0;
            anchorInfo = AnchorInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!pageKey.equals("")) {
                output.writeString(2, pageKey);
            }
            if (nextPageIndex != 0) {
                output.writeInt32(3, nextPageIndex);
            }
            if (anchorInfo != null && anchorInfo.length > 0) {
                for (int i = 0; i < anchorInfo.length; i++) {
                    AnchorInfo element = anchorInfo[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!pageKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, pageKey);
            }
            if (nextPageIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, nextPageIndex);
            }
            if (anchorInfo != null && anchorInfo.length > 0) {
                for (int i = 0; i < anchorInfo.length; i++) {
                    AnchorInfo element = anchorInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AnchorListHotResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        pageKey = input.readString();
                        break;
                    }
                    case 24: {
                        nextPageIndex = input.readInt32();
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = anchorInfo == null ? 0 : anchorInfo.length;
                        AnchorInfo[] newArray = new AnchorInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(anchorInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AnchorInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AnchorInfo();
                        input.readMessage(newArray[i]);
                        anchorInfo = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorListHotResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorListHotResponse(), data);
        }

        public static AnchorListHotResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorListHotResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class AnchorListNewResponse extends ParcelableMessageNano {
        private static volatile AnchorListNewResponse[] _emptyArray;
        public static final Parcelable.Creator<AnchorListNewResponse> CREATOR
                = new ParcelableMessageNanoCreator<AnchorListNewResponse>(AnchorListNewResponse.class);

        public int status;

        public static AnchorListNewResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorListNewResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorListNewResponse() {
            clear();
        }

        public AnchorListNewResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public AnchorListNewResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorListNewResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorListNewResponse(), data);
        }

        public static AnchorListNewResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorListNewResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class AnchorListMatchResponse extends ParcelableMessageNano {
        private static volatile AnchorListMatchResponse[] _emptyArray;
        public static final Parcelable.Creator<AnchorListMatchResponse> CREATOR
                = new ParcelableMessageNanoCreator<AnchorListMatchResponse>(AnchorListMatchResponse.class);

        public int status;

        public static AnchorListMatchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorListMatchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorListMatchResponse() {
            clear();
        }

        public AnchorListMatchResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public AnchorListMatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorListMatchResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorListMatchResponse(), data);
        }

        public static AnchorListMatchResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorListMatchResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: jid 1, status 2, vcard 3, videoChatPrice 4.
     */
    final class AnchorInfo extends ParcelableMessageNano {
        private static volatile AnchorInfo[] _emptyArray;
        public static final Parcelable.Creator<AnchorInfo> CREATOR
                = new ParcelableMessageNanoCreator<AnchorInfo>(AnchorInfo.class);

        public String jid;
        public int status;
        public VCard vcard;
        public int videoChatPrice;

        public static AnchorInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnchorInfo() {
            clear();
        }

        public AnchorInfo clear() {
            jid = "";
            status = 0;
            vcard = null;
            videoChatPrice = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!jid.equals("")) {
                output.writeString(1, jid);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            if (vcard != null) {
                output.writeMessage(3, vcard);
            }
            if (videoChatPrice != 0) {
                output.writeInt32(4, videoChatPrice);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!jid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            if (vcard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, vcard);
            }
            if (videoChatPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, videoChatPrice);
            }
            return size;
        }

        @Override
        public AnchorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    case 16: {
                        status = input.readInt32();
                        break;
                    }
                    case 26: {
                        if (vcard == null) {
                            vcard = new VCard();
                        }
                        input.readMessage(vcard);
                        break;
                    }
                    case 32: {
                        videoChatPrice = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AnchorInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnchorInfo(), data);
        }

        public static AnchorInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AnchorInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, gameToken 2.
     */
    final class GameTokenResponse extends ParcelableMessageNano {
        private static volatile GameTokenResponse[] _emptyArray;
        public static final Parcelable.Creator<GameTokenResponse> CREATOR
                = new ParcelableMessageNanoCreator<GameTokenResponse>(GameTokenResponse.class);

        public int status;
        public String gameToken;

        public static GameTokenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GameTokenResponse() {
            clear();
        }

        public GameTokenResponse clear() {
            status = 0;
            gameToken = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!gameToken.equals("")) {
                output.writeString(2, gameToken);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!gameToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameToken);
            }
            return size;
        }

        @Override
        public GameTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        gameToken = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GameTokenResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameTokenResponse(), data);
        }

        public static GameTokenResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GameTokenResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, sku 4, purchaseToken 5, type 6.
     */
    final class IABVerifyRequest extends ParcelableMessageNano {
        private static volatile IABVerifyRequest[] _emptyArray;
        public static final Parcelable.Creator<IABVerifyRequest> CREATOR
                = new ParcelableMessageNanoCreator<IABVerifyRequest>(IABVerifyRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String sku;
        public String purchaseToken;
        public String type;

        public static IABVerifyRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IABVerifyRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IABVerifyRequest() {
            clear();
        }

        public IABVerifyRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            sku = "";
            purchaseToken = "";
            type = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!sku.equals("")) {
                output.writeString(4, sku);
            }
            if (!purchaseToken.equals("")) {
                output.writeString(5, purchaseToken);
            }
            if (!type.equals("")) {
                output.writeString(6, type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!sku.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sku);
            }
            if (!purchaseToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, purchaseToken);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, type);
            }
            return size;
        }

        @Override
        public IABVerifyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        sku = input.readString();
                        break;
                    }
                    case 42: {
                        purchaseToken = input.readString();
                        break;
                    }
                    case 50: {
                        type = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static IABVerifyRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IABVerifyRequest(), data);
        }

        public static IABVerifyRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new IABVerifyRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, ownerType 2, accountInfo 3.
     */
    final class IABVerifyResponse extends ParcelableMessageNano {
        private static volatile IABVerifyResponse[] _emptyArray;
        public static final Parcelable.Creator<IABVerifyResponse> CREATOR
                = new ParcelableMessageNanoCreator<IABVerifyResponse>(IABVerifyResponse.class);

        public int status;
        public int ownerType;
        public AccountInfo accountInfo;

        public static IABVerifyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IABVerifyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IABVerifyResponse() {
            clear();
        }

        public IABVerifyResponse clear() {
            status = 0;
            ownerType = 0;
            accountInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (ownerType != 0) {
                output.writeInt32(2, ownerType);
            }
            if (accountInfo != null) {
                output.writeMessage(3, accountInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (ownerType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ownerType);
            }
            if (accountInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, accountInfo);
            }
            return size;
        }

        @Override
        public IABVerifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 16: {
                        ownerType = input.readInt32();
                        break;
                    }
                    case 26: {
                        if (accountInfo == null) {
                            accountInfo = new AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static IABVerifyResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IABVerifyResponse(), data);
        }

        public static IABVerifyResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new IABVerifyResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class GpayCreateOrderResponse extends ParcelableMessageNano {
        private static volatile GpayCreateOrderResponse[] _emptyArray;
        public static final Parcelable.Creator<GpayCreateOrderResponse> CREATOR
                = new ParcelableMessageNanoCreator<GpayCreateOrderResponse>(GpayCreateOrderResponse.class);

        public int status;

        public static GpayCreateOrderResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GpayCreateOrderResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GpayCreateOrderResponse() {
            clear();
        }

        public GpayCreateOrderResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public GpayCreateOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GpayCreateOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GpayCreateOrderResponse(), data);
        }

        public static GpayCreateOrderResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GpayCreateOrderResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class PaymentChannelsResponse extends ParcelableMessageNano {
        private static volatile PaymentChannelsResponse[] _emptyArray;
        public static final Parcelable.Creator<PaymentChannelsResponse> CREATOR
                = new ParcelableMessageNanoCreator<PaymentChannelsResponse>(PaymentChannelsResponse.class);

        public int status;

        public static PaymentChannelsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PaymentChannelsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PaymentChannelsResponse() {
            clear();
        }

        public PaymentChannelsResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public PaymentChannelsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PaymentChannelsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PaymentChannelsResponse(), data);
        }

        public static PaymentChannelsResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PaymentChannelsResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, codaPayInfos 2.
     */
    final class NewPaymentChannelsResponse extends ParcelableMessageNano {
        private static volatile NewPaymentChannelsResponse[] _emptyArray;
        public static final Parcelable.Creator<NewPaymentChannelsResponse> CREATOR
                = new ParcelableMessageNanoCreator<NewPaymentChannelsResponse>(NewPaymentChannelsResponse.class);

        public int status;
        public CodaPInfo[] codaPayInfos;

        public static NewPaymentChannelsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewPaymentChannelsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewPaymentChannelsResponse() {
            clear();
        }

        public NewPaymentChannelsResponse clear() {
            status = 0;
            codaPayInfos = CodaPInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (codaPayInfos != null && codaPayInfos.length > 0) {
                for (int i = 0; i < codaPayInfos.length; i++) {
                    CodaPInfo element = codaPayInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (codaPayInfos != null && codaPayInfos.length > 0) {
                for (int i = 0; i < codaPayInfos.length; i++) {
                    CodaPInfo element = codaPayInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NewPaymentChannelsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = codaPayInfos == null ? 0 : codaPayInfos.length;
                        CodaPInfo[] newArray = new CodaPInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(codaPayInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CodaPInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CodaPInfo();
                        input.readMessage(newArray[i]);
                        codaPayInfos = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static NewPaymentChannelsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewPaymentChannelsResponse(), data);
        }

        public static NewPaymentChannelsResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new NewPaymentChannelsResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: iabSku 1, price 2, currency 3.
     */
    final class CodaPInfo extends ParcelableMessageNano {
        private static volatile CodaPInfo[] _emptyArray;
        public static final Parcelable.Creator<CodaPInfo> CREATOR
                = new ParcelableMessageNanoCreator<CodaPInfo>(CodaPInfo.class);

        public IabSku iabSku;
        public String price;
        public String currency;

        public static CodaPInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CodaPInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CodaPInfo() {
            clear();
        }

        public CodaPInfo clear() {
            iabSku = null;
            price = "";
            currency = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (iabSku != null) {
                output.writeMessage(1, iabSku);
            }
            if (!price.equals("")) {
                output.writeString(2, price);
            }
            if (!currency.equals("")) {
                output.writeString(3, currency);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (iabSku != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, iabSku);
            }
            if (!price.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, price);
            }
            if (!currency.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, currency);
            }
            return size;
        }

        @Override
        public CodaPInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (iabSku == null) {
                            iabSku = new IabSku();
                        }
                        input.readMessage(iabSku);
                        break;
                    }
                    case 18: {
                        price = input.readString();
                        break;
                    }
                    case 26: {
                        currency = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CodaPInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CodaPInfo(), data);
        }

        public static CodaPInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CodaPInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: iabSku 1, price 2.
     */
    final class FTProduct extends ParcelableMessageNano {
        private static volatile FTProduct[] _emptyArray;
        public static final Parcelable.Creator<FTProduct> CREATOR
                = new ParcelableMessageNanoCreator<FTProduct>(FTProduct.class);

        public IabSku iabSku;
        public String price;

        public static FTProduct[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FTProduct[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FTProduct() {
            clear();
        }

        public FTProduct clear() {
            iabSku = null;
            price = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (iabSku != null) {
                output.writeMessage(1, iabSku);
            }
            if (!price.equals("")) {
                output.writeString(2, price);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (iabSku != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, iabSku);
            }
            if (!price.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, price);
            }
            return size;
        }

        @Override
        public FTProduct mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (iabSku == null) {
                            iabSku = new IabSku();
                        }
                        input.readMessage(iabSku);
                        break;
                    }
                    case 18: {
                        price = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FTProduct parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FTProduct(), data);
        }

        public static FTProduct parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FTProduct().mergeFrom(input);
        }
    }

    /**
     * Field numbers: sku 1, type 2, counts 3, months 4, discount 5, priority 6, rewardCounts 7,
     * rewardVipDays 8, rewardVipMonths 9, placement 10 (SkuPlacement.value).
     */
    final class IabSku extends ParcelableMessageNano {
        private static volatile IabSku[] _emptyArray;
        public static final Parcelable.Creator<IabSku> CREATOR
                = new ParcelableMessageNanoCreator<IabSku>(IabSku.class);

        public String sku;
        public String type;
        public int counts;
        public int months;
        public float discount;
        public int priority;
        public int rewardCounts;
        public int rewardVipDays;
        public int rewardVipMonths;
        public int placement;

        public static IabSku[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IabSku[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IabSku() {
            clear();
        }

        public IabSku clear() {
            sku = "";
            type = "";
            counts = 0;
            months = 0;
            discount = 0F;
            priority = 0;
            rewardCounts = 0;
            rewardVipDays = 0;
            rewardVipMonths = 0;
            placement = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sku.equals("")) {
                output.writeString(1, sku);
            }
            if (!type.equals("")) {
                output.writeString(2, type);
            }
            if (counts != 0) {
                output.writeInt32(3, counts);
            }
            if (months != 0) {
                output.writeInt32(4, months);
            }
            if (Float.floatToIntBits(discount) != Float.floatToIntBits(0F)) {
                output.writeFloat(5, discount);
            }
            if (priority != 0) {
                output.writeInt32(6, priority);
            }
            if (rewardCounts != 0) {
                output.writeInt32(7, rewardCounts);
            }
            if (rewardVipDays != 0) {
                output.writeInt32(8, rewardVipDays);
            }
            if (rewardVipMonths != 0) {
                output.writeInt32(9, rewardVipMonths);
            }
            if (placement != 0) {
                output.writeInt32(10, placement);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sku.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sku);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, type);
            }
            if (counts != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, counts);
            }
            if (months != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, months);
            }
            if (Float.floatToIntBits(discount) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, discount);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, priority);
            }
            if (rewardCounts != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, rewardCounts);
            }
            if (rewardVipDays != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, rewardVipDays);
            }
            if (rewardVipMonths != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, rewardVipMonths);
            }
            if (placement != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, placement);
            }
            return size;
        }

        @Override
        public IabSku mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        sku = input.readString();
                        break;
                    }
                    case 18: {
                        type = input.readString();
                        break;
                    }
                    case 24: {
                        counts = input.readInt32();
                        break;
                    }
                    case 32: {
                        months = input.readInt32();
                        break;
                    }
                    case 45: {
                        discount = input.readFloat();
                        break;
                    }
                    case 48: {
                        priority = input.readInt32();
                        break;
                    }
                    case 56: {
                        rewardCounts = input.readInt32();
                        break;
                    }
                    case 64: {
                        rewardVipDays = input.readInt32();
                        break;
                    }
                    case 72: {
                        rewardVipMonths = input.readInt32();
                        break;
                    }
                    case 80: {
                        placement = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static IabSku parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IabSku(), data);
        }

        public static IabSku parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new IabSku().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class FPayWebCreateOrderResponse extends ParcelableMessageNano {
        private static volatile FPayWebCreateOrderResponse[] _emptyArray;
        public static final Parcelable.Creator<FPayWebCreateOrderResponse> CREATOR
                = new ParcelableMessageNanoCreator<FPayWebCreateOrderResponse>(FPayWebCreateOrderResponse.class);

        public int status;

        public static FPayWebCreateOrderResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FPayWebCreateOrderResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FPayWebCreateOrderResponse() {
            clear();
        }

        public FPayWebCreateOrderResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public FPayWebCreateOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FPayWebCreateOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FPayWebCreateOrderResponse(), data);
        }

        public static FPayWebCreateOrderResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FPayWebCreateOrderResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class FortumoConfirmResponse extends ParcelableMessageNano {
        private static volatile FortumoConfirmResponse[] _emptyArray;
        public static final Parcelable.Creator<FortumoConfirmResponse> CREATOR
                = new ParcelableMessageNanoCreator<FortumoConfirmResponse>(FortumoConfirmResponse.class);

        public int status;

        public static FortumoConfirmResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FortumoConfirmResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FortumoConfirmResponse() {
            clear();
        }

        public FortumoConfirmResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public FortumoConfirmResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FortumoConfirmResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FortumoConfirmResponse(), data);
        }

        public static FortumoConfirmResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FortumoConfirmResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, type 4, price 5, currency 6, productId 7.
     */
    final class CPayCreateOrderRequest extends ParcelableMessageNano {
        private static volatile CPayCreateOrderRequest[] _emptyArray;
        public static final Parcelable.Creator<CPayCreateOrderRequest> CREATOR
                = new ParcelableMessageNanoCreator<CPayCreateOrderRequest>(CPayCreateOrderRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String type;
        public String price;
        public String currency;
        public String productId;

        public static CPayCreateOrderRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CPayCreateOrderRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CPayCreateOrderRequest() {
            clear();
        }

        public CPayCreateOrderRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            type = "";
            price = "";
            currency = "";
            productId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!type.equals("")) {
                output.writeString(4, type);
            }
            if (!price.equals("")) {
                output.writeString(5, price);
            }
            if (!currency.equals("")) {
                output.writeString(6, currency);
            }
            if (!productId.equals("")) {
                output.writeString(7, productId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, type);
            }
            if (!price.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, price);
            }
            if (!currency.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, currency);
            }
            if (!productId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, productId);
            }
            return size;
        }

        @Override
        public CPayCreateOrderRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        type = input.readString();
                        break;
                    }
                    case 42: {
                        price = input.readString();
                        break;
                    }
                    case 50: {
                        currency = input.readString();
                        break;
                    }
                    case 58: {
                        productId = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CPayCreateOrderRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CPayCreateOrderRequest(), data);
        }

        public static CPayCreateOrderRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CPayCreateOrderRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, link 2, orderId 3.
     */
    final class CPayCreateOrderResponse extends ParcelableMessageNano {
        private static volatile CPayCreateOrderResponse[] _emptyArray;
        public static final Parcelable.Creator<CPayCreateOrderResponse> CREATOR
                = new ParcelableMessageNanoCreator<CPayCreateOrderResponse>(CPayCreateOrderResponse.class);

        public int status;
        public String link;
        public String orderId;

        public static CPayCreateOrderResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CPayCreateOrderResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CPayCreateOrderResponse() {
            clear();
        }

        public CPayCreateOrderResponse clear() {
            status = 0;
            link = "";
            orderId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!link.equals("")) {
                output.writeString(2, link);
            }
            if (!orderId.equals("")) {
                output.writeString(3, orderId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, link);
            }
            if (!orderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, orderId);
            }
            return size;
        }

        @Override
        public CPayCreateOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        link = input.readString();
                        break;
                    }
                    case 26: {
                        orderId = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static CPayCreateOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CPayCreateOrderResponse(), data);
        }

        public static CPayCreateOrderResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CPayCreateOrderResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class PayTMOrderResponse extends ParcelableMessageNano {
        private static volatile PayTMOrderResponse[] _emptyArray;
        public static final Parcelable.Creator<PayTMOrderResponse> CREATOR
                = new ParcelableMessageNanoCreator<PayTMOrderResponse>(PayTMOrderResponse.class);

        public int status;

        public static PayTMOrderResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PayTMOrderResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PayTMOrderResponse() {
            clear();
        }

        public PayTMOrderResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public PayTMOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PayTMOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PayTMOrderResponse(), data);
        }

        public static PayTMOrderResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PayTMOrderResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class PayTMVerifyResponse extends ParcelableMessageNano {
        private static volatile PayTMVerifyResponse[] _emptyArray;
        public static final Parcelable.Creator<PayTMVerifyResponse> CREATOR
                = new ParcelableMessageNanoCreator<PayTMVerifyResponse>(PayTMVerifyResponse.class);

        public int status;

        public static PayTMVerifyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PayTMVerifyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PayTMVerifyResponse() {
            clear();
        }

        public PayTMVerifyResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public PayTMVerifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static PayTMVerifyResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PayTMVerifyResponse(), data);
        }

        public static PayTMVerifyResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PayTMVerifyResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, action 4, id 5.
     */
    final class VPBDealRequest extends ParcelableMessageNano {
        private static volatile VPBDealRequest[] _emptyArray;
        public static final Parcelable.Creator<VPBDealRequest> CREATOR
                = new ParcelableMessageNanoCreator<VPBDealRequest>(VPBDealRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public int action;
        public String id;

        public static VPBDealRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VPBDealRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VPBDealRequest() {
            clear();
        }

        public VPBDealRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            action = 0;
            id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (action != 0) {
                output.writeInt32(4, action);
            }
            if (!id.equals("")) {
                output.writeString(5, id);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, action);
            }
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, id);
            }
            return size;
        }

        @Override
        public VPBDealRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 32: {
                        action = input.readInt32();
                        break;
                    }
                    case 42: {
                        id = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VPBDealRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VPBDealRequest(), data);
        }

        public static VPBDealRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VPBDealRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1, accountInfo 2.
     */
    final class VPBDealResponse extends ParcelableMessageNano {
        private static volatile VPBDealResponse[] _emptyArray;
        public static final Parcelable.Creator<VPBDealResponse> CREATOR
                = new ParcelableMessageNanoCreator<VPBDealResponse>(VPBDealResponse.class);

        public int status;
        public AccountInfo accountInfo;

        public static VPBDealResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VPBDealResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VPBDealResponse() {
            clear();
        }

        public VPBDealResponse clear() {
            status = 0;
            accountInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (accountInfo != null) {
                output.writeMessage(2, accountInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (accountInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, accountInfo);
            }
            return size;
        }

        @Override
        public VPBDealResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (accountInfo == null) {
                            accountInfo = new AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VPBDealResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VPBDealResponse(), data);
        }

        public static VPBDealResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VPBDealResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers: clientInfo 1, deviceInfo 2, userInfo 3, targetJid 4.
     */
    final class DeductionRequest extends ParcelableMessageNano {
        private static volatile DeductionRequest[] _emptyArray;
        public static final Parcelable.Creator<DeductionRequest> CREATOR
                = new ParcelableMessageNanoCreator<DeductionRequest>(DeductionRequest.class);

        public ClientInfo clientInfo;
        public DeviceInfo deviceInfo;
        public UserInfo userInfo;
        public String targetJid;

        public static DeductionRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeductionRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeductionRequest() {
            clear();
        }

        public DeductionRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            if (!targetJid.equals("")) {
                output.writeString(4, targetJid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
            }
            if (deviceInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
            }
            if (!targetJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, targetJid);
            }
            return size;
        }

        @Override
        public DeductionRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 34: {
                        targetJid = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DeductionRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeductionRequest(), data);
        }

        public static DeductionRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeductionRequest().mergeFrom(input);
        }
    }

    /**
     * Field numbers: status 1.
     */
    final class DeductionResponse extends ParcelableMessageNano {
        private static volatile DeductionResponse[] _emptyArray;
        public static final Parcelable.Creator<DeductionResponse> CREATOR
                = new ParcelableMessageNanoCreator<DeductionResponse>(DeductionResponse.class);

        public int status;

        public static DeductionResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeductionResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeductionResponse() {
            clear();
        }

        public DeductionResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            return size;
        }

        @Override
        public DeductionResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static DeductionResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeductionResponse(), data);
        }

        public static DeductionResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeductionResponse().mergeFrom(input);
        }
    }
}
