/*
 * Holds four static n objects built at class load, each pairing a fixed integer key with a
 * LockBarContent or LockPanels singleton; LockButtonContent reads titleLambda and backIconLambda.
 */
package app.lock;

import m0.n;

public abstract class LockComposables {
    public static final n contentLambda;
    public static final n footerLambda;
    public static final n titleLambda;
    public static final n backIconLambda;

    static {
        LockBarContent lockBarContent = LockBarContent.titleContent;
        titleLambda = new n(false, 1335059423, lockBarContent);
        LockBarContent lockBarContent2 = LockBarContent.backButtonContent;
        backIconLambda = new n(false, 576804671, lockBarContent2);
        LockPanels lockPanels = LockPanels.content;
        contentLambda = new n(false, 821697180, lockPanels);
        LockPanels lockPanels2 = LockPanels.footer;
        footerLambda = new n(false, -1478097595, lockPanels2);
    }
}
