// Stand-in for the runtime-permission helper's handler (nabinbhandari Permissions, not served here):
// b() runs once every permission is granted, a() gets the ones that were denied.
package aa;

import android.content.Context;

import java.util.ArrayList;

public abstract class a_2 {
    public abstract void b();

    public void a(Context context, ArrayList<String> deniedPermissions) {
    }
}
