/*
 * Downloads a remote URL on an AsyncTask background thread and writes its bytes to the local file
 * path given to the constructor. Any failure is only logged, and nothing is reported back to the
 * caller. The integer parameters passed to execute are ignored. With the context-only constructor
 * both URLs stay empty, so new URL("") throws and the download ends with a logged exception.
 */
package com.galtaren.claimmate.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<Integer, Integer, Void> {
    String remoteurl ="" ;
    String localUrl = "";
    Context context;
    public DownloadTask(Context context) {
        this.context = context;
    }

    public DownloadTask(Context context,String url,String localUrl) {
        this.context = context;
        this.remoteurl=url;
        this.localUrl = localUrl;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Integer... integers) {
        try {
            URL u = new URL(remoteurl);
            URLConnection conn = u.openConnection();
            // The length is read from a separate connection and only logged; the copy below does
            // not rely on it.
            int contentLength = conn.getContentLength();

            Log.d("ANDRO_ASYNC","Lenght of file: " + contentLength);

            DataInputStream stream = new DataInputStream(u.openStream());

            // The length is -1 when the server sends none (chunked), so the stream is read to its end.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The body is read 8192 bytes at a time until read returns -1 and is held entirely in
            // memory, so the local file is opened and written only after the whole download has
            // succeeded.
            byte[] chunk = new byte[8192];
            int n;
            while ((n = stream.read(chunk)) != -1)
                bytes.write(chunk, 0, n);
            byte[] buffer = bytes.toByteArray();
            stream.close();

            DataOutputStream fos = new DataOutputStream(new FileOutputStream(localUrl));
            fos.write(buffer);
            fos.flush();
            fos.close();
            setLocalUrl(localUrl);
        } catch (Exception e) {
            Log.d("Exception==>","Exception"+e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    void setLocalUrl(String localUrl){

    }
}
