// Stand-in for Facebook's LoginManager: there is no Facebook app, so a login never completes.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() { }

    public static LoginManager getInstance() { return INSTANCE; }

    /** Nothing to log in with: the stored callback is never called. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) { }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
