package com.cocos2d.diguo.template;

// Between the platform and the game: the game reaches the platform through the game handler, and
// the platform tells the game, native code in the engine's library, through the native methods.
public class PubShareService {

    /**
     * Created eagerly, once; the handler and path it holds are shared by the whole process.
     */
    private static final PubShareService instance = new PubShareService();
    /**
     * Null until setGameHandler is called.
     */
    private GameHandlerInterface gameHandler;
    private String writablePath;

    public static PubShareService getInstance()
    {
        return instance;
    }

    public void setGameHandler(GameHandlerInterface gameHandler)
    {
        this.gameHandler = gameHandler;
    }

    public GameHandlerInterface getGameHandler()
    {
        return gameHandler;
    }

    public void setWritablePaht(String writablePath)
    {
        this.writablePath = writablePath;
    }

    /**
     * Calling these before the game's native library is loaded throws UnsatisfiedLinkError.
     */
    public native void didCompleteVideo();

    public native void didReceiveRewardResponse(boolean success, String iconUrl, String appName, String appAddress, String appID, String appLocalUrl);

    public native void didFailToReceiveRewardResponse();

    public native void onUnityAdsVideoCompleted();
}
