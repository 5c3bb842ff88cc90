package com.google.android.gms.fonts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.fentato.videobannerad.advideointromaker.R;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the fonts-provider stand-in: puts a Google Play services package on
 * Robolectric's device that carries FontsProvider under com.google.android.gms.fonts and is signed
 * with the certificate the app's font requests name (R.array.com_google_android_gms_fonts_certs),
 * as a phone with Play services has. FontsContractCompat accepts no provider of another package.
 */
public class FontsProviderHost {

    public static void install() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.google.android.gms.fonts";
        provider.packageName = gms.packageName;
        provider.name = FontsProvider.class.getName();
        provider.applicationInfo = gms.applicationInfo;
        provider.exported = true;
        gms.providers = new ProviderInfo[]{provider};
        String certificate = context.getResources().getStringArray(R.array.com_google_android_gms_fonts_certs)[0];
        gms.signatures = new Signature[]{new Signature(Base64.decode(certificate, Base64.DEFAULT))};
        shadowOf(context.getPackageManager()).installPackage(gms);
    }
}
