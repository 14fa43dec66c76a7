/*
 * Protobuf-nano messages for a settings-style response, friend requests and friend lists, a paged
 * goddess list, goddess status and price changes, a live token and an ad reward, all as
 * ParcelableMessageNano so they can also pass through an Android Parcel. Every class runs the same
 * cycle: clear() resets fields to proto defaults, computeSerializedSize() predicts the exact byte
 * count, writeTo() emits tagged fields in ascending field order, and mergeFrom() reads tags in a
 * loop until tag 0 or an end-group. Each request class carries the shared VCProto ClientInfo,
 * DeviceInfo and UserInfo messages as fields 1 to 3, and any parameters of its own start at field
 * 4. Each response class writes an int status as field 1 even when it is zero. Nested card
 * messages are decoded into fresh instances and appended to arrays, and each class keeps one
 * shared, lazily built empty array.
 */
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

public interface VeegoProto {

    /**
     * Flat response with thirteen fields: ints, two booleans, two repeated string lists and one
     * repeated int list. Only status is written when it holds its default; every other field is
     * left off the wire at zero, false or empty, so a decoder that finds a field missing keeps the
     * default that clear() set. An explicit zero and an absent field therefore decode to the same
     * value.
     */
    final class VeegoInfoResponse extends ParcelableMessageNano {
        /**
         * Shared zero-length array, created on the first emptyArray() call. It is volatile so that
         * the unlocked first read in emptyArray() sees a fully published array once another thread
         * has assigned it.
         */
        private static volatile VeegoInfoResponse[] _emptyArray;
        /**
         * Parcelable hook that Android uses to rebuild instances from a Parcel; the nano creator
         * is given this class so that it builds a VeegoInfoResponse and not some other message
         * type.
         */
        public static final Parcelable.Creator<VeegoInfoResponse> CREATOR
                = new ParcelableMessageNanoCreator<VeegoInfoResponse>(VeegoInfoResponse.class);

        /**
         * Field 1, varint. It is written even when 0, unlike the other ints in this class, so
         * every encoded response carries an explicit status.
         */
        public int status;
        /**
         * Field 2, varint, left off the wire when 0.
         */
        public int ttl;

        //goddess
        public boolean goddessWallABTest;

        /**
         * Fields 4, 5 and 6 (tags 32, 40, 48). Each is omitted at 0, so a price of zero and a
         * missing price cannot be told apart after decoding.
         */
        public int matchMalePrice;
        public int matchFemalePrice;
        public int matchGoddessPrice;

        /**
         * Fields 7 and 8 (tags 56 and 64), omitted when 0.
         */
        public int userShowHangupTimes;
        public int goddessShowHangupTimes;

        // avatar
        public String[] femaleAvatarUrls;
        /**
         * Field 10. Like femaleAvatarUrls (field 9), it is a repeated string: each non-null
         * element goes out as its own tagged entry, null slots are skipped, and decoding appends
         * to whatever array the field already holds.
         */
        public String[] maleAvatarUrls;

        /**
         * Field 11, repeated int32. mergeFrom accepts both the unpacked form (tag 88) and the
         * packed form (tag 90), but writeTo only ever emits the unpacked form.
         */
        public int[] goddessVideoChatPrices;

        /**
         * Field 12 (tag 96), omitted when 0.
         */
        public int mediaPlayer;

        /**
         * Field 13 (tag 104). It is written only when true, so false and absent decode the same
         * way.
         */
        public boolean enableAd;

        /**
         * Double-checked lazy init on the library-wide LAZY_INIT_LOCK: the first caller to find
         * the field null allocates the array inside the lock, and later calls return without
         * locking. Every caller gets the same length-0 instance, and nothing can ever be stored in
         * it.
         */
        public static VeegoInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VeegoInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here means a new instance starts at proto defaults with a non-null array
         * in every array field, and with cachedSize at -1.
         */
        public VeegoInfoResponse() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. Array
         * fields point to the library's shared empty arrays rather than null, so writeTo and
         * computeSerializedSize see length 0 and skip them, and mergeFrom starts appending at
         * index 0.
         */
        public VeegoInfoResponse clear() {
            status = 0;
            ttl = 0;

            goddessWallABTest = false;

            matchMalePrice = 0;
            matchFemalePrice = 0;
            matchGoddessPrice = 0;

            userShowHangupTimes = 0;
            goddessShowHangupTimes = 0;



            femaleAvatarUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            maleAvatarUrls = WireFormatNano.EMPTY_STRING_ARRAY;

            goddessVideoChatPrices = WireFormatNano.EMPTY_INT_ARRAY;

            mediaPlayer = 0;

            enableAd = false;


            // -1 means no size has been computed. MessageNano.getCachedSize() then calls
            // getSerializedSize(), which runs computeSerializedSize() and stores a fresh count
            // instead of reusing one from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field number, each one behind the tag value that mergeFrom
         * switches on. Every condition here must match the one in computeSerializedSize, because
         * MessageNano.toByteArray sizes its buffer from that count; an extra or missing byte on
         * either side breaks serialization.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            // Unconditional: a status of 0 still costs 2 bytes, tag 8 plus a one-byte varint.
            output.writeInt32(1, status);

            if (ttl != 0) {
                output.writeInt32(2, ttl);
            }

            // A bool costs 2 bytes (tag 24 plus the value byte), and it is spent only for true.
            if (goddessWallABTest) {
                output.writeBool(3, goddessWallABTest);
            }
            if (matchMalePrice != 0) {
                output.writeInt32(4, matchMalePrice);
            }
            if (matchFemalePrice != 0) {
                output.writeInt32(5, matchFemalePrice);
            }
            if (matchGoddessPrice != 0) {
                output.writeInt32(6, matchGoddessPrice);
            }
            if (userShowHangupTimes != 0) {
                output.writeInt32(7, userShowHangupTimes);
            }
            if (goddessShowHangupTimes != 0) {
                output.writeInt32(8, goddessShowHangupTimes);
            }

            // Each element gets its own tag 74 (field 9, wire type 2). Null slots are skipped, so
            // {"a", null, "b"} writes two entries and decodes as a length-2 array; the gap is not
            // preserved.
            if (femaleAvatarUrls != null && femaleAvatarUrls.length > 0) {
                for (int i = 0; i < femaleAvatarUrls.length; i++) {
                    String element = femaleAvatarUrls[i];
                    if (element != null) {
                        output.writeString(9, element);
                    }
                }
            }
            // Same per-element scheme with tag 82 (field 10, wire type 2); null entries are
            // dropped on the wire.
            if (maleAvatarUrls != null && maleAvatarUrls.length > 0) {
                for (int i = 0; i < maleAvatarUrls.length; i++) {
                    String element = maleAvatarUrls[i];
                    if (element != null) {
                        output.writeString(10, element);
                    }
                }
            }
            // Written unpacked: one tag 88 per value, so {100, 200} becomes tag, varint, tag,
            // varint. Ints cannot be null, so no element is skipped.
            if (goddessVideoChatPrices != null && goddessVideoChatPrices.length > 0) {
                for (int i = 0; i < goddessVideoChatPrices.length; i++) {
                    output.writeInt32(11, goddessVideoChatPrices[i]);
                }
            }

            // Tag 96, skipped when 0.
            if (mediaPlayer != 0) {
                output.writeInt32(12, mediaPlayer);
            }


            // Tag 104, written only when enableAd is true.
            if (enableAd) {
                output.writeBool(13, enableAd);
            }


            // The superclass writes last, after all thirteen fields, and computeSerializedSize
            // starts from the superclass count, so the two stay in step.
            super.writeTo(output);
        }

