/*
 * Sends a single string conference event from one process to another over Android Binder. For a
 * remote binder, asInterface returns a proxy that writes the interface token and the string into a
 * Parcel and makes a blocking transaction. The stub's onTransact verifies the token, reads the
 * string back and calls the subclass's onConferenceEvent. When the binder is a local stub,
 * asInterface returns it directly and the call is a plain method call.
 */
package cn.wildfirechat.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConferenceEventListener extends IInterface {
    String CONFERENCE_EVENT_LISTENER_DESCRIPTOR = "cn.wildfirechat.client.IOnConferenceEventListener";

    void onConferenceEvent(String event) throws RemoteException;

    abstract class ConferenceEventListenerStub extends Binder implements ConferenceEventListener {
        /**
         * Call code shared by proxy and stub; changing it on one side only would send the event to
         * super.onTransact instead.
         */
        static final int TRANSACTION_onConferenceEvent = IBinder.FIRST_CALL_TRANSACTION;

        public ConferenceEventListenerStub() {
            // Makes queryLocalInterface return this stub for the descriptor.
            attachInterface(this, CONFERENCE_EVENT_LISTENER_DESCRIPTOR);
        }

        public static ConferenceEventListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(CONFERENCE_EVENT_LISTENER_DESCRIPTOR);
            if (iin instanceof ConferenceEventListener) {
                return (ConferenceEventListener) iin;
            }
            return new ConferenceEventListenerStub.ConferenceEventListenerProxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Token check for every user call code; a wrong or missing token raises an
                // exception instead of dispatching.
                data.enforceInterface(CONFERENCE_EVENT_LISTENER_DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                // Answers the framework's descriptor query without reaching the implementation.
                reply.writeString(CONFERENCE_EVENT_LISTENER_DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onConferenceEvent: {
                    // A null string written by the proxy reads back as null.
                    String event = data.readString();
                    this.onConferenceEvent(event);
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

        private static class ConferenceEventListenerProxy implements ConferenceEventListener {
            private IBinder remote;

            ConferenceEventListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return CONFERENCE_EVENT_LISTENER_DESCRIPTOR;
            }

            @Override
            public void onConferenceEvent(String event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CONFERENCE_EVENT_LISTENER_DESCRIPTOR);
                    data.writeString(event);
                    remote.transact(TRANSACTION_onConferenceEvent, data, reply, 0);
                    // Surfaces an exception thrown by the remote onConferenceEvent as an exception
                    // here.
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels are released on every path.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Empty implementation; asBinder returns null because it is not backed by a Binder.
     */
    class ConferenceEventListenerAdapter implements ConferenceEventListener {
        @Override
        public void onConferenceEvent(String event) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
