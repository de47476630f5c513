/*
 * Reports whether any network is connected. It shows a toast asking the user to connect whenever
 * the answer is false.
 */
package com.prilavia.educationboardresult;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

public class NetworkChecker {
	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}
	public boolean isOnline() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// From Lollipop on, every network from getAllNetworks is checked; older releases use
		// getAllNetworkInfo. The first network in the CONNECTED state returns true, so any one
		// connected network is enough.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Network activeNetwork[] = connMgr.getAllNetworks();

			for (Network network : activeNetwork) {
				NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
				if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
					return true;
				}
			}
		} else {
			if (connMgr != null) {
				NetworkInfo[] networkInfo = connMgr.getAllNetworkInfo();
				if (networkInfo != null) {
					for (NetworkInfo networkInfos : networkInfo) {
						if (networkInfos.getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		}
		// Reached only when no network was connected, including when the list was empty.
		Toast.makeText(context, context.getString(R.string.please_connect_to_internet), Toast.LENGTH_SHORT).show();
		return false;
	}
}
