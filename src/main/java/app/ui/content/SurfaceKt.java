/*
 * Builds surface composables and their drawing helpers. surface and clickableSurface fill in
 * omitted arguments from a defaults bit mask and add their own elevation to the one read from
 * localSurfaceColor. They then provide the content color and the summed elevation to descendants
 * and run a keyed content lambda under those values. borderModifier chains an optional shadow, an
 * optional border and two further wrappers onto a modifier, and tonalColor tints the theme surface
 * color according to elevation.
 */
package app.ui.content;

import androidx.compose.foundation.BorderModifierNodeElement;

import kotlin.ULong;
import kotlin.jvm.functions.Function0;

import app.state.ComposerCache;
import app.state.ComposerImpl;
import app.state.ComposeUpdater;
import app.state.Composer;
import app.state.CompositionLocal;
import app.state.ProvidableLocal;
import app.state.ProvidedValue;
import app.ui.attach.AttachmentHolder;
import app.ui.border.BorderStroke;
import app.ui.geometry.ColorConstants;
import app.ui.geometry.ColorFilter;
import app.ui.geometry.ColorHelper;
import app.ui.geometry.Placeable;
import app.ui.layout.ComposeModifier;
import app.ui.layout.EmptyModifier;
import app.ui.modifier.ComposableLambdas;
import app.ui.modifier.Modifier;
import app.ui2.ConstraintModifier;
import app.ui2.Dp;

public abstract class SurfaceKt {
    /**
     * Holds the running elevation of the enclosing surfaces. DefaultProvider(0) makes it Dp(0)
     * outside any surface, and each nested surface adds its own, so an elevation 2 surface inside
     * an elevation 3 one provides 5.
     */
    public static final ProvidableLocal localSurfaceColor = ComposeUpdater.localOf(
            new DefaultProvider(0));

    public static final void surface(
            ComposeModifier modifier,
            ColorFilter colors,
            long backgroundColor,
            long contentColor,
            float elevation,
            float tonalElevation,
            BorderStroke border,
            Modifier content,
            Composer composer,
            int changedMask,
            int defaultMask) {
        // Defaults bits: 1 is the modifier, 2 colors, 4 background from the theme surface, 8
        // content color, 0x10 elevation, 0x20 tonal elevation and 0x40 border. When a bit is
        // clear, the passed value is kept.
        if ((defaultMask & 1) != 0) {
            modifier = EmptyModifier.companion;
        }
        if ((defaultMask & 2) != 0) {
            colors = ColorHelper.defaultFilter;
        }
        if ((defaultMask & 4) != 0) {
            CompositionLocal appColorsProvider = LocalAppColors.colors;
            backgroundColor = ((ThemeColors) ((ComposerImpl) composer).consume(appColorsProvider)).surface;
        }
        // This runs after the background step, so with a mask of 0x0C the content color is derived
        // from the theme surface color chosen just above.
        if ((defaultMask & 8) != 0) {
            contentColor = LocalAppColors.contentColorFor(backgroundColor, composer);
        }
        float baseElevation = (defaultMask & 0x10) != 0 ? 0 : elevation;
        float tonal = (defaultMask & 0x20) != 0 ? 0 : tonalElevation;
        BorderStroke borderStroke = (defaultMask & 0x40) != 0 ? null : border;

        ProvidedValue[] entries = new ProvidedValue[2];
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ProvidableLocal surfaceLocal = localSurfaceColor;
        Dp currentProvider = (Dp) composerImpl.consume(surfaceLocal);
        // The sum, not the surface's own elevation, is both provided to descendants and given to
        // SurfaceContent.
        float elevationSum = baseElevation + currentProvider.value;
        entries[0] = SolidColorProvider.local.provides(new ColorConstants(contentColor));
        entries[1] = surfaceLocal.provides(new Dp(elevationSum));
        Modifier content2 = ComposableLambdas.composableLambda(
                421772006,
                new SurfaceContent(
                        modifier,
                        colors,
                        backgroundColor,
                        elevationSum,
                        borderStroke,
                        tonal,
                        content
                ),
                composerImpl
        );
        ComposeUpdater.provideValues(entries, content2, composerImpl, 56);
    }

