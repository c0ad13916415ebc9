/*
 * Reports a server connection, given as a host, a user id and an int start timestamp, across
 * process boundaries through Android Binder. asInterface gives callers either the local stub or a
 * proxy around a remote binder. The proxy serializes the three arguments after the interface token
 * and performs one synchronous transaction. The stub's onTransact checks the token, reads the
 * arguments back in the same order and calls onConnectToServer. Reordering the proxy's writes
 * without also reordering the stub's reads would silently swap host and userId.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectToServerListener extends IInterface {
    String CONNECT_TO_SERVER_LISTENER_DESCRIPTOR = "cn.wildfirechat.client.IOnConnectToServerListener";

    void onConnectToServer(String host, String userId, int startTs) throws RemoteException;

    abstract class ConnectToServerListenerStub extends Binder implements ConnectToServerListener {
        /**
         * Single call code, 1 (IBinder.FIRST_CALL_TRANSACTION), which must match between proxy and
         * stub.
         */
        static final int TRANSACTION_onConnectToServer = IBinder.FIRST_CALL_TRANSACTION;

        public ConnectToServerListenerStub() {
            attachInterface(this, CONNECT_TO_SERVER_LISTENER_DESCRIPTOR);
        }

        public static ConnectToServerListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds the stub attached in the constructor when the binder belongs to this process.
            IInterface iin = binder.queryLocalInterface(CONNECT_TO_SERVER_LISTENER_DESCRIPTOR);
            if (iin instanceof ConnectToServerListener) {
                return (ConnectToServerListener) iin;
            }
            // Remote case: every call then goes through Parcel marshalling.
            return new ConnectToServerListenerStub.ConnectToServerListenerProxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(CONNECT_TO_SERVER_LISTENER_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(CONNECT_TO_SERVER_LISTENER_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onConnectToServer: {
                    // Reads follow the proxy's write order: host, userId, then the int startTs.
                    String host = data.readString();
                    String userId = data.readString();
                    int startTs = data.readInt();
                    this.onConnectToServer(host, userId, startTs);
                    // Tells the caller that no exception occurred, which its readException
                    // expects.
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

        private static class ConnectToServerListenerProxy implements ConnectToServerListener {
            private IBinder remote;

            ConnectToServerListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return CONNECT_TO_SERVER_LISTENER_DESCRIPTOR;
            }

            @Override
            public void onConnectToServer(String host, String userId, int startTs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CONNECT_TO_SERVER_LISTENER_DESCRIPTOR);
                    data.writeString(host);
                    data.writeString(userId);
                    // startTs travels as a 32-bit int, so the receiver gets exactly the int passed
                    // here.
                    data.writeInt(startTs);
                    remote.transact(TRANSACTION_onConnectToServer, data, reply, 0);
                    reply.readException();
                } finally {
                    // Releases the pooled parcels whether or not the transaction succeeded.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing on each callback and has no Binder, so asBinder returns null.
     */
    class ConnectToServerListenerAdapter implements ConnectToServerListener {
        @Override
        public void onConnectToServer(String host, String userId, int startTs) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
