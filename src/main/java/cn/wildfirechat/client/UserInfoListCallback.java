/*
 * Returns a batch of UserInfo objects with a has-more flag, or a failure code, across processes
 * over Android Binder. For a remote binder, asInterface wraps it in a proxy that writes the
 * interface token and then either the list followed by a 1 or 0 int, or the error int. The proxy
 * makes a blocking transaction with code 1 or 2. The stub's onTransact checks the token and reads
 * the same fields in the same order before calling onUserInfoListReceived or onFailure.
 * In-process, the stub is returned and called directly, and UserInfoListParcelUtil produces the
 * list layout that createTypedArrayList reads back.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.wildfirechat.model.UserInfo;

import java.util.List;

public interface UserInfoListCallback extends IInterface {
    String USER_INFO_LIST_CALLBACK_DESCRIPTOR = "cn.wildfirechat.client.IGetUserInfoListCallback";

    void onUserInfoListReceived(List<UserInfo> userInfoList, boolean hasMore) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class UserInfoListCallbackStub extends Binder implements UserInfoListCallback {
        /**
         * List delivery uses code 1 and failure uses code 2, the values the switch in onTransact
         * matches.
         */
        static final int TRANSACTION_onUserInfoListReceived = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

        public UserInfoListCallbackStub() {
            attachInterface(this, USER_INFO_LIST_CALLBACK_DESCRIPTOR);
        }

        public static UserInfoListCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Same-process binders resolve to the stub attached in the constructor.
            IInterface iin = binder.queryLocalInterface(USER_INFO_LIST_CALLBACK_DESCRIPTOR);
            if (iin instanceof UserInfoListCallback) {
                return (UserInfoListCallback) iin;
            }
            return new UserInfoListCallbackStub.UserInfoListCallbackProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // The token check guards both user codes before their payloads are read.
                data.enforceInterface(USER_INFO_LIST_CALLBACK_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                // The framework's descriptor query is answered without dispatching.
                reply.writeString(USER_INFO_LIST_CALLBACK_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onUserInfoListReceived: {
                    // Reads the count (a negative count becomes null) and each element with its
                    // presence int; this must come before hasMore because the proxy writes the
                    // list first.
                    List<UserInfo> userInfoList = data.createTypedArrayList(UserInfo.CREATOR);
                    // Any non-zero int is true; the proxy sends 1 or 0.
                    boolean hasMore = data.readInt() != 0;
                    this.onUserInfoListReceived(userInfoList, hasMore);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    int errorCode = data.readInt();
                    this.onFailure(errorCode);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class UserInfoListCallbackProxy implements UserInfoListCallback {
            private IBinder remote;

            UserInfoListCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return USER_INFO_LIST_CALLBACK_DESCRIPTOR;
            }

            @Override
            public void onUserInfoListReceived(List<UserInfo> userInfoList, boolean hasMore) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(USER_INFO_LIST_CALLBACK_DESCRIPTOR);
                    // Example: three users give the int 3, then 1 plus each user's fields three
                    // times; a null list gives just -1.
                    UserInfoListParcelUtil.writeParcelableList(data, userInfoList, 0);
                    // Written after the list so the stub's readInt for hasMore lands on it.
                    data.writeInt(hasMore ? 1 : 0);
                    remote.transact(TRANSACTION_onUserInfoListReceived, data, reply, 0);
                    // Rethrows anything the receiver's handler threw.
                    reply.readException();
                } finally {
                    // Released in finally so both pooled parcels are returned on every path.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(USER_INFO_LIST_CALLBACK_DESCRIPTOR);
                    data.writeInt(errorCode);
                    // Code 2 selects the failure branch in the stub.
                    remote.transact(TRANSACTION_onFailure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing on either callback and is not a Binder, so asBinder returns null.
     */
    class UserInfoListCallbackAdapter implements UserInfoListCallback {
        @Override
        public void onUserInfoListReceived(List<UserInfo> userInfoList, boolean hasMore) throws RemoteException {
        }

        @Override
        public void onFailure(int errorCode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    class UserInfoListParcelUtil {
        private static <T extends Parcelable> void writeParcelableList(Parcel dest, List<T> list, int flags) {
            if (list == null) {
                // -1 marks a null list; createTypedArrayList reads any negative count as null.
                dest.writeInt(-1);
                return;
            }
            int size = list.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                // Each element is written with its own presence flag, so null entries come back as
                // null.
                writeParcelable(dest, list.get(i), flags);
            }
        }

        private static <T extends Parcelable> void writeParcelable(Parcel dest, T value, int flags) {
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        /**
         * Reads one presence int and builds the value with the creator only when it is non-zero.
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
