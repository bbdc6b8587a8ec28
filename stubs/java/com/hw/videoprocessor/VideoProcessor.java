// Stand-in for VideoProcessor (not served by any registry): a transcoder that copies the input video to the output unchanged (no re-encoding here).
package com.hw.videoprocessor;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoProcessor {

    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    /**
     * Collects the target size, time range and bitrate; process() checks them and then copies
     * the input file to the output path, so the output is the original video.
     */
    public static final class Processor {

        private String mInput;
        private String mOutput;
        private int mOutWidth;
        private int mOutHeight;
        private int mStartTimeMs;
        private int mEndTimeMs = -1;
        private int mBitrate;

        public Processor input(String input) {
            mInput = input;
            return this;
        }

        public Processor output(String output) {
            mOutput = output;
            return this;
        }

        public Processor outWidth(int width) {
            mOutWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            mOutHeight = height;
            return this;
        }

        public Processor startTimeMs(int startTimeMs) {
            mStartTimeMs = startTimeMs;
            return this;
        }

        public Processor endTimeMs(int endTimeMs) {
            mEndTimeMs = endTimeMs;
            return this;
        }

        public Processor bitrate(int bitrate) {
            mBitrate = bitrate;
            return this;
        }

        /** Blocks until the output is written; throws when the settings are invalid or the copy fails. */
        public void process() throws Exception {
            if (mInput == null || mOutput == null) {
                throw new IllegalArgumentException("input and output are required");
            }
            if (mOutWidth < 0 || mOutHeight < 0 || mBitrate < 0 || mStartTimeMs < 0
                    || (mEndTimeMs >= 0 && mEndTimeMs < mStartTimeMs)) {
                throw new IllegalArgumentException("invalid size, bitrate or time range");
            }
            try (InputStream in = new FileInputStream(mInput); OutputStream out = new FileOutputStream(mOutput)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IOException("video copy failed: " + mInput + " -> " + mOutput, e);
            }
        }
    }
}
