/*
 * Hosts the Unity player and forwards lifecycle events to middleClass, passing along a shared
 * callback. onCreate stores the activity in a static field and initializes middleClass, so any
 * code that reads mActivity or relies on middleClass being initialized depends on onCreate having
 * run first.
 */
package com.ixvilix.civilization;

import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixvilix.UnityManager;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Static reference set in onCreate; UnityManagerImpl reads it to get the package name.
     */
    public static Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=this;

        //适配刘海屏
        UnityManager mgr = UnityManager.getInstance();
        // No notch adaptation happens when UnityManager has no instance.
        if (mgr != null) {
            mgr.enableNotchScreen(this, true);
        }

        //初始化
        middleClass.getInstance().init(this,this,true,false);
    }

    /**
     * 唤醒
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one instead of the
        // launch intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        middleClass.getInstance().onResume(this,onCallBack);

    }

    @Override
    protected void onPause() {
        super.onPause();
        middleClass.getInstance().onPause(this,onCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        middleClass.getInstance().onDestroy(onCallBack);


    }


    /**
     * 将游戏申请权限的结果交给 UnityManager
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UnityManager mgr = UnityManager.getInstance();
        // Permission results are dropped when no UnityManager instance exists.
        if (mgr != null) {
            mgr.onRequestPermissionResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shared with UnityManagerImpl.exit as well as the lifecycle calls above; both handlers have
     * empty bodies, so nothing happens here when they are invoked.
     */
    static MiddleOnCallBack onCallBack=new MiddleOnCallBack() {
        @Override
        public void FiveOnSet(String info, boolean sure) {

        }

        @Override
        public void ExitGame(boolean sure) {

        }
    };


}
