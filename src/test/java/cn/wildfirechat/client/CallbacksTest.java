/*
 * Each stub subclass records its calls as strings in a shared list, and the test makes those calls
 * through the proxy that asInterface builds. Each argument is written to a Parcel by the proxy and
 * read back by the stub, so the recorded strings show what survives the trip, including nulls,
 * empty lists and negative numbers. A last test checks what asInterface returns for a local stub
 * and for null, and which descriptor each stub reports.
 */
package cn.wildfirechat.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.UserInfo;

/**
 * Calls go through each interface's proxy, over a binder that is not local, to a stub subclass.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    /**
     * Each call appends one line, and each test compares the whole sequence. remote() hands each
     * transaction straight to the stub on the calling thread, so the entries appear in call order.
     */
    private final List<String> calls = new ArrayList<>();

    /** A binder of another process: no local interface, each call handed to the stub. */
    private static IBinder remote(Binder stub) {
        // With queryLocalInterface returning null, asInterface cannot find the stub and has to
        // build a proxy around this binder.
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding code, data, reply and flags unchanged lets the stub unmarshal exactly
                // what the proxy wrote and write any reply into the caller's Parcel.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * Asks the stub for its descriptor with the standard interface transaction, whose reply holds
     * the descriptor string.
     */
    private static String descriptorOf(Binder stub) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Formats users as "uid:name" in list order; a null list and a null element each print as
     * "null", so a null list and an empty one stay distinguishable in the log.
     */
    private static String users(List<UserInfo> list) {
        if (list == null) return "null";
        List<String> names = new ArrayList<>();
        for (UserInfo user : list) names.add(user == null ? "null" : user.uid + ":" + user.name);
        return names.toString();
    }

    private static UserInfo user(String uid, String name) {
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.name = name;
        return user;
    }

    @Test
    public void userCallbacksCarryUsersAndListsIntact() throws RemoteException {
        UserInfoListCallback.UserInfoListCallbackStub listStub = new UserInfoListCallback.UserInfoListCallbackStub() {
            @Override
            public void onUserInfoListReceived(List<UserInfo> list, boolean hasMore) {
                calls.add(users(list) + " " + hasMore);
            }

            @Override
            public void onFailure(int errorCode) {
                calls.add("list failure " + errorCode);
            }
        };
        UserInfoListCallback list = UserInfoListCallback.UserInfoListCallbackStub.asInterface(remote(listStub));
        // The proxy is a different object from the stub, which confirms that the call goes through
        // a Parcel.
        assertNotSame(listStub, list);
        // A null element and a null name inside the list must both come back as null: "[u1:Ann,
        // null, u2:null] true".
        list.onUserInfoListReceived(Arrays.asList(user("u1", "Ann"), null, user("u2", null)), true);
        // An empty list must arrive as "[]" and the null list on the next line as "null", and
        // neither may turn into the other.
        list.onUserInfoListReceived(Collections.emptyList(), false);
        list.onUserInfoListReceived(null, false);
        // A negative error code must keep its sign.
        list.onFailure(-3);

        UserCallback.UserCallbackStub userStub = new UserCallback.UserCallbackStub() {
            @Override
            public void onUserInfoReceived(UserInfo userInfo) {
                calls.add(users(Collections.singletonList(userInfo)));
            }

            @Override
            public void onFailure(int errorCode) {
                calls.add("user failure " + errorCode);
            }
        };
        UserCallback single = UserCallback.UserCallbackStub.asInterface(remote(userStub));
        single.onUserInfoReceived(user("u3", "Bo"));
        // A null user reaches the stub as null, which users() prints as "[null]" because it is
        // wrapped in a one-element list.
        single.onUserInfoReceived(null);
        single.onFailure(7);

        assertEquals(Arrays.asList("[u1:Ann, null, u2:null] true", "[] false", "null false",
                "list failure -3", "[u3:Bo]", "[null]", "user failure 7"), calls);
    }

    @Test
    public void channelAndPlainCallbacksCarryTheirArguments() throws RemoteException {
        ChannelInfoUpdateListener channels = ChannelInfoUpdateListener.ChannelInfoUpdateListenerStub.asInterface(remote(
                new ChannelInfoUpdateListener.ChannelInfoUpdateListenerStub() {
                    @Override
                    public void onChannelInfoUpdated(List<ChannelInfo> infos) {
                        if (infos == null) {
                            calls.add("channels null");
                            return;
                        }
                        List<String> ids = new ArrayList<>();
                        // Null elements in the channel list are logged as "null" in their place,
                        // as in the user list.
                        for (ChannelInfo info : infos) ids.add(info == null ? "null" : info.channelId + ":" + info.name);
                        calls.add("channels " + ids);
                    }
                }));
        ChannelInfo channel = new ChannelInfo();
        channel.channelId = "c1";
        channel.name = "News";
        channels.onChannelInfoUpdated(Arrays.asList(channel, null));
        channels.onChannelInfoUpdated(Collections.emptyList());
        // A null channel list takes the early return and is logged as "channels null".
        channels.onChannelInfoUpdated(null);

        // A null string argument must reach the stub as null and print as "event null".
        ConferenceEventListener.ConferenceEventListenerStub.asInterface(remote(
                new ConferenceEventListener.ConferenceEventListenerStub() {
                    @Override
                    public void onConferenceEvent(String event) {
                        calls.add("event " + event);
                    }
                })).onConferenceEvent(null);

        // The timestamp parameter is an int, and 1700000000 lies below its limit of 2147483647, so
        // it travels unchanged.
        ConnectToServerListener.ConnectToServerListenerStub.asInterface(remote(
                new ConnectToServerListener.ConnectToServerListenerStub() {
                    @Override
                    public void onConnectToServer(String host, String userId, int startTs) {
                        calls.add("connect " + host + " " + userId + " " + startTs);
                    }
                })).onConnectToServer("im.example", "u1", 1700000000);

        // A negative status must arrive unchanged.
        ConnectionStatusChangeListener.ConnectionStatusChangeListenerStub.asInterface(remote(
                new ConnectionStatusChangeListener.ConnectionStatusChangeListenerStub() {
                    @Override
                    public void onConnectionStatusChanged(int status) {
                        calls.add("status " + status);
                    }
                })).onConnectionStatusChanged(-1);

        UploadUrlCallback upload = UploadUrlCallback.UploadUrlCallbackStub.asInterface(remote(
                new UploadUrlCallback.UploadUrlCallbackStub() {
                    @Override
                    public void onSuccess(String url, String domain, String backup, int type) {
                        calls.add("upload " + url + " " + domain + " " + backup + " " + type);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        calls.add("upload failure " + errorCode);
                    }
                }));
        // The null third argument must arrive as null next to the non-null strings and the int.
        upload.onSuccess("https://up", "dl.example", null, 2);
        upload.onFailure(9);

        assertEquals(Arrays.asList("channels [c1:News, null]", "channels []", "channels null",
                "event null", "connect im.example u1 1700000000", "status -1",
                "upload https://up dl.example null 2", "upload failure 9"), calls);
    }

    @Test
    public void localStubsAnswerThemselvesAndTheirDescriptor() throws RemoteException {
        UserCallback.UserCallbackStub user = new UserCallback.UserCallbackStub() {
            @Override
            public void onUserInfoReceived(UserInfo userInfo) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        };
        ConferenceEventListener.ConferenceEventListenerStub conference = new ConferenceEventListener.ConferenceEventListenerStub() {
            @Override
            public void onConferenceEvent(String event) {
            }
        };
        ConnectionStatusChangeListener.ConnectionStatusChangeListenerStub status = new ConnectionStatusChangeListener.ConnectionStatusChangeListenerStub() {
            @Override
            public void onConnectionStatusChanged(int connectionStatus) {
            }
        };
        // For a local stub, asInterface finds the stub itself and returns it without a proxy.
        assertSame(user, UserCallback.UserCallbackStub.asInterface(user));
        assertSame(conference, ConferenceEventListener.ConferenceEventListenerStub.asInterface(conference));
        // A null binder gives a null interface.
        assertNull(UserCallback.UserCallbackStub.asInterface(null));
        // Each stub must answer the interface transaction with the same descriptor constant that
        // its interface declares.
        assertEquals(UserCallback.USER_CALLBACK_DESCRIPTOR, descriptorOf(user));
        assertEquals(ConferenceEventListener.CONFERENCE_EVENT_LISTENER_DESCRIPTOR, descriptorOf(conference));
        assertEquals(ConnectionStatusChangeListener.CONNECTION_STATUS_CHANGE_LISTENER_DESCRIPTOR, descriptorOf(status));
    }
}
