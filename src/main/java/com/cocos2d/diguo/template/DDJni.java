package com.cocos2d.diguo.template;

import android.os.Environment;

import com.flurry.android.FlurryAgent;

import java.io.File;

public class DDJni {

    // The device's public Pictures directory, made if missing.
    public static String getAlbumPath()
    {
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The return of mkdirs is ignored, so the path is returned whether or not the folder could
        // be made.
        album.mkdirs();
        return album.getAbsolutePath();
    }

    public static void logFlurryEvent(String event)
    {
        FlurryAgent.logEvent(event);
    }

    // Hides both banners; the game shows them when it wants.
    public static void removeAD()
    {
        // Throws NullPointerException if no game handler has been set yet.
        GameHandlerInterface handler = PubShareService.getInstance().getGameHandler();
        handler.showAD(false);
        handler.showInmobi(false);
    }
}
