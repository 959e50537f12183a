/*
 * Holds one deferred call as three untyped arguments, a flags int and a kind number, and replays
 * it when invoked with a Composer and an Integer. The kind picks which of seventeen target calls
 * receives the arguments. Each branch casts arg0, arg1 and arg2 to the types its call expects,
 * derives new flags from the stored ones through ComposeUpdater.updateChangedFlags, and returns
 * Unit.INSTANCE. The Integer argument is unboxed or type-checked, but its value never reaches the
 * call, so the constructor and the branch must agree on the argument types.
 */
package app.ui;

import app.holders.KeyMatcher;
import app.holders.ScreenHolder;

import app.search.SearchController;
import app.search.SearchFilter;

import android.content.Context;

import app.state.Composer;
import app.state.ComposeUpdater;
import app.state.NoteState;

import com.drarotro.noteskeeper.data.repository.GalleryImage;
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager;

import app.profile.NoteComponents;
import app.profile.NoteItems;

import app.account.NavigationAction;
import app.account.RouteNavigationAction;

import app.runner.Step;

import app.ui2.ConstraintModifier;

import app.compose.ui.ViewModelHost;

import com.drarotro.noteskeeper.model.firebase.NoteModel;

import app.labels.LabelSearchState;

import app.lists.ItemHolder;

import app.descriptor.DescriptorBuilder;

import app.entries.MenuItems;

import app.menu.Defaults;
import app.menu.Menu;

import app.datepicker.DatePickerComponents;

import app.grid.DatePickerGrid;

import app.compose.ComposableContent;

import app.editor.NoteEditor;

import app.slots.SlotHolder;

import app.modifier.Arrangement;
import app.modifier.ComposeModifier;

import app.badge.Badge;
import app.badge.BadgeKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util.BitUtils;

/**
 * Implements the raw two-argument Kotlin function type, so callers see only Function2, and the
 * casts inside invoke are the only point where the stored arguments are type-checked.
 */
public final class ActionLambda implements Function2 {

    /**
     * Branch selector for invoke: 0 through 15 name specific calls, and every other value,
     * negative ones included, falls to the default branch, which expects a Context, a
     * PreferenceManager and a Function0.
     */
    public final int kind;
    /**
     * Changed-flags word captured at construction; every branch except 11 sets its lowest bit
     * before passing it to ComposeUpdater.updateChangedFlags.
     */
    public final int flags;

    /**
     * Positional arguments whose types depend on kind; they are stored unchecked, so a mismatch
     * surfaces as a ClassCastException only when invoke runs, not when the object is built.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * General constructor; kind comes last, after flags, so swapping the two int arguments
     * silently selects a different branch instead of failing.
     */
    public ActionLambda(
            Object arg0,
            Object arg1,
            Object arg2,
            int flags,
            int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Typed constructor for the kind 8 branch; its parameter types match the casts there, so
     * BitUtils.section receives them in this order.
     */
    public ActionLambda(
            ComposeModifier arg0,
            NoteState arg1,
            ComposableContent arg2,
            int flags) {
        this.kind = 8;
        ComposableContent defaultModifier = Defaults.DEFAULT;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The switch reads the final kind field, so a given instance takes the same branch on
        // every invocation.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                // Example: stored flags 6 become 7 before updateChangedFlags, while odd flags such
                // as 5 pass through the OR unchanged.
                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                Map map = (Map) arg0;
                RouteNavigationAction routeNavigationAction =
                        (RouteNavigationAction) arg1;
                String str = (String) arg2;

                // Every branch passes the three stored values, then the caller's composer, then
                // the derived flags; branches 4, 6, 11 and 12 call a method on arg0 instead of
                // passing it as an argument.
                DatePickerGrid.content(map, routeNavigationAction, str, composer, i);

                return Unit.INSTANCE;
            } case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                LabelSearchState labelSearchState = (LabelSearchState) arg0;
                Function1 function1 = (Function1) arg1;
                Function0 function0 = (Function0) arg2;

                NoteEditor.labelSearch(labelSearchState, function1, function0, composer, i);

                return Unit.INSTANCE;
            } case 2: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                NavigationAction navigationAction =
                        (NavigationAction) arg0;
                NavigationAction navigationAction2 =
                        (NavigationAction) arg1;
                Function0 function0 = (Function0) arg2;

                NoteEditor.navigation(
                        navigationAction,
                        navigationAction2,
                        function0,
                        composer,
                        i);

