package com.ixronix.ramadan.networkmodule.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL to a local file in the background. It reports whole-percent progress and a
 * success flag to the listener, and holds a partial wake lock while running.
 */
public class FileDownloader extends AsyncTask<Void, Integer, Void> {

    private Context mContext;
    private DownloadProgressListener downloadProgressListener;
    private PowerManager.WakeLock wakeLock;
    private String urlToDownload;
    private String pathToSave;
    private boolean isSuccessful;

    public FileDownloader(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A partial wake lock keeps the CPU running with the screen off so sleep doesn't stall the
     * download. It needs the WAKE_LOCK permission.
     */
    private PowerManager.WakeLock keepDeviceAlive() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BaseNetwork");
        wakeLock.acquire();
        return wakeLock;
    }

    /**
     * The null check covers a lock that was never acquired.
     */
    private void releaseDevice() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // setData must run before execute(). A null URL or path throws inside downloadFile and
        // gives false.
        isSuccessful = downloadFile(urlToDownload, pathToSave);
        return null;
    }

    /**
     * Returns false when there is no network or anything throws. Returns true only after the whole
     * stream is copied and both streams are closed. The finally block closes whichever stream is
     * still open when a read or write throws.
     */
    public boolean downloadFile(String downloadUrl, String desinationPath) {

        if (NetworkUtility.isNetworkAvailable(mContext)) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL url = new URL(downloadUrl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = urlConnection.getContentLength();

                // download the file
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                outputStream = new FileOutputStream(desinationPath);

                byte[] data = new byte[1024];
                long total = 0;
                int count;
                int progress = -1;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    outputStream.write(data, 0, count);

                    // Percentage is bytes so far over Content-Length, e.g. 51200 of 204800 gives
                    // 25. total is a long so total * 100 can't overflow int on large files. With
                    // no length (-1) or a zero length it stays at -1, so none is published.
                    int currentProgress = (fileLength > 0) ? (int) (total * 100 / fileLength) : -1;
                    // publishing the progress....
                    if (progress != currentProgress) {
                        publishProgress(currentProgress);
                        progress = currentProgress;
                    }
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        releaseDevice();
        if (downloadProgressListener != null)
            downloadProgressListener.onDownloadCompleted(isSuccessful);
    }

    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
        // After a cancel onPostExecute is not called, so the lock is released here.
        releaseDevice();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Acquired on the UI thread before doInBackground starts and released in onPostExecute,
        // or in onCancelled after a cancel.
        keepDeviceAlive();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (downloadProgressListener != null)
            downloadProgressListener.onProgress(progress[0]);
        Log.d("Downloading", "Progress: " + progress[0] + "%");
    }


    public void setData(String urlToDownload, String pathToSave) {
        this.urlToDownload = urlToDownload;
        this.pathToSave = pathToSave;
    }

    public void setDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public interface DownloadProgressListener {
        void onDownloadCompleted(boolean isCompleted);

        void onProgress(int percentage);
    }
}
