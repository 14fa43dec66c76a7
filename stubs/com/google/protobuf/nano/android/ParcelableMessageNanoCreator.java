/*
 * Stand-in for protobuf-javanano's com.google.protobuf.nano.android.ParcelableMessageNanoCreator
 * (the Parcelable.Creator of a ParcelableMessageNano class), which the served protobuf-javanano
 * 3.1.0 jar lacks. It reads the bytes ParcelableMessageNano.writeToParcel wrote and merges them
 * into a new instance of the message class.
 */
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T createFromParcel(Parcel in) {
        byte[] data = in.createByteArray();
        try {
            T message = clazz.getDeclaredConstructor().newInstance();
            return MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException("Bad " + clazz.getName() + " in parcel", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }
}
