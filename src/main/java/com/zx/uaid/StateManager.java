/*
 * Persists the module's string state in a private SharedPreferences file named "zx_state". Each
 * int key is stored as its decimal string, and one shared instance is reached through StateHolder.
 */
package com.zx.uaid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the module's state across process starts.
 */
public class StateManager {
    public final PrefStore prefStore = new PrefStore();

    public static final class StateHolder {
        public static final StateManager INSTANCE = new StateManager();
    }

    /**
     * Values under int keys, in the SharedPreferences of SdkConfig.context.
     */
    public static final class PrefStore {
        /** Key of the consent state: 1 authorized, 0 not. */
        public static final int AUTH_STATE_KEY = 3;

        private SharedPreferences preferences() {
            // SdkConfig.context must be set first, or this throws NullPointerException.
            return SdkConfig.context.getSharedPreferences("zx_state", Context.MODE_PRIVATE);
        }

        public String get(int key) {
            return preferences().getString(String.valueOf(key), null);
        }

        public void put(int key, String value, boolean commit) {
            SharedPreferences.Editor editor = preferences().edit().putString(String.valueOf(key), value);
            // commit writes synchronously and blocks; apply queues the write and returns at once.
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }

        public void setAuthState(int state) {
            // Stored as text, so state 1 becomes "1", the value ZxidManager checks for.
            put(AUTH_STATE_KEY, String.valueOf(state), true);
        }
    }
}
