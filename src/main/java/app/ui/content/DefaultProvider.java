/*
 * Supplies default values through zero-argument factories, one per kind code fixed at
 * construction, for example the default of a composition local. Each invoke runs the matching case
 * again. Cases that build objects return a fresh instance on every call, while the others return
 * shared statics, null, Unit or TRUE. Some kinds throw instead of returning.
 */
package app.ui.content;

import io.realm.kotlin.internal.RealmUUIDImpl;
import io.realm.kotlin.internal.interop.RealmInteropKt;

import java.util.LinkedHashMap;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

import app.state.ComposeLog;
import app.state.ComposeUpdater;
import app.state.CompositionLocal;
import app.state.ProvidableLocal;
import app.ui.border.ContentColors;
import app.ui.border.DefaultBorder;
import app.ui.components.ComponentLocals;
import app.ui.defaults.AlphaDefaults;
import app.ui.defaults.ShapeDefaults;
import app.ui.defaults.ThemeDefaults;
import app.ui.locals.LocalBack;
import app.ui.locals.LocalLifecycle;
import app.ui.store.LocalSnackbar;
import app.ui.store.StateStore;
import app.realm.RealmHolder;
import app.ui2.Dp;

public final class DefaultProvider implements Function0 {
    public final int kind;

    public DefaultProvider(int mode) {
        this.kind = mode;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 20 each have their own case. Any other value, negative ones included,
        // falls to the default branch and returns TRUE.
        switch (this.kind) {
            // Kind 0 is the default of SurfaceKt.localSurfaceColor, so a surface elevation that no
            // one provides reads as zero.
            case 0:
                return new Dp(0);
            case 1:
                return ShapeDefaults.defaults;
            case 2: {
                // Reading the static forces its class to initialize before TRUE is returned; the
                // value itself is discarded.
                float spacing = ThemeSpacing.value;
                return Boolean.TRUE;
            }
            case 3:
                return new ThemeConfig(ThemeDefaults.displayLarge, ThemeDefaults.displayMedium,
                        ThemeDefaults.displaySmall, ThemeDefaults.headlineLarge, ThemeDefaults.headlineMedium,
                        ThemeDefaults.headlineSmall, ThemeDefaults.titleLarge, ThemeDefaults.titleMedium,
                        ThemeDefaults.titleSmall, ThemeDefaults.bodyLarge, ThemeDefaults.bodyMedium,
                        ThemeDefaults.bodySmall, ThemeDefaults.labelLarge, ThemeDefaults.labelMedium,
                        ThemeDefaults.labelSmall);
            // Kinds 4 and 8 never return. Kind 4 reports through ComposeLog.fail and then throws
            // KotlinNothingValueException, and kind 8 throws IllegalStateException, so a local
            // that uses either one must always be provided.
            case 4:
                String throwMessage = "Unexpected call to default provider";
                ComposeLog.fail(throwMessage);
                throw new KotlinNothingValueException();
            case 5:
                return RealmUUIDImpl.a();
            case 6:
                return RealmInteropKt.b();
            case 7:
                return RealmInteropKt.a();
            case 8:
                String errorMessage = "CompositionLocal LocalLifecycleOwner not present";
                throw new IllegalStateException(errorMessage);
            case 9:
                return DebugProbesImpl.a();
            case 10:
                // Kinds 10, 12, 13 and 14 touch a composition local and then return null, so
                // callers must accept a null default.
                ProvidableLocal localProvidable = ComponentLocals.local;
                return null;
            case 11:
                return new StateStore(new LinkedHashMap());
            case 12: {
                CompositionLocal localSnackbar = LocalSnackbar.local;
                return null;
            }
            case 13: {
                CompositionLocal localBack = LocalBack.local;
                return null;
            }
            case 14: {
                CompositionLocal localLifecycle = LocalLifecycle.local;
                return null;
            }
            // initialize runs on each invoke, before the new holder is handed out.
            case 15:
                RealmHolder realmHolder = new RealmHolder(new io.realm.kotlin.mongodb.internal.e_2(16));
                realmHolder.initialize();
                return realmHolder;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return ComposeUpdater.mutableStateOf(Boolean.FALSE);
            case 18: {
                ProvidableLocal contentColor = androidx.compose.foundation.d_2.a;
                return ContentColors.instance;
            }
            case 19:
                return new DefaultBorder();
            case 20:
                return Unit.INSTANCE;
            default:
                float alpha = AlphaDefaults.value;
                return Boolean.TRUE;
        }
    }
}
