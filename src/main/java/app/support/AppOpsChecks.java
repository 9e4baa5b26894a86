/*
 * Reports whether a package name belongs to a uid by asking the app-ops service. It returns true
 * when checkPackage returns normally and false when checkPackage throws SecurityException.
 */
package app.support;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.Objects;

public final class AppOpsChecks
{
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isPackageChecked(Context context, int uid, String packageName)
    {
        PackageManagerWrapper contextHolder = Wrappers.packageManager(context);
        Objects.requireNonNull(contextHolder);

        boolean isSafe = false;

        try
        {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                    Context.APP_OPS_SERVICE);

            // A missing service is raised as a NullPointerException, which the SecurityException
            // handler does not catch, so it reaches the caller.
            if (appOpsManager == null)
            {
                throw new NullPointerException(
                        "context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }

            appOpsManager.checkPackage(uid, packageName);
            isSafe = true;
        }
        catch (SecurityException ignored)
        {
        }

        return isSafe;
    }
}
