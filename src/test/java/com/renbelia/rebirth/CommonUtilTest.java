/*
 * Robolectric tests that check CommonUtil's static helpers against device state faked through
 * shadows: locale qualifiers, the ActivityManager low-RAM flag, TelephonyManager country codes,
 * package manager entries and started intents. setUp builds a resumed activity and puts it in
 * UnityPlayer.currentActivity, where the helpers find their context, and tearDown clears it so it
 * does not carry into the next test. Each test sets the shadow state first and then calls the
 * helper, so the helper's answer reflects what was just set.
 */
package com.renbelia.rebirth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest
{
	private Activity activity;

	@Before
	public void setUp()
	{
		// setup() takes the activity through create, start and resume, so it works as a live
		// Context for system services and for starting activities.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	@After
	public void tearDown()
	{
		UnityPlayer.currentActivity = null;
	}

	private ShadowTelephonyManager telephony()
	{
		// Country codes set on this shadow are what the telephony-based helpers are expected to
		// return.
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void countryAndLanguageComeFromTheDeviceLocale()
	{
		assertEquals("DE", CommonUtil.GetCountry());
		assertEquals("de", CommonUtil.GetLanguage());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void currencyOfTheDeviceLocaleAndOfAGivenCode()
	{
		assertEquals("TWD", CommonUtil.GetCurrencyCode());
		// The currency follows the locale (zh-TW gives TWD), but the expected symbol is "$", not
		// the code.
		assertEquals("$", CommonUtil.GetCurrencySymbol());
		assertEquals("€", CommonUtil.GetCurrencySymbol("EUR"));
	}

	@Test
	public void lowRamFollowsTheActivityManager()
	{
		ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		// The flag is flipped both ways within one test, so a helper that kept its first answer
		// would fail the second assertion.
		shadowOf(am).setIsLowRamDevice(true);
		assertTrue(CommonUtil.IsLowRamDevice());
		shadowOf(am).setIsLowRamDevice(false);
		assertFalse(CommonUtil.IsLowRamDevice());
	}

	@Test
	public void networkAndSimCountryIsoComeFromTheTelephonyManager()
	{
		telephony().setNetworkCountryIso("jp");
		telephony().setSimCountryIso("kr");
		assertEquals("jp", CommonUtil.GetNetworkCountryIso());
		assertEquals("kr", CommonUtil.GetSimCountryIso());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void euCheckTakesNetworkThenSimThenLocaleCountry()
	{
		// network ISO in the list, lowercase as telephony gives it, wins over a SIM outside it
		telephony().setNetworkCountryIso("de");
		telephony().setSimCountryIso("us");
		assertTrue(CommonUtil.IsEU());
		// a network country outside the list is not EU, whatever the SIM says
		telephony().setNetworkCountryIso("us");
		telephony().setSimCountryIso("de");
		assertFalse(CommonUtil.IsEU());
		// network empty: the SIM country is used before the locale's FR
		telephony().setNetworkCountryIso("");
		telephony().setSimCountryIso("us");
		assertFalse(CommonUtil.IsEU());
		// both empty: the locale country FR
		telephony().setSimCountryIso("");
		assertTrue(CommonUtil.IsEU());
		// a Turkish default locale must not turn "it" into a dotted capital I
		Locale saved = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try
		{
			telephony().setNetworkCountryIso("it");
			assertTrue(CommonUtil.IsEU());
		}
		finally
		{
			// Restoring in finally keeps a failed assertion from leaving tr-TR as the default
			// locale for later tests in the same JVM.
			Locale.setDefault(saved);
		}
	}

	@Test
	public void installerCheckTellsInstalledFromMissing()
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.renbelia.installer";
		// Only the first name is registered with the shadow package manager, so the second is the
		// not-installed case.
		shadowOf(activity.getApplicationContext().getPackageManager()).installPackage(info);
		assertTrue(CommonUtil.IsInstalled_Installer("com.renbelia.installer"));
		assertFalse(CommonUtil.IsInstalled_Installer("com.renbelia.missing"));
	}

	@Test
	public void installerLaunchStartsItsInstallerActivity()
	{
		CommonUtil.AppRun_Installer("com.renbelia.installer");
		// Robolectric records the start request rather than performing it, so the test reads the
		// intent back and expects the package name plus ".InstallerActivity", e.g.
		// com.renbelia.installer.InstallerActivity.
		ComponentName component = shadowOf(activity).getNextStartedActivity().getComponent();
		assertEquals("com.renbelia.installer", component.getPackageName());
		assertEquals("com.renbelia.installer.InstallerActivity", component.getClassName());
	}
}
