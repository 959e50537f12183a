/*
 * Provides a shared empty list measure state, built once when the class loads. It also provides a
 * helper that obtains a LazyListState through Saveables.remember with LazyListState.SAVER.
 */
package layout;

import java.util.List;

import editor.NoteEditor;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.state.Composer;
import app.state.ComposerCache;
import app.state.ComposerImpl;

import saveable.Saveables;

import saving.StateSaver;

import scroll.Orientation;

import unit.Density;
import unit.SizeLimits;

public abstract class Defaults {
    /**
     * The empty state has no visible items, zero counts, offsets and paddings, vertical
     * orientation, a scope over EmptyCoroutineContext, and constraints from SizeLimits.pack(0, 0,
     * 15).
     */
    public static final LazyListMeasureState defaultState;

    static {
        EmptyMeasureResult emptyMeasureResult = new EmptyMeasureResult(0);
        List emptyList = CollectionsKt.emptyList();
        Orientation orientation = Orientation.Vertical;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        Density density = NoteEditor.createDensity();
        long constraints = SizeLimits.pack(0, 0, 15);
        defaultState = new LazyListMeasureState(null, 0, false, 0.0f, emptyMeasureResult, 0.0f, false, scope, density, constraints, emptyList, 0, 0, 0, false, orientation, 0, 0);
    }

    public static final LazyListState rememberDefaultState(Composer composer) {
        Object[] inputs = new Object[0];
        StateSaver saver = LazyListState.SAVER;
        // Both checks test the constant 0, so the factory is rebuilt only when the composer
        // reports a change or when nothing has been remembered yet.
        boolean changed = ((ComposerImpl) composer).changedInt(0) | ((ComposerImpl) composer).changedInt(0);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        if (changed || remembered == ComposerCache.EMPTY) {
            // With kind 0, PairFactory produces new LazyListState(0, 0) whenever
            // Saveables.remember needs an initial value.
            remembered = new PairFactory(0, 0, 0);
            composerImpl.updateRememberedValue(remembered);
        }
        return (LazyListState) Saveables.remember(inputs, saver, (Function0) remembered, composerImpl, 0);
    }
}
