/*
 * Holds one shared m0.n, built at class load around the addLabel TopBarActions instance.
 */
package app.label.screens;

public abstract class AddLabelLambdaHolder {
    public static final m0.n addLabelLambda;

    static {
        TopBarActions addLabel = TopBarActions.addLabel;
        addLabelLambda = new m0.n(false, -385039147, addLabel);
    }
}
