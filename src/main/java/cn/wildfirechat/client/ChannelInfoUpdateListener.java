/*
 * Carries channel-info update notifications between processes over Android Binder, in the usual
 * stub and proxy arrangement. A receiver subclasses the abstract stub and implements
 * onChannelInfoUpdated. A sender gets a ChannelInfoUpdateListener from asInterface, which returns
 * the stub itself when it lives in the same process and otherwise wraps the binder in a proxy. The
 * proxy marshals the list into a Parcel and makes one synchronous transaction; the stub's
 * onTransact unmarshals it and calls the implementation. Both sides depend on the shared
 * descriptor token, the transaction code, and writing and reading fields in the same order.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.wildfirechat.model.ChannelInfo;

import java.util.List;

public interface ChannelInfoUpdateListener extends IInterface {
    /**
     * Interface token written by the proxy and checked by the stub; both sides need the identical
     * string or enforceInterface rejects the call.
     */
    String CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR = "cn.wildfirechat.client.IOnChannelInfoUpdateListener";

    void onChannelInfoUpdated(List<ChannelInfo> channelInfos) throws RemoteException;

    abstract class ChannelInfoUpdateListenerStub extends Binder implements ChannelInfoUpdateListener {
        /**
         * The only call code here, equal to IBinder.FIRST_CALL_TRANSACTION, which is 1.
         */
        static final int TRANSACTION_onChannelInfoUpdated = IBinder.FIRST_CALL_TRANSACTION;

        public ChannelInfoUpdateListenerStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface find
            // it in the same process.
            attachInterface(this, CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR);
        }

        public static ChannelInfoUpdateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null result means the binder is this process's own stub, so calls skip
            // parceling entirely.
            IInterface iin = binder.queryLocalInterface(CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR);
            if (iin instanceof ChannelInfoUpdateListener) {
                return (ChannelInfoUpdateListener) iin;
            }
            return new ChannelInfoUpdateListenerStub.ChannelInfoUpdateListenerProxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Consumes and checks the token the proxy wrote first, so the reads that follow
                // start at the list.
                data.enforceInterface(CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onChannelInfoUpdated: {
                    // Reads a count (a negative count means a null list), then a presence int and
                    // the element for each entry, which is the layout writeParcelableList
                    // produces.
                    List<ChannelInfo> channelInfos = data.createTypedArrayList(ChannelInfo.CREATOR);
                    this.onChannelInfoUpdated(channelInfos);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class ChannelInfoUpdateListenerProxy implements ChannelInfoUpdateListener {
            private IBinder remote;

            ChannelInfoUpdateListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR;
            }

            @Override
            public void onChannelInfoUpdated(List<ChannelInfo> channelInfos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must come before the payload because the stub's enforceInterface reads it
                    // first.
                    data.writeInterfaceToken(CHANNEL_INFO_UPDATE_LISTENER_DESCRIPTOR);
                    // Example: a two-element list whose second entry is null is written as the
                    // ints 2 and 1, then the first ChannelInfo's fields, then 0.
                    ChannelInfoListParcelUtil.writeParcelableList(data, channelInfos, 0);
                    // Flags 0 make this a blocking call that waits for the stub's reply.
                    remote.transact(TRANSACTION_onChannelInfoUpdated, data, reply, 0);
                    // Rethrows any exception the receiving side recorded in the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation for overriding selectively; it is not a Binder, so asBinder gives null.
     */
    class ChannelInfoUpdateListenerAdapter implements ChannelInfoUpdateListener {
        @Override
        public void onChannelInfoUpdated(List<ChannelInfo> channelInfos) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    class ChannelInfoListParcelUtil {
        private static <T extends Parcelable> void writeParcelableList(Parcel dest, List<T> list, int flags) {
            if (list == null) {
                // -1 marks a null list, which createTypedArrayList turns back into null.
                dest.writeInt(-1);
                return;
            }
            int size = list.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                writeParcelable(dest, list.get(i), flags);
            }
        }

        private static <T extends Parcelable> void writeParcelable(Parcel dest, T value, int flags) {
            // The 1 or 0 prefix lets a null element survive the round trip as null.
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        /**
         * Reverse of writeParcelable: reads the presence int and builds a value only when it is
         * non-zero.
         */
        private static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
            int hasValue = in.readInt();
            if (hasValue != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }
}
