/*
 * Renders one of two contents around a stored NavigationAction: variant 0 passes it to
 * DatePickerComponents.Content, and any other variant passes it to Y1_2.g together with
 * ManageTagsLambdaHolder.backButtonLambda.
 */
package app.label.screens;

import app.ui.content.Y1_2;

import app.account.NavigationAction;
import app.datepicker.DatePickerComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagRowContent implements Function2 {
    public final int variant;
    public final NavigationAction tagState;

    public TagRowContent(NavigationAction navigationAction, int i) {
        this.variant = i;
        this.tagState = navigationAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                e0.p_2 composer = (e0.p_2) obj;
                // Only the low two flag bits are read. When they equal 2 and E() returns true, V()
                // is called and nothing is rendered: flags 6 give 2, so E() decides, while flags 7
                // give 3, so the content always renders.
                int intValue = ((Number) obj2).intValue() & 3;
                Unit unit = Unit.INSTANCE;
                if (intValue != 2 || !((e0.u_2) composer).E()) {
                    DatePickerComponents.Content(this.tagState, composer, 0);
                    return unit;
                }
                ((e0.u_2) composer).V();
                return unit;
            }
            default: {
                e0.p_2 composer = (e0.p_2) obj;
                int intValue = ((Number) obj2).intValue() & 3;
                Unit unit = Unit.INSTANCE;
                if (intValue != 2 || !((e0.u_2) composer).E()) {
                    m0.n backButtonLambda = ManageTagsLambdaHolder.backButtonLambda;
                    // The stored NavigationAction goes in the first position and backButtonLambda
                    // in the seventh; the nulls and false fill the positions in between.
                    Y1_2.g(this.tagState, null, false, null, null, null, backButtonLambda, composer, 1572864, 62);
                    return unit;
                }
                ((e0.u_2) composer).V();
                return unit;
            }
        }
    }
}
