/*
 * Plays asset audio through one MediaPlayer held by a lazily created singleton. When nothing is
 * playing, playSound starts the file at once. Otherwise it appends the path to a queue, which the
 * completion listener drains one path at a time with a five-second gap, releasing the player once
 * the queue is empty. Listener callbacks are posted to the main thread. stopPlay and release both
 * drop the player, so the next playSound builds a new one with fresh listeners.
 */
package com.belralor.csp.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belralor.csp.ui.HjApplication;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 播放assets中的音频，播放期间的新请求排队，依次播放。
 */
public class MediaPlayerUtil {
    /**
     * Double-checked locking; volatile makes the newly built instance visible to other threads.
     */
    private static volatile MediaPlayerUtil instance;
    private MediaPlayer mPlayer;
    private boolean isPause = false;
    /**
     * Set after a successful start, and cleared on completion, error, stop and release.
     */
    private volatile boolean isPlaying = false;
    private BlockingDeque<String> blockingDeque = new LinkedBlockingDeque<String>();
    /**
     * Bound to the main Looper and used only to post callbacks and the delayed queue step; its
     * handleMessage adds nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private MediaPlayerUtil(){

    }

    public static MediaPlayerUtil getMediaPlayer(){
        if(instance == null){
            synchronized(MediaPlayerUtil.class){
                if(instance == null){
                    instance = new MediaPlayerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前是否正在播放
     */
    public boolean isPlaying(){
        return isPlaying;
    }

    /**
     * 播放声音
     * @param filePath assets中的音频文件路径
     */
    public void playSound(String filePath){
        playSound(filePath,null);
    }

    /**
     * 播放本地声音
     *
     * @param path     assets中的音频文件路径
     * @param listener 播放状态监听
     */
    public void playSound(String path, OnPlayEventListener listener) {
        // A path that arrives while the player is running is queued and its listener is dropped;
        // queued files report to the listener of the call that created the player.
        if (mPlayer != null && mPlayer.isPlaying()){
            blockingDeque.add(path);
            return;
        }


        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // Listeners are attached only when the player is created, so they keep this call's
            // listener for the player's whole life.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    // Example: A is playing with B and C queued. When A completes, the player
                    // resets and B plays five seconds later. After C completes the queue is empty,
                    // so the player is released and onCompleted fires once.
                    if (blockingDeque.size() > 0){
                        mPlayer.reset();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the player was released during the delay, nothing is polled,
                                // so the queued path stays in the queue.
                                if (mPlayer != null)
                                    playSound(blockingDeque.poll());
                            }
                        },5000);

                    }else {
                        release();
                        if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCompleted();
                                }
                            });
                        }
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mPlayer.reset();
                    isPlaying = false;
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(null);
                            }
                        });
                    }
                    // Returning false makes MediaPlayer also call the completion listener.
                    return false;
                }
            });
        }
        try {
            // Resetting first lets a player reused after completion or an error accept a new data
            // source.
            mPlayer.reset();
            AssetFileDescriptor fileDescriptor = HjApplication.context.getAssets().openFd(path);
            try {
                mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            } finally {
                // The descriptor is closed right after setDataSource, whether or not that call
                // succeeded.
                fileDescriptor.close();
            }
            // prepare is synchronous and blocks the calling thread while the asset loads.
            mPlayer.prepare();
            mPlayer.start();
            isPlaying = true;
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }
        } catch (Exception e) {
            // A missing asset or failed prepare reports the exception message to the listener.
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e.getMessage());
                    }
                });
            }
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Each step swallows its own exception, so a player in a bad state is still released and
        // dropped; queued paths are kept.
        try {
            if (mPlayer != null)
                mPlayer.stop();
        } catch (Exception e) {
        }
        try {
            if (mPlayer != null)
                mPlayer.release();
        } catch (Exception e) {
        }
        if (mPlayer != null)
            mPlayer = null;
        isPlaying = false;
    }

    /**
     * 释放MediaPlayer资源
     */
    public void release() {
        // Unlike stopPlay, this skips stop and only releases.
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception e) {
            }
            mPlayer = null;
        }
        isPlaying = false;
    }

    public interface OnPlayEventListener {
        /**
         * 开始播放
         */
        void onStart();

        /**
         * 完成播放
         */
        void onCompleted();

        /**
         * 播放事件异常
         */
        void onError(String error);
    }

}
