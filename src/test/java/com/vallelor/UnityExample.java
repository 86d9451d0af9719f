/*
 * Runs the helper's calls once in Robolectric and prints what each produced, standing in for the
 * game calling them from Unity. It sets up the same state the tests use: a current Activity,
 * manifest metadata and an installed mail handler. It then drives toasts, an alert, resource
 * reads, the app settings screen and a mail intent in turn. The main looper is advanced by hand to
 * show each toast.
 */
package com.vallelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example: plays Unity's part (its player Activity and the game's C# calls) under
 * Robolectric, calls each method once and prints what came of it. Not a test; run it with
 * mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Without this metadata, getMetaData("channel") would find no value to print.
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // Without an activity matching SENDTO and mailto, SendMail starts nothing and printStarted
        // has no intent to show.
        ComponentName mailApp = new ComponentName("com.example.mail", "Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);

        System.out.println("makeToast: \"" + AndroidHelper.makeToast("Hello") + "\"");
        // Two toasts in a row are read at 0 s and at 2.5 s, the spacing AndroidHelperTest checks
        // for queued toasts.
        AndroidHelper.makeToast("World");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast at 0 s: " + ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        System.out.println("toast at 2.5 s: " + ShadowToast.getTextOfLatestToast());
        // Lets the second toast's time run out before the dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        System.out.println("getMetaData(channel): " + AndroidHelper.getMetaData("channel"));
        AndroidHelper.showAlert("Notice", "Saved");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("alert: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()
                + " / " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        System.out.println("getResString(lg_app_name): \"" + AndroidHelper.getResString("lg_app_name") + "\"");
        System.out.println("getResInteger(lg_age_tips_type): " + AndroidHelper.getResInteger("lg_age_tips_type"));
        AndroidHelper.getResXml("net_config", "xml", null);
        System.out.println("getResXml(net_config): read");
        AndroidHelper.ShowAppSettings();
        printStarted(activity);
        AndroidHelper.SendMail("{\"subject\":\"Bug\",\"contents\":\"It crashed\"}");
        printStarted(activity);
    }

    /**
     * Prints the action, data and extras of the next started intent. getNextStartedActivity
     * removes that intent from the shadow's record, so each call reports the next launch in turn.
     */
    private static void printStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + intent.getAction() + " " + intent.getData() + " " + intent.getExtras());
    }
}