                return Unit.INSTANCE;
            } case 3: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                GalleryImage galleryImage =
                        (GalleryImage) arg0;
                Function0 function0 = (Function0) arg1;
                Function0 function02 = (Function0) arg2;

                DatePickerComponents.galleryItem(galleryImage, function0, function02, composer, i);

                return Unit.INSTANCE;
            } case 4: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                ItemHolder holder =
                        (ItemHolder) arg0;
                // arg1 is passed on as a plain Object without a cast, so any value, null included,
                // reaches ItemHolder.render.
                Object value = arg1;
                ComposableContent modifier = (ComposableContent) arg2;

                holder.render(value, modifier, composer, i);

                return Unit.INSTANCE;
            } case 5: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                ComposeModifier composeModifier =
                        (ComposeModifier) arg0;
                SearchController searchController =
                        (SearchController) arg1;
                ComposableContent modifier = (ComposableContent) arg2;

                KeyMatcher.match(composeModifier, searchController, modifier, composer, i);

                return Unit.INSTANCE;
            } case 6: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                ScreenHolder argsObject =
                        (ScreenHolder) arg0;
                // arg1 must be an Object array here; the cast checks only the array type, not its
                // elements.
                Object[] objArray = (Object[]) arg1;
                Function1 function1 = (Function1) arg2;

                argsObject.renderArgs(objArray, function1, composer, i);

                return Unit.INSTANCE;
            } case 7: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                MenuItems menuItems =
                        (MenuItems) arg0;
                Step step = (Step) arg1;
                Function0 function0 = (Function0) arg2;

                Menu.menu(menuItems, step, function0, composer, i);

                return Unit.INSTANCE;
            } case 8: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                ComposeModifier composeModifier =
                        (ComposeModifier) arg0;
                NoteState noteState =
                        (NoteState) arg1;

                ComposableContent defaultModifier = Defaults.DEFAULT;
                ComposableContent modifier =
                        (ComposableContent) arg2;

                BitUtils.section(composeModifier, noteState, modifier, composer, i);

                return Unit.INSTANCE;
            } case 9: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                SearchFilter searchFilter =
                        (SearchFilter) arg0;
                Arrangement arrangement =
                        (Arrangement) arg1;
                ComposableContent modifier = (ComposableContent) arg2;

                DescriptorBuilder.build(searchFilter, arrangement, modifier, composer, i);

                return Unit.INSTANCE;
            } case 10: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                androidx.lifecycle.w_2 owner =
                        (androidx.lifecycle.w_2) arg0;
                Function1 function1 = (Function1) arg1;
                Function0 function0 = (Function0) arg2;

                ViewModelHost.host(owner, function1, function0, composer, i);

                return Unit.INSTANCE;
            } case 11: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();

                // Unlike the other branches, the lowest bit is set after updateChangedFlags rather
                // than before, so the result is always odd: stored flags 6 give
                // updateChangedFlags(6) | 1.
                final int i = ComposeUpdater.updateChangedFlags(flags) | 1;

                ComposableContent modifier = (ComposableContent) arg0;
                Object obj = arg1;
                Object obj2 = arg2;

                // The content object in arg0 is called directly, and both remaining arguments stay
                // untyped.
                modifier.render(obj, obj2, composer, i);

                return Unit.INSTANCE;
            } case 12: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                SlotHolder holder =
                        (SlotHolder) arg0;
                // Same shape as kind 4, but the receiver must be a SlotHolder rather than an
                // ItemHolder.
                Object value = arg1;
                ComposableContent modifier = (ComposableContent) arg2;

                holder.render(value, modifier, composer, i);

                return Unit.INSTANCE;
            } case 13: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                Badge badge =
                        (Badge) arg0;
                ComposeModifier composeModifier =
                        (ComposeModifier) arg1;
                ComposableContent modifier = (ComposableContent) arg2;

                BadgeKt.badge(badge, composeModifier, modifier, composer, i);

                return Unit.INSTANCE;
            } case 14: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                NoteModel noteModel =
                        (NoteModel) arg0;
                RouteNavigationAction routeNavigationAction =
                        (RouteNavigationAction) arg1;
                String str = (String) arg2;

                NoteItems.NoteCard(noteModel, routeNavigationAction, str, composer, i);

                return Unit.INSTANCE;
            } case 15: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                // Kinds 14 and 15 both take a NoteModel and a String but differ in the middle
                // argument: a RouteNavigationAction for NoteItems versus a Function1 for
                // NoteComponents.
                NoteModel noteModel =
                        (NoteModel) arg0;
                Function1 function1 = (Function1) arg1;
                String str = (String) arg2;

                NoteComponents.NoteCard(noteModel, function1, str, composer, i);

                return Unit.INSTANCE;
            } default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();

                final int i = ComposeUpdater.updateChangedFlags(flags | 1);
                Context context = (Context) arg0;
                PreferenceManager preferenceManager =
                        (PreferenceManager) arg1;
                Function0 function0 = (Function0) arg2;

                ConstraintModifier.configure(context, preferenceManager, function0, composer, i);

                return Unit.INSTANCE;
            }
        }
    }
}
