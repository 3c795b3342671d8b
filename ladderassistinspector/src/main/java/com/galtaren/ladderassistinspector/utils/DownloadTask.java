/*
 * Downloads one remote URL into a local file on an AsyncTask background thread. Use the
 * constructor that takes both URLs for a download. The one-argument constructor leaves both URLs
 * empty, so building the URL fails and the task only logs. doInBackground reads the whole body
 * into memory before it writes any of it, then passes the target path to setLocalUrl.
 */
package com.galtaren.ladderassistinspector.utils;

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

 Context context;
 String remoteurl = "";
 String localUrl = "";

 public DownloadTask(Context act) {

  context = act;
 }

    public DownloadTask(Context context, String remoteurl, String localUrl) {

        this.context = context;
        this.remoteurl = remoteurl;
        this.localUrl = localUrl;
    }

    @Override
 protected void onPreExecute() {

 }

 @Override
 protected Void doInBackground(Integer... url) {

  try {
   URL u = new URL(remoteurl);
   URLConnection conn = u.openConnection();
   // getContentLength gives -1 when the server sends no length, and that value selects the
   // read-to-end branch below.
   int contentLength = conn.getContentLength();
   Log.d("ANDRO_ASYNC", "Lenght of file: " + contentLength);

   DataInputStream stream = new DataInputStream(u.openStream());

   byte[] buffer;
   if (contentLength < 0) {
    // No Content-Length header (e.g. a chunked reply): read to the end of the stream.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] chunk = new byte[8192];
    for (int n; (n = stream.read(chunk)) != -1; ) bytes.write(chunk, 0, n);
    buffer = bytes.toByteArray();
   } else {
    buffer = new byte[contentLength];
    // readFully blocks until exactly contentLength bytes have arrived, and throws EOFException if
    // the stream ends first.
    stream.readFully(buffer);
   }
   stream.close();

   DataOutputStream fos = new DataOutputStream(new FileOutputStream(localUrl));
   fos.write(buffer);
   fos.flush();
   fos.close();
   setLocalUrl(localUrl);
  } catch (final Exception e) {
   Log.d("Exception==>", "Exception" + e.toString());
  }
  return null;
 }

    void setLocalUrl(String localUrl) {

    }

    @Override
 protected void onProgressUpdate(Integer... progress) {

 }

 @Override
 protected void onPostExecute(Void unused) {


 }

}
