// Stand-in for Unity's player, which Unity itself ships to the game: only the member that
// AndroidHelper reads. Unity's player Activity sets it; here the example or a test does.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
