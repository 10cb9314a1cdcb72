/*
 * Hosts a web page given by the "url" intent extra inside an AgentWeb-managed WebView and routes
 * later navigations through MyWebViewClient. Payment and chat app schemes and most .apk links are
 * handed to other apps as intents. Two specific APK URLs are instead downloaded in-app on a
 * background thread by DownLoadFileThreadTask, whose Handler reports progress or failure to the
 * shared updatingDialog before install launches the system installer. Back presses walk the page
 * history first; at the start of the history, a second back press within two seconds exits.
 */
package com.dorromex.taofenba.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.dorromex.taofenba.R;

import java.io.File;
import java.util.List;

public class WebView2Activity extends Activity{
    /**
     * Built in onCreate; mWebView is the WebView it creates, used for history checks and client
     * setup.
     */
    AgentWeb web;
    String url;
    WebView mWebView;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first such
     * press always show the hint.
     */
    private long exitTime = 0;
    /**
     * 安装应用的路径
     */
    private String serverAPKPath;
    /**
     * Created anew for each in-app APK download and shared with the download task's Handler and
     * with install; it is null until the first such download, which is why the Handler checks it.
     */
    private UpdatingDialog updatingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view2);

        url = getIntent().getStringExtra("url");
        Log.e("2222222222222222",url);

        LinearLayout mLinearLayout = (LinearLayout) this.findViewById(R.id.activity_main);;
        web=  AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
//    使用默认进度条

                .setReceivedTitleCallback(null)
                .createAgentWeb()
                .ready()
                .go(url);

        // Set after go(url) so that navigations from the loaded page pass through
        // MyWebViewClient's URL rules.
        mWebView = web.getWebCreator().get();
        mWebView.setWebViewClient(new MyWebViewClient());
    }


    @Override
    public void onBackPressed() {
        // Steps back through page history first; only when there is none is the WebView destroyed
        // before default back handling closes the activity.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else {
            mWebView.destroy();
            super.onBackPressed();
        }

    } /**
     * 安装应用
     */
    private void install(File file) {
        // Asks the system to open the file as an Android package, which launches the installer;
        // the dialog is dismissed and this activity finished before the installer is started.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        updatingDialog.dismiss();
        finish();
        startActivity(intent);
    }
    /**
     * 下载文件
     *
     */
    public class DownLoadFileThreadTask implements Runnable {
        private String path;
        private File files;

        public DownLoadFileThreadTask(String path, File file) {
            this.path = path;
            this.files = file;
        }

        @Override
        public void run() {
            // Runs on the thread started in shouldOverrideUrlLoading: install is reached only if
            // getFile returns without throwing, and any exception instead posts message 102.
            try {
                DownLoadFileTask mDownLoadFileTask = new DownLoadFileTask(
                        handler);
                mDownLoadFileTask.getFile(path, files);
                install(files);

            } catch (Exception e) {
                handler.obtainMessage(102)
                        .sendToTarget();
                e.printStackTrace();
            }
        }

        /**
         * Created when the task is constructed, so it handles messages on the looper of the
         * constructing thread. what 0 carries an int under "progress" that goes to the dialog; 102
         * closes the dialog and shows a download-failed toast; other codes are ignored.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            int progressNum = msg.getData().getInt("progress");
                            if (updatingDialog != null) {
                                updatingDialog.setProgress(progressNum);
                            }
                        } catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }
                        break;
                    case 102:
                        if (updatingDialog != null) {
                            updatingDialog.dismiss();
                        }
                        Toast.makeText(WebView2Activity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        };

        private void unstallApp() {
            // 通过程序的包名创建URI
            Intent uninstall_intent = new Intent();
            uninstall_intent.setAction(Intent.ACTION_DELETE);
            uninstall_intent.setData(Uri.parse("package:" + getAppProcessName(WebView2Activity.this)));
            // 执行卸载程序
            startActivity(uninstall_intent);
        }

        /**
         * 获得应用程序包名
         */
        public String getAppProcessName(Context context) {
            // 当前应用pid
            int pid = android.os.Process.myPid();
            // 任务管理类
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // 遍历所有应用
            List<ActivityManager.RunningAppProcessInfo> infos = manager
                    .getRunningAppProcesses();
            // Returns the name of the running process whose pid matches this one; if none matches,
            // the empty string is returned.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid)// 得到当前应用
                    return info.processName;// 返回包名
            }
            return "";
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("11111111111111",url);
            // true tells the WebView not to load the URL itself; it becomes false only when no
            // activity could be started, letting the WebView try the URL.
            boolean result = true;
            if (url.startsWith("weixin://wap/pay?")
                    || url.startsWith("alipays://platformapi/startapp?")
                    || url.startsWith("mqqapi://forward/url?")
                    || url.endsWith(".apk") && !url.equals("https://downloads.example/app.apk") && !url.equals("https://files.example/app/appzy.apk")
                    ) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // If no app handles the scheme, startActivity throws and the exception is caught
                // here.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    result = false;
                }

            } else if(url.equals("https://downloads.example/app.apk")||url.equals("https://files.example/app/appzy.apk")) {
                // 这两个安装包在应用内下载并安装

                serverAPKPath=url;
                updatingDialog = new UpdatingDialog(WebView2Activity.this);
                updatingDialog.show();
                // The same File is passed to the downloader and, after a successful download, to
                // install.
                File filez = new File(Environment.getExternalStorageDirectory()
                        + "/369app");
                DownLoadFileThreadTask m = new DownLoadFileThreadTask(serverAPKPath,
                        filez);
                // The download runs off the calling thread; this method returns true at once, so
                // the WebView stays on the current page.
                Thread thread = new Thread(m);
                thread.start();

            }



                else if (url.startsWith("mqqopensdkapi:")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        result = false;
                    }
                } else if (url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        result = false;
                    }
                }
                else {
                        // Any other URL is loaded in the same WebView, and the method still
                        // returns true, so this call is the only load.
                        view.loadUrl(url);

                    }


            return result;
        }

    }
    /**
     * 双击返回按钮退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-back keys get default handling; back is always consumed by returning true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        } else {
            // If the hint was last shown at time T, a press before T+2000 ms finishes the
            // activity; a press at T+2500 shows the hint again and resets T.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {

                finish();
            }
        }
        return true;
    }


}
