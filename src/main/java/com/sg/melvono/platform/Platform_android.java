/*
 * Bridges the native game layer and the Android activity through string function names.
 * callPlatformFunc matches functionName against a fixed set of names. It either forwards the call
 * to the static activity mContext or returns a value as a string. callCinterfaceFunc goes the
 * other way and queues a call to the native CcallbackPlatformFunc on the UI thread. mContext must
 * be assigned before use, because callCinterfaceFunc and most names dereference it directly.
 */
package com.sg.melvono.platform;

import com.sg.melvono.game.SGBaseActivity;
import com.sg.melvono.util.ContextConfigure;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform_android {
	
	/**
	 * Static, so one activity is shared by every caller; it stays null until it is assigned.
	 */
	public static SGBaseActivity mContext;
	
	
	public static String callPlatformFunc(String functionName, String jsonContent){
		
		// functionName must be non-null, and names are compared case-sensitively.
		if (functionName.equals("openSinaWeibo")) {
			mContext.openSinaWeibo();
		} else if (functionName.equals("openTencentWeibo")) {
			mContext.openTencentWeibo();
		} else if (functionName.equals("openTwitter")) {
			mContext.openTwitter();
		} else if (functionName.equals("openFacebook")) {
			mContext.openFacebook();
		} else if (functionName.equals("openUmengFeedback")) {
			mContext.openUmengFeedback();
		} else if (functionName.equals("openMore")) {
			mContext.openMore();
		}else if(functionName.equals("closeMore")){
			mContext.closeMore();
		}
		else if (functionName.equals("openShare")) {
			try {
				
				String messageInfo = null;
				String imgPath = null;
				// A missing key leaves messageInfo or imgPath null. Malformed JSON is printed, and
				// the share is skipped.
				JSONObject jsonObj = new JSONObject(jsonContent);
				
				if(jsonObj.has("messageInfo"))
				{
					messageInfo = jsonObj.getString("messageInfo");
				}
				if(jsonObj.has("imgPath"))
				{
					imgPath = jsonObj.getString("imgPath");
				}
				mContext.openShare(messageInfo, imgPath);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (functionName.equals("openOnEvent")) {
			try {
				
				String event = null;
				String levelNumber = null;
				// A missing event or levelNumber is passed as null. A JSON parse failure skips the
				// call.
				JSONObject jsonObj = new JSONObject(jsonContent);
				
				if(jsonObj.has("event"))
				{
					event = jsonObj.getString("event");
				}
				if(jsonObj.has("levelNumber"))
				{
					levelNumber = jsonObj.getString("levelNumber");
				}
				mContext.openOnEvent(event, levelNumber);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (functionName.equals("startPay")) {
			// Pay and message requests pass the raw jsonContent through without parsing it.
			mContext.startPay(jsonContent);
		} else if(functionName.equals("showMessage")){
			mContext.showMessage(jsonContent);
		} else if (functionName.equals("getMacAdress")) {
			// Getter names return the activity's string directly as the function result.
			return mContext.getMacAddress();
		} else if (functionName.equals("getVersion")) {
			return mContext.getVersion();
		} else if (functionName.equals("getChannel")) {
			return mContext.getChannel();
		} else if (functionName.equals("getIMEI")) {
			return  mContext.getIMEI();
		} else if (functionName.equals("getPhoneModel")) {
			return mContext.getPhoneModel();
		} else if(functionName.equals("getGameId")){
			return "" + ContextConfigure.GAMEID;
		} else if(functionName.equals("getUmengState")){
			return mContext.getUmengMobclickAgent(jsonContent);
		} else if (functionName.equals("getApkSign")) {
			return mContext.getApkSign();
		} else if(functionName.equals("openUrl")){
			mContext.openUrl(jsonContent);
		} else if (functionName.equals("phone")) {
			mContext.phone(jsonContent);
		}
		else if(functionName.equals("exitGame")){
			mContext.exitGame();
		}
		else if (functionName.equals("getSwitchValue"))
		{
			// jsonContent names the switch. A matched switch that is on returns "1". A switch that
			// is off, or an unknown name, falls through to "0".
			if(jsonContent.equals("checkSDCard"))
			{
				if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
					return "1";
			}
			else if(jsonContent.equals("isNetwork"))
			{
				if(mContext.isNetwork())
				{
					return "1";
				}
			}
			else if(jsonContent.equals("isShowWaiLian"))
			{
				if (ContextConfigure.ISWAILIAN)
					return "1";
			}
			else if(jsonContent.equals("isShowActCode"))
			{
				if (ContextConfigure.ISACTCODE)
					return "1";
			}
			else if(jsonContent.equals("isShowAliPay"))
			{
				if (ContextConfigure.ISALIPAY)
					return "1";
			}
			else if(jsonContent.equals("getSystemLanguage")){
				//获取系统语言。返回值等于1：中文。等于0：非中文。
				if(Locale.getDefault().toString().equalsIgnoreCase("zh_CN")){
					// toString gives language_COUNTRY, so only zh_CN matches, in any case. For
					// example, zh_TW or plain zh returns "0".
					return "1";
				}
			}
			else if(jsonContent.equals("getUserType"))
			{
				// The carrier flags are checked in order, so if isYidong and isDianXin are both
				// true, the result is "yidong". If none is true, the result is "other".
				return (ContextConfigure.isYidong?"yidong":ContextConfigure.isDianXin?"dianxin":ContextConfigure.isLianTong?"liantong":"other");
			}
			else if(jsonContent.equals("isShowMore"))
			{
				if(ContextConfigure.ISMORE)
				{
					return "1";
				}
			}
			else if(jsonContent.equals("isMoreOpen"))
			{
				// The activity's value is passed through unchanged instead of being mapped to "1"
				// or "0".
				return mContext.isMoreOpen();
			}
			else if(jsonContent.equals("isOpenChallenge")){
				if (ContextConfigure.ISOPENCHALLENGE){
					return "1";
				}
			}
			return "0";
		}
		// Action names and unmatched names both return an empty string.
		return "";
	}
	
	public static String callCinterfaceFunc(final String functionName, final String param){
		
		// The native callback is queued on the UI thread, so this method returns before the
		// callback runs.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CcallbackPlatformFunc(functionName, param);
			}
		});
		
		return "";
	}

	/**
	 * Implemented natively through JNI; the native library must be loaded before the first queued
	 * callback runs.
	 */
	public native static void CcallbackPlatformFunc(String functionName, String params);

}
