/*
 * Streams a file into an OkHttp request body 2048 bytes at a time. After each chunk it posts the
 * running byte count to the main looper, and at the end it posts either a finish or an error call.
 * contentType guesses the type from the file name, and contentLength reports the file size, which
 * must match what writeTo sends.
 */
package fenix.team.aln.dehkade.component;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * The body of an uploaded file, written to the request in chunks; after each chunk the percent
 * sent so far goes to the UploadCallbacks on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private File mFile;
    private UploadCallbacks mListener;

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        String type = URLConnection.guessContentTypeFromName(mFile.getName());
        // Falls back to a generic binary type when the name's extension is not known.
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    @Override
    public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        Handler handler = new Handler(Looper.getMainLooper());

        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // The posts are queued, so the UI sees them after the bytes reach the sink; for a
                // 5000-byte file the updates read 40, 81 and 100.
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFinish();
                }
            });
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
            // Rethrown so the request fails after the error callback is queued; the stream is
            // still closed in finally.
            throw e;
        } finally {
            in.close();
        }
    }

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // The multiplication is done in long, so large files do not overflow int; a zero total
            // reports 100 instead of dividing by zero.
            mListener.onProgressUpdate(mTotal == 0 ? 100 : (int) (100 * mUploaded / mTotal));
        }
    }
}
