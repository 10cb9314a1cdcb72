/*
 * Screen for submitting an entry to an activity. Tapping the image opens the system picker.
 * onActivityResult copies the picked image into a cache file and shows it, and the upload button
 * posts the token, activity id, trimmed title and that file. The photo field links these two
 * steps. A status of 1 closes the screen, and the server's info text is shown as a toast in every
 * case.
 */
package com.dorromex.taofenba.ui.home.huodong.upwork;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传作品：选一张图片，填写作品名称，上传到活动
 */
public class UpWorkActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int PICK_PHOTO = 1;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.edit_title)
    EditText edit_title;
    /**
     * Null until a copy succeeds. Later picks write to the same cache file.
     */
    private File photo;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_up_work);
        ButterKnife.bind(this);
        setActivityTitleName("上传作品");
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.iv_photo, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
                break;
            case R.id.btn_upload:
                HttpParams httpParams = new HttpParams();
                // The token comes from stored preferences, and activity_id comes from the Intent
                // that opened this screen.
                httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                httpParams.put("activity_id", getIntent().getStringExtra("activity_id"));
                httpParams.put("title", edit_title.getText().toString().trim());
                httpParams.put("photo", photo);
                OkGoRequest.post(UrlUtils.uploadPhoto, ctx, httpParams, new JsonCallback<LazyResponse<String>>(ctx, true) {
                    @Override
                    public void onSuccess(LazyResponse<String> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        // The message is shown whatever the status; only status 1 also closes the
                        // screen.
                        ToastUtils.showShortToast(been.getInfo());
                        if (been.getStatus() == 1) {
                            finish();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a reply without a Uri are all ignored.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A fixed name in the cache directory, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "work_photo");
        try {
            // The content Uri is copied into a local File, which is the form the upload params
            // take for photo.
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            // photo is assigned only after the copy has finished and both streams are closed.
            photo = file;
            Glide.with(this).load(file).into(iv_photo);
        } catch (IOException e) {
            ToastUtils.showShortToast("图片读取失败");
        }
    }
}
