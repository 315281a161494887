/*
 * Fetches a URL over HTTP GET and returns its body either as one string or as a decoded Bitmap.
 * Both methods open an HttpURLConnection with 13-second connect and read timeouts and disconnect
 * in a finally block. They catch every exception by printing its stack trace and returning null.
 */
package additional;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlLoaderY {


    public UrlLoaderY() {

    }

    /**
     * Загружает json из инета
     */
    public String fLoadJSONString(String pAdUrl) {
        // Stays null unless the whole body was read, so the caller gets null on a bad URL, a
        // timeout, an HTTP error status or a read failure.
        String Result = null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(pAdUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(13000); /* milliseconds */
            conn.setReadTimeout(13000); /* milliseconds */
            conn.setRequestMethod("GET");
            conn.connect();

            InputStream stream = conn.getInputStream();

            StringBuffer buffer = new StringBuffer();

            reader = new BufferedReader(new InputStreamReader(stream));

            String line = null;
            // readLine strips line terminators and the lines are appended with no separator, so
            // "a\nb" comes back as "ab"; this is harmless for JSON whose line breaks lie only
            // between tokens.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            Result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // The reader is closed in its own try so that an IOException on close is only logged
            // and does not discard the result already stored.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Result;
    }


    public Bitmap fLoadBitmap(String pAdUrl) {
        Bitmap Result = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(pAdUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(13000); /* milliseconds */
            conn.setReadTimeout(13000); /* milliseconds */
            conn.setRequestMethod("GET");
            conn.connect();

            InputStream stream = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so null here can
            // mean either a failed request or undecodable data.
            Result = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return Result;
    }

}
