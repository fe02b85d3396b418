/*
 * Fetches this app's own PackageInfo with no flags, using the PackageInfoFlags overload from API
 * 33; an unknown name throws.
 */
package app.startup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageUtils {
    public static PackageInfo getAppPackageInfo(Context context, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }
}
