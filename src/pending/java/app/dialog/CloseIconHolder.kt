/*
 * Holds two composable lambdas. One draws a 24dp close icon tinted with the palette's
 * colorOnAccent, and the other renders ClaimDialog for the Free package with fixed arguments.
 */
package app.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.elevate.theme.ElevateLocals
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.app1001.android.R

val closeIconLambda: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.close)
    val modifier = Modifier.size(24.dp)
    val onSurface = ElevateLocals.palette.current.colorOnAccent
    Icon(
        painter = painter,
        contentDescription = "close_icon",
        modifier = modifier,
        tint = onSurface
    )
}

/**
 * visible is constant true and onClaim and onDismiss are no-ops, so the dialog stays shown for as
 * long as this lambda is composed.
 */
val freePackageLambda: @Composable () -> Unit = {
    ClaimDialog(
        visible = true,
        onClaim = NoOpAction2,
        onDismiss = NoOpCallback2,
        onCloseRendered = CloseRenderedAction,
        canDismissOnBackPress = false,
        packageType = PackageType.Free
    )
}
