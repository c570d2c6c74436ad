package a.b.c;

/**
 * Stand-in for the publisher's middle SDK: the game's lifecycle and exit callback.
 */
public interface MiddleOnCallBack {
    void FiveOnSet(String info, boolean sure);

    void ExitGame(boolean sure);
}
