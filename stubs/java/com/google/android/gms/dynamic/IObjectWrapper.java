// Stand-in for the Google Mobile Ads SDK type, used here because ad services are not rebuilt.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
