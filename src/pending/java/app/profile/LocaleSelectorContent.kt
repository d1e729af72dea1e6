package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.localization.LocalizedStringsKt
import kotlin.jvm.internal.Lambda
import tv.app1001.android.R

/**
 * Composable body for one constraint-layout row: a column holding the language label and the
 * current locale name, plus a direction arrow constrained beside it.
 */
class LocaleSelectorContent(
    private val layoutScope: ConstraintLayoutScope,
    private val onSelect: () -> Unit,
    private val localeName: String,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition only when no parameter is flagged changed and the composer allows
        // skipping; otherwise the whole row is re-emitted.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // References must be reset before createRefs so each recomposition gets the same ordered
        // refs instead of appending new ones.
        layoutScope.reset()
        val (columnRef, arrowRef) = layoutScope.createRefs()

        // Column constraints depend on the arrow reference
        composer.startReplaceableGroup(1157296644)
        val arrowChanged = composer.changed(arrowRef)
        var columnConstraint = composer.rememberedValue()
        // The constraint lambda captures arrowRef, so it is rebuilt whenever that ref changes and
        // is otherwise reused from the slot table.
        if (arrowChanged || columnConstraint == Composer.Empty) {
            columnConstraint =
                ConstraintStartLambda(arrowRef)
            composer.updateRememberedValue(columnConstraint)
        }
        composer.endReplaceableGroup()

        val columnModifier = with(layoutScope) {
            Modifier.constrainAs(
                columnRef,
                columnConstraint as (ConstrainScope.() -> Unit)
            )
        }

        // Column(modifier = columnModifier)
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val constructor = ComposeUiNode.Constructor
        val skippableContent = materializerOf(columnModifier)
        // Emitting a layout node requires a UI applier; any other applier fails here rather than
        // producing a broken tree.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only on first insertion; on recomposition the existing node is
        // reused and just has its properties updated.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
        composer.enableReusing()
        skippableContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        val lang = LocalizedStringsKt.getLocalizedString(R.string.language, composer)
        val style = composer.consume(LocalTypography).titleMedium

        // Composable Calls
        Text(
            lang, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            style, composer, 0, 0, 65534
        )

        // Forwards the caller's change bits for localeName so this Text can skip when the name is
        // unchanged.
        Text(
            localeName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            style, composer, changedFlags and 0xe, 0, 65534
        )

        // Group ends must mirror the starts above in reverse order, or the slot table becomes
        // corrupted.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Direction arrow placed with its own constraints
        val arrowModifier = with(layoutScope) {
            Modifier.constrainAs(arrowRef, ConstraintBottomLambda.INSTANCE)
        }
        // The arrow points in the reading direction: right for left-to-right layouts, left
        // otherwise.
        Image(
            painterResource(
                if (composer.consume(LocalLayoutDirection) == LayoutDirection.Ltr) R.drawable.arrow_right
                else R.drawable.arrow_left,
                composer
            ),
            null, arrowModifier, null, null, 0.0f, null, composer, 56, 120
        )
    }
}
