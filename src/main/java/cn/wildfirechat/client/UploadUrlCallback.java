/*
 * Returns the result of an upload-URL request across processes through Android Binder. A success
 * carries three strings and an int type; a failure carries an int error code. For a remote binder,
 * asInterface builds a proxy that picks one of two transaction codes, writes the token and
 * arguments, and waits for the reply. The stub's onTransact checks the token, switches on the
 * code, reads the arguments in the written order and calls onSuccess or onFailure. In-process,
 * asInterface returns the stub itself and the methods are called directly.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UploadUrlCallback extends IInterface {
    String UPLOAD_URL_CALLBACK_DESCRIPTOR = "cn.wildfirechat.client.IGetUploadUrlCallback";

    void onSuccess(String uploadUrl, String downloadDomain, String backupUploadUrl, int type) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class UploadUrlCallbackStub extends Binder implements UploadUrlCallback {
        /**
         * Success is code 1 (FIRST_CALL_TRANSACTION) and failure is code 2; the switch in
         * onTransact relies on these exact values on both sides.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;

        public UploadUrlCallbackStub() {
            attachInterface(this, UPLOAD_URL_CALLBACK_DESCRIPTOR);
        }

        public static UploadUrlCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Local stubs registered by the constructor are returned without a proxy.
            IInterface iin = binder.queryLocalInterface(UPLOAD_URL_CALLBACK_DESCRIPTOR);
            if (iin instanceof UploadUrlCallback) {
                return (UploadUrlCallback) iin;
            }
            return new UploadUrlCallbackStub.UploadUrlCallbackProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Codes 1 and 2 both fall in the user range, so both are token-checked.
                data.enforceInterface(UPLOAD_URL_CALLBACK_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(UPLOAD_URL_CALLBACK_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onSuccess: {
                    // Reads mirror onSuccess in the proxy: upload URL, download domain, backup
                    // URL, then type.
                    String url = data.readString();
                    String downloadDomain = data.readString();
                    String backupUrl = data.readString();
                    int type = data.readInt();
                    this.onSuccess(url, downloadDomain, backupUrl, type);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    // The failure payload is a single int following the token.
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

        private static class UploadUrlCallbackProxy implements UploadUrlCallback {
            private IBinder remote;

            UploadUrlCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return UPLOAD_URL_CALLBACK_DESCRIPTOR;
            }

            @Override
            public void onSuccess(String uploadUrl, String downloadDomain, String backupUploadUrl, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, then the four arguments in the order the stub reads them.
                    data.writeInterfaceToken(UPLOAD_URL_CALLBACK_DESCRIPTOR);
                    data.writeString(uploadUrl);
                    data.writeString(downloadDomain);
                    data.writeString(backupUploadUrl);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    // Blocks until the receiver's onSuccess returns, then rethrows any exception
                    // it reported.
                    reply.readException();
                } finally {
                    // Runs even if transact throws, returning both parcels to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(UPLOAD_URL_CALLBACK_DESCRIPTOR);
                    data.writeInt(errorCode);
                    // Code 2 routes to the failure branch of onTransact.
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
     * Base class with empty callbacks; it is not a Binder, so asBinder gives null.
     */
    class UploadUrlCallbackAdapter implements UploadUrlCallback {
        @Override
        public void onSuccess(String uploadUrl, String downloadDomain, String backupUploadUrl, int type) throws RemoteException {
        }

        @Override
        public void onFailure(int errorCode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
