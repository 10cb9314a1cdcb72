/*
 * Streams the body at a URL into a local file in 8 KB chunks. After each chunk it posts the
 * percentage done to the handler given at construction.
 */
package com.dorromex.taofenba.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件，进度（0-100）以 what=0、"progress" 发给 handler
 */
public class DownLoadFileTask {
    private final Handler handler;

    public DownLoadFileTask(Handler handler) {
        this.handler = handler;
    }

    public void getFile(String path, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(10000);
        // This is -1 when the server sends no length, and the total > 0 check then skips all
        // progress messages.
        long total = conn.getContentLength();
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    Message msg = handler.obtainMessage(0);
                    Bundle data = new Bundle();
                    // The percentage is computed in long before the cast. For example, 4096 of
                    // 8192 bytes gives 4096*100/8192 = 50.
                    data.putInt("progress", (int) (done * 100 / total));
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
    }
}
