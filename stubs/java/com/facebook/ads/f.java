// Stand-in for the Facebook Audience Network SDK type, used here because ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;

public class f {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
