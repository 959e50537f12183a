/*
 * Builds two shared m0.n values at class load, wrapping the manageTags and backButton
 * TopBarActions instances; TagRowContent reads backButtonLambda.
 */
package app.label.screens;

public abstract class ManageTagsLambdaHolder {
    public static final m0.n manageTagsLambda;
    public static final m0.n backButtonLambda;

    static {
        TopBarActions manageTags = TopBarActions.manageTags;
        manageTagsLambda = new m0.n(false, -97331013, manageTags);
        TopBarActions backButton = TopBarActions.backButton;
        backButtonLambda = new m0.n(false, 2089581595, backButton);
    }
}
