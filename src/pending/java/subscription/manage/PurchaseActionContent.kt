/*
 * Composable that passes the upgrade, manage and restore callbacks unchanged to LoaderDialog.
 */
package subscription.manage

import androidx.compose.runtime.Composable

@Composable
    fun PurchaseActionContent(
        onUpgradeClick: () -> Unit,
        onManageClick: () -> Unit,
        onRestoreClick: () -> Unit
    ) {
        LoaderDialog(
            onUpgradeClick = onUpgradeClick,
            onManageClick = onManageClick,
            onRestoreClick = onRestoreClick
        )
    }
