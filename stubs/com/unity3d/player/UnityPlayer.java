/*
 * Stand-in for com.unity3d.player.UnityPlayer (the Unity engine's Android player, not served by any
 * registry). The engine is not rebuilt: a plain view that shows, as text, the last message sent to
 * it ("method: arg", e.g. the media URL to show), so the detail screens run and can be checked.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {

    /** The most recently created player, which receives UnitySendMessage. */
    private static UnityPlayer current;
    private final TextView messageView;

    public UnityPlayer(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        addView(messageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        current = this;
    }

    /**
     * Shows "method: arg" in the current player; the game object name is not shown.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        if (current != null) {
            current.messageView.setText(method + ": " + arg);
        }
    }

    public void quit() {
        if (current == this) {
            current = null;
        }
        kill();
    }

    /**
     * Called at the end of quit(); the engine would end its process here, the stand-in has nothing
     * to end.
     */
    protected void kill() {
    }

    /**
     * Empty here, while Unity's player pauses and resumes its engine in these calls.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /**
     * The stand-in takes no input: every event is left unhandled.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
