/*
 * Adapts a three-argument content lambda to a four-argument composable call. The kind picks the
 * type of the first argument: 0 for a ValuePair and anything else for a StaggeredItemScope. The
 * second argument is read as a number and dropped. Based on the flags, the composer decides
 * whether to call the content with the first argument or to skip the group.
 */
package layout;

import composables.ContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.state.Composer;
import app.state.ComposerImpl;

import staggeredgrid.StaggeredItemScope;

public final class SwitchableContent implements Function4 {
    public final int kind;
    public final ContentLambda content;

    public SwitchableContent(ContentLambda content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                ValuePair valuePair = (ValuePair) obj;
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int flags = ((Number) obj4).intValue();
                // When bits 1 and 2 are both clear, the composer's changed check on the first
                // argument adds 4 if it changed or 2 if it did not.
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer).changed(valuePair) ? 4 : 2;
                }
                // Skipping is allowed only when the masked flags equal 130. Flags 130 skip, while
                // flags 2 or 131 run.
                boolean shouldRun = (flags & 0x83) != 130;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, shouldRun)) {
                    // Only bits 1 to 3 are passed to the content, so flags 134 pass 6.
                    Integer changed = flags & 0xe;
                    this.content.invoke(valuePair, composerImpl, changed);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                StaggeredItemScope itemScope = (StaggeredItemScope) obj;
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int flags = ((Number) obj4).intValue();
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer).changed(itemScope) ? 4 : 2;
                }
                boolean shouldRun = (flags & 0x83) != 130;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, shouldRun)) {
                    Integer changed = flags & 0xe;
                    this.content.invoke(itemScope, composerImpl, changed);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
