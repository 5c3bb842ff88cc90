// Stand-in for the style holder of Google's native-ad template views (copied from AdMob samples,
// not served here).
package nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
    public ColorDrawable mainBackgroundColor;
}
