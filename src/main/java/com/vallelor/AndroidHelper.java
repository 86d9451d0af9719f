/*
 * Static helpers that a Unity game calls through UnityPlayer.currentActivity. They read manifest
 * meta-data and app resources by name, show alerts and toasts, open the app's settings page and
 * start an email intent. Every resource getter resolves its id through getResourceIdentifier,
 * which uses the running app's package when none is given. Toasts go through a queue guarded by
 * ToastList: ShowToastQueue appends a message, and it starts ShowToastQueueProcess only if no
 * processing chain is running. Each pass shows one toast on the main thread and schedules the next
 * pass 2.5 seconds later, until the list is empty.
 */
package com.vallelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AndroidHelper {
    /**
     * The toast is queued rather than shown at once, so quick repeated calls still show one after
     * another; the empty string is the value Unity receives.
     */
    public static String makeToast(String msg)
    {
        ShowToastQueue(UnityPlayer.currentActivity, msg);
        return "";
    }

    //返回 AndroidManifest.xml 中 application 下的 meta-data
    public static String getMetaData(String name) {return getMetaData(UnityPlayer.currentActivity, name);}
    /**
     * Returns null if the package lookup fails or the application has no meta-data bundle;
     * Bundle.getString also returns null when the key is absent or is not a string.
     */
    static String getMetaData(Context context, String name)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData.getString(name);
            }
        }
        catch (PackageManager.NameNotFoundException nnfe)
        {
        }
        return null;
    }

    static void showAlert(final String title, final String message)
    {
        // The dialog is built inside runOnUiThread, so callers on any thread can use this method.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UnityPlayer.currentActivity);
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                // Because the dialog cannot be cancelled, only the Okay button closes it; its
                // listener adds nothing to the default dismissal.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {}
                });
                alertDialog.create().show();
            }
        });
    }

    //返回资源中的值
    public static String getResString(String name, String defType, String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, so a wrong name fails here rather than returning null.
        int resId = getResourceIdentifier(name, defType, packageName);
        return activity.getResources().getString(resId);
    }
    public static String getResString(String name)
    {
        // For example, getResString("lg_app_name") looks up the string type in the app's own
        // package.
        return getResString(name, "string", null);
    }

    public static String[] getResStringArray(String name, String defType, String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;
        int resId = getResourceIdentifier(name, defType, packageName);
        return activity.getResources().getStringArray(resId);
    }
    public static String[] getResStringArray(String name)
    {
        // String and int arrays share the "array" type, so this and getResIntArray differ only in
        // which Resources method reads the id.
        return getResStringArray(name, "array", null);
    }

    public static int getResInteger(String name, String defType, String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;
        int resId = getResourceIdentifier(name, defType, packageName);
        return activity.getResources().getInteger(resId);
    }
    public static int getResInteger(String name)
    {
        return getResInteger(name, "integer", null);
    }

    public static int[] getResIntArray(String name, String defType, String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;
        int resId = getResourceIdentifier(name, defType, packageName);
        return activity.getResources().getIntArray(resId);
    }
    public static int[] getResIntArray(String name)
    {
        return getResIntArray(name, "array", null);
    }

    public static float getResFloat(String name, String defType, String packageName, boolean resolveRefs)
    {
        Activity activity = UnityPlayer.currentActivity;
        Resources resource = activity.getResources();
        TypedValue typedValue = new TypedValue();
        // Passing resolveRefs as true makes getValue follow resource references to the final value
        // before the float is read.
        resource.getValue(getResourceIdentifier(name, defType, packageName), typedValue, resolveRefs);
        return typedValue.getFloat();
    }
    public static float getResFloat(String name)
    {
        return getResFloat(name, "dimen", null, true);
    }
    public static void getResXml(String name, String defType, String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;
        Resources resource = activity.getResources();
        // Parse and IO errors are caught with no further action, and the parser is closed in
        // finally on every path.
        XmlResourceParser parser = resource.getXml(getResourceIdentifier(name, defType, packageName));
        try {
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals("Node")) {
                    }
                }
                parser.next();    //DO NOT FORGET TO DO THIS!. Go to the next tag
            }
        } catch (XmlPullParserException e) {

        } catch (IOException e) {

        } finally {
            parser.close();
        }
    }

    static int getResourceIdentifier(String name, String defType, String packageName)
    {
        Activity activity = UnityPlayer.currentActivity;
        // A null or empty package name falls back to the current activity's package, which is why
        // each short overload passes null.
        if (packageName == null || packageName.isEmpty())
            packageName = activity.getPackageName();
        return activity.getResources().getIdentifier(name, defType, packageName);
    }

    /**
     * True while a processing chain is scheduled; it is read and written only while ToastList is
     * locked.
     */
    private static boolean ToastQueueisShowing;
    private static ArrayList<String> ToastList = new ArrayList<>();
    /**
     * Set from the first context that reaches ShowToastQueueProcess and then reused for every
     * later toast.
     */
    private static Context ToastQueueContext = null;

    /**
     * 弹Toast排队显示
     */
    public static void ShowToastQueue(Context context, String info) {
        // Appending and checking the flag under one lock means a message added while a chain is
        // running is picked up by that chain instead of starting a second one.
        synchronized (ToastList) {
            ToastList.add(info);
            if (!ToastQueueisShowing) {
                // Only the application context is passed on, so the queue never stores the calling
                // activity.
                ShowToastQueueProcess(context.getApplicationContext());
            }
        }
    }

    /**
     * 获取主线程Handler
     */
    private static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 显示队列中的下一条Toast，2.5秒后继续处理队列
     */
    public static void ShowToastQueueProcess(final Context context) {

        synchronized (ToastList) {
            if (ToastList != null && ToastList.size() > 0) {
                ToastQueueisShowing = true;
                if (ToastQueueContext == null) {
                    ToastQueueContext = context;
                }
                // Messages are taken from index 0, so they appear in the order they were added.
                final String info = ToastList.get(0);
                ToastList.remove(0);
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ToastQueueContext, info, Toast.LENGTH_SHORT).show();
                    }
                });

                // For three queued messages, the toasts show at 0, 2.5 and 5 seconds; the pass at
                // 7.5 seconds finds the list empty and clears the flag.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShowToastQueueProcess(context);
                    }
                }, 2500);
            } else {
                ToastQueueisShowing = false;
            }
        }
    }

    //打开设置
    public static String ShowAppSettings()
    {
        Activity activity = UnityPlayer.currentActivity;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
        return "";
    }

    //发送邮件
    public static String SendMail(String data)
    {
        String subject = "";
        String contents = "";
        try {
            // If the JSON is malformed or a key is missing, the fields not yet read keep "". For
            // example, with only "subject" present, the mail opens with that subject and an empty
            // body.
            JSONObject obj = new JSONObject(data);
            subject     = obj.getString("subject");
            contents    = obj.getString("contents");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent=new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, contents);
        // resolveActivity returns null when no app handles mailto, and then no activity is started
        // and nothing is shown.
        if (intent.resolveActivity(UnityPlayer.currentActivity.getPackageManager())!= null)
            UnityPlayer.currentActivity.startActivity(intent);

        return "";
    }

    /**
     * Returns null for every argument; nothing is read.
     */
    static String getPref(Context context, String name)
    {
        return null;
    }

    /**
     * Returns null and stores nothing, whatever the arguments.
     */
    static String setPref(Context context, String name, String value)
    {
        return null;
    }

}
