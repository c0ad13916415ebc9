package com.zx.uaid;

/**
 * Consent to the device ID.
 */
public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    /**
     * One Authorizer shared by every caller.
     */
    private static final Authorizer AUTHORIZER = new Authorizer();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public static Authorizer getAuthorizer() {
        return AUTHORIZER;
    }

    /**
     * Turns the module on for the given config once the user consented.
     */
    public static class Authorizer {
        public void authorize(String config) {
            // Marks the module as authorized for every class that reads SdkConfig.authFlag.
            SdkConfig.authFlag = 1;
        }
    }
}
