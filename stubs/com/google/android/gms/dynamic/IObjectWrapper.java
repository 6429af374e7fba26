// Stand-in for play-services-basement's object wrapper (Google Mobile Ads, not rebuilt).
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