        /**
         * Adds, field by field, the tag bytes plus the payload bytes that writeTo will emit, under
         * the same conditions. Example: status 0, ttl 60, everything else default gives 2 (status)
         * + 2 (tag 16, and 60 fits in one varint byte) = 4 bytes on top of the superclass count.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // Always counted. A negative int32 is sign-extended to a 10-byte varint, so a status
            // of -1 costs 11 bytes and a status of 300 costs 3.
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);

            if (ttl != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ttl);
            }

            // computeBoolSize gives one tag byte plus one value byte, so this adds 2 only when the
            // flag is true.
            if (goddessWallABTest) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, goddessWallABTest);
            }

            if (matchMalePrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, matchMalePrice);
            }
            if (matchFemalePrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, matchFemalePrice);
            }
            if (matchGoddessPrice != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, matchGoddessPrice);
            }

            if (userShowHangupTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, userShowHangupTimes);
            }
            if (goddessShowHangupTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, goddessShowHangupTimes);
            }


            // For repeated strings, the payload is summed with computeStringSizeNoTag (a UTF-8
            // length varint plus the bytes), and tags are added separately. Example: {"ab", "xyz"}
            // gives (1+2) + (1+3) = 7 payload bytes plus 2 tag bytes = 9. Null elements are not
            // counted, which matches writeTo skipping them.
            if (femaleAvatarUrls != null && femaleAvatarUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < femaleAvatarUrls.length; i++) {
                    String element = femaleAvatarUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One tag byte per written element. This holds because any field number below 16
                // with any wire type encodes its tag in a single varint byte; tag 74 is well under
                // 128.
                size += 1 * dataCount;
            }
            // Same counting for field 10 (tag 82, also one byte). dataCount excludes null slots,
            // so a {null, "x"} array adds 1 + 2 = 3 bytes.
            if (maleAvatarUrls != null && maleAvatarUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < maleAvatarUrls.length; i++) {
                    String element = maleAvatarUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }

            // There is no null check because the elements are primitives; each value's varint
            // length is summed. Example: {100, 200} gives 1 + 2 = 3 payload bytes, because 200
            // needs two varint bytes, plus 2 tag bytes = 5.
            if (goddessVideoChatPrices != null && goddessVideoChatPrices.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < goddessVideoChatPrices.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(goddessVideoChatPrices[i]);
                }
                size += dataSize;
                // Adds one tag byte per array slot rather than a counted subset, matching
                // writeTo's one tag 88 per element in the unpacked form.
                size += 1 * goddessVideoChatPrices.length;
            }

            // Tag 96 plus the varint, only when mediaPlayer is non-zero, mirroring writeTo.
            if (mediaPlayer != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, mediaPlayer);
            }

            if (enableAd) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, enableAd);
            }


            return size;
        }

        /**
         * Reads tags in a loop. Each tag is the field number shifted left by 3, OR'd with the wire
         * type, so each case value identifies one field in one encoding. Scalars overwrite the
         * current value and repeated fields append, so calling mergeFrom twice on the same object
         * accumulates list entries. The loop returns at end of input or when an unknown end-group
         * tag appears.
         */
        @Override
        public VeegoInfoResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the buffer or the current pushed limit is exhausted,
                    // which is how a message knows where it ends.
                    case 0: {
                        return this;
                    }
                    // 8 = field 1 << 3 | wire type 0 (varint).
                    case 8: {
                        status = input.readInt32();
                        break;
                    }

                    case 16: {
                        ttl = input.readInt32();
                        break;
                    }

                    // 24 = field 3, varint. readBool treats any non-zero varint as true.
                    case 24: {
                        goddessWallABTest = input.readBool();
                        break;
                    }

                    // 32, 40 and 48 below are fields 4, 5 and 6 with wire type 0. A repeated
                    // occurrence of the same scalar simply overwrites the earlier value, so the
                    // last one wins.
                    case 32: {
                        matchMalePrice = input.readInt32();
                        break;
                    }

                    case 40: {
                        matchFemalePrice = input.readInt32();
                        break;
                    }

                    case 48: {
                        matchGoddessPrice = input.readInt32();
                        break;
                    }

                    // 56 and 64 are fields 7 and 8, varint.
                    case 56: {
                        userShowHangupTimes = input.readInt32();
                        break;
                    }

                    case 64: {
                        goddessShowHangupTimes = input.readInt32();
                        break;
                    }

