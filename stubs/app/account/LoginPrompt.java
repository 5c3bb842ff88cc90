package app.account;

import android.content.Context;
import android.widget.Toast;

import com.fentato.videobannerad.advideointromaker.R;

/**
 * A stand-in for the sign-in / buy-credits prompt: the sign-in service can't be had here, so the
 * prompt only tells the user that signing in is needed.
 */
public class LoginPrompt {

    public static void show(Context context) {
        Toast.makeText(context, R.string.login_required, Toast.LENGTH_LONG).show();
    }
}
