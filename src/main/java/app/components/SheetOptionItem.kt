package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One row of a bottom sheet: an icon and a text, both resources, that run [onClick]. The colours
 * default to the sheet's content colour (the delete row passes red).
 */
@Composable
fun SheetOptionItem(
    iconRes: Int,
    labelRes: Int,
    onClick: () -> Unit,
    iconColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = iconColor.takeOrElse { LocalContentColor.current })
        Spacer(Modifier.width(16.dp))
        Text(stringResource(labelRes), color = textColor)
    }
}
