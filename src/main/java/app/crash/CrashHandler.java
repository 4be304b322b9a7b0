/*
 * Installs a singleton as the process-wide uncaught-exception handler. On a crash it shows a
 * toast, records the app version and Build fields in deviceInfo, and writes them with the stack
 * trace to a timestamped log under the external documents CRASH folder. It then may schedule a
 * restart and ends the process. init must run first, since it stores the Context that every later
 * step uses and keeps the previous handler, which only receives null throwables.
 */
package app.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.util.ExternalStorageUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler INSTANCE = new CrashHandler();
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public String TAG = "CrashHandler: ";
    public Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Gives names like crash-yyyy-MM-dd-HH-mm-ss.log, so two crashes in the same second share a
     * name and the later write replaces the earlier file.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public final String crashDirName = "CRASH";
    public boolean restartOnCrash = false;

    public CrashHandler() {
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The else branch runs when handleException returns true, and also when it returns false
        // with no previous handler, so a null throwable can still end the process.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
            Log.e(TAG, "mDefaultHandler: ");
        } else {
            try {
                // Gives the toast thread started in handleException about two seconds to show
                // before the kill.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "uncaughtException: " + e.getMessage());
            }
            if (restartOnCrash) {
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                try {
                    // NEW_TASK is needed to start an Activity from a non-Activity Context;
                    // ONE_SHOT lets the PendingIntent fire once, and the RTC alarm is set 500 ms
                    // past the current wall-clock time.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT);
                    // 500毫秒后重启应用
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500,
                            restartIntent);
                } catch (Exception e) {
                    Log.e(TAG, "first class error:" + e);
                }
            }
            // Activities are finished before the kill; System.exit runs only if killProcess has
            // not already ended the process.
            GalvinorApplication.getInstance().finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Log.e("handleException", ex.toString());
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on its thread, and the crashing thread may be the main
                // thread whose loop cannot continue, so this thread prepares its own; loop() then
                // blocks it until the process dies.
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        // Must precede saving, since saveCrashInfoToFile only writes what deviceInfo already
        // holds.
        collectDeviceInfo(context);
        saveCrashInfoToFile(ex);
        return true;
    }

    private String saveCrashInfoToFile(Throwable ex) {
        Log.e("saveCrashInfo2File", ex.toString());
        StringBuffer sb = new StringBuffer();
        // HashMap order is unspecified, so the key=value lines appear in no fixed order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + ".log";
            // Writes only when external storage is mounted; mkdir creates the CRASH folder but no
            // missing parents.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = ExternalStorageUtils.getExternalDir(context, Environment.DIRECTORY_DOCUMENTS) + '/' + crashDirName + '/';
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occur while writing file...", e);
        }
        return null;
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Reads each field declared on Build by reflection with a null receiver, which suits
        // static fields; a field that throws, including one holding null, is logged and skipped so
        // the rest are still recorded.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }
}
