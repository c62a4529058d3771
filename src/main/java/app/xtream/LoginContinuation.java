/*
 * Carries the fields XtreamLoginActivity.performLogin is given as its continuation: three inputs,
 * a playlist name, a Playlist, a saved input and result, and a label.
 */
package app.xtream;

import K4.c_2;

import kotlin.coroutines.Continuation;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.login.XtreamLoginActivity;

public final class LoginContinuation extends c_2 {
    public Object savedInput;
    public String serverUrl;
    public String username;
    public String password;
    public String playlistName;
    public Playlist playlist;
    public Object savedResult;

    public int label;
    public final XtreamLoginActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // Setting the sign bit leaves the lower label bits unchanged; performLogin is then
        // re-entered with null for every other argument.
        this.label |= Integer.MIN_VALUE;
        return this.activity.performLogin(null, null, null, null, null, this);
    }

    public LoginContinuation(XtreamLoginActivity xtreamloginactivity, Continuation completion) {
        super(completion);
        this.activity = xtreamloginactivity;
    }
}
