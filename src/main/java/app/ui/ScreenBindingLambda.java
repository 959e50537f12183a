/*
 * Binds four captured arguments and a flags word to one of nine composable entry points, as a
 * Function2 that takes a composer and a changed-flags integer. A variant code fixed at
 * construction picks the target. invoke casts the four Object slots to the parameter types that
 * target expects, passes them with the composer and an adjusted flags value, and returns
 * Unit.INSTANCE. Slot types are checked only by those casts, so a mismatch surfaces as
 * ClassCastException when invoke runs.
 */
package app.ui;

import app.ui.content.ComposeContentHolder;
import app.ui.content.ShapeSet;
import app.ui.content.ThemeColors;
import app.ui.content.ThemeComposables;
import app.ui.content.TypeScale;

import com.drarotro.noteskeeper.data.repository.RequestState;
import com.drarotro.noteskeeper.model.firebase.Label;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty0;

import app.state.ComposeContext;
import app.state.ComposeUpdater;
import app.runtime.ComposableBlock;
import app.compose.ComposeModifier;
import app.notes.NoteEditor;
import app.notes.editor.EditorState;
import app.label.screens.LabelViewModel;
import app.account.NavigationAction;
import app.account.RouteNavigationAction;
import app.date.DatePickerScreens;
import app.flags.FlagSource;
import app.screens.ScreenCallbacks;
import app.screens.ScreenOptions;
import app.screens.Screens;
import app.sections.LabelBadge;
import app.sync.NoteSync;
import app.ui.shapes.OutlineShape;
import app.ui.colors.ColorConstants;
import app.ui.style.IconStyle;
import app.ui.style.TextSettings;
import app.viewmodel.NoteViewModel;

public final class ScreenBindingLambda implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int variant;
    /**
     * The first to fourth slots hold, by variant: 0 List, Label, Function1, Function1. 1
     * RequestState, LabelViewModel, NavigationAction, RouteNavigationAction. 2 EditorState,
     * ComposeModifier, OutlineShape, String. 3 KProperty0, ComposeModifier, ScreenOptions,
     * ScreenCallbacks. 4 Function0, ComposeModifier, FlagSource, ComposableBlock. 5 ThemeColors,
     * ShapeSet, TypeScale, ComposableBlock. 6 a ComposableBlock, then three untyped arguments. 7
     * String, NoteViewModel, TextSettings, IconStyle. Any other code ComposeModifier, Label,
     * ColorConstants, ColorConstants.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Stored unnormalized, and every branch derives the value it passes on from this word.
     */
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 before normalizing means flags 4 reach normalizeFlags as 5. The
                // same pattern appears in every branch except 6.
                int y2 = ComposeUpdater.normalizeFlags(this.flags | 1);
                List labels = (List) this.first;
                Label noteCounts = (Label) this.second;
                Function1 setEditorNoteTypeForWarnings = (Function1) this.third;
                Function1 navigate = (Function1) this.fourth;
                NoteEditor.labelSelector(labels, noteCounts, setEditorNoteTypeForWarnings, navigate, composer, y2);
                return Unit.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y3 = ComposeUpdater.normalizeFlags(this.flags | 1);
                LabelViewModel labelViewModel = (LabelViewModel) this.second;
                NavigationAction onBack = (NavigationAction) this.third;
                RouteNavigationAction onEdit = (RouteNavigationAction) this.fourth;
                // Here the RequestState is taken straight from first without a local, but the
                // argument order still matches the slots: first, second, third, fourth.
                DatePickerScreens.screen((RequestState) this.first, labelViewModel, onBack, onEdit, composer2, y3);
                return Unit.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y4 = ComposeUpdater.normalizeFlags(this.flags | 1);
                OutlineShape selectedBorder = (OutlineShape) this.third;
                String unselectedBorder = (String) this.fourth;
                DatePickerScreens.editorField((EditorState) this.first, (ComposeModifier) this.second, selectedBorder, unselectedBorder, composer3, y4);
                return Unit.INSTANCE;
            case 3:
                ComposeContext composer4 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y5 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ScreenOptions options = (ScreenOptions) this.third;
                ScreenCallbacks callbacks = (ScreenCallbacks) this.fourth;
                Screens.propertyContent((KProperty0) this.first, (ComposeModifier) this.second, options, callbacks, composer4, y5);
                return Unit.INSTANCE;
            case 4:
                ComposeContext composer5 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y6 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ComposableBlock launcher = (ComposableBlock) this.fourth;
                ComposeContentHolder.content((Function0) this.first, (ComposeModifier) this.second, (FlagSource) this.third, launcher, composer5, y6);
                return Unit.INSTANCE;
            case 5:
                ComposeContext composer6 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y7 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ComposableBlock content = (ComposableBlock) this.fourth;
                ThemeComposables.apply((ThemeColors) this.first, (ShapeSet) this.second, (TypeScale) this.third, content, composer6, y7);
                return Unit.INSTANCE;
            case 6:
                ComposeContext composer7 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branches, bit 0 is set after normalizing: flags 4 go to
                // normalizeFlags unchanged and then bit 0 is ORed into the result. The second,
                // third and fourth slots are passed uncast, so render receives them as plain
                // objects.
                int y8 = ComposeUpdater.normalizeFlags(this.flags) | 1;
                ((ComposableBlock) this.first).render(this.second, this.third, this.fourth, composer7, y8);
                return Unit.INSTANCE;
            case 7:
                ComposeContext composer8 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y9 = ComposeUpdater.normalizeFlags(this.flags | 1);
                String noteId = (String) this.first;
                NoteViewModel viewModel = (NoteViewModel) this.second;
                TextSettings noteSaved = (TextSettings) this.third;
                IconStyle errorMessage = (IconStyle) this.fourth;
                NoteSync.observe(noteId, viewModel, noteSaved, errorMessage, composer8, y9);
                return Unit.INSTANCE;
            // Every code outside 0 to 7 reaches this branch and calls LabelBadge.draw.
            default:
                ComposeContext composer9 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y10 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ColorConstants colorConstants = (ColorConstants) this.third;
                ColorConstants defaultValue = (ColorConstants) this.fourth;
                LabelBadge.draw((ComposeModifier) this.first, (Label) this.second, colorConstants, defaultValue, composer9, y10);
                return Unit.INSTANCE;
        }
    }

    /**
     * The variant is the last argument and flags the one before it. The four slots are stored in
     * argument order.
     */
    public ScreenBindingLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.flags = i;
    }
}
