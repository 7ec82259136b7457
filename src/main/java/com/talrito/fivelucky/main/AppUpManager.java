/*
 * Shows an in-app update dialog, then downloads and installs a new APK. Callers chain CreateBuild
 * setters that fill a DialogStyle, and build() publishes the builder as the static createBuild and
 * shows the dialog. Tapping the update button checks write-storage permission. Once it is granted,
 * the button is swapped for a progress area, and downloadAPK streams the file on a worker thread,
 * posting progress, completion or failure to mHandler. The handler updates the views and launches
 * the installer. Views, dialog, progress and file path are all static, so a second build()
 * replaces the state of the first.
 */
package com.talrito.fivelucky.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.talrito.fivelucky.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AppUpManager {
    /**
     * Written by the download thread and read by mHandler; it holds the download percentage plus
     * 25.
     */
    private static int progress;
    private static ProgressBar mProgress;
    public static TextView textview_progress;
    private static String savePath;
    private static String saveFileName;
    /**
     * Checked after every written chunk; when it is true, the copy loop stops without sending
     * DOWNLOADED.
     */
    private static boolean cancelFlag = false;
    /**
     * The update dialog itself; both the DOWNLOADED and the DOWNLOAD_FAILED branch dismiss it.
     */
    public static AlertDialog alertDialog;
    private static AlertDialog downloadDialog;
    public static CreateBuild createBuild;
    public static TextView progress_001;
    public static RelativeLayout progress_root;

    /**
     * Every setter returns CreateBuild so calls can be chained before build().
     */
    public static abstract class AppViewBuilder {
        public abstract void build();

        public abstract Activity getActivity();

        public abstract Context getContext();

        public abstract CreateBuild setUrl(String text);
        public abstract CreateBuild setProgressStart(int resId);
        public abstract CreateBuild setContext(Context mContext);
        public abstract CreateBuild setProgressBar(int resId);
        public abstract DialogStyle getDialogStyle();


        public abstract CreateBuild setListTextColor(String color);
        public abstract CreateBuild setBackground(int resId);
        public abstract CreateBuild BuildList(List<String> list);
        public abstract CreateBuild setTopIcon1(int resId);
        public abstract CreateBuild setTopIcon2(int resId);

    }

    /**
     * An int field left at zero keeps the layout's default, since showNoticeDialog applies each
     * resource only when it is non-zero. isclose is passed to setCancelable.
     */
    public static class DialogStyle{//相当于彩笔
        private boolean isclose;
        public String listTextColor;
        public List<String> list;
        public int background;
        public int top_icon;
        public int top_icon_2;
        public String downUrl;

        public int progress_start;

        public int progress_bar_drawable;

    }

    /**
     * setContext must be called before build(). showNoticeDialog, mHandler, downloadAPK and
     * installApk all use getContext(), not the activity from the constructor, which is used only
     * for the permission check.
     */
    public static class CreateBuild extends AppViewBuilder{
        Activity activity;
        Context mContext;
        DialogStyle dialogStyle=new DialogStyle();


        public CreateBuild(Activity activity){
            this.activity=activity;
        }

        /**
         * createBuild is assigned before the dialog is shown, because the handler and download
         * code read the context and URL from it.
         */
        @Override
        public void build() {
            //建立样式
            createBuild=this;
            showNoticeDialog(this);
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public Context getContext() {
            return mContext;
        }




        @Override
        public CreateBuild setContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        /**
         * Left unset, isclose stays false and the dialog cannot be cancelled.
         */
        public CreateBuild setClose(boolean isclose) {
            dialogStyle.isclose = isclose;
            return this;
        }

        @Override
        public CreateBuild setUrl(String downUrl) {
            dialogStyle.downUrl=downUrl;
            return this;
        }

        @Override
        public CreateBuild setProgressStart(int resId) {
            dialogStyle.progress_start=resId;
            return this;
        }

        @Override
        public CreateBuild setListTextColor(String color) {
            dialogStyle.listTextColor = color;
            return this;
        }

        @Override
        public CreateBuild setProgressBar(int resId) {
            dialogStyle.progress_bar_drawable=resId;
            return this;
        }

        @Override
        public CreateBuild setBackground(int background){
            dialogStyle.background=background;
            return this;
        }

        @Override
        public CreateBuild setTopIcon1(int topIcon1){
            dialogStyle.top_icon=topIcon1;
            return this;
        }

        @Override
        public CreateBuild setTopIcon2(int topIcon2){
            dialogStyle.top_icon_2=topIcon2;
            return this;
        }

        /**
         * A list must be set before build(), because showNoticeDialog iterates it without a null
         * check.
         */
        @Override
        public CreateBuild BuildList(List<String> list) {
            dialogStyle.list=list;
            return this;
        }

        @Override
        public DialogStyle getDialogStyle() {
            return dialogStyle;
        }




    }

    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    /**
     * A Handler created without a looper binds to the thread that first initializes this class.
     * Messages sent from the download thread are handled on that thread.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING://下载中
                    progress_001.setEnabled(false);
                    mProgress.setProgress(progress);
                    // The bar gets the raw value, while the label subtracts 25. For example, with
                    // 1024 of 2048 bytes read, progress is 50 + 25 = 75 and the label reads "50%".
                    textview_progress.setText(progress - 25 + "%");

                    break;
                // The installer is launched before the update dialog is dismissed.
                case DOWNLOADED://下载完成
                    progress_001.setEnabled(true);
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    installApk();
                    alertDialog.dismiss();
                    break;
                // Failure re-enables the button, closes the dialog and shows a toast using the
                // builder's context.
                case DOWNLOAD_FAILED://下载失败
                    progress_001.setEnabled(true);
                    alertDialog.dismiss();
                    Toast.makeText(createBuild.getContext(), "下载失败~", Toast.LENGTH_LONG).show();
                    break;
            }
        };
    };

    /**
     * Inflates app_updata_view and stores the button, the progress area, the bar and the label in
     * static fields. mHandler and verifyStoragePermissions later update those same views.
     */
    private static void showNoticeDialog(CreateBuild builds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(builds.getContext());
        View view = View.inflate(builds.getContext(), R.layout.app_updata_view, null);
        LinearLayout app_updata_back_view = view.findViewById(R.id.app_updata_back_view);
        ImageView top_icon_1 = view.findViewById(R.id.top_icon_1);
        TextView top_icon_2 = view.findViewById(R.id.top_icon_2);
        progress_001 = view.findViewById(R.id.progress_001);
        ScrollView scroll_view = view.findViewById(R.id.scrollview);
        LinearLayout linear_001 = view.findViewById(R.id.linearLayout_001);
        progress_root = view.findViewById(R.id.progress_root);
        mProgress = view.findViewById(R.id.progressbar);
        textview_progress = view.findViewById(R.id.textview_progress);
        progress_001.setText("立即更新");
        LayoutInflater from = LayoutInflater.from(builds.getContext());
        // Each style resource is applied only when it is non-zero; otherwise the layout's own
        // background or drawable stays.
        if(builds.getDialogStyle().background != 0){
            app_updata_back_view.setBackgroundResource(builds.getDialogStyle().background);

        }
        if(builds.getDialogStyle().top_icon != 0){
            top_icon_1.setBackgroundResource(builds.getDialogStyle().top_icon);
        }
        if(builds.getDialogStyle().top_icon_2 != 0){

        }

        if(builds.getDialogStyle().progress_start != 0){
            progress_001.setBackgroundResource(builds.getDialogStyle().progress_start);
        }

        // Context.getDrawable(int) exists from API 21, so on older devices the bar keeps its
        // default drawable.
        if(builds.getDialogStyle().progress_bar_drawable != 0){
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                mProgress.setProgressDrawable(builds.getContext().getDrawable(builds.getDialogStyle().progress_bar_drawable));
            }
        }

        // Adds one item_tab_textview row per list entry. Color.parseColor throws
        // IllegalArgumentException if listTextColor cannot be parsed.
        for (int i = 0; i < builds.getDialogStyle().list.size(); i++) {
            View inflate = from.inflate(R.layout.item_tab_textview, linear_001, false);
            TextView textview = inflate.findViewById(R.id.textview_001);
            textview.setText("" + builds.getDialogStyle().list.get(i));
            if (builds.getDialogStyle().listTextColor != null) {
                textview.setTextColor(Color.parseColor(builds.getDialogStyle().listTextColor));
            }
            linear_001.addView(inflate);
        }


        builder.setView(view);
        // Returning true consumes the back key, so back never closes the dialog. isclose still
        // governs touches outside it.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        alertDialog = builder.create();
        // The dialog is stretched to full width with its height wrapping the content, and the area
        // behind is dimmed at 0.6.
        if(alertDialog.getWindow() != null) {
            WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.dimAmount = 0.6f;
            alertDialog.getWindow().setAttributes(p);
        }
        alertDialog.setCancelable(builds.getDialogStyle().isclose);

        // The button only runs the permission check; the download itself starts from
        // verifyStoragePermissions.
        progress_001 .setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                verifyStoragePermissions(builds.getActivity());
            }
        });

        // 窗口背景设为透明
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    /**
     * The file name starts with the current time in milliseconds, so each download writes a new
     * file under getFilesDir(), for example "<filesDir>/<millis>bwdtUpDateAPK.apk".
     */
    public static  void downloadAPK() {
        //下到应用自己的目录，别的应用换不掉安装包
        savePath = createBuild.getContext().getFilesDir().getAbsolutePath()+"/";
        saveFileName = savePath + System.currentTimeMillis()+"bwdtUpDateAPK.apk";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL comes from the builder's downUrl. Any exception in this block,
                    // including a bad URL or an I/O error, posts DOWNLOAD_FAILED.
                    URL url = new URL(createBuild.getDialogStyle().downUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(savePath);
                    // mkdir creates only the last directory level.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(saveFileName);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    apkFile.setReadable(true, false);//7.0以下安装器用file uri读取
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    // Reads up to 1024 bytes per pass and posts DOWNLOADING before checking for
                    // end of stream, so the final read also sends an update. With a length of
                    // 2048, two full reads give progress values of 75 and then 125.
                    do {
                        int numread = is.read(buffer);
                        count += numread;
                        progress = (int) ((float) count / length * 100);
                        progress = progress + 25;
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        // A read of zero or -1 ends the loop and triggers installation.
                        if (numread <= 0) {
                            // 下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                        fos.write(buffer, 0, numread);
                    } while (!cancelFlag);
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * From API 24 the installer must receive a content URI from FileProvider, and the authority
     * must match a provider the app declares, plus a read grant. Older versions use a plain file
     * URI, which is why the file was made world-readable.
     */
    protected static void installApk() {
        File apkfile = new File(saveFileName);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(createBuild.getContext(),
                        createBuild.getContext().getPackageName() + ".fileprovider", apkfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
                uri  = Uri.fromFile(apkfile);
            }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        createBuild.getContext().startActivity(intent);
    }

    // 动态去申请权限
    public static int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10001;
    /**
     * Without the permission, this method only sends the request with code 10001 and returns, so
     * no download starts in that branch.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
                // 更新不见，进度条出现
                progress_001.setVisibility(View.GONE);
                // The button is hidden and the progress area shown before the download thread
                // starts.
                progress_root.setVisibility(View.VISIBLE);

            downloadAPK();
        }
    }
}
