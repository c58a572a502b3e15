// Stand-in for Unity's player class: Unity is the engine that hosts this plug-in and is not rebuilt
// here. It holds only the member the plug-in reads; the game's Unity build brings the real class.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	/** The game's activity, set by the host before any plug-in call. */
	public static Activity currentActivity;
}
