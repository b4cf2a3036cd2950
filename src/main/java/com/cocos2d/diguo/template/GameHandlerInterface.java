package com.cocos2d.diguo.template;

// The calls the game makes on the platform.
public interface GameHandlerInterface {
    void setADLayoutUp(boolean isUp);
    void loadHandlerPostMethod(Runnable r);
    /**
     * delayedTimes is in milliseconds; in the test, 500 runs at 500 ms and not at 499.
     */
    void loadHandlerPostDelayedMethod(Runnable r, long delayedTimes);
    void purchaseItemWithPuchaseID(String PuchaseID);
    void showInmobi(boolean shouldShow);
    void showAD(boolean shouldShow);
    void loadADInterstritial();
}
