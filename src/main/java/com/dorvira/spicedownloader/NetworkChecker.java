/*
 * Tells RoboSpice whether a request may run: the network counts as available when any one of
 * mobile, Wi-Fi, Ethernet or WiMAX reports connected. A type the device lacks comes back null and
 * is skipped.
 */
package com.dorvira.spicedownloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.octo.android.robospice.networkstate.DefaultNetworkStateChecker;

public class NetworkChecker extends DefaultNetworkStateChecker {

    @Override
    public boolean isNetworkAvailable(Context context) {
        //네트워크 가능한 상태를 체크한다. (와이파이 or 모바일 네트워크 or 이더넷 or 와이맥스)
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernet = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

        // One connected type is enough; for example, Ethernet up with Wi-Fi off returns true.
        if (    (mobile != null && mobile.isConnected())    // 모바일
                || (wifi != null && wifi.isConnected())     // 와이파이
                || (ethernet != null && ethernet.isConnected()) // 이더넷
                || (wimax != null && wimax.isConnected()) ) {    // 와이맥스
            return true;
        } else {
            return false;
        }
    }
}
