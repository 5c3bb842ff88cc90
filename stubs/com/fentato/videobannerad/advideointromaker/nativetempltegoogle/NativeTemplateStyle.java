// Stand-in for the style holder of Google's native-ad template views (copied from AdMob samples,
// not served here).
package com.fentato.videobannerad.advideointromaker.nativetempltegoogle;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public ColorDrawable mainBackgroundColor;
}
