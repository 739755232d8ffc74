/*
 * Runs queued file downloads one after another on the IntentService worker thread, resuming a
 * partial file with an HTTP Range request. onHandleIntent starts the row named by the idfile extra
 * or, without one, a row the database picks; each start runs redyforDownload, then initDownload,
 * then downloadFile. A complete download ends in onDownloadComplete, which starts the next queued
 * row until none remain. Progress goes out as local broadcasts and on one notification with id 0,
 * and a row's status goes to 3 at start, 2 when done, and from 3 back to 0 on destroy.
 */
package fenix.team.aln.dehkade.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import fenix.team.aln.dehkade.Act_ListDownload;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.RetrofitInterface;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_DlResum;
import fenix.team.aln.dehkade.ser.Obj_File;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DlResumService extends IntentService {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private DbAdapter dbInst;
    private Call<ResponseBody> requestAln;

    /**
     * totalFileSize is the full size in whole megabytes, truncated; totalBytes is the size in
     * bytes, including any part already on disk when resuming.
     */
    private int totalFileSize;
    long totalBytes;

    private Obj_File ser_item_get_download;

    private String namefileParam;
    private String classtrainParam;
    private int id_dlParam;

    ClsSharedPreference sharedPreference;
    /**
     * Only reaching the expected byte count clears this; onDownloadComplete reads it to tell a
     * full download from a stream that ended early.
     */
    private Boolean status_download_keep = true;

    private final int CANCELL_FULL_END_DOWNLOAD = -1;
    private final int CANCELL_STOP = 1;
    private final int CANCELL_STOP_INTERNET = 2;
    private int cancell_status = 0;
    /**
     * Serves both as the channel id and, from Android O, as the channel's visible name.
     */
    String notificationChannelId="دانلود دهکده";


    public DlResumService() {
        super("Download Service");

    }

    /**
     * The placeholder broadcast and new notification builder come first because the steps below
     * set text on that builder; the row is marked 3 before the blocking transfer, so a destroy
     * meanwhile resets it to 0.
     */
    private void doDownload(int id_dl) {

        redyforDownload();
        dbInst.open();
        ser_item_get_download = dbInst.SELECT_ITEM_DOWNLOAD(id_dl);
        status_download_keep = true;

        namefileParam = ser_item_get_download.getName();
        classtrainParam = ser_item_get_download.getName_train();
        id_dlParam = ser_item_get_download.getId();

        dbInst.UPDATE_STATUS_DOWNLOAD_BY_ID(id_dlParam, 3);
        dbInst.close();

        notificationBuilder.setContentTitle("دانلود فایل " + namefileParam);
        notificationBuilder.setContentText(classtrainParam);
        notificationManager.notify(0, notificationBuilder.build());


        initDownload(ser_item_get_download.getToken());


    }

    private void doDownloadRandom() {

        dbInst.open();
        if (dbInst.COUNT_ITEM_DOWNLOAD()) {

            redyforDownload();
            ser_item_get_download = dbInst.SELECT_ITEM_DOWNLOAD_RANDOM();
            status_download_keep = true;

            namefileParam = ser_item_get_download.getName();
            classtrainParam = ser_item_get_download.getName_train();
            id_dlParam = ser_item_get_download.getId();

            dbInst.UPDATE_STATUS_DOWNLOAD_BY_ID(id_dlParam, 3);

            notificationBuilder.setContentTitle("دانلود فایل " + namefileParam);
            notificationBuilder.setContentText(classtrainParam);
            notificationManager.notify(0, notificationBuilder.build());

            initDownload(ser_item_get_download.getToken());


        } else {

            // With nothing left, cancel type -1 is set and onDestroy is called directly, which
            // resets rows still at 3, broadcasts that type and clears the notification.
            cancell_status = CANCELL_FULL_END_DOWNLOAD;
            onDestroy();

        }

        dbInst.close();

    }

    private void downloadFile(ResponseBody body, String token) throws IOException {

        int count;
        byte data[] = new byte[4096];
        long total = 0;
        OutputStream output = null;

        if (body != null) {

            totalBytes = body.contentLength();

            InputStream input = new BufferedInputStream(body.byteStream(), 8192);

            File outputFile = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(token));

            // A ranged reply's contentLength covers only the missing tail, so the bytes on disk
            // are added to both counters: 3 MB on disk plus a 7 MB reply gives totalBytes of 10 MB
            // and a first progress near 30.
            if (outputFile.exists()) {
                output = new FileOutputStream(outputFile, true);
                total = outputFile.length();
                totalBytes += outputFile.length();
            } else {
                output = new FileOutputStream(outputFile);
            }

            long startTime = System.currentTimeMillis();
            int timeCount = 1;

            while ((count = input.read(data)) != -1 && status_download_keep) {

                total += count;

                // The total is truncated by the int cast while current is rounded, so 5,767,168
                // bytes (5.5 MB) shows as 6 and a 10.9 MB total as 10.
                totalFileSize = (int) (totalBytes / Math.pow(1024, 2));

                double current = Math.round(total / Math.pow(1024, 2));

                // Multiplying before dividing, in long arithmetic, keeps the percentage whole:
                // 3,145,728 of 10,485,760 bytes gives 30.
                int progress = (int) ((total * 100) / totalBytes);

                long currentTime = System.currentTimeMillis() - startTime;

                Par_DlResum par_dl = new Par_DlResum();
                par_dl.setTotalFileSize(totalFileSize);
                par_dl.setNamefile(namefileParam);
                par_dl.setTrainclass(classtrainParam);
                par_dl.setIdfile(id_dlParam);

                // An update fires once elapsed time passes the next whole second; timeCount rises
                // by one per update, so after a stall of several seconds consecutive chunks each
                // fire until it catches up.
                if (currentTime > 1000 * timeCount) {

                    par_dl.setCurrentFileSize((int) current);
                    par_dl.setProgress(progress);
                    sendNotification(par_dl);

                    timeCount++;

                }

                output.write(data, 0, count);

                // Reaching exactly totalBytes is the only success signal; a stream that ends short
                // leaves the flag set and onDownloadComplete treats it as stopped.
                if (total == totalBytes) {

                    status_download_keep = false;

                }


            }


            // onDownloadComplete runs before flush and close, and on success it starts the next
            // download, so these streams close only after that chain returns.
            onDownloadComplete();
            output.flush();


            output.close();
            input.close();
        } else {

            // Without a body nothing is written and onDownloadComplete is not reached, so the row
            // stays at 3 until onDestroy resets it.
            Toast.makeText(DlResumService.this, "مشکل در دریافت فایل", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Builds a Retrofit client on the stored base URL, runs the call synchronously on the worker
     * thread and passes the body to downloadFile, which writes to this same path.
     */
    private void initDownload(String token) {

        Retrofit retrofit;
        RetrofitInterface retrofitInterface;


        File downloadedFile = new File(Global.GET_DIRECTORY_FILE + "/" + Global.namefileEncrtput(token));

        if (downloadedFile.exists()) {

            long downloadedLength = downloadedFile.length();

            OkHttpClient.Builder mHttpClient = new OkHttpClient.Builder();

            // Resume the partial file from where it stopped
            mHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request originalRequest = chain.request();

                    // Range asks for bytes from the current file length on, for example
                    // bytes=3145728- for a 3 MB partial; identity encoding asks for no
                    // compression, so contentLength and the received bytes match what gets
                    // appended.
                    Request.Builder builder = originalRequest.newBuilder().header("Accept-Encoding", "identity").header("Range", "bytes=" + downloadedLength + "-");
                    Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();
                    return chain.proceed(newRequest);
                }
            });

            OkHttpClient mOkHttpClient = mHttpClient.connectTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            retrofit = new Retrofit.Builder().baseUrl(sharedPreference.get_base_url_site()).client(mOkHttpClient).build();
            retrofitInterface = retrofit.create(RetrofitInterface.class);


        } else {


            retrofit = new Retrofit.Builder()
                    .baseUrl(sharedPreference.get_base_url_site())
                    .build();

            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }

        requestAln = retrofitInterface.downloadFile(token);

        ResponseBody response = null;
        try {
            retrofit2.Response<ResponseBody> answer = requestAln.execute();
            response = answer.body();
            // A 200 to the ranged request carries the whole file, so the partial file starts over.
            if (answer.code() == 200) {
                downloadedFile.delete();
            }

            downloadFile(response, token);

        } catch (IOException e) {
            // Any I/O failure, including one while writing the file, broadcasts cancel type 1 and
            // leaves the row at 3 for onDestroy to reset.
            sendIntentCancell(CANCELL_STOP);
            e.printStackTrace();
            e.printStackTrace();
        }


    }

    /**
     * On success it broadcasts 100, marks the row 2, swaps the progress bar for the finished text,
     * then calls doDownloadRandom, so each completed file starts the next one.
     */
    private void onDownloadComplete() {

        if (!status_download_keep) {

            Par_DlResum par_dl = new Par_DlResum();
            par_dl.setProgress(100);
            sendIntent(par_dl);

            dbInst.open();
            dbInst.UPDATE_STATUS_DOWNLOAD_BY_ID(id_dlParam, 2);
            dbInst.close();

            notificationManager.cancel(0);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("تکمیل دانلود فایل");
            notificationManager.notify(0, notificationBuilder.build());


            doDownloadRandom();

        } else {

            //Service stopped, without the file being fully downloaded
            cancell_status = CANCELL_STOP;
            onDestroy();

        }
    }

    /**
     * Broadcasts a zeroed placeholder so listeners show a waiting state, then creates the builder
     * that every later notification update reuses.
     */
    private void redyforDownload() {

        Par_DlResum par_dl = new Par_DlResum();
        par_dl.setTrainclass("لطفا صبر کنید");
        par_dl.setNamefile("در حال آماده سازی ...");
        par_dl.setProgress(0);
        par_dl.setTotalFileSize(0);
        par_dl.setCurrentFileSize(0);
        sendIntent(par_dl);

        Intent notificationIntent = new Intent(this, Act_ListDownload.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        notificationBuilder = new NotificationCompat.Builder(this,notificationChannelId)
                .setSmallIcon(R.drawable.ic_download_notifi)
                .setContentTitle("دانلود فایل")
                .setContentText("در حال آماده سازی")
                .setContentIntent(pendingIntent)
                .setProgress(100, 0, true)
                .setChannelId(notificationChannelId)
                .setAutoCancel(true);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Goes out as an in-process local broadcast with action message_progress and the object under
     * the download key.
     */
    private void sendIntent(Par_DlResum par_dl) {

        Intent intent = new Intent("message_progress");
        intent.putExtra("download", par_dl);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    private void sendIntentCancell(int cancelType) {

        Intent intent = new Intent("destroy_download");
        intent.putExtra("canceltype", cancelType);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    private void sendNotification(Par_DlResum par_dl) {

        sendIntent(par_dl);

        notificationBuilder.setProgress(100, par_dl.getProgress(), false);
        notificationBuilder.setContentText(
                String.format("دانلود (%d/%d) مگابایت", par_dl.getCurrentFileSize(), par_dl.getTotalFileSize()));
        notificationManager.notify(0, notificationBuilder.build());

    }

    /**
     * Broadcasts the current cancel type, which is still 0 if no path set one, removes the
     * notification and cancels any call still in flight.
     */
    public void cancellDownload() {

        sendIntentCancell(cancell_status);
        notificationManager.cancel(0);
        if (requestAln != null) {
            requestAln.cancel();
        }
    }

    /**
     * Besides the framework's call after onHandleIntent returns, the code calls this directly, so
     * these steps can run more than once for one intent.
     */
    @Override
    public void onDestroy() {

        dbInst.open();
        dbInst.UPDATE_STATUS_DOWNLOAD_BY_STATUS(3, 0);
        dbInst.close();
        cancellDownload();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; low importance with no sound or vibration keeps the
        // frequent updates quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel
            CharSequence name = notificationChannelId;
            NotificationChannel mChannel = new NotificationChannel(notificationChannelId, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);

            // Register the channel with the system.
            notificationManager.createNotificationChannel(mChannel);

        }


        dbInst = new DbAdapter(getApplicationContext());
        sharedPreference = new ClsSharedPreference(DlResumService.this);
        // An idfile of 0 or a missing extra both fall through to the database's own pick.
        id_dlParam = intent.getIntExtra("idfile", 0);


        if (id_dlParam != 0) {
            doDownload(id_dlParam);
        } else {
            doDownloadRandom();
        }


    }

    /**
     * This only clears the notification; the transfer and its later notify calls go on, so the
     * notification can reappear.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        notificationManager.cancel(0);

    }


}
