/*
 * Defers a call to NoteEditor.editorScreen as a Function2 that takes a composer and a
 * changed-flags integer. The constructor captures two RequestStates, a SyncRepository, two route
 * actions, text and icon settings, two booleans, many callbacks and three flag words. invoke hands
 * them over in exactly the captured order with the composer, then returns Unit.INSTANCE. The
 * arguments are positional and many share a type, so reordering a constructor parameter without
 * reordering the call swaps behavior instead of failing to compile.
 */
package app.ui;

import app.ui.content.SyncRepository;

import com.drarotro.noteskeeper.data.repository.RequestState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.account.RouteNavigationAction;
import app.ui.style.TextSettings;
import app.ui.style.IconStyle;
import app.state.ComposeContext;
import app.state.ComposeUpdater;
import app.notes.NoteEditor;

public final class ScreenParamsLambda implements Function2 {
    public final RequestState firstState;
    public final RequestState secondState;
    public final SyncRepository syncRepository;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean firstFlag;
    public final Function0 fourthAction;
    public final boolean secondFlag;
    public final Function1 firstCallback;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final RouteNavigationAction firstRoute;
    public final RouteNavigationAction secondRoute;
    public final TextSettings textSettings;
    public final IconStyle iconStyle;
    public final Function0 eighthAction;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function0 ninthAction;
    /**
     * Three separate flag words travel to editorScreen, and only the first gets bit 0 set before
     * normalizing.
     */
    public final int flags;
    public final int flags1;
    public final int flags2;

    /**
     * Each parameter is stored by reference into the field of the same position, and nothing is
     * validated here.
     */
    public ScreenParamsLambda(RequestState requestState, RequestState requestState2, SyncRepository syncRepository, Function0 function0, Function0 function02, Function0 function03, boolean z, Function0 function04, boolean z2, Function1 function1, Function0 function05, Function0 function06, Function0 function07, RouteNavigationAction routeNavigationAction, RouteNavigationAction routeNavigationAction2, TextSettings textSettings, IconStyle iconStyle, Function0 function08, Function1 function12, Function1 function13, Function0 function09, int i, int i2, int i3) {
        this.firstState = requestState;
        this.secondState = requestState2;
        this.syncRepository = syncRepository;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.firstFlag = z;
        this.fourthAction = function04;
        this.secondFlag = z2;
        this.firstCallback = function1;
        this.fifthAction = function05;
        this.sixthAction = function06;
        this.seventhAction = function07;
        this.firstRoute = routeNavigationAction;
        this.secondRoute = routeNavigationAction2;
        this.textSettings = textSettings;
        this.iconStyle = iconStyle;
        this.eighthAction = function08;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.ninthAction = function09;
        this.flags = i;
        this.flags1 = i2;
        this.flags2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets bit 0: flags 4, flags1 4 and flags2 4 reach normalizeFlags as
        // 5, 4 and 4.
        int y2 = ComposeUpdater.normalizeFlags(this.flags | 1);
        int y3 = ComposeUpdater.normalizeFlags(this.flags1);
        int y4 = ComposeUpdater.normalizeFlags(this.flags2);
        // The route actions, the third callback and the ninth action are read into locals first,
        // but each still lands in the same position as its field in the call below.
        RouteNavigationAction firstRoute = this.firstRoute;
        RouteNavigationAction secondRoute = this.secondRoute;
        Function1 thirdCallback = this.thirdCallback;
        Function0 ninthAction = this.ninthAction;
        // editorScreen receives the composer after the 21 captured values and before the three
        // normalized flag words.
        NoteEditor.editorScreen(this.firstState, this.secondState, this.syncRepository, this.firstAction, this.secondAction, this.thirdAction, this.firstFlag, this.fourthAction, this.secondFlag, this.firstCallback, this.fifthAction, this.sixthAction, this.seventhAction, firstRoute, secondRoute, this.textSettings, this.iconStyle, this.eighthAction, this.secondCallback, thirdCallback, ninthAction, composer, y2, y3, y4);
        return Unit.INSTANCE;
    }
}
