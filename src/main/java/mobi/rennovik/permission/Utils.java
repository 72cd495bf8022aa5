/*
 * Collects app and device details and opens an email app to send feedback. sendFeedbackByEmail
 * builds a mailto intent and appends a footer made from getCurrentVersionName, getOperator and
 * Build fields. Lookup and launch failures are caught and ignored, so callers get no exception
 * from them.
 */
package mobi.rennovik.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

public class Utils {
    
    public static String getCurrentVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        // Fallback returned if the package lookup below throws.
        String versionName = "Beta";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;

    }
    
    /**
     * Returns the SIM operator name, or an empty string when no telephony service is available.
     */
    public static String getOperator(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null)
            return telephonyManager.getSimOperatorName();
        return "";
    }
    
    public static void sendFeedbackByEmail(Context context, String feedback){

        Intent intent = new Intent(Intent.ACTION_SENDTO);

        // A mailto URI with ACTION_SENDTO limits handlers to email apps.
        intent.setData(Uri.parse("mailto:" + context.getString(R.string.supportemail)));

        intent.putExtra(Intent.EXTRA_SUBJECT,
                context.getString(R.string.app_name) + " Feedback");
        // Footer of device, system, app version and operator details, separated from the user's
        // text by blank lines and dashes.
        String extraLog = "\n\n" + "----" + "\n" + "Phone model: " + Build.MODEL
                + "\n" + "Sys Version: " + Build.VERSION.RELEASE + "\n"
                + "SDK Version: " + Build.VERSION.SDK + "\n"
                + "Display: " + Build.DISPLAY + "\n" + "App Version: "
                + getCurrentVersionName(context) + "\n" + "Operator: "
                + getOperator(context) + "\n" + "----";
        intent.putExtra(Intent.EXTRA_TEXT, feedback + extraLog);
        try {
            // If no app can handle the intent, the exception is swallowed and nothing opens.
            context.startActivity(intent);
        } catch (Exception e) {
        }
        
    }
}
