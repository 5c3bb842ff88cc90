/*
 * Connects a sign-in client's lifecycle to the manager's connection handler. Once connected it
 * starts sign-in with itself as the callback; a suspension disconnects the sign-in client, and a
 * connection failure goes to the handler's onSignInFailed. The constructor does not set
 * signInClient or callbacks, so both must be assigned before these events arrive.
 */
package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import api.Api;
import api.ApiClient;
import checks.Checks;
import client.ClientSettings;
import common.ConnectionResult;
import signin.SignIn;
import signin.SignInClient;
import signin.SignInOptions;
import signinservice.SignInCallbackStub;

public final class SignInConnectionHandler extends SignInCallbackStub implements ApiClient.ConnectionListener, ApiClient.FailureListener
{
    /**
     * The builder is copied at construction, so replacing this static affects only handlers
     * created afterwards.
     */
    public static Api.ClientBuilder<? extends SignInClient, SignInOptions> DEFAULT_SIGN_IN_BUILDER = SignIn.clientBuilder;

    public final Context context;
    public final Handler handler;
    public final Api.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder;

    public Set<Scope> requiredScopes;
    public ClientSettings clientSettings;
    public SignInClient signInClient;
    public ClientCallbacks callbacks;

    public SignInConnectionHandler(Context context, Handler handler, ClientSettings clientSettings)
    {
        this.signInBuilder = DEFAULT_SIGN_IN_BUILDER;
        this.context = context;
        this.handler = handler;
        Checks.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.clientSettings = clientSettings;
        this.requiredScopes = clientSettings.requiredScopes;
    }

    @Override
    public final void onConnected(Bundle bundle)
    {
        signInClient.signIn(this);
    }

    @Override
    public final void onConnectionSuspended(int cause)
    {
        signInClient.disconnect();
    }

    /**
     * callbacks must be a GoogleApiManager.ConnectionHandler, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        ((GoogleApiManager.ConnectionHandler) callbacks).onSignInFailed(connectionResult);
    }

}
