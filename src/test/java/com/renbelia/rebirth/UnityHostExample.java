/*
 * Prints each CommonUtil helper's result under Robolectric with no locale, telephony or package
 * values configured, so the output shows what the helpers report on a default device. The activity
 * has to be in UnityPlayer.currentActivity before the first helper call.
 */
package com.renbelia.rebirth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part under Robolectric: sets the game's activity, then calls each helper as the
 * game's C# scripts would and prints what comes back. Started with
 * {@code mvn -q test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		String installer = "com.renbelia.installer";

		System.out.println("Country: " + CommonUtil.GetCountry());
		System.out.println("Language: " + CommonUtil.GetLanguage());
		System.out.println("CurrencyCode: " + CommonUtil.GetCurrencyCode());
		System.out.println("CurrencySymbol: " + CommonUtil.GetCurrencySymbol());
		// JPY is passed explicitly, so this symbol does not depend on the device locale's
		// currency.
		System.out.println("CurrencySymbol(JPY): " + CommonUtil.GetCurrencySymbol("JPY"));
		System.out.println("IsLowRamDevice: " + CommonUtil.IsLowRamDevice());
		System.out.println("NetworkCountryIso: " + CommonUtil.GetNetworkCountryIso());
		System.out.println("SimCountryIso: " + CommonUtil.GetSimCountryIso());
		System.out.println("IsEU: " + CommonUtil.IsEU());
		// Nothing is installed in this test's package manager, so this prints the not-installed
		// answer.
		System.out.println("IsInstalled_Installer(" + installer + "): " + CommonUtil.IsInstalled_Installer(installer));
		CommonUtil.AppRun_Installer(installer);
		// The start is only recorded under Robolectric, so the intent that AppRun_Installer sent
		// is read back here to print its target.
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("AppRun_Installer started: " + started.getComponent().getPackageName() + "/" + started.getComponent().getClassName());
	}
}
