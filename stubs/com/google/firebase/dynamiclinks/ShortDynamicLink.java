// Stand-in for Firebase Dynamic Links, which no registry serves here: the "short" link handed back
// is the deep link itself (the template's own URL), as no link service shortens it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
