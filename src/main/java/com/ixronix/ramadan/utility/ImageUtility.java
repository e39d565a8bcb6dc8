package com.ixronix.ramadan.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the URL given to execute() in the background. On the main thread the
 * Bitmap (null when the download or decoding failed) goes to the LoadImage listener, then
 * completeLoading() runs for subclasses to end their progress display.
 */
public class ImageUtility extends AsyncTask<String, Void, Bitmap> {
    private LoadImage loadImage;

    public interface LoadImage {
        void loadImageBackground(Bitmap loadedImage);
    }

    public void setLoadImage(LoadImage loadImage) {
        this.loadImage = loadImage;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            InputStream inputStream = new URL(urls[0]).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            Log.d("debug", "ImageUtility Exception: " + e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (loadImage != null) {
            loadImage.loadImageBackground(bitmap);
        }
        completeLoading();
    }

    public void completeLoading() {
    }
}
