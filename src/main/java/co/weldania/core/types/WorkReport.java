package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An anchor's work report: a = daily or weekly, b = the day it starts (millis), c = the total the
 * progress items count against, d = the items.
 */
public class WorkReport implements Parcelable {
    public reportType a;
    public Long b;
    public int c;
    public List<reportItem> d = new ArrayList<>();

    public enum reportType {
        daily,
        weekly
    }

    /**
     * One line: a = name, b = value, c = how it is shown ("progress" or plain).
     */
    public static class reportItem implements Parcelable {
        public String a;
        public String b;
        public String c;

        public reportItem() {
        }

        protected reportItem(Parcel in) {
            a = in.readString();
            b = in.readString();
            c = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(a);
            dest.writeString(b);
            dest.writeString(c);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<reportItem> CREATOR = new Creator<reportItem>() {
            @Override
            public reportItem createFromParcel(Parcel in) {
                return new reportItem(in);
            }

            @Override
            public reportItem[] newArray(int size) {
                return new reportItem[size];
            }
        };
    }

    public WorkReport() {
    }

    protected WorkReport(Parcel in) {
        int type = in.readInt();
        a = type < 0 ? null : reportType.values()[type];
        b = (Long) in.readValue(Long.class.getClassLoader());
        c = in.readInt();
        d = in.createTypedArrayList(reportItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a == null ? -1 : a.ordinal());
        dest.writeValue(b);
        dest.writeInt(c);
        dest.writeTypedList(d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkReport> CREATOR = new Creator<WorkReport>() {
        @Override
        public WorkReport createFromParcel(Parcel in) {
            return new WorkReport(in);
        }

        @Override
        public WorkReport[] newArray(int size) {
            return new WorkReport[size];
        }
    };
}
