/*
 * Binds each owned book to a list row and downloads its file on request. convert shows the cover
 * and title, then picks the download icon by whether a file named after the last segment of the
 * download URL exists under Constants.basesdcardpath. Tapping the icon opens a confirm dialog
 * whose download button makes sure that directory exists and calls downloadFile. downloadFile
 * saves the file through xUtils and drives a horizontal ProgressDialog held in pd from the
 * progress callback. After a successful save it posts the user token and book id to the server's
 * download endpoint.
 */
package com.dorromex.taofenba.ui.me.mybooks;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.taofenba.MyApplication;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.home.library.CustomDialog;
import com.dorromex.taofenba.util.Constants;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyBooksAdapter extends BaseQuickAdapter<MyBooksBean, BaseViewHolder> {

    /**
     * Created anew by each downloadFile call; the xUtils callbacks read this field when they
     * update and dismiss the progress.
     */
    ProgressDialog pd;

    List<MyBooksBean> data;

    public MyBooksAdapter(List<MyBooksBean> data) {
        super(R.layout.item_library, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBooksBean item) {
        XImage.loadImage(((ImageView) helper.getView(R.id.image)), item.getPhoto_path());
        helper.setText(R.id.tv_title, item.getName());

        // The local name is the text after the last slash of the download URL, appended straight
        // to basesdcardpath: for .../files/book.pdf it is basesdcardpath + book.pdf. With no
        // slash, lastIndexOf gives -1 and the whole URL is used.
        File filepath = new File(Constants.basesdcardpath + item.getDownload_path().substring(item.getDownload_path().lastIndexOf("/") + 1));

        // The _s icon is shown when the file is absent, the _n icon when it exists.
        if (TextUtils.isEmpty(filepath.getAbsolutePath()) || !new File(filepath.getAbsolutePath()).exists()) {
            ((ImageView) helper.getView(R.id.iv_isdowm)).setImageResource(R.mipmap.tsk_booklist_icon_download_s);
        } else {
            ((ImageView) helper.getView(R.id.iv_isdowm)).setImageResource(R.mipmap.tsk_booklist_icon_download_n);
        }

        // The listener is set again on every bind, so a recycled row's icon acts on the item bound
        // to it last.
        helper.getView(R.id.iv_isdowm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

                // The positive slot carries the cancel label and only closes the dialog; the
                // download itself sits on the negative button.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        String url = item.getDownload_path();

                        File filepath = new File(Constants.basesdcardpath);

                        // mkdir creates only the last directory level, so this relies on the
                        // parent directory already existing.
                        if (!filepath.exists()) {
                            filepath.mkdir();
                        }

                        // The book's id is taken with the row, and onSuccess later reports it.
                        downloadFile(url, filepath.getAbsolutePath(), item.getId());
                    }
                });
                builder.create().show();
            }
        });
    }

    private void downloadFile(String url, final String path, final String bookId) {
        pd = new ProgressDialog(mContext);
        RequestParams params = new RequestParams(url);
        // The file is saved as path/name, where name is again the text after the URL's last slash.
        params.setSaveFilePath(path + "/" + url.substring(url.lastIndexOf("/") + 1));
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            // Runs on each progress report: style, message and show are reapplied every time, and
            // the long byte counts are cast to int for the dialog's max and progress.
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage("亲，努力下载中。。。");
                pd.show();
                pd.setMax((int) total);
                pd.setProgress((int) current);
            }

            // Once the file is saved, the server is told which book was downloaded; the response
            // is not used beyond the base callback.
            @Override
            public void onSuccess(File result) {
                Toast.makeText(MyApplication.context, "下载成功", Toast.LENGTH_SHORT).show();

                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(MyApplication.context, "token"));
                // Uses the id of the clicked book, whatever the list holds by now.
                httpParams.put("book_id", bookId);
                OkGoRequest.post("https://server.example//Api/Book/download", MyApplication.context, httpParams, new JsonCallback<LazyResponse<Void>>(MyApplication.context,false) {
                    @Override
                    public void onSuccess(LazyResponse<Void> bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);

                    }
                });

                pd.dismiss();
            }

            // On failure the stack trace is printed, a toast asks the user to check the network
            // and SD card, and the progress dialog is closed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(MyApplication.context, "下载失败，请检查网络和SD卡", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
