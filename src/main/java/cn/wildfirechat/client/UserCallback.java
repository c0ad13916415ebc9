/*
 * Returns a single UserInfo, or a failure code, from one process to another over Android Binder.
 * The proxy writes the interface token, then either a nullable UserInfo (a presence int followed
 * by its fields) or the error int, and makes a blocking transaction with code 1 or 2. The stub's
 * onTransact checks the token, reads the matching payload and calls onUserInfoReceived or
 * onFailure on the subclass. asInterface skips the proxy when the binder is a stub in this
 * process. UserParcelUtil holds the nullable write and read that keep both sides in step.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.wildfirechat.model.UserInfo;

public interface UserCallback extends IInterface {
    String USER_CALLBACK_DESCRIPTOR = "cn.wildfirechat.client.IGetUserCallback";

    void onUserInfoReceived(UserInfo userInfo) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class UserCallbackStub extends Binder implements UserCallback {
        /**
         * Code 1 carries the UserInfo and code 2 the error; proxy and stub must agree on both.
         */
        static final int TRANSACTION_onUserInfoReceived = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

        public UserCallbackStub() {
            attachInterface(this, USER_CALLBACK_DESCRIPTOR);
        }

        public static UserCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns the stub attached by the constructor when caller and receiver share a
            // process.
            IInterface iin = binder.queryLocalInterface(USER_CALLBACK_DESCRIPTOR);
            if (iin instanceof UserCallback) {
                return (UserCallback) iin;
            }
            return new UserCallbackStub.UserCallbackProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Rejects transactions whose token is not this descriptor before any field is
                // read.
                data.enforceInterface(USER_CALLBACK_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(USER_CALLBACK_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onUserInfoReceived: {
                    // A presence int of 0 yields null, so a null sent by the proxy reaches
                    // onUserInfoReceived as null.
                    UserInfo userInfo = UserParcelUtil.readParcelable(data, UserInfo.CREATOR);
                    this.onUserInfoReceived(userInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    int errorCode = data.readInt();
                    this.onFailure(errorCode);
                    // Marks the reply as exception-free for the proxy's readException.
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

        private static class UserCallbackProxy implements UserCallback {
            private IBinder remote;

            UserCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return USER_CALLBACK_DESCRIPTOR;
            }

            @Override
            public void onUserInfoReceived(UserInfo userInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(USER_CALLBACK_DESCRIPTOR);
                    // Example: a null userInfo writes only the int 0; a non-null one writes 1
                    // followed by the output of UserInfo.writeToParcel.
                    UserParcelUtil.writeParcelable(data, userInfo, 0);
                    remote.transact(TRANSACTION_onUserInfoReceived, data, reply, 0);
                    // Propagates an exception thrown by the receiver.
                    reply.readException();
                } finally {
                    // Recycled in finally so the parcels return to the pool on every outcome.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(USER_CALLBACK_DESCRIPTOR);
                    data.writeInt(errorCode);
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
     * Empty callbacks for selective overriding; asBinder returns null as it has no Binder.
     */
    class UserCallbackAdapter implements UserCallback {
        @Override
        public void onUserInfoReceived(UserInfo userInfo) throws RemoteException {
        }

        @Override
        public void onFailure(int errorCode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    class UserParcelUtil {
        /**
         * Writes 1 and then the object, or 0 for null, which is the layout readParcelable expects.
         */
        private static <T extends Parcelable> void writeParcelable(Parcel dest, T value, int flags) {
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        private static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // Any non-zero flag means an object follows, and the creator builds it.
            int hasValue = in.readInt();
            if (hasValue != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }
}
