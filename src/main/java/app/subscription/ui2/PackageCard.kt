/*
 * Shows a subscription package as a card with an image over its localized name. Both are keyed by
 * the enum constant's name.
 */
package app.subscription.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.localized
import components.ElevateCard
import components.RemoteImage
import tv.accedo.elevate.domain.model.subscription.PackageType

/** The subscription's package: its picture from the image service, named after the package, over its name. */
@Composable
fun PackageCard(packageType: PackageType, baseImageUrl: String) {
    ElevateCard(Modifier.fillMaxWidth()) {
        // The file name is the lowercased constant name. For example, a constant named GOLD loads
        // {baseImageUrl}/w_200/gold.png, so baseImageUrl should not end in a slash.
        RemoteImage("$baseImageUrl/w_200/${packageType.name.lowercase()}.png", null, Modifier.fillMaxWidth().height(86.dp))
        Text(localized(packageType.name), Modifier.padding(16.dp))
    }
}
