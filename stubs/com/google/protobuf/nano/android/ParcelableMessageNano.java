/*
 * Stand-in for protobuf-javanano's com.google.protobuf.nano.android.ParcelableMessageNano (a nano
 * message that is also Parcelable), which the served protobuf-javanano 3.1.0 jar lacks. A message
 * goes into a Parcel as its serialized protobuf bytes; ParcelableMessageNanoCreator reads it back.
 */
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(MessageNano.toByteArray(this));
    }
}