    public static final void clickableSurface(
            Function0 onClick,
            ComposeModifier modifier,
            boolean enabled,
            ColorFilter colors,
            long backgroundColor,
            long contentColor,
            float elevation,
            float tonalElevation,
            BorderStroke border,
            AttachmentHolder interactionSource,
            Modifier content,
            Composer composer,
            int changedMask,
            int defaultMask) {
        // The defaults bits here are different: 4 is enabled (set to true), 0x40 elevation, 0x80
        // tonal elevation and 0x100 border. Modifier, colors, background and content color are
        // used as passed.
        boolean enabledValue = (defaultMask & 4) != 0 ? true : enabled;
        float baseElevation = (defaultMask & 0x40) != 0 ? 0 : elevation;
        float tonal = (defaultMask & 0x80) != 0 ? 0 : tonalElevation;
        BorderStroke borderStroke = (defaultMask & 0x100) != 0 ? null : border;

        ComposerImpl composerImpl = (ComposerImpl) composer;
        AttachmentHolder holder;
        // With no source, a value already remembered by the composer is used when one exists;
        // otherwise kotlin.text.a_2.i supplies one. Each branch opens and closes exactly one
        // group, under a key that differs per branch.
        if (interactionSource == null) {
            composerImpl.startGroup(-1701037204);
            Object holderOrNull = composerImpl.rememberedValue();
            if (holderOrNull == ComposerCache.empty) {
                holder = (AttachmentHolder) kotlin.text.a_2.i(composerImpl);
            } else {
                holder = (AttachmentHolder) holderOrNull;
            }
            composerImpl.endGroup(false);
        } else {
            composerImpl.startGroup(2023337163);
            composerImpl.endGroup(false);
            holder = interactionSource;
        }

        ProvidedValue[] entries = new ProvidedValue[2];
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        ProvidableLocal surfaceLocal = localSurfaceColor;
        Dp currentProvider = (Dp) composerImpl2.consume(surfaceLocal);
        // Elevation adds up the same way as in surface. The sum goes to descendants and to
        // ClickableContent, along with the holder, the enabled flag and onClick.
        float elevationSum = currentProvider.value + baseElevation;
        entries[0] = SolidColorProvider.local.provides(new ColorConstants(contentColor));
        entries[1] = surfaceLocal.provides(new Dp(elevationSum));
        Modifier content2 = ComposableLambdas.composableLambda(
                849208527,
                new ClickableContent(
                        modifier,
                        colors,
                        backgroundColor,
                        elevationSum,
                        borderStroke,
                        holder,
                        enabledValue,
                        onClick,
                        tonal,
                        content
                ),
                composerImpl2
        );
        ComposeUpdater.provideValues(entries, content2, composerImpl2, 56);
    }

    /**
     * Chains onto modifier, in order: a shadow built by androidx.compose.ui.graphics.a_2.b, a
     * BorderModifierNodeElement from the stroke's width and fill and the brush, then
     * androidx.compose.foundation.a_2.b with the background color, and finally
     * ConstraintModifier.withShadowColor. Example: elevation 0 and no border chain the empty
     * modifier twice before the last two calls.
     */
    public static final ComposeModifier borderModifier(
            ComposeModifier modifier,
            ColorFilter brush,
            long backgroundColor,
            BorderStroke border,
            float elevation) {
        ComposeModifier base = EmptyModifier.companion;

        // Shadow layer only when the surface is raised
        ComposeModifier combined = modifier.then(elevation > 0.0F
                ? androidx.compose.ui.graphics.a_2.b(base, 0.0F, 0.0F, 0.0F, elevation, brush, 124895)
                : base);

        // base is reused. Without a border it still holds the empty modifier, so the then below
        // chains that modifier instead of a border.
        if (border != null) {
            Placeable fill = border.fill;
            base = new BorderModifierNodeElement(border.width, fill, brush);
        }

        ComposeModifier withBorder = combined.then(base);
        ComposeModifier result = androidx.compose.foundation.a_2.b(withBorder, backgroundColor, brush);
        return ConstraintModifier.withShadowColor(result, brush);
    }

    /**
     * Returns backgroundColor unchanged unless it equals the theme surface color and
     * LocalAppColors.tonalElevationEnabled is true. In that case zero elevation gives the plain
     * surface color, and any other elevation composites surfaceTint over it.
     */
    public static final long tonalColor(long backgroundColor, float elevation, ComposerImpl composer) {
        CompositionLocal appColorsProvider = LocalAppColors.colors;
        ThemeColors appColors = (ThemeColors) composer.consume(appColorsProvider);
        CompositionLocal tonalProvider = LocalAppColors.tonalElevationEnabled;
        boolean tonalEnabled = (Boolean) composer.consume(tonalProvider);
        long surface = appColors.surface;
        int index = ColorConstants.index;

        long result = backgroundColor;

        if (ULong.equals_impl0(backgroundColor, surface) && tonalEnabled) {
            boolean noElevation = Dp.areEqual(elevation, 0);
            result = appColors.surface;
            if (!noElevation) {
                // Overlay strength grows with the logarithm of the elevation
                float adjustedElevation = ((float) Math.log(elevation + 1) * 4.5f + 2.0f) / 100.0f;
                long tint = ColorConstants.withAlpha(appColors.surfaceTint, adjustedElevation);
                result = ColorHelper.composite(tint, result);
            }
        }
        return result;
    }
}
