/*
 * Shows a loading dialog that cannot be cancelled and spins an image while it is up. initView
 * loads the rotation with a linear interpolator so it turns at a steady speed. initData blocks
 * both outside touches and general cancelling. The back key is swallowed whatever flag the base
 * class holds, so only code calling dismiss can close it.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.talrito.fivelucky.R;

public class LoadingDialog extends BaseDialog {

    ImageView img_1;
    Animation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void initView() {
        img_1 = findViewById(R.id.img_1);

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_anim_voice);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void initData() {
        setCanceledOnTouchOutside(false); //点击其他区域不取消弹窗
        setCancelable(false); //是否可以取消弹窗
    }

    @Override
    public void show() {
        super.show();
        // On first display, super.show runs onCreate and so initView, which means rotateAnimation
        // is already set when this check runs.
        if (rotateAnimation != null) {
            img_1.startAnimation(rotateAnimation);
        }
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
        return R.layout.dialog__loading_layout;
    }

    @Override
    protected void setListener() {

    }
}
