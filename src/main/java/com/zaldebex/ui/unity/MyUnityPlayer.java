/*
 * Subclasses the Unity player so that calls to its kill() do nothing.
 */
package com.zaldebex.ui.unity;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * 子类化Unity播放器以禁止Unity采取破坏性行动
 */
public class MyUnityPlayer extends UnityPlayer {


    public MyUnityPlayer(Context context) {
        super(context);
    }

    @Override
    protected void kill() {
        //这里忽略kill
    }

}
