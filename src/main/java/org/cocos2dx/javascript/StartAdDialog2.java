/*
 * Shows a splash-ad dialog that loads its ad before appearing: callers invoke loadSplashAd instead
 * of show. The dialog becomes visible only when the ad reports show. An error or the end of the ad
 * dismisses it, and the back key is swallowed while it is up. initData is left empty so that
 * creating the dialog does not start a load by itself.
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
public class StartAdDialog2 extends BaseDialog {
    private FrameLayout ad_layout;
    private Activity activity;

    public StartAdDialog2(Activity activity) {
        super(activity, R.style.dialogNoTransparent);
        this.activity = activity;
    }

    @Override
    protected void initView() {
        ad_layout = findViewById(R.id.ad_layout);
    }

    @Override
    protected void initData() {
    }

    /**
     * ad_layout is assigned only in onCreate, so the dialog is created (not shown) before the
     * builder receives it.
     */
    public void loadSplashAd() {
        create();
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
                // The qualified this is required because a plain show() here would call the
                // callback's own show method and recurse instead of displaying the dialog.
                StartAdDialog2.this.show();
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
        return R.layout.dialog_start_ad2;
    }

    @Override
    protected void setListener() {

    }

}
