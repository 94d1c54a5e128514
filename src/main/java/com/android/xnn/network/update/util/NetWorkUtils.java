/*
 * Reports whether a network is connected and whether it is Wi-Fi. It uses the active network info
 * read once in the constructor, and each later call reuses that snapshot, so create a new instance
 * to see a changed connection.
 */
package com.android.xnn.network.update.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络判断相关的工具类
 * */
public class NetWorkUtils {
 	
 	private Context mContext;
 	
 	private ConnectivityManager connectivityManager;
 	
 	private NetworkInfo networkInfo;
 	
 	public NetWorkUtils(Context context) {
 		mContext = context;
 		connectivityManager = (ConnectivityManager)mContext.
 			 				  getSystemService(Context.CONNECTIVITY_SERVICE);
 		// This is null when no network is active; getNetType only reads it after isConnected has
 		// checked for null.
 		networkInfo = connectivityManager.getActiveNetworkInfo();
 	}
 	
 	/**
	 * 判断网络是否连接 需要与连通外网的判断区分开来
	 * 
	 * @return true, if is available
	 */
	public boolean isConnected() {
		return (networkInfo != null) ? networkInfo.isConnected() : false;
	}
 	
	/**
	 * 判断本地网络是什么类型的
	 * 
	 * @return 类型(0 未连接, 1 wifi, 2 其他连接)
	 */
	public int getNetType() {
		// Example: a connected Wi-Fi network gives 1, a connected mobile network gives 2, and a
		// null or disconnected network stays 0.
		int netType = 0;
		if (isConnected()) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			} else {
				netType = 2;
			}
		}
		return netType;
	}
}
