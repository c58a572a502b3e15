/*
 * Static helpers that report the device's country, language, currency, memory class and telephony
 * country, and that check for and start a companion app by package name. Every method reaches the
 * platform through UnityPlayer.currentActivity, so that activity must be set before any call. IsEU
 * uses GetNetworkCountryIso, then GetSimCountryIso, then GetCountry as fallbacks before matching a
 * fixed list of country codes. AppRun_Installer catches no error, so a caller can check
 * IsInstalled_Installer first.
 */
package com.renbelia.rebirth;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Currency;
import java.util.Locale;

public class CommonUtil
{
	/**
	 * 獲得國家(如TW)
	 */
	public static String GetCountry()
	{
		// Reads the locale of the current configuration, so it follows the device setting; the
		// result is an empty string when that locale has no region.
		return UnityPlayer.currentActivity.getApplicationContext().getResources().getConfiguration().locale.getCountry();
	}

	/**
	 * 獲得語言(如zh)
	 */
	public static String GetLanguage()
	{
		return UnityPlayer.currentActivity.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 獲得幣別符號(如NT$)
	 */
	public static String GetCurrencySymbol()
	{
		Locale locale = UnityPlayer.currentActivity.getApplicationContext().getResources().getConfiguration().locale;
		// Throws IllegalArgumentException when the locale's country is not a supported ISO 3166
		// code, such as an empty one; the symbol is rendered for that same locale.
		return Currency.getInstance(locale).getSymbol(locale);
	}

	/**
	 * 獲得幣別符號
	 * @param currencyCode	幣別Code(如TWD)
	 */
	public static String GetCurrencySymbol(String currencyCode)
	{
		// Throws IllegalArgumentException for a code that is not ISO 4217; the symbol is rendered
		// for the default display locale rather than the configuration locale.
		return Currency.getInstance(currencyCode).getSymbol();
	}

	/**
	 * 獲得幣別Code(如TWD)
	 */
	public static String GetCurrencyCode()
	{
		return Currency.getInstance(UnityPlayer.currentActivity.getApplicationContext().getResources().getConfiguration().locale).getCurrencyCode();
	}

	/**
	 * 取得是否為RAM較低的裝置
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean IsLowRamDevice()
	{
		ActivityManager am = (ActivityManager) UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// isLowRamDevice exists only from API 19, so older devices report false instead of
		// failing.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? am.isLowRamDevice() : false;
	}

	/**
	 * 取得國家ISo網路
	 */
	public static String GetNetworkCountryIso()
	{
		TelephonyManager manager = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony service this returns null, which IsEU treats the same as an empty
		// code.
		if (manager == null)
			return null;
		else
			return manager.getNetworkCountryIso();
	}

	/**
	 * 取得由sim卡取得所在國家ISO
	 */
	public static String GetSimCountryIso()
	{
		TelephonyManager manager = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager == null)
			return null;
		else
			return manager.getSimCountryIso();
	}

	/**
	 * 取得目前是否為EU地區
	 */
	public static boolean IsEU()
	{
		String[] EuCountries = { "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB" };
		// For example, an empty network code and a SIM code of "fr" give "FR" after upper-casing,
		// which is in the list, so the result is true.
		String countryCode = GetNetworkCountryIso();
		if (countryCode == null || countryCode.isEmpty())
		{
			countryCode = GetSimCountryIso();
			if (countryCode == null || countryCode.isEmpty())
				countryCode = GetCountry();
		}

		// Telephony ISO codes come back lowercase, so upper-casing (in the root locale, whatever the
		// device's) lets them match the list. An empty locale country matches nothing and gives false.
		countryCode = countryCode.toUpperCase(Locale.ROOT);
		for (int i = 0; i < EuCountries.length; i++)
		{
			if (countryCode.equals(EuCountries[i]))
				return true;
		}
		return false;
	}

	/**
	 * 檢查是否已安裝Installer app
	 */
	public static boolean IsInstalled_Installer(String packageName)
	{
		PackageInfo info = null;
		try
		{
			PackageManager pm = UnityPlayer.currentActivity.getApplicationContext().getPackageManager();
			// A package that is not installed throws NameNotFoundException, which the catch below
			// turns into false.
			info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Unity", "IsInstalled_Installer : " + e);
			return false;
		}

		if (info != null)
			return true;
		else
			return false;
	}

	/**
	 * 啟動Installer app
	 */
	public static void AppRun_Installer(String packageName)
	{
		Intent intent = new Intent();
		// Builds an explicit component, so "com.x" starts "com.x.InstallerActivity"; a missing
		// activity throws ActivityNotFoundException, which is not caught here and reaches the
		// caller.
		intent.setComponent(new ComponentName(packageName, packageName + ".InstallerActivity"));
		UnityPlayer.currentActivity.startActivity(intent);
	}
}
