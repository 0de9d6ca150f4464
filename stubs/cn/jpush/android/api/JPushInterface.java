// Stand-in for the JPush client JPushInterface: no push service can be reached here, so the
// device never gets a registration id (empty, as before registration).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
