/*
 * Delivers connection status changes, as a single int, from one process to another through Android
 * Binder. A receiver extends the stub, whose onTransact verifies the interface token, reads the
 * int and invokes onConnectionStatusChanged. A sender obtains the listener through asInterface,
 * which returns the local stub in-process or a proxy that parcels the int and makes a blocking
 * transaction. The reply parcel carries only the exception status back.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectionStatusChangeListener extends IInterface {
    String CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR = "cn.wildfirechat.client.IOnConnectionStatusChangeListener";

    void onConnectionStatusChanged(int connectionStatus) throws RemoteException;

    abstract class ConnectionStatusChangeListenerStub extends Binder implements ConnectionStatusChangeListener {
        /**
         * The only call code this stub handles; other codes go to Binder.onTransact.
         */
        static final int TRANSACTION_onConnectionStatusChanged = IBinder.FIRST_CALL_TRANSACTION;

        public ConnectionStatusChangeListenerStub() {
            attachInterface(this, CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR);
        }

        public static ConnectionStatusChangeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Same-process shortcut: the attached stub is returned and no parcel is used.
            IInterface iin = binder.queryLocalInterface(CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR);
            if (iin instanceof ConnectionStatusChangeListener) {
                return (ConnectionStatusChangeListener) iin;
            }
            return new ConnectionStatusChangeListenerStub.ConnectionStatusChangeListenerProxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Verifies the token written by writeInterfaceToken before any argument is read.
                data.enforceInterface(CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                // The framework's descriptor query is answered here and never reaches the switch.
                reply.writeString(CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onConnectionStatusChanged: {
                    // The status value arrives unchanged; nothing here checks its range.
                    int status = data.readInt();
                    this.onConnectionStatusChanged(status);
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

        private static class ConnectionStatusChangeListenerProxy implements ConnectionStatusChangeListener {
            private IBinder remote;

            ConnectionStatusChangeListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onConnectionStatusChanged(int connectionStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR);
                    // Written right after the token, matching the single readInt in onTransact.
                    data.writeInt(connectionStatus);
                    remote.transact(TRANSACTION_onConnectionStatusChanged, data, reply, 0);
                    // Throws locally if the receiver's handler threw.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR;
            }
        }
    }

    /**
     * No-op listener for callers that need an instance without handling; asBinder returns null
     * since it is not a Binder.
     */
    public class ConnectionStatusChangeListenerAdapter implements ConnectionStatusChangeListener {
        @Override
        public void onConnectionStatusChanged(int connectionStatus) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
