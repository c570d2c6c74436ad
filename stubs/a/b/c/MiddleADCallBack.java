package a.b.c;

/**
 * Stand-in for the publisher's middle SDK: the rewarded video's result.
 */
public interface MiddleADCallBack {
    void ADreward(boolean sure);
}
