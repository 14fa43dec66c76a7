package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An anchor's video: cover image, video url (empty while locked), checksum (its id), price in
 * coins and whether it is the public profile video.
 */
public class AnchorVideoInfo implements Parcelable {
    public String coverUrl;
    public String url;
    public String checkSum;
    public int price;
    public boolean isPublic;

    public AnchorVideoInfo() {
    }

    public AnchorVideoInfo(String coverUrl, String url, String checkSum) {
        this.coverUrl = coverUrl;
        this.url = url;
        this.checkSum = checkSum;
    }

    public AnchorVideoInfo(String coverUrl, String url, String checkSum, boolean isPublic) {
        this(coverUrl, url, checkSum);
        this.isPublic = isPublic;
    }

    protected AnchorVideoInfo(Parcel in) {
        coverUrl = in.readString();
        url = in.readString();
        checkSum = in.readString();
        price = in.readInt();
        isPublic = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverUrl);
        dest.writeString(url);
        dest.writeString(checkSum);
        dest.writeInt(price);
        dest.writeByte((byte) (isPublic ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnchorVideoInfo> CREATOR = new Creator<AnchorVideoInfo>() {
        @Override
        public AnchorVideoInfo createFromParcel(Parcel in) {
            return new AnchorVideoInfo(in);
        }

        @Override
        public AnchorVideoInfo[] newArray(int size) {
            return new AnchorVideoInfo[size];
        }
    };
}
