/*
 * Replaces the default uncaught-exception handler with a singleton. For an exception with a
 * message, it logs the error, shows a toast, writes a crash report with stack traces and device
 * details into LogWriter.logDir, and then kills the process after a pause. Stored .cr reports are
 * uploaded one at a time: uploadPendingReports sends the first, and each event-1 reply in
 * onMessage deletes the file just sent and sends the next. currentFile, crashFiles and crashIndex
 * carry this chain between calls, and a new run starts it again from index 0.
 */
package com.meta.chat.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.DeviceInfo;
import com.meta.chat.util.AppInfoUtil;
import com.meta.chat.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class CrashHandler implements MessageListener, Thread.UncaughtExceptionHandler {
    private Properties settings = new Properties();
    /**
     * The handler that was in place before init; it receives the exceptions this class declines.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance;
    // 程序的Context对象
    Context context;

    private CrashHandler() {
    }

    /**
     * Creates the single instance the first time it is called.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

	/**
	 * Must run before any crash: it stores the context used for reports and toasts, and saves the
	 * previous default handler before installing this one.
	 */
	public void init(Context ctx) {
        context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A handled exception, or any exception when there was no previous handler, ends the
        // process; during the five-second sleep the toast thread can show its message. An
        // exception with no message goes to the previous handler instead.
        if (handleException(ex) || defaultHandler == null) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Logger.debug("CrashHandler", "Error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            defaultHandler.uncaughtException(thread, ex);
        }

    }

    private boolean handleException(Throwable ex) {
        // Returns true for null, which still ends the process, and for an exception with a
        // message. It returns false only when the message is null, and then no report is written.
        boolean handled = true;
        if (ex == null) {
            Log.w("CrashHandler", "handleException --- ex==null");
            handled = true;
        } else {
            final String msg = ex.getLocalizedMessage();
            if (msg == null) {
                handled = false;
            } else {
                Logger.error("CrashHandler", ex);
                new CrashToastThread(this, msg).start();
                saveCrashReport(ex);
                uploadPendingReports(context);
            }

        }
        return handled;
    }

    /**
     * Public way to send stored reports again, using the context from init.
     */
    public void uploadCrashLogs() {
        uploadPendingReports(context);
    }

    /**
     * File.list returns null when the directory is missing, and then nothing is uploaded.
     * Otherwise the index goes back to 0 and only the first file is sent here.
     */
    private void uploadPendingReports(Context ctx) {
        crashFiles = listCrashFiles();
        crashIndex = 0;
        if (crashFiles != null && crashFiles.length > 0) {
            currentFile = new File(LogWriter.logDir, crashFiles[crashIndex]);
            uploadReport(currentFile, 30);
        }
    }

    /**
     * The report goes out as an input stream in a "track" request, with the file name and 30 as
     * "type". This handler is the listener, so the reply arrives in onMessage. If the file is
     * missing, nothing is sent and the chain ends.
     */
    private void uploadReport(File report, int timeout) {
        try {
            if (report != null && report.exists()) {
                FileInputStream is = new FileInputStream(report);
                ResultHandler rh = new ResultHandler(context, this, "track");
                rh.putExtra("filename", report.getName());
                rh.putExtra("type", timeout);
                rh.setInputStream(is);
                BridgeHandler.getInstance().dispatch(rh);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(int event, Object data, String url) {
        // Only event 1 deletes the file just sent and moves on. Any other event leaves the file
        // for a later run and sends nothing more.
        if (event == 1) {
            currentFile.delete();
            crashIndex++;
            // The chain stops after the last name, or at a null entry.
            if (crashIndex < crashFiles.length && crashFiles[crashIndex] != null) {
                currentFile = new File(LogWriter.logDir, crashFiles[crashIndex]);
                uploadReport(currentFile, 30);
            }
        }
    }

    private File currentFile = null;
    String[] crashFiles = null;
    int crashIndex = 0;

    private String[] listCrashFiles() {
        File dir = new File(LogWriter.logDir);
        return dir.list(new CrashReportFilter(CrashHandler.this));
    }

    /**
     * Builds the report from the localized message, the trace of ex and then of each cause in
     * turn, and the device block. Returns the file name, or null if naming or writing the file
     * throws.
     */
    private String saveCrashReport(Throwable ex) {
        String fileName = null;
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        String stacktrace = w.toString();
        pw.close();
        String reportBuilder = "EXEPTION:" + ex.getLocalizedMessage() + "\r\nSTACK_TRACE" + stacktrace + buildDeviceInfo(context);
        try {
            Time tt = new Time("GMT+8");
            tt.setToNow();
            // Packs the time into numbers: year*10000 + (zero-based month + 1)*100 + day gives
            // yyyymmdd, and hour*10000 + minute*100 + second gives the time with no leading zero.
            // For example, 09:05:07 becomes 90507, so the name ends in -90507.cr.
            int date = (tt.year * 10000) + ((tt.month + 1) * 100) + tt.monthDay;
            int time = (tt.hour * 10000) + (tt.minute * 100);
            fileName = "crash-" + date + "-" + (time + tt.second) + ".cr";
            writeLogFile(fileName, reportBuilder);
        } catch (Exception e) {
            Logger.debug("CrashHandler", "an error occured while writing report file...", e);
            fileName = null;
        }
        return fileName;
    }

    /**
     * Creates the directory and the file if they are missing, then overwrites the file with the
     * content in the platform default charset.
     */
    private void writeLogFile(String fileName, String content) {

        File dir = new File(LogWriter.logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File logFile = new File(dir, fileName);

        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                Logger.warn("TAG", "saveLogToFile (!logFile.exists())catch e=" + e);
            }

        }

        OutputStream fos = null;

        try {
            fos = new FileOutputStream(logFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always adds the current time, app version, IMEI, model, OS release and channel meta-data
     * entry. The IMSI is added only when it is non-empty, and the cell id and area code only when
     * they are not -1.
     */
    private String buildDeviceInfo(Context ctx) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        DeviceInfo device = new DeviceInfo(ctx);
        String reportBuilder = "\r\nDEVICEINFO:";
        reportBuilder += "Date:" + formatter.format(new Date()) + "\n";
        reportBuilder += "Version:" + AppInfoUtil.getVersionName(ctx) + "\n";
        String imsi = device.getSubscriberKey();
        if (!TextUtils.isEmpty(imsi)) {
            reportBuilder += "IMSI:" + imsi + "\n";
        }
        reportBuilder += "IMEI:" + device.getDeviceKey() + "\n";
        int cid = device.getCellCid();
        if (cid != -1) {
            reportBuilder += "Cid:" + cid + "\n";
        }
        int lac = device.getCellLac();
        if (lac != -1) {
            reportBuilder += "Lac:" + lac + "\n";
        }
        reportBuilder += "PhoneModle:" + device.getModel() + "\n";
        reportBuilder += "SystemVer:" + Build.VERSION.RELEASE + "\n";
        reportBuilder += "Channel:" + MsApplication.getInstance().getMetaData("UMENG_CHANNEL") + "\n";
        return reportBuilder;
    }
};
