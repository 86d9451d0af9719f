/*
 * Checks AndroidHelper's Unity-facing calls under Robolectric against a real Activity, using
 * shadows to watch toasts, dialogs, started intents and resources instead of a device. Each test
 * starts from a fresh Activity placed in UnityPlayer.currentActivity, which is where the helper
 * finds its context. The main looper is advanced by hand, so posted or delayed work runs only when
 * a test idles it. That makes the timing of queued toasts exact to the millisecond.
 */
package com.vallelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.dl.gudong.android.resources.R;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest {
    private Activity activity;

    /**
     * Runs before every test, so each one sees its own Activity with an empty record of toasts and
     * started intents.
     */
    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must be set before any helper call, because the helper reads its Activity from this
        // static field rather than taking it as an argument.
        UnityPlayer.currentActivity = activity;
    }

    /**
     * Toasts are spaced 2500 ms apart: the first shows at once, the second not at 2499 ms but at
     * exactly 2500 ms. makeToast itself returns an empty string.
     */
    @Test
    public void toastsAreShownInTurn() {
        assertEquals("", AndroidHelper.makeToast("first"));
        AndroidHelper.ShowToastQueue(activity, "second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertEquals(1, ShadowToast.shownToastCount());
        // The single extra millisecond reaches the 2500 ms mark and releases the queued "second".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void metaDataIsReadByName() {
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        // Writes the metadata into the package info the shadow package manager hands back, so it
        // is read as the app's manifest meta-data.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store", AndroidHelper.getMetaData("channel"));
        // A key absent from the bundle yields null rather than an empty string.
        assertNull(AndroidHelper.getMetaData("missing"));
    }

    /**
     * A cancelable dialog could be dismissed by back or an outside tap, so the test requires that
     * the dialog is not cancelable and has a positive "Okay" button.
     */
    @Test
    public void alertClosesOnlyByItsButton() {
        AndroidHelper.showAlert("Title", "Message");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
        assertEquals("Okay", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void appSettingsOpenForThisPackage() {
        // Returns an empty string and starts the system app-details screen, with a URI made of
        // "package:" plus this app's package name.
        assertEquals("", AndroidHelper.ShowAppSettings());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void mailOpensOnlyWithAMailApp() {
        AndroidHelper.SendMail("{\"subject\":\"Hi\",\"contents\":\"Body\"}");
        // With no app that handles the intent, nothing is started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registers an activity whose filter matches ACTION_SENDTO with the mailto scheme and the
        // default category, so that resolving a mail intent finds it.
        ComponentName mailApp = new ComponentName("com.example.mail", "Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);

        AndroidHelper.SendMail("{\"subject\":\"Hi\",\"contents\":\"Body\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));

        // JSON without "contents" still sends, with an empty body rather than a missing extra.
        AndroidHelper.SendMail("{\"subject\":\"Hi\"}");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void configIdsNameTheirResources() throws Exception {
        Resources resources = activity.getResources();
        // Walks every nested class of R (such as R.string) and each of its static int fields. Each
        // id must resolve to a resource whose type equals the class name and whose entry name
        // equals the field name.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void resourcesAreReadByName() {
        assertEquals("", AndroidHelper.getResString("lg_app_id"));
        assertEquals(0, AndroidHelper.getResInteger("lg_age_tips_type"));
        // The three-argument form takes a name, a resource type and a package. An empty package
        // gives the same result as the one-argument form.
        assertEquals(0, AndroidHelper.getResInteger("lg_account_login_mode", "integer", ""));
        // The "android" package reads the platform's own resources, so the name is looked up in a
        // package other than the app's.
        assertTrue(AndroidHelper.getResStringArray("phoneTypes", "array", "android").length > 0);
        // Compared within 0.001 because the value is a float.
        assertEquals(0.26f, AndroidHelper.getResFloat("disabled_alpha_material_light", "dimen", "android", true), 0.001f);
        // Passes when parsing the XML throws nothing; the parser it returns is not checked.
        AndroidHelper.getResXml("net_config", "xml", null);
    }

    /**
     * An unknown name throws Resources.NotFoundException instead of returning a default.
     */
    @Test(expected = Resources.NotFoundException.class)
    public void unknownNameIsNotFound() {
        AndroidHelper.getResString("no_such_name", "string", null);
    }
}
