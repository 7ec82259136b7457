package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * 基类
 */
public abstract class BaseDialog extends Dialog {

    //加载布局
    protected abstract int getLayout();

    //初始化控件
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //初始化事件
    protected abstract void setListener();

    //是否点击系统按钮关闭弹窗
    private boolean us_close = true;

    /**
     * The flag is read by onKeyDown below: false keeps the back key from closing the dialog.
     */
    public BaseDialog(Context context, int themeResId, boolean us_close) {
        super(context, themeResId);
        this.us_close = us_close;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Layout must be set before the window is sized and before initView runs, since subclasses
     * look up their views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置要校用的XML布局
        setContentView(getLayout());
        //设置布局
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = lp.MATCH_PARENT; // 宽度持平
            lp.height = lp.WRAP_CONTENT;
            // The 0.8 dim only takes effect if the dialog theme enables background dimming.
            lp.dimAmount = 0.8f;
            window.setAttributes(lp);
        }
        //初始化控件
        initView();
        //初始化数据
        initData();
        //初始化事件
        setListener();
    }

    /**
     * Without us_close, returning false without calling super swallows the back key, so this
     * dialog never closes through it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !us_close) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks hand back an untyped payload; the receiver has to know what each caller puts in
     * it.
     */
    public interface CallDialog {
        //点击确定
        void ok(Object data);

        //点击取消
        void cancle(Object data);
    }

    public interface CallDialogNext {
        //点击确定
        void ok(Object data);

        //点击下一步
        void next(Object data);

        //点击取消
        void cancle(Object data);
    }

    public interface Call {
        //回调
        void call(Object data);
    }
}
