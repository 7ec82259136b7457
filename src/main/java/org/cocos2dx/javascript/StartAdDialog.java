/*
 * Shows a full-screen splash-ad dialog that starts loading the ad while it is being created, from
 * initData inside onCreate. An ad error or the end of the ad dismisses it. The back key is
 * swallowed, so in normal use only those two ad callbacks close it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.talrito.fivelucky.R;
import com.talrito.fivelucky.m.StartAdBuilder;

/**
 * 开屏广告dialog
 */
public class StartAdDialog extends BaseDialog {
    private FrameLayout ad_layout;
    private Activity activity;

    public StartAdDialog(Activity activity) {
        super(activity, R.style.dialogNoTransparent);
        this.activity = activity;
    }

    @Override
    protected void initView() {
        ad_layout = findViewById(R.id.ad_layout);
    }

    @Override
    protected void initData() {
        loadSplashAd();
    }

    private void loadSplashAd() {
        // ad_layout was just assigned by initView, which onCreate runs before initData, so the
        // builder receives a real container.
        new StartAdBuilder(activity, ad_layout, "YOUR_SPLASH_CODE_ID", "YOUR_AD_APP_ID", "YOUR_SPLASH_BACKUP_CODE_ID",new StartAdBuilder.CallBack() {
            @Override
            public void err() {
                dismiss();
            }

            @Override
            public void over() {
                dismiss();
            }

            @Override
            public void show() {

            }
        }).load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_start_ad;
    }

    @Override
    protected void setListener() {

    }

}
