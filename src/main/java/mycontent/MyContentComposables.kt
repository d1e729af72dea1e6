/*
 * Holds composable lambdas as singletons. Two draw a white 28 dp Material icon (person and edit),
 * and two draw nothing. The outer object also exposes all four as flat properties.
 */
package mycontent

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.buttons.RtlFlipModifier

internal object MyContentComposables {
    internal object ContentIconComposable {
        /**
         * The lambda is created once with its object, so every caller shares one instance.
         * RtlFlipModifier is passed as the factory of composed, so its modifier is built at each
         * call site during composition.
         */
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = null,
                modifier = Modifier.size(28.dp).composed(factory = RtlFlipModifier),
                tint = Color.White,
            )
        }
    }

    internal object EditIconComposable {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = null,
                modifier = Modifier.size(28.dp).composed(factory = RtlFlipModifier),
                tint = Color.White,
            )
        }
    }

    internal object EmptyContentComposable {
        /**
         * Emits no UI, so it can fill any slot that needs a composable while showing nothing.
         */
        val instance: @Composable () -> Unit = {
        }
    }

    internal object PlaceholderComposable {
        val instance: @Composable () -> Unit = {
        }
    }

    val contentIconLambda = ContentIconComposable.instance
    val editIconLambda = EditIconComposable.instance
    val emptyLambda1 = EmptyContentComposable.instance
    val emptyLambda2 = PlaceholderComposable.instance
}