                    // 74 = field 9 << 3 | 2 (length-delimited). getRepeatedFieldArrayLength counts
                    // the current entry plus every immediately following entry with the same tag,
                    // then rewinds, so the array is grown once per run instead of once per string.
                    case 74: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        // Starts at the existing length, so new strings are appended after any
                        // already present instead of replacing them.
                        int i = femaleAvatarUrls == null ? 0 : femaleAvatarUrls.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(femaleAvatarUrls, 0, newArray, 0, i);
                        }
                        // Reads every entry except the last, consuming the repeated tag after each
                        // one. The last entry is read after the loop with no readTag, so the outer
                        // while reads the next, different tag itself. Example: 1 existing plus 3
                        // incoming gives length 4; indexes 1 and 2 are read in the loop and index
                        // 3 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        femaleAvatarUrls = newArray;
                        break;
                    }
                    // 82 = field 10 << 3 | 2. Same count-then-append scheme as field 9, filling
                    // maleAvatarUrls.
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = maleAvatarUrls == null ? 0 : maleAvatarUrls.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(maleAvatarUrls, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        maleAvatarUrls = newArray;
                        break;
                    }
                    // 88 = field 11 << 3 | 0, the unpacked form. Each run of consecutive tag-88
                    // varints is appended to goddessVideoChatPrices with the same last-element
                    // handling as the string lists.
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int i = goddessVideoChatPrices == null ? 0 : goddessVideoChatPrices.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(goddessVideoChatPrices, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        goddessVideoChatPrices = newArray;
                        break;
                    }
                    // 90 = field 11 << 3 | 2. The same field arrives as one length-prefixed block
                    // of varints with no tags between them.
                    case 90: {
                        // packed encoding of goddessVideoChatPrices
                        int length = input.readRawVarint32();
                        // Limits reads to the packed payload. The returned previous limit is
                        // restored by popLimit at the end, so the outer loop continues right after
                        // the block.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts values so the array can be sized exactly.
                        // Example: a 3-byte payload holding 100 and 200 yields two readInt32 calls
                        // and arrayLength 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Moves back to the start of the payload so the second pass can read the
                        // same varints into the new array.
                        input.rewindToPosition(startPos);
                        int i = goddessVideoChatPrices == null ? 0 : goddessVideoChatPrices.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(goddessVideoChatPrices, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked cases, this loop runs to the full length with no
                        // readTag, because packed values carry no tags.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        goddessVideoChatPrices = newArray;
                        // Restoring the outer limit must come after the last read; otherwise the
                        // remaining fields of this message would appear to be beyond the end.
                        input.popLimit(limit);
                        break;
                    }

                    // 96 = field 12, varint.
                    case 96: {
                        mediaPlayer = input.readInt32();
                        break;
                    }
                    // 104 = field 13, varint bool.
                    case 104: {
                        enableAd = input.readBool();
                        break;
                    }


                    // skipField steps over any field this class does not know, so extra fields
                    // from a sender do not break decoding. It returns false only for an end-group
                    // tag, which ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Fills a fresh instance from the whole array. MessageNano.mergeFrom also requires that
         * parsing stopped at end of data rather than at an end-group, and reports a problem as
         * InvalidProtocolBufferNanoException.
         */
        public static VeegoInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VeegoInfoResponse(), data);
        }

        /**
         * The stream form reads until tag 0 or an end-group and returns; the end-of-data check of
         * the byte[] form does not happen here.
         */
        public static VeegoInfoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VeegoInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Request made up only of the three shared nested messages, fields 1 to 3. Each is written
     * only when non-null, so a freshly cleared instance encodes to nothing beyond the superclass
     * bytes.
     */
    final class VeegoInfoRequest extends ParcelableMessageNano {
        /**
         * Lazily created zero-length array, shared by every emptyArray() caller of this class.
         */
        private static volatile VeegoInfoRequest[] _emptyArray;
        /**
         * Lets Android rebuild a VeegoInfoRequest from a Parcel.
         */
        public static final Parcelable.Creator<VeegoInfoRequest> CREATOR
                = new ParcelableMessageNanoCreator<VeegoInfoRequest>(VeegoInfoRequest.class);

        /**
         * Field 1, length-delimited. null means absent; these three fields are not filled with
         * empty objects.
         */
        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;

        /**
         * Same double-checked lazy init as the other classes, under the shared nano lock.
         */
        public static VeegoInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VeegoInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fresh requests start with all three nested messages null.
         */
        public VeegoInfoRequest() {
            clear();
        }

        /**
         * Nulls the nested messages rather than clearing them in place, so objects that callers
         * still hold are left untouched, and writeTo skips the fields.
         */
        public VeegoInfoRequest clear() {

            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the nested messages that are present. Each writeMessage call emits the tag,
         * then the nested message's cached size as a length prefix, then its body, so a nested
         * object should not change between sizing and writing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {


            if (clientInfo != null) {
                // Tag 10 (field 1, wire type 2) followed by the length and the body.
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

        /**
         * computeMessageSize counts the tag byte, the length varint and the nested size. Example:
         * a 5-byte clientInfo adds 1 + 1 + 5 = 7. Computing the nested size also caches it for
         * writeMessage.
         */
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

        /**
         * Decodes the three nested messages and skips anything else.
         */
        @Override
        public VeegoInfoRequest mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1 << 3 | 2. An existing clientInfo is reused, so a second
                    // occurrence merges into the same object instead of replacing it.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        // readMessage reads the length prefix, limits the nested mergeFrom to that
                        // many bytes, then restores the outer limit.
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, length-delimited; deviceInfo is created on first sight, then
                    // merged into.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, length-delimited, decoded into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // Unknown tags are skipped; an end-group tag stops decoding and returns what
                    // was read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds and fills a new request from a complete byte array.
         */
        public static VeegoInfoRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VeegoInfoRequest(), data);
        }

        /**
         * Reads a new request from an already positioned stream.
         */
        public static VeegoInfoRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VeegoInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Request with seven fields: the three shared nested messages, targetJid (4) and accept (5),
     * which are always written, and source (6) and sessionId (7), which are written only when
     * non-empty.
     */
    final class HandleFriendRequest extends ParcelableMessageNano {
        /**
         * Shared zero-length array, built on the first emptyArray() call.
         */
        private static volatile HandleFriendRequest[] _emptyArray;
        /**
         * Parcel creator bound to HandleFriendRequest.
         */
        public static final Parcelable.Creator<HandleFriendRequest> CREATOR =
            new ParcelableMessageNanoCreator<HandleFriendRequest>(HandleFriendRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), written even when empty; an empty string costs 2 bytes, the tag plus a
         * zero length.
         */
        public String targetJid;
        /**
         * Field 5 (tag 40), written even when false, so it always costs 2 bytes.
         */
        public boolean accept;
        /**
         * Field 6 (tag 50), omitted when empty.
         */
        public String source;
        /**
         * Field 7 (tag 58), omitted when empty.
         */
        public String sessionId;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static HandleFriendRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HandleFriendRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from defaults: null nested messages and empty strings.
         */
        public HandleFriendRequest() {
            clear();
        }

        /**
         * Sets the strings to "" rather than null. writeTo and computeSerializedSize call equals
         * and write on them directly, so they must stay non-null.
         */
        public HandleFriendRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJid = "";
            accept = false;
            source = "";
            sessionId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages first, in field order 1 to 3, each only when set.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // Unconditional, so the receiver always sees field 4, even an empty one.
            output.writeString(4, targetJid);
            // Also unconditional; false costs the same 2 bytes as true.
            output.writeBool(5, accept);
            // Calls equals on source, so source must be non-null; an empty source is omitted and
            // decodes back to "".
            if (!source.equals("")) {
                output.writeString(6, source);
            }
            // Same rule for sessionId, field 7.
            if (!sessionId.equals("")) {
                output.writeString(7, sessionId);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's conditions. Example: targetJid "abc" and accept true, everything else
         * default, gives (1 + 1 + 3) + 2 = 7 bytes.
         */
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
            // Counted unconditionally to match the unconditional write of targetJid.
            size += CodedOutputByteBufferNano.computeStringSize(4, targetJid);
            size += CodedOutputByteBufferNano.computeBoolSize(5, accept);
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, source);
            }
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, sessionId);
            }
            return size;
        }

        /**
         * Decodes fields 1 to 7; a repeated scalar or string overwrites the earlier value, and
         * nested messages merge.
         */
        @Override
        public HandleFriendRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1 << 3 | 2, merged into an existing or new clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, length-delimited, decoded into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, length-delimited, decoded into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: targetJid as a UTF-8 string.
                    case 34: {
                        targetJid = input.readString();
                        break;
                    }
                    // 40 = field 5 << 3 | 0: the bool accept.
                    case 40: {
                        accept = input.readBool();
                        break;
                    }
                    // 50 = field 6 << 3 | 2: source.
                    case 50: {
                        source = input.readString();
                        break;
                    }
                    // 58 = field 7 << 3 | 2: sessionId.
                    case 58: {
                        sessionId = input.readString();
                        break;
                    }
                    // Unknown fields are skipped; an end-group tag returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new HandleFriendRequest.
         */
        public static HandleFriendRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HandleFriendRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static HandleFriendRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new HandleFriendRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding only an int status as field 1, which is always written, so even a default
     * instance encodes to 2 bytes.
     */
    final class HandleFriendResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created on first use.
         */
        private static volatile HandleFriendResponse[] _emptyArray;
        /**
         * Parcel creator bound to HandleFriendResponse.
         */
        public static final Parcelable.Creator<HandleFriendResponse> CREATOR =
            new ParcelableMessageNanoCreator<HandleFriendResponse>(HandleFriendResponse.class);

        public int status;

        /**
         * Returns the one shared zero-length array.
         */
        public static HandleFriendResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HandleFriendResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HandleFriendResponse() {
            clear();
        }

        /**
         * Resets status and invalidates the cached size.
         */
        public HandleFriendResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Unconditional write of tag 8 plus the varint status.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            super.writeTo(output);
        }

        /**
         * Counts 2 bytes for a status from 0 to 127, and 11 for a negative one.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            return size;
        }

        /**
         * Only tag 8 is recognised; every other field is skipped.
         */
        @Override
        public HandleFriendResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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

        /**
         * Parses a complete byte array into a new HandleFriendResponse.
         */
        public static HandleFriendResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HandleFriendResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static HandleFriendResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new HandleFriendResponse().mergeFrom(input);
        }
    }

    /**
     * Same layout as HandleFriendRequest but without accept, so source moves to field 5 and
     * sessionId to field 6. The two classes therefore decode each other's bytes differently, and
     * tags 42 and 50 mean different fields here.
     */
    final class FriendRequestRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile FriendRequestRequest[] _emptyArray;
        /**
         * Parcel creator bound to FriendRequestRequest.
         */
        public static final Parcelable.Creator<FriendRequestRequest> CREATOR =
            new ParcelableMessageNanoCreator<FriendRequestRequest>(FriendRequestRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), always written.
         */
        public String targetJid;
        /**
         * Field 5 (tag 42), omitted when empty.
         */
        public String source;
        /**
         * Field 6 (tag 50), omitted when empty.
         */
        public String sessionId;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static FriendRequestRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRequestRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRequestRequest() {
            clear();
        }

        /**
         * Strings start as "", which the equals checks in writeTo rely on.
         */
        public FriendRequestRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJid = "";
            source = "";
            sessionId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages 1 to 3 are written only when set.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // targetJid always goes out, even when it is "".
            output.writeString(4, targetJid);
            // source must be non-null here because of the equals call; when empty it is left off.
            if (!source.equals("")) {
                output.writeString(5, source);
            }
            if (!sessionId.equals("")) {
                output.writeString(6, sessionId);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Example: targetJid "ab" and source "x" give (1 + 1 + 2) + (1 + 1 + 1) =
         * 7 bytes.
         */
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
            size += CodedOutputByteBufferNano.computeStringSize(4, targetJid);
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, source);
            }
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, sessionId);
            }
            return size;
        }

        /**
         * Decodes fields 1 to 6 and skips unknown ones.
         */
        @Override
        public FriendRequestRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, length-delimited; reuses clientInfo if present.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, decoded into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, decoded into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: targetJid.
                    case 34: {
                        targetJid = input.readString();
                        break;
                    }
                    // 42 = field 5 << 3 | 2, a string in this class, whereas HandleFriendRequest
                    // uses field 5 for the bool accept (tag 40).
                    case 42: {
                        source = input.readString();
                        break;
                    }
                    // 50 = field 6 << 3 | 2, which is sessionId here but source in
                    // HandleFriendRequest.
                    case 50: {
                        sessionId = input.readString();
                        break;
                    }
                    // Skips unknown fields; an end-group ends parsing.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new FriendRequestRequest.
         */
        public static FriendRequestRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRequestRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static FriendRequestRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new FriendRequestRequest().mergeFrom(input);
        }
    }

    /**
     * Response carrying only the int status, field 1, always written.
     */
    final class FriendRequestResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created on first use.
         */
        private static volatile FriendRequestResponse[] _emptyArray;
        /**
         * Parcel creator bound to FriendRequestResponse.
         */
        public static final Parcelable.Creator<FriendRequestResponse> CREATOR =
            new ParcelableMessageNanoCreator<FriendRequestResponse>(FriendRequestResponse.class);

        public int status;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static FriendRequestResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRequestResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRequestResponse() {
            clear();
        }

        /**
         * Resets status to 0 and marks the size as uncomputed.
         */
        public FriendRequestResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Tag 8 and the status varint, even for 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            super.writeTo(output);
        }

        /**
         * 1 tag byte plus 1 to 10 varint bytes, depending on status.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            return size;
        }

        /**
         * Reads tag 8 into status; all other fields are skipped.
         */
        @Override
        public FriendRequestResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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

        /**
         * Parses a complete byte array into a new FriendRequestResponse.
         */
        public static FriendRequestResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRequestResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static FriendRequestResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new FriendRequestResponse().mergeFrom(input);
        }
    }

    /**
     * Paged list request: the shared nested messages plus pageJid (4) and pageSize (5), both
     * omitted at their defaults, so an instance with defaults carries only the nested messages.
     */
    final class GetAllFriendsListRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetAllFriendsListRequest[] _emptyArray;
        /**
         * Parcel creator bound to GetAllFriendsListRequest.
         */
        public static final Parcelable.Creator<GetAllFriendsListRequest> CREATOR =
            new ParcelableMessageNanoCreator<GetAllFriendsListRequest>(GetAllFriendsListRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), omitted when "".
         */
        public String pageJid;
        /**
         * Field 5 (tag 40), omitted when 0.
         */
        public int pageSize;

        /**
         * Returns the shared zero-length array, building it once under the nano lock.
         */
        public static GetAllFriendsListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAllFriendsListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAllFriendsListRequest() {
            clear();
        }

        /**
         * Resets pageJid to "" (non-null, for the equals check) and pageSize to 0.
         */
        public GetAllFriendsListRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            pageJid = "";
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages first, each only when set.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // pageJid must be non-null for this equals call.
            if (!pageJid.equals("")) {
                output.writeString(4, pageJid);
            }
            // Zero page sizes are not sent; the receiver sees the default 0.
            if (pageSize != 0) {
                output.writeInt32(5, pageSize);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Example: pageJid "" and pageSize 20 add only 2 bytes (tag 40 plus one
         * varint byte).
         */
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
            if (!pageJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, pageJid);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, pageSize);
            }
            return size;
        }

        /**
         * Decodes fields 1 to 5, overwriting scalars and merging nested messages.
         */
        @Override
        public GetAllFriendsListRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, length-delimited, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: pageJid string.
                    case 34: {
                        pageJid = input.readString();
                        break;
                    }
                    // 40 = field 5 << 3 | 0: pageSize varint.
                    case 40: {
                        pageSize = input.readInt32();
                        break;
                    }
                    // Unknown fields are skipped; an end-group stops the loop.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetAllFriendsListRequest.
         */
        public static GetAllFriendsListRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAllFriendsListRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetAllFriendsListRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetAllFriendsListRequest().mergeFrom(input);
        }
    }

    /**
     * Paged list response: status (1, always written), a repeated VeegoCard list (2) and
     * nextPageJid (3), which is omitted when empty.
     */
    final class GetAllFriendsListResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetAllFriendsListResponse[] _emptyArray;
        /**
         * Parcel creator bound to GetAllFriendsListResponse.
         */
        public static final Parcelable.Creator<GetAllFriendsListResponse> CREATOR =
            new ParcelableMessageNanoCreator<GetAllFriendsListResponse>(GetAllFriendsListResponse.class);

        public int status;
        /**
         * Field 2, repeated nested VeegoCard. Null slots are skipped on write, and decoding
         * appends new cards after existing ones.
         */
        public VeegoCard[] friends;
        /**
         * Field 3 (tag 26), omitted when "".
         */
        public String nextPageJid;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static GetAllFriendsListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAllFriendsListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAllFriendsListResponse() {
            clear();
        }

        /**
         * friends gets VeegoCard's shared empty array, so a cleared response has a non-null,
         * zero-length list.
         */
        public GetAllFriendsListResponse clear() {
            status = 0;
            friends = VeegoCard.emptyArray();
            nextPageJid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            // Each non-null card is written as its own tag-18 length-delimited entry; the cards
            // are not packed together.
            if (friends != null && friends.length > 0) {
                for (int i = 0; i < friends.length; i++) {
                    VeegoCard element = friends[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // nextPageJid must be non-null for equals; when empty it is left off.
            if (!nextPageJid.equals("")) {
                output.writeString(3, nextPageJid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Each card contributes its tag byte, its length varint and its own size,
         * and nextPageJid is counted only when non-empty.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            // Sizing each card also caches its size, and writeMessage later uses that cached size
            // as the card's length prefix.
            if (friends != null && friends.length > 0) {
                for (int i = 0; i < friends.length; i++) {
                    VeegoCard element = friends[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (!nextPageJid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, nextPageJid);
            }
            return size;
        }

        /**
         * Decodes status, the card list and nextPageJid; cards accumulate across repeated runs or
         * repeated mergeFrom calls.
         */
        @Override
        public GetAllFriendsListResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = field 1, varint status.
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // 18 = field 2 << 3 | 2. The run of consecutive card entries is counted, then
                    // the array is grown once and the cards are appended.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = friends == null ? 0 : friends.length;
                        VeegoCard[] newArray = new VeegoCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friends, 0, newArray, 0, i);
                        }
                        // Array slots start null, so each one gets a new VeegoCard before
                        // readMessage fills it. Example: no existing cards and 2 incoming gives
                        // length 2; index 0 is read in the loop followed by readTag, and index 1
                        // after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VeegoCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VeegoCard();
                        input.readMessage(newArray[i]);
                        friends = newArray;
                        break;
                    }
                    // 26 = field 3 << 3 | 2: nextPageJid.
                    case 26: {
                        nextPageJid = input.readString();
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetAllFriendsListResponse.
         */
        public static GetAllFriendsListResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAllFriendsListResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetAllFriendsListResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetAllFriendsListResponse().mergeFrom(input);
        }
    }

    /**
     * Card message holding jid (field 1, always written) and an optional nested VCProto.VCard
     * (field 2). It is used as the element type of friend lists and inside GoddessInfo.
     */
    final class VeegoCard extends ParcelableMessageNano {
        /**
         * Shared empty array, also used by GetAllFriendsListResponse.clear() as the empty friends
         * list.
         */
        private static volatile VeegoCard[] _emptyArray;
        /**
         * Parcel creator bound to VeegoCard.
         */
        public static final Parcelable.Creator<VeegoCard> CREATOR =
            new ParcelableMessageNanoCreator<VeegoCard>(VeegoCard.class);

        /**
         * Field 1 (tag 10), written even when "".
         */
        public String jid;
        /**
         * Field 2 (tag 18), nested; null means absent.
         */
        public VCProto.VCard vcard;

        /**
         * Returns the shared zero-length array, creating it once.
         */
        public static VeegoCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VeegoCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VeegoCard() {
            clear();
        }

        /**
         * jid becomes "" and vcard becomes null, so a cleared card encodes only the 2-byte empty
         * jid.
         */
        public VeegoCard clear() {
            jid = "";
            vcard = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unconditional, so every card on the wire carries field 1.
            output.writeString(1, jid);
            if (vcard != null) {
                output.writeMessage(2, vcard);
            }
            super.writeTo(output);
        }

        /**
         * Example: jid "u1" with vcard null gives 1 + 1 + 2 = 4 bytes; a vcard adds its tag, its
         * length varint and its size.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            if (vcard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, vcard);
            }
            return size;
        }

        /**
         * Decodes jid and vcard and skips other fields.
         */
        @Override
        public VeegoCard mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // In this class, 10 = field 1 << 3 | 2 is a plain string, not the clientInfo
                    // message that tag 10 means in the request classes.
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    // 18 = field 2 << 3 | 2, merged into an existing vcard if one is already set.
                    case 18: {
                        if (vcard == null) {
                            vcard = new VCProto.VCard();
                        }
                        input.readMessage(vcard);
                        break;
                    }
                    // Unknown fields are skipped; an end-group stops decoding.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new VeegoCard.
         */
        public static VeegoCard parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VeegoCard(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static VeegoCard parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new VeegoCard().mergeFrom(input);
        }
    }

    /**
     * Paged goddess-list request: the shared nested messages, language (4, always written), and
     * pageKey (5), pageIndex (6) and pageSize (7), each omitted at its default.
     */
    final class GetGoddessRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetGoddessRequest[] _emptyArray;
        /**
         * Parcel creator bound to GetGoddessRequest.
         */
        public static final Parcelable.Creator<GetGoddessRequest> CREATOR =
            new ParcelableMessageNanoCreator<GetGoddessRequest>(GetGoddessRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), always written.
         */
        public String language;
        /**
         * Field 5 (tag 42), omitted when "".
         */
        public String pageKey;
        /**
         * Field 6 (tag 48), omitted when 0.
         */
        public int pageIndex;
        /**
         * Field 7 (tag 56), omitted when 0.
         */
        public int pageSize;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static GetGoddessRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoddessRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetGoddessRequest() {
            clear();
        }

        /**
         * Strings reset to "" and ints to 0; pageKey must stay non-null for the equals checks.
         */
        public GetGoddessRequest clear() {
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
            // Nested messages 1 to 3 are written only when non-null.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // language goes out even when "", costing 2 bytes.
            output.writeString(4, language);
            // Calls equals on pageKey, so pageKey must be non-null.
            if (!pageKey.equals("")) {
                output.writeString(5, pageKey);
            }
            // An index of 0 is not sent, and the receiver decodes the default 0.
            if (pageIndex != 0) {
                output.writeInt32(6, pageIndex);
            }
            if (pageSize != 0) {
                output.writeInt32(7, pageSize);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Example: language "en", pageIndex 2 and pageSize 20 with no nested
         * messages give 4 + 2 + 2 = 8 bytes.
         */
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
            size += CodedOutputByteBufferNano.computeStringSize(4, language);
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

        /**
         * Decodes fields 1 to 7 and skips unknown ones.
         */
        @Override
        public GetGoddessRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: language.
                    case 34: {
                        language = input.readString();
                        break;
                    }
                    // 42 = field 5 << 3 | 2: pageKey.
                    case 42: {
                        pageKey = input.readString();
                        break;
                    }
                    // 48 = field 6 << 3 | 0: pageIndex.
                    case 48: {
                        pageIndex = input.readInt32();
                        break;
                    }
                    // 56 = field 7 << 3 | 0: pageSize.
                    case 56: {
                        pageSize = input.readInt32();
                        break;
                    }
                    // Skips unknown fields; an end-group ends parsing.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetGoddessRequest.
         */
        public static GetGoddessRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoddessRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetGoddessRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetGoddessRequest().mergeFrom(input);
        }
    }

    /**
     * Paged goddess-list response: status (1, always written), nextPageIndex (2) and pageKey (3),
     * each omitted at its default, and a repeated GoddessInfo list (4).
     */
    final class GetGoddessResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetGoddessResponse[] _emptyArray;
        /**
         * Parcel creator bound to GetGoddessResponse.
         */
        public static final Parcelable.Creator<GetGoddessResponse> CREATOR =
            new ParcelableMessageNanoCreator<GetGoddessResponse>(GetGoddessResponse.class);

        public int status;
        /**
         * Field 2 (tag 16), omitted when 0.
         */
        public int nextPageIndex;
        /**
         * Field 3 (tag 26), omitted when "".
         */
        public String pageKey;
        /**
         * Field 4, repeated nested GoddessInfo; null slots are skipped on write.
         */
        public GoddessInfo[] goddessesInfo;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static GetGoddessResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoddessResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetGoddessResponse() {
            clear();
        }

        /**
         * goddessesInfo gets GoddessInfo's shared empty array, never null after clear().
         */
        public GetGoddessResponse clear() {
            status = 0;
            nextPageIndex = 0;
            pageKey = "";
            goddessesInfo = GoddessInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // status first and unconditionally, then the optional scalars, then the list.
            output.writeInt32(1, status);
            if (nextPageIndex != 0) {
                output.writeInt32(2, nextPageIndex);
            }
            if (!pageKey.equals("")) {
                output.writeString(3, pageKey);
            }
            // One tag-34 length-delimited entry per non-null GoddessInfo.
            if (goddessesInfo != null && goddessesInfo.length > 0) {
                for (int i = 0; i < goddessesInfo.length; i++) {
                    GoddessInfo element = goddessesInfo[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Each GoddessInfo costs its tag byte, its length varint and its own
         * size, which is at least 4 bytes because both of its ints are always written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (nextPageIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, nextPageIndex);
            }
            if (!pageKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, pageKey);
            }
            if (goddessesInfo != null && goddessesInfo.length > 0) {
                for (int i = 0; i < goddessesInfo.length; i++) {
                    GoddessInfo element = goddessesInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Decodes fields 1 to 4; GoddessInfo entries are appended after any existing ones.
         */
        @Override
        public GetGoddessResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = field 1, varint status.
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // 16 = field 2, varint nextPageIndex.
                    case 16: {
                        nextPageIndex = input.readInt32();
                        break;
                    }
                    // 26 = field 3 << 3 | 2: pageKey.
                    case 26: {
                        pageKey = input.readString();
                        break;
                    }
                    // 34 = field 4 << 3 | 2: the run of GoddessInfo entries is counted, then the
                    // array is grown once.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = goddessesInfo == null ? 0 : goddessesInfo.length;
                        GoddessInfo[] newArray = new GoddessInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(goddessesInfo, 0, newArray, 0, i);
                        }
                        // Each slot gets a fresh GoddessInfo before readMessage fills it. readTag
                        // runs between entries, but not after the last one, so the outer loop
                        // reads the following tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GoddessInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GoddessInfo();
                        input.readMessage(newArray[i]);
                        goddessesInfo = newArray;
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetGoddessResponse.
         */
        public static GetGoddessResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoddessResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetGoddessResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetGoddessResponse().mergeFrom(input);
        }
    }

    /**
     * List element holding an optional nested VeegoCard (field 1) and two always-written ints:
     * goddessWallPrice (2) and status (3).
     */
    final class GoddessInfo extends ParcelableMessageNano {
        /**
         * Shared empty array, also used by GetGoddessResponse.clear().
         */
        private static volatile GoddessInfo[] _emptyArray;
        /**
         * Parcel creator bound to GoddessInfo.
         */
        public static final Parcelable.Creator<GoddessInfo> CREATOR =
            new ParcelableMessageNanoCreator<GoddessInfo>(GoddessInfo.class);

        /**
         * Field 1 (tag 10), nested VeegoCard; null means absent.
         */
        public VeegoCard userVcard;
        /**
         * Field 2 (tag 16), written even when 0.
         */
        public int goddessWallPrice;
        /**
         * Field 3 (tag 24), written even when 0.
         */
        public int status;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static GoddessInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GoddessInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GoddessInfo() {
            clear();
        }

        /**
         * Nulls the card and zeroes both ints, so a cleared instance encodes to 4 bytes.
         */
        public GoddessInfo clear() {
            userVcard = null;
            goddessWallPrice = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The card is written only when present.
            if (userVcard != null) {
                output.writeMessage(1, userVcard);
            }
            // Both ints are unconditional, so the receiver always sees explicit price and status
            // values.
            output.writeInt32(2, goddessWallPrice);
            output.writeInt32(3, status);
            super.writeTo(output);
        }

        /**
         * Example: no card, price 30 and status 1 give 2 + 2 = 4 bytes; a negative price would
         * take 11 bytes on its own.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userVcard != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, userVcard);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, goddessWallPrice);
            size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            return size;
        }

        /**
         * Decodes the card and both ints and skips other fields.
         */
        @Override
        public GoddessInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1 << 3 | 2: merged into an existing userVcard or a new one.
                    case 10: {
                        if (userVcard == null) {
                            userVcard = new VeegoCard();
                        }
                        input.readMessage(userVcard);
                        break;
                    }
                    // 16 = field 2, varint goddessWallPrice.
                    case 16: {
                        goddessWallPrice = input.readInt32();
                        break;
                    }
                    // 24 = field 3, varint status.
                    case 24: {
                        status = input.readInt32();
                        break;
                    }
                    // Unknown fields are skipped; an end-group stops the loop.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GoddessInfo.
         */
        public static GoddessInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GoddessInfo(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GoddessInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GoddessInfo().mergeFrom(input);
        }
    }

    /**
     * Request carrying the shared nested messages plus a repeated string list of jids (field 4).
     */
    final class GetAllFriendRelativeRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetAllFriendRelativeRequest[] _emptyArray;
        /**
         * Parcel creator bound to GetAllFriendRelativeRequest.
         */
        public static final Parcelable.Creator<GetAllFriendRelativeRequest> CREATOR =
            new ParcelableMessageNanoCreator<GetAllFriendRelativeRequest>(
                GetAllFriendRelativeRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), repeated string. Null entries are skipped when writing, and decoding
         * appends.
         */
        public String[] jids;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static GetAllFriendRelativeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAllFriendRelativeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAllFriendRelativeRequest() {
            clear();
        }

        /**
         * jids gets the library's shared empty string array, so it is never null after clear().
         */
        public GetAllFriendRelativeRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            jids = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages are written only when present.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // Each non-null jid goes out as its own tag-34 string; an array of nulls writes
            // nothing.
            if (jids != null && jids.length > 0) {
                for (int i = 0; i < jids.length; i++) {
                    String element = jids[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, counting only non-null jids.
         */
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
            // Example: jids {"a", "bc"} give (1+1) + (1+2) = 5 payload bytes plus 2 one-byte tags
            // = 7 bytes.
            if (jids != null && jids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < jids.length; i++) {
                    String element = jids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Decodes the nested messages and appends runs of jids.
         */
        @Override
        public GetAllFriendRelativeRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: the run length is counted first, so the array is
                    // grown once per run of consecutive jids.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = jids == null ? 0 : jids.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(jids, 0, newArray, 0, i);
                        }
                        // All but the last string are read with readTag after each; the last is
                        // read after the loop so the outer loop sees the next tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        jids = newArray;
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetAllFriendRelativeRequest.
         */
        public static GetAllFriendRelativeRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAllFriendRelativeRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetAllFriendRelativeRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetAllFriendRelativeRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding status (1, always written) and a repeated FriendRelativeInfo list (2).
     */
    final class GetAllFriendRelativeResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetAllFriendRelativeResponse[] _emptyArray;
        /**
         * Parcel creator bound to GetAllFriendRelativeResponse.
         */
        public static final Parcelable.Creator<GetAllFriendRelativeResponse> CREATOR =
            new ParcelableMessageNanoCreator<GetAllFriendRelativeResponse>(GetAllFriendRelativeResponse.class);

        public int status;
        /**
         * Field 2, repeated nested FriendRelativeInfo; null entries are skipped on write.
         */
        public FriendRelativeInfo[] friendRelativeInfo;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static GetAllFriendRelativeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAllFriendRelativeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAllFriendRelativeResponse() {
            clear();
        }

        /**
         * friendRelativeInfo gets FriendRelativeInfo's shared empty array instead of null.
         */
        public GetAllFriendRelativeResponse clear() {
            status = 0;
            friendRelativeInfo = FriendRelativeInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // status is always written, even when 0.
            output.writeInt32(1, status);
            // One tag-18 length-delimited entry per non-null element.
            if (friendRelativeInfo != null && friendRelativeInfo.length > 0) {
                for (int i = 0; i < friendRelativeInfo.length; i++) {
                    FriendRelativeInfo element = friendRelativeInfo[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each element costs its tag, its length varint and its body, which is at least 4 bytes
         * because both of its fields are always written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (friendRelativeInfo != null && friendRelativeInfo.length > 0) {
                for (int i = 0; i < friendRelativeInfo.length; i++) {
                    FriendRelativeInfo element = friendRelativeInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Decodes status and appends runs of FriendRelativeInfo entries.
         */
        @Override
        public GetAllFriendRelativeResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = field 1, varint status.
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // 18 = field 2 << 3 | 2: counts the run of consecutive entries and grows the
                    // array once.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = friendRelativeInfo == null ? 0 : friendRelativeInfo.length;
                        FriendRelativeInfo[] newArray = new FriendRelativeInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friendRelativeInfo, 0, newArray, 0, i);
                        }
                        // Each slot gets a fresh FriendRelativeInfo before readMessage fills it,
                        // because the new array's slots start null.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FriendRelativeInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FriendRelativeInfo();
                        input.readMessage(newArray[i]);
                        friendRelativeInfo = newArray;
                        break;
                    }
                    // Unknown fields are skipped; an end-group ends decoding.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetAllFriendRelativeResponse.
         */
        public static GetAllFriendRelativeResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAllFriendRelativeResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetAllFriendRelativeResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetAllFriendRelativeResponse().mergeFrom(input);
        }
    }

    /**
     * List element pairing a jid (field 1) with an isFriend flag (field 2), both always written,
     * so even a default element encodes to 4 bytes.
     */
    final class FriendRelativeInfo extends ParcelableMessageNano {
        /**
         * Shared empty array, also used by GetAllFriendRelativeResponse.clear().
         */
        private static volatile FriendRelativeInfo[] _emptyArray;
        /**
         * Parcel creator bound to FriendRelativeInfo.
         */
        public static final Parcelable.Creator<FriendRelativeInfo> CREATOR =
            new ParcelableMessageNanoCreator<FriendRelativeInfo>(FriendRelativeInfo.class);

        /**
         * Field 1 (tag 10), written even when "".
         */
        public String jid;
        /**
         * Field 2 (tag 16), written even when false.
         */
        public boolean isFriend;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static FriendRelativeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRelativeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRelativeInfo() {
            clear();
        }

        /**
         * Resets jid to "" and isFriend to false, which still encode as 2 bytes each.
         */
        public FriendRelativeInfo clear() {
            jid = "";
            isFriend = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are unconditional, so false is explicit on the wire here, unlike
            // FriendRelativeResponse.isFriend.
            output.writeString(1, jid);
            output.writeBool(2, isFriend);
            super.writeTo(output);
        }

        /**
         * Example: jid "abc" and isFriend true give (1 + 1 + 3) + 2 = 7 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, jid);
            size += CodedOutputByteBufferNano.computeBoolSize(2, isFriend);
            return size;
        }

        /**
         * Decodes jid and isFriend; other fields are skipped.
         */
        @Override
        public FriendRelativeInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1 << 3 | 2: jid string.
                    case 10: {
                        jid = input.readString();
                        break;
                    }
                    // 16 = field 2 << 3 | 0: any non-zero varint reads as true.
                    case 16: {
                        isFriend = input.readBool();
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new FriendRelativeInfo.
         */
        public static FriendRelativeInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRelativeInfo(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static FriendRelativeInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new FriendRelativeInfo().mergeFrom(input);
        }
    }

    /**
     * Request holding the shared nested messages plus a single targetJid (field 4), which is
     * always written.
     */
    final class FriendRelativeRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile FriendRelativeRequest[] _emptyArray;
        /**
         * Parcel creator bound to FriendRelativeRequest.
         */
        public static final Parcelable.Creator<FriendRelativeRequest> CREATOR =
            new ParcelableMessageNanoCreator<FriendRelativeRequest>(FriendRelativeRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), sent even when "".
         */
        public String targetJid;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static FriendRelativeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRelativeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRelativeRequest() {
            clear();
        }

        /**
         * Nulls the nested messages and sets targetJid to "".
         */
        public FriendRelativeRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages are written only when set.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // Unconditional; an empty targetJid still costs 2 bytes.
            output.writeString(4, targetJid);
            super.writeTo(output);
        }

        /**
         * Example: with no nested messages and targetJid "abc", the size is 1 + 1 + 3 = 5 bytes.
         */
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
            size += CodedOutputByteBufferNano.computeStringSize(4, targetJid);
            return size;
        }

        /**
         * Decodes fields 1 to 4 and skips others.
         */
        @Override
        public FriendRelativeRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: targetJid.
                    case 34: {
                        targetJid = input.readString();
                        break;
                    }
                    // Unknown fields are skipped; an end-group ends parsing.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new FriendRelativeRequest.
         */
        public static FriendRelativeRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRelativeRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static FriendRelativeRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new FriendRelativeRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding status (1, always written) and isFriend (2), which is written only when
     * true.
     */
    final class FriendRelativeResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile FriendRelativeResponse[] _emptyArray;
        /**
         * Parcel creator bound to FriendRelativeResponse.
         */
        public static final Parcelable.Creator<FriendRelativeResponse> CREATOR =
            new ParcelableMessageNanoCreator<FriendRelativeResponse>(FriendRelativeResponse.class);

        public int status;
        /**
         * Field 2 (tag 16). A false value is left off the wire and decodes as false.
         */
        public boolean isFriend;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static FriendRelativeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendRelativeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRelativeResponse() {
            clear();
        }

        /**
         * Resets status to 0 and isFriend to false.
         */
        public FriendRelativeResponse clear() {
            status = 0;
            isFriend = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            // Only true is sent, so a false response costs just the 2 status bytes.
            if (isFriend) {
                output.writeBool(2, isFriend);
            }
            super.writeTo(output);
        }

        /**
         * Example: status 0 and isFriend true give 2 + 2 = 4 bytes; with isFriend false it is 2.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (isFriend) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, isFriend);
            }
            return size;
        }

        /**
         * Decodes status and isFriend; other fields are skipped.
         */
        @Override
        public FriendRelativeResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = field 1, varint status.
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // 16 = field 2, varint bool; any non-zero value reads as true.
                    case 16: {
                        isFriend = input.readBool();
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new FriendRelativeResponse.
         */
        public static FriendRelativeResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FriendRelativeResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static FriendRelativeResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new FriendRelativeResponse().mergeFrom(input);
        }
    }

    /**
     * Request holding the shared nested messages plus a String status (field 4). Note the type:
     * status is a string here, unlike the int status of every response class.
     */
    final class ChangeGoddessStatusRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile ChangeGoddessStatusRequest[] _emptyArray;
        /**
         * Parcel creator bound to ChangeGoddessStatusRequest.
         */
        public static final Parcelable.Creator<ChangeGoddessStatusRequest> CREATOR =
            new ParcelableMessageNanoCreator<ChangeGoddessStatusRequest>(ChangeGoddessStatusRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), a string that is written even when "".
         */
        public String status;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static ChangeGoddessStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeGoddessStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeGoddessStatusRequest() {
            clear();
        }

        /**
         * status resets to "", the string default, not 0.
         */
        public ChangeGoddessStatusRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            status = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages are written only when present.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // Written as a length-delimited string under tag 34, even when empty.
            output.writeString(4, status);
            super.writeTo(output);
        }

        /**
         * Example: no nested messages and status "on" give 1 + 1 + 2 = 4 bytes.
         */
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
            size += CodedOutputByteBufferNano.computeStringSize(4, status);
            return size;
        }

        /**
         * Decodes fields 1 to 4 and skips others.
         */
        @Override
        public ChangeGoddessStatusRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2, read as a string. A varint under field 4 would arrive
                    // as tag 32 and fall through to the skip branch.
                    case 34: {
                        status = input.readString();
                        break;
                    }
                    // Unknown fields are skipped; an end-group stops the loop.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new ChangeGoddessStatusRequest.
         */
        public static ChangeGoddessStatusRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChangeGoddessStatusRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static ChangeGoddessStatusRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new ChangeGoddessStatusRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding only an int status, field 1, which is always written.
     */
    final class ChangeGoddessStatusResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile ChangeGoddessStatusResponse[] _emptyArray;
        /**
         * Parcel creator bound to ChangeGoddessStatusResponse.
         */
        public static final Parcelable.Creator<ChangeGoddessStatusResponse> CREATOR =
            new ParcelableMessageNanoCreator<ChangeGoddessStatusResponse>(ChangeGoddessStatusResponse.class);

        public int status;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static ChangeGoddessStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeGoddessStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeGoddessStatusResponse() {
            clear();
        }

        /**
         * Resets status and marks the size as uncomputed.
         */
        public ChangeGoddessStatusResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Tag 8 and the varint status are written even for 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            super.writeTo(output);
        }

        /**
         * 2 bytes for a status from 0 to 127, more for larger values, and 11 for a negative one.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            return size;
        }

        /**
         * Only tag 8 is read; everything else is skipped.
         */
        @Override
        public ChangeGoddessStatusResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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

        /**
         * Parses a complete byte array into a new ChangeGoddessStatusResponse.
         */
        public static ChangeGoddessStatusResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChangeGoddessStatusResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static ChangeGoddessStatusResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new ChangeGoddessStatusResponse().mergeFrom(input);
        }
    }

    /**
     * Request holding the shared nested messages plus a repeated string list, targetJids (field
     * 4).
     */
    final class UnFriendRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile UnFriendRequest[] _emptyArray;
        /**
         * Parcel creator bound to UnFriendRequest.
         */
        public static final Parcelable.Creator<UnFriendRequest> CREATOR
            = new ParcelableMessageNanoCreator<UnFriendRequest>(UnFriendRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 34), repeated. Null entries are dropped on write, and decoding appends.
         */
        public String[] targetJids;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static UnFriendRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnFriendRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnFriendRequest() {
            clear();
        }

        /**
         * targetJids gets the library's shared empty string array, never null.
         */
        public UnFriendRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            targetJids = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages are written only when set.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // Each non-null jid is written as a separate tag-34 string.
            if (targetJids != null && targetJids.length > 0) {
                for (int i = 0; i < targetJids.length; i++) {
                    String element = targetJids[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, counting only non-null jids.
         */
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
            // Example: {"abc", null} gives a payload of 1 + 3 = 4 and one tag byte, so 5 bytes in
            // total; the null adds nothing.
            if (targetJids != null && targetJids.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < targetJids.length; i++) {
                    String element = targetJids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Decodes nested messages and appends runs of jids.
         */
        @Override
        public UnFriendRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 34 = field 4 << 3 | 2: counts consecutive jid entries so the array is grown
                    // once per run.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = targetJids == null ? 0 : targetJids.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(targetJids, 0, newArray, 0, i);
                        }
                        // Reads all but the last entry with readTag between them, leaving the tag
                        // after the last entry for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        targetJids = newArray;
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new UnFriendRequest.
         */
        public static UnFriendRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnFriendRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static UnFriendRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new UnFriendRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding only an int status, field 1, which is always written.
     */
    final class UnFriendResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile UnFriendResponse[] _emptyArray;
        /**
         * Parcel creator bound to UnFriendResponse.
         */
        public static final Parcelable.Creator<UnFriendResponse> CREATOR =
            new ParcelableMessageNanoCreator<UnFriendResponse>(UnFriendResponse.class);

        public int status;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static UnFriendResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnFriendResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnFriendResponse() {
            clear();
        }

        /**
         * Resets status to 0 and marks the size as uncomputed.
         */
        public UnFriendResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Always writes tag 8 with the status varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            super.writeTo(output);
        }

        /**
         * The size is the status tag plus its varint, with nothing else counted here.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            return size;
        }

        /**
         * Reads tag 8 into status and skips the rest.
         */
        @Override
        public UnFriendResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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

        /**
         * Parses a complete byte array into a new UnFriendResponse.
         */
        public static UnFriendResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UnFriendResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static UnFriendResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new UnFriendResponse().mergeFrom(input);
        }
    }

    /**
     * Request holding the shared nested messages plus an int videoChatPrice (field 4), which is
     * always written.
     */
    final class ChangeGoddessVideoChatPriceRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile ChangeGoddessVideoChatPriceRequest[] _emptyArray;
        /**
         * Parcel creator bound to ChangeGoddessVideoChatPriceRequest.
         */
        public static final Parcelable.Creator<ChangeGoddessVideoChatPriceRequest> CREATOR
            = new ParcelableMessageNanoCreator<ChangeGoddessVideoChatPriceRequest>(ChangeGoddessVideoChatPriceRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;
        /**
         * Field 4 (tag 32), sent even when 0, so a price of zero is explicit on the wire.
         */
        public int videoChatPrice;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static ChangeGoddessVideoChatPriceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeGoddessVideoChatPriceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeGoddessVideoChatPriceRequest() {
            clear();
        }

        /**
         * Nulls the nested messages and zeroes the price.
         */
        public ChangeGoddessVideoChatPriceRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            videoChatPrice = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested messages are written only when present.
            if (clientInfo != null) {
                output.writeMessage(1, clientInfo);
            }
            if (deviceInfo != null) {
                output.writeMessage(2, deviceInfo);
            }
            if (userInfo != null) {
                output.writeMessage(3, userInfo);
            }
            // Unconditional varint write under tag 32.
            output.writeInt32(4, videoChatPrice);
            super.writeTo(output);
        }

        /**
         * Example: price 50 with no nested messages is 2 bytes and price 500 is 3; a negative
         * price takes 11.
         */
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
            size += CodedOutputByteBufferNano.computeInt32Size(4, videoChatPrice);
            return size;
        }

        /**
         * Decodes fields 1 to 4 and skips others.
         */
        @Override
        public ChangeGoddessVideoChatPriceRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // 32 = field 4 << 3 | 0: videoChatPrice as a varint.
                    case 32: {
                        videoChatPrice = input.readInt32();
                        break;
                    }
                    // Unknown fields are skipped; an end-group ends parsing.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new ChangeGoddessVideoChatPriceRequest.
         */
        public static ChangeGoddessVideoChatPriceRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChangeGoddessVideoChatPriceRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static ChangeGoddessVideoChatPriceRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new ChangeGoddessVideoChatPriceRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding only an int status, field 1, which is always written.
     */
    final class ChangeGoddessVideoChatPriceResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile ChangeGoddessVideoChatPriceResponse[] _emptyArray;
        /**
         * Parcel creator bound to ChangeGoddessVideoChatPriceResponse.
         */
        public static final Parcelable.Creator<ChangeGoddessVideoChatPriceResponse> CREATOR
            = new ParcelableMessageNanoCreator<ChangeGoddessVideoChatPriceResponse>(ChangeGoddessVideoChatPriceResponse.class);

        public int status;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static ChangeGoddessVideoChatPriceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangeGoddessVideoChatPriceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangeGoddessVideoChatPriceResponse() {
            clear();
        }

        /**
         * Resets status to 0 and marks the size as uncomputed.
         */
        public ChangeGoddessVideoChatPriceResponse clear() {
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Always writes tag 8 plus the varint status.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            super.writeTo(output);
        }

        /**
         * The size is the status tag byte plus its varint length.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            return size;
        }

        /**
         * Reads tag 8 into status and skips other fields.
         */
        @Override
        public ChangeGoddessVideoChatPriceResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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

        /**
         * Parses a complete byte array into a new ChangeGoddessVideoChatPriceResponse.
         */
        public static ChangeGoddessVideoChatPriceResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChangeGoddessVideoChatPriceResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static ChangeGoddessVideoChatPriceResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new ChangeGoddessVideoChatPriceResponse().mergeFrom(input);
        }
    }

    /**
     * Request made up only of the three shared nested messages; a cleared instance encodes to no
     * bytes of its own.
     */
    final class LiveTokenRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile LiveTokenRequest[] _emptyArray;
        /**
         * Parcel creator bound to LiveTokenRequest.
         */
        public static final Parcelable.Creator<LiveTokenRequest> CREATOR =
            new ParcelableMessageNanoCreator<LiveTokenRequest>(LiveTokenRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static LiveTokenRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveTokenRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveTokenRequest() {
            clear();
        }

        /**
         * All three nested messages are set to null, so writeTo emits nothing of its own.
         */
        public LiveTokenRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each nested message is written only when non-null, with its tag and length prefix.
         */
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

        /**
         * Sums the nested message sizes; this is zero of its own when all three are null.
         */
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

        /**
         * Decodes the three nested messages and skips anything else.
         */
        @Override
        public LiveTokenRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new LiveTokenRequest.
         */
        public static LiveTokenRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveTokenRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static LiveTokenRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new LiveTokenRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding status (1, always written) and a token string (2), which is omitted when
     * empty.
     */
    final class LiveTokenResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile LiveTokenResponse[] _emptyArray;
        /**
         * Parcel creator bound to LiveTokenResponse.
         */
        public static final Parcelable.Creator<LiveTokenResponse> CREATOR =
            new ParcelableMessageNanoCreator<LiveTokenResponse>(LiveTokenResponse.class);

        public int status;
        /**
         * Field 2 (tag 18), omitted when "", which decodes back to "".
         */
        public String token;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static LiveTokenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveTokenResponse() {
            clear();
        }

        /**
         * token resets to "", keeping it non-null for the equals checks below.
         */
        public LiveTokenResponse clear() {
            status = 0;
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // status first, even when it is 0.
            output.writeInt32(1, status);
            // token must be non-null because of the equals call.
            if (!token.equals("")) {
                output.writeString(2, token);
            }
            super.writeTo(output);
        }

        /**
         * Example: status 0 and token "abcd" give 2 + (1 + 1 + 4) = 8 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, token);
            }
            return size;
        }

        /**
         * Decodes status and token; other fields are skipped.
         */
        @Override
        public LiveTokenResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = field 1, varint status.
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // 18 = field 2 << 3 | 2, read as a string here rather than a nested message.
                    case 18: {
                        token = input.readString();
                        break;
                    }
                    // Unknown fields are skipped; an end-group stops the loop.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new LiveTokenResponse.
         */
        public static LiveTokenResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveTokenResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static LiveTokenResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new LiveTokenResponse().mergeFrom(input);
        }
    }

    /**
     * Request made up only of the three shared nested messages, fields 1 to 3.
     */
    final class GetAdRewardRequest extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetAdRewardRequest[] _emptyArray;
        /**
         * Parcel creator bound to GetAdRewardRequest.
         */
        public static final Parcelable.Creator<GetAdRewardRequest> CREATOR =
            new ParcelableMessageNanoCreator<GetAdRewardRequest>(GetAdRewardRequest.class);

        public VCProto.ClientInfo clientInfo;
        public VCProto.DeviceInfo deviceInfo;
        public VCProto.UserInfo userInfo;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static GetAdRewardRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAdRewardRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAdRewardRequest() {
            clear();
        }

        /**
         * Nulls the nested messages so that none of them are sent.
         */
        public GetAdRewardRequest clear() {
            clientInfo = null;
            deviceInfo = null;
            userInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each nested message that is present, in field order.
         */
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

        /**
         * Sums the tag, length and body of each present nested message.
         */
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

        /**
         * Decodes the three nested messages and skips others.
         */
        @Override
        public GetAdRewardRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 10 = field 1, merged into clientInfo.
                    case 10: {
                        if (clientInfo == null) {
                            clientInfo = new VCProto.ClientInfo();
                        }
                        input.readMessage(clientInfo);
                        break;
                    }
                    // 18 = field 2, merged into deviceInfo.
                    case 18: {
                        if (deviceInfo == null) {
                            deviceInfo = new VCProto.DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // 26 = field 3, merged into userInfo.
                    case 26: {
                        if (userInfo == null) {
                            userInfo = new VCProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    // Unknown fields are skipped; an end-group returns early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetAdRewardRequest.
         */
        public static GetAdRewardRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAdRewardRequest(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetAdRewardRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetAdRewardRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding status (1, always written), rewardCoins (2), which is omitted when 0, and
     * an optional nested VCProto.AccountInfo (3).
     */
    final class GetAdRewardResponse extends ParcelableMessageNano {
        /**
         * Shared empty array, created lazily.
         */
        private static volatile GetAdRewardResponse[] _emptyArray;
        /**
         * Parcel creator bound to GetAdRewardResponse.
         */
        public static final Parcelable.Creator<GetAdRewardResponse> CREATOR =
            new ParcelableMessageNanoCreator<GetAdRewardResponse>(GetAdRewardResponse.class);

        public int status;
        /**
         * Field 2 (tag 16), varint; a zero reward is not sent.
         */
        public int rewardCoins;
        /**
         * Field 3 (tag 26), nested; null means absent.
         */
        public VCProto.AccountInfo accountInfo;

        /**
         * Returns the shared zero-length array, created once.
         */
        public static GetAdRewardResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAdRewardResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAdRewardResponse() {
            clear();
        }

        /**
         * Zeroes both ints and drops the nested accountInfo.
         */
        public GetAdRewardResponse clear() {
            status = 0;
            rewardCoins = 0;
            accountInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // status first, unconditionally.
            output.writeInt32(1, status);
            // Written only when non-zero, so a reward of 0 and a missing reward decode alike.
            if (rewardCoins != 0) {
                output.writeInt32(2, rewardCoins);
            }
            // The nested accountInfo is written with its length prefix only when present.
            if (accountInfo != null) {
                output.writeMessage(3, accountInfo);
            }
            super.writeTo(output);
        }

        /**
         * Example: status 0, rewardCoins 10 and no accountInfo give 2 + 2 = 4 bytes; a present
         * accountInfo adds its tag, its length varint and its size.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (rewardCoins != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, rewardCoins);
            }
            if (accountInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, accountInfo);
            }
            return size;
        }

        /**
         * Decodes status, rewardCoins and accountInfo; other fields are skipped.
         */
        @Override
        public GetAdRewardResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // 8 = field 1, varint status.
                    case 8: {
                        status = input.readInt32();
                        break;
                    }
                    // 16 = field 2, varint rewardCoins.
                    case 16: {
                        rewardCoins = input.readInt32();
                        break;
                    }
                    // 26 = field 3 << 3 | 2: merged into an existing accountInfo or a new one.
                    case 26: {
                        if (accountInfo == null) {
                            accountInfo = new VCProto.AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                    // Unknown fields are skipped; an end-group ends decoding.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new GetAdRewardResponse.
         */
        public static GetAdRewardResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAdRewardResponse(), data);
        }

        /**
         * Parses from an open stream.
         */
        public static GetAdRewardResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
            return new GetAdRewardResponse().mergeFrom(input);
        }
    }

}
